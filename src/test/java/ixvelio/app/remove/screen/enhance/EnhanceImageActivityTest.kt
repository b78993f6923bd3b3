/*
 * Drives the enhance screen end to end under Robolectric with native graphics. Every test goes
 * through openEnhance, which draws a 240x160 photo with two ovals, opens the image picker for the
 * enhance feature, selects the photo and builds EnhanceImageActivity from the intent the picker
 * starts. It then polls the main looper until processing ends with either a result or an error
 * dialog. Premium state is set through test purchases and SubscriptionChecker, and tutorials are
 * marked as seen in the "snap_edit" preferences; tearDown resets both and stops Koin. GalleryStore
 * is registered under MediaStore's authority so saves land as files under the cache, where the
 * save test decodes them.
 */
package ixvelio.app.remove.screen.enhance

import android.Manifest
import ixvelio.app.remove.screen.ToolRoute
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.ImageView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import app.popup.CommonDialogFragment
import app.popup.DownloadEnhanceFragment
import app.popup.RatingDialogFragment
import com.airbnb.epoxy.EpoxyControllerAdapter
import enhance.handlers.EnhanceImageViewModel
import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.premium.PremiumPlanActivity
import models.FaceEpoxyModel_
import org.robolectric.shadows.ShadowToast
import ixvelio.app.remove.screen.picker.FakeMediaStore
import ixvelio.app.remove.screen.picker.ImagePickerActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import premium.SubscriptionChecker
import server.ImageServer
import java.io.File
import java.time.Duration

/** The enhance screen, reached as a user reaches it: the picker for enhance, a photo, the sheet's free choice. */
@RunWith(RobolectricTestRunner::class)
@Config(application = IxveLioApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EnhanceImageActivityTest {
    /**
     * The Robolectric application, which the helpers use for its cache directory, preferences and
     * package name.
     */
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        // Stopping Koin lets the next test's application start its container afresh.
        GlobalContext.stopKoin()
        // Clearing the purchases and the premium flag keeps one test's premium from reaching
        // another test's free-user checks.
        BillingClient.setTestPurchases(emptyList())
        SubscriptionChecker.setPremium(false)
    }

    @Test
    fun theUploadShowsItsProgressAndTheResultShowsBesideThePhotoAtTheChosenFactor() {
        // Premium is needed because, for a free user, 4x opens the plans instead of enhancing
        // again (see the model test).
        premium()
        tutorialSeen()
        val enhance = openEnhance()
        val binding = enhance.binding!!
        assertEquals(100, binding.progressUpload.progress)
        assertEquals("Uploading 100%", binding.tvUploadProgress.text.toString())
        assertEquals(View.GONE, binding.blockView.visibility)
        // The original beside the result, twice its size.
        assertEquals(240, bitmap(binding.ivOriginal).width)
        // The photo is 240 wide, so the default factor 2 gives 480 and 4x gives 960.
        assertEquals(480, bitmap(binding.ivResult).width)
        snapshot(enhance.window.decorView, "enhance_result")
        // 4x: the photo is enhanced again and the result shown at four times the size; 2x goes back.
        binding.btnZoom4x.performClick()
        // idleUntil returns quietly when it runs out of tries, so the assert below turns a timeout
        // into a failure.
        idleUntil { bitmap(binding.ivResult).width == 960 }
        assertEquals(960, bitmap(binding.ivResult).width)
        // The chosen factor's button is disabled and the other is enabled.
        assertFalse(binding.btnZoom4x.isEnabled)
        assertTrue(binding.btnZoom2x.isEnabled)
        binding.zoomInButton.performClick()
        idleUntil { bitmap(binding.ivResult).width == 480 }
        assertEquals(480, bitmap(binding.ivResult).width)
    }

    @Test
    fun theFaceStripShowsTheImageAndEachFaceAndAFaceAFreeUserCannotTakeSaysSo() {
        tutorialSeen()
        val enhance = openEnhance()
        val binding = enhance.binding!!
        // The adapter's current Epoxy models, each cast to FaceEpoxyModel_; a model of another
        // type would fail the cast.
        val strip = (binding.rvFaces.adapter as EpoxyControllerAdapter).copyOfModels.map { it as FaceEpoxyModel_ }
        // The whole image (chosen), then the two faces, the larger first; a free user takes only that one.
        assertEquals(listOf(-1000, 0, 1), strip.map { it.faceId })
        assertEquals(listOf(true, false, false), strip.map { it.selected })
        assertEquals(listOf(true, true, false), strip.map { it.available })
        assertEquals(View.VISIBLE, binding.vUnlockPro.visibility)
        // The banner is hidden by hand, so the later check proves that tapping the locked face
        // brings it back.
        binding.vUnlockPro.visibility = View.GONE
        // The first face: its box of the photo beside the same box of the result.
        binding.rvFaces.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        idle()
        // boxes is keyed by faceId; getValue throws if face 0 has no box.
        val box = enhance.viewModel.uiState.value.boxes.getValue(0)
        assertEquals(box.width(), bitmap(binding.ivOriginal).width)
        // At factor 2 the result crop is twice the box width.
        assertEquals(box.width() * 2, bitmap(binding.ivResult).width)
        assertTrue((enhance.viewModel.saveTarget as EnhanceImageViewModel.SaveTarget.SingleFace).faceId == 0)
        snapshot(enhance.window.decorView, "enhance_face")
        // The second face is not available: the banner and a message say so; the first stays chosen.
        binding.rvFaces.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        idle()
        assertEquals(View.VISIBLE, binding.vUnlockPro.visibility)
        assertEquals(enhance.getString(R.string.enhance_face_locked), ShadowToast.getTextOfLatestToast())
        // The original still shows face 0's crop, so the locked tap changed no selection.
        assertEquals(box.width(), bitmap(binding.ivOriginal).width)
        // The banner opens the plans for the faces.
        binding.vUnlockPro.performClick()
        // nextStartedActivity removes the intent from the shadow's queue, and the "source" extra
        // records where the plans were opened.
        assertEquals("image_enhance_more_face_detected", shadowOf(enhance).nextStartedActivity.getStringExtra("source"))
        // The whole image again.
        binding.rvFaces.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle()
        // The full photo is back at width 240.
        assertEquals(240, bitmap(binding.ivOriginal).width)
        assertTrue(enhance.viewModel.saveTarget is EnhanceImageViewModel.SaveTarget.AllFaces)
    }

    @Test
    fun aFreeModelAppliesAtOnceAndAProModelOrFactorAsksAFreeUserForPremium() {
        tutorialSeen()
        val enhance = openEnhance()
        val binding = enhance.binding!!
        // The free model's first result is kept so it can be compared pixel by pixel with sameAs.
        val first = bitmap(binding.ivResult)
        // A free user: the pro model and 4x open the plans and change nothing.
        binding.secondModelOption.performClick()
        idle()
        // peek leaves the intent queued, so the next line can take it and the 4x check reads only
        // its own intent.
        assertEquals(PremiumPlanActivity::class.java.name, shadowOf(enhance).peekNextStartedActivity().component?.className)
        assertEquals("select_enhance_model", shadowOf(enhance).nextStartedActivity.getStringExtra("source"))
        // The model index stays 0 and, below, the factor stays 2.
        assertEquals(0, enhance.viewModel.model)
        assertFalse(binding.firstModelOption.isEnabled)
        assertTrue(binding.secondModelOption.isEnabled)
        binding.btnZoom4x.performClick()
        idle()
        assertEquals("select_enhance_quality", shadowOf(enhance).nextStartedActivity.getStringExtra("source"))
        assertEquals(2, enhance.viewModel.factor)
        // Premium: the pro model is sent to the pro endpoint and its (sharper) result shown; the free one applies again.
        premium()
        binding.secondModelOption.performClick()
        // Waiting for the model change and for blockView to hide ensures the new result is on
        // screen before comparing.
        idleUntil { enhance.viewModel.uiState.value.model == 1 && binding.blockView.visibility == View.GONE }
        assertFalse(bitmap(binding.ivResult).sameAs(first))
        assertFalse(binding.secondModelOption.isEnabled)
        binding.firstModelOption.performClick()
        idleUntil { enhance.viewModel.uiState.value.model == 0 && binding.blockView.visibility == View.GONE }
        // Going back to the free model gives the same pixels as the first result.
        assertTrue(bitmap(binding.ivResult).sameAs(first))
    }

    @Test
    fun aFreeUserSavesThroughTheTierSheetAndTheAdAPremiumUserAtOnceCountedAndRatedOnce() {
        tutorialSeen()
        val enhance = openEnhance()
        // install clears saved, so only this test's inserts are counted.
        GalleryStore.install()
        val prefs = app.getSharedPreferences("snap_edit", 0)
        enhance.binding!!.actionButton.performClick()
        idle()
        // single() fails unless exactly one tier sheet is open.
        val sheet = enhance.supportFragmentManager.fragments.filterIsInstance<DownloadEnhanceFragment>().single()
        assertEquals("enhance_image", sheet.serviceMode)
        snapshot(sheet.requireView().rootView, "enhance_tier_sheet")
        sheet.requireView().findViewById<View>(R.id.tvStandard)!!.performClick()
        // popupDialog is set by the screen after the save, so its appearance marks the save as
        // done.
        idleUntil { enhance.popupDialog != null }
        idle()
        assertEquals(1, GalleryStore.saved.size)
        // The whole enhanced image, written through MediaStore.
        assertEquals(480, BitmapFactory.decodeFile(GalleryStore.saved[0].path).width)
        // After the first save, both counters are 1.
        assertEquals(1, prefs.getInt("SAVED_IMAGE_COUNT", 0))
        assertEquals(1, prefs.getInt("SAVED_ENHANCE_IMAGE_COUNT", 0))
        assertEquals(1, enhance.supportFragmentManager.fragments.filterIsInstance<RatingDialogFragment>().size)
        assertTrue(enhance.supportFragmentManager.fragments.contains(enhance.popupDialog))
        snapshotDialog(enhance.popupDialog!!.requireView().rootView, enhance.window.decorView, "enhance_saved")
        // Premium: saved at once; the overall count and the rating prompt only once a screen.
        premium()
        // Dismissing the dialog and clearing the field lets the next idleUntil wait for the new
        // dialog.
        enhance.popupDialog!!.dismiss()
        enhance.popupDialog = null
        enhance.binding!!.actionButton.performClick()
        idleUntil { enhance.popupDialog != null }
        idle()
        assertEquals(2, GalleryStore.saved.size)
        assertEquals(1, prefs.getInt("SAVED_IMAGE_COUNT", 0))
        // The enhance counter rises with every save, unlike the overall one.
        assertEquals(2, prefs.getInt("SAVED_ENHANCE_IMAGE_COUNT", 0))
        assertEquals(1, enhance.supportFragmentManager.fragments.filterIsInstance<RatingDialogFragment>().size)
        // A premium save opens no tier sheet.
        assertTrue(enhance.supportFragmentManager.fragments.none { it is DownloadEnhanceFragment })
    }

    @Test
    fun theTutorialShowsModelsThenTheSliderOnce() {
        // This test writes no tutorial flags, so the tutorial shows.
        val enhance = openEnhance()
        val tutorial = enhance.modelsTutorialBinding!!
        assertEquals(View.VISIBLE, tutorial.tutorialGroupModels.visibility)
        snapshot(enhance.window.decorView, "enhance_tutorial")
        // Each tap on the root moves the tutorial on: from models to slider, then hidden.
        tutorial.root.performClick()
        assertEquals(View.GONE, tutorial.tutorialGroupModels.visibility)
        assertEquals(View.VISIBLE, tutorial.tutorialGroupSlider.visibility)
        tutorial.root.performClick()
        assertEquals(View.GONE, tutorial.root.visibility)
        // Next time: no tutorial.
        val again = openEnhance()
        // A second screen in the same test shows no tutorial, so finishing it is remembered.
        assertEquals(null, again.modelsTutorialBinding)
    }

    @Test
    fun aServerErrorShowsTheErrorDialogWhoseRetryCallsAgainAndWhoseCancelClosesTheScreen() {
        tutorialSeen()
        // The working file the test corrupts: text instead of PNG data makes the enhance fail.
        val working = File(app.cacheDir, "process/process.png")
        // beforeOpening runs after the picker has started the screen's intent but before the
        // screen is built.
        val enhance = openEnhance { working.writeText("not an image") }
        val dialog = enhance.supportFragmentManager.fragments.filterIsInstance<CommonDialogFragment>().single()
        assertEquals(enhance.getString(R.string.popup_error_unknown_title), dialog.title)
        snapshotDialog(dialog.requireView().rootView, enhance.window.decorView, "enhance_error")
        // The photo is readable again: retry sends it again and the result shows.
        photo().path!!.let { File(it).copyTo(working, overwrite = true) }
        // The dialog's positive callback is called directly rather than through its button.
        dialog.positiveCallback.onAction(dialog.dialog)
        idleUntil { enhance.viewModel.uiState.value.resultPath != null && !enhance.viewModel.isProcessing.value }
        idle()
        assertEquals(480, bitmap(enhance.binding!!.ivResult).width)
        // Failing again, Cancel closes the screen.
        working.writeText("not an image")
        // retryLoad is called directly to make the screen fail a second time.
        enhance.retryLoad()
        idleUntil { errorShown(enhance) }
        // last() is used because the first error dialog may still be in the fragment list.
        val second = enhance.supportFragmentManager.fragments.filterIsInstance<CommonDialogFragment>().last()
        assertEquals(enhance.getString(R.string.common_cancel), second.negativeCallback.label)
        second.negativeCallback.onAction(second.dialog)
        assertTrue(enhance.isFinishing)
    }

    private fun premium() {
        // One PURCHASED "pro_weekly" purchase is set, and the checker's flag too, so either check
        // reports premium.
        BillingClient.setTestPurchases(listOf(Purchase(app.packageName, listOf("pro_weekly"), "token", 0L, Purchase.PurchaseState.PURCHASED, true)))
        SubscriptionChecker.setPremium(true)
    }

    private fun tutorialSeen() {
        // commit writes synchronously, so the flags are stored before the screen reads them.
        app.getSharedPreferences("snap_edit", 0).edit()
            .putBoolean("SHOWN_ENHANCE_SLIDER_TUTORIAL", true).putBoolean("SHOWN_ENHANCE_MODELS_TUTORIAL", true).commit()
    }

    /** Two skin-coloured ovals (the faces, the larger first) on blue. */
    private fun photo(): Uri {
        // Its 240 width is where the asserted 240, 480 and 960 widths come from.
        val bitmap = Bitmap.createBitmap(240, 160, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.rgb(40, 80, 160))
        val paint = Paint().apply { color = Color.rgb(224, 172, 140) }
        // This oval is 80 by 100 and the next is 50 by 60, which makes this the larger face.
        canvas.drawOval(RectF(20f, 30f, 100f, 130f), paint)
        canvas.drawOval(RectF(150f, 50f, 200f, 110f), paint)
        val file = File(app.cacheDir, "faces.png")
        // PNG is lossless, so the quality of 100 has no effect.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file)
    }

    /** Home's enhance tile opens the picker for enhance; the photo, through the mode sheet's free choice, opens the screen. */
    private fun openEnhance(beforeOpening: () -> Unit = {}): EnhanceImageActivity {
        startServer()
        FakeMediaStore.install(true)
        // Granting the permission up front means no permission request interrupts the flow.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val request = Intent(app, ImagePickerActivity::class.java).putExtra("FEATURE", "enhance_image")
        val picker = Robolectric.buildActivity(ImagePickerActivity::class.java, request).setup().get()
        idle()
        // Selecting the photo makes the picker start its next activity, which the loop below waits
        // for.
        picker.selectImage(photo())
        idleUntil { shadowOf(picker).peekNextStartedActivity() != null }
        val intent = shadowOf(picker).nextStartedActivity
        assertEquals(EnhanceImageActivity::class.java.name, intent.component?.className)
        beforeOpening()
        val enhance = Robolectric.buildActivity(EnhanceImageActivity::class.java, intent).setup().get()
        // Finished means processing has stopped and there is either a result or an error dialog,
        // so error tests return here too.
        idleUntil { !enhance.viewModel.isProcessing.value && (enhance.viewModel.uiState.value.resultPath != null || errorShown(enhance)) }
        // One more idle lets posts that follow the state change take effect.
        idle()
        return enhance
    }

    /** The local image server (separate test runs at once: see the README). */
    private fun startServer() {
        ImageServer.start(app)
    }

    private fun errorShown(enhance: EnhanceImageActivity) =
        enhance.supportFragmentManager.fragments.any { it is CommonDialogFragment && it.isAdded }

    /**
     * Throws if the view's drawable is not a BitmapDrawable.
     */
    private fun bitmap(view: ImageView) = (view.drawable as BitmapDrawable).bitmap

    /**
     * Advances the paused main looper's clock by 500 ms and runs the tasks that come due.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    /** The main looper, and the work off it (the upload, the server). */
    private fun idleUntil(done: () -> Boolean) {
        // Up to 250 rounds of 500 ms looper time plus 20 ms real sleep, which gives off-main work
        // about 5 s of real time.
        repeat(250) {
            if (done()) return
            idle()
            Thread.sleep(20)
        }
    }

    /** A dialog's window is laid out at the screen's size first (Robolectric leaves it as its content wraps). */
    private fun snapshotDialog(view: View, screen: View, name: String) {
        // Measured exactly at the screen's size, so the snapshot covers the whole screen.
        view.measure(View.MeasureSpec.makeMeasureSpec(screen.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(screen.height, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, screen.width, screen.height)
        snapshot(view, name)
    }

    private fun snapshot(view: View, name: String) = ToolRoute.snapshot(view, name)
}

/** The gallery a save writes to (MediaStore's images): each insert kept, its file under the cache. */
class GalleryStore : ContentProvider() {
    companion object {
        /**
         * Kept in the companion, so the list outlives each provider instance until install clears
         * it.
         */
        val saved = mutableListOf<File>()

        fun install() {
            saved.clear()
            // Registered under MediaStore.AUTHORITY, so the resolver's MediaStore inserts reach
            // this provider.
            Robolectric.setupContentProvider(GalleryStore::class.java, MediaStore.AUTHORITY)
        }
    }

    override fun onCreate() = true

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        // Every insert appends a new entry, even for a repeated name; two saves give a size of 2.
        saved.add(File(context!!.cacheDir, values!!.getAsString(MediaStore.Images.Media.DISPLAY_NAME)))
        // The id is the new list size, starting at 1: the first insert returns id 1.
        return ContentUris.withAppendedId(uri, saved.size.toLong())
    }

    /**
     * Subtracts 1 from the id, so id 1 opens saved[0]; the mode string is parsed into open flags.
     */
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        ParcelFileDescriptor.open(saved[ContentUris.parseId(uri).toInt() - 1], ParcelFileDescriptor.parseMode(mode))

    /**
     * No rows are ever offered, so queries return null.
     */
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sortOrder: String?): Cursor? = null

    override fun getType(uri: Uri) = "image/png"

    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0

    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
}
