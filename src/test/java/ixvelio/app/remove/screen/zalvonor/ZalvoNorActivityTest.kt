/*
 * Drives the sky editor activity under Robolectric with native graphics: loading a sample photo,
 * choosing skies, changing alphas, comparing, undo, redo and revert, saving as a premium or free
 * user, and recovering from a failed detection. Each test opens the screen with start(), which
 * waits until the view model's state holds the edit bitmap, the mask and the sky list and loading
 * has ended. choose() taps a card and waits until the sky is drawn, and picture() renders a view
 * so tests can compare pixels before and after. Tests change global state (Koin, Remote Config
 * values, test purchases, the premium flag, both interstitial ad slots, GalleryStore.saved), and
 * tearDown resets all of it so no test depends on another's leftovers.
 */
package ixvelio.app.remove.screen.zalvonor

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import app.popup.CommonDialogFragment
import app.popup.ConfirmDialogFragment
import app.popup.DownloadEnhanceFragment
import app.popup.SaveFinishDialog
import com.android.billingclient.api.BillingClient
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.R
import ixvelio.app.remove.repository.AdsService
import ixvelio.app.remove.screen.GalleryStore
import ixvelio.app.remove.screen.ToolRoute.idle
import ixvelio.app.remove.screen.ToolRoute.idleUntil
import ixvelio.app.remove.screen.ToolRoute.pickSample
import ixvelio.app.remove.screen.ToolRoute.snapshot
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import premium.SubscriptionChecker
import java.io.File

/** The sky editor, reached as a user reaches it: its picker, a sample photo, the tool against the local image server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = IxveLioApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ZalvoNorActivityTest {
    /**
     * The application context, used for string resources and shared preferences.
     */
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        // Stops the global Koin container so the next test starts without one.
        GlobalContext.stopKoin()
        FirebaseRemoteConfig.getInstance().setValues(emptyMap())
        // Each reset below undoes a value that some test sets: purchases, the premium flag, the
        // two loaded ads and the gallery entries.
        BillingClient.setTestPurchases(emptyList())
        SubscriptionChecker.setPremium(false)
        AdsService.zalvoNorInterstitialAd = null
        AdsService.saveInterstitialAd = null
        GalleryStore.saved.clear()
    }

    /**
     * Returns only when all four conditions hold at once; a null progressLoading means no loading
     * is still shown, so assertions never see a half-loaded screen.
     */
    private fun start(intent: Intent = pickSample("sky_wizard")): ZalvoNorActivity {
        val activity = Robolectric.buildActivity(ZalvoNorActivity::class.java, intent).setup().get()
        idleUntil {
            val state = activity.viewModel.uiState.value
            state.editBitmap != null && state.maskBitmap != null && state.backgrounds != null && state.progressLoading == null
        }
        return activity
    }

    /** Taps the sky card at [position] of the shown category and waits until the sky and its colour are in. */
    private fun choose(activity: ZalvoNorActivity, position: Int) {
        val cards = activity.binding.rvBackground
        // The view holder stays null until the RecyclerView has laid out that position, so the
        // click waits for it.
        idleUntil { cards.findViewHolderForAdapterPosition(position) != null }
        cards.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        // Waits for all three signals: the sky's average colour is computed, the sky image view
        // has a drawable, and detection is no longer running.
        idleUntil { activity.viewModel.uiState.value.averageColor != null && activity.binding.editorView.binding.zalvoNorImageView.drawable != null && !activity.viewModel.isSkyDetecting.value }
    }

    /**
     * Draws the view at its laid-out size into an ARGB_8888 bitmap, so the view must already have
     * a non-zero width and height.
     */
    private fun picture(view: View): Bitmap =
        Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }

    @Test
    fun thePhotoLoadsWithItsSkyMaskAndTheSkyListInItsCategoryTabs() {
        val activity = start()
        val state = activity.viewModel.uiState.value
        // The sample's sky (its top colour, around the sun) is see-through in the mask, the sun opaque.
        assertEquals(0, Color.alpha(state.maskBitmap!!.getPixel(2, 2)))
        assertEquals(255, Color.alpha(state.maskBitmap!!.getPixel(state.maskBitmap!!.width / 2, state.maskBitmap!!.height / 2)))
        // Reads the tab titles in tab order, so the order is checked as well as the names.
        assertEquals(listOf("Blue sky", "Sunset"), (0 until activity.binding.tabLayout.tabCount).map { activity.binding.tabLayout.getTabAt(it)!!.text.toString() })
        // The first category, "Blue sky", shows four sky cards.
        assertEquals(4, activity.binding.rvBackground.adapter!!.itemCount)
        // Every sky URL in the first category points at the app's base endpoint.
        assertTrue(state.backgrounds!![0].backgrounds.all { it.url!!.startsWith(app.getString(R.string.base_endpoint)) })
        // Save stays disabled until a sky has been chosen.
        assertFalse(activity.binding.save.isEnabled)
        snapshot(activity.window.decorView, "sky_loaded")
    }

    @Test
    fun aChosenSkyGoesOverTheMaskedAreaWithItsAverageColourAndTheConfiguredChangeCountShowsTheInterstitial() {
        // With after_change_sky_times set to 2, the interstitial is expected on the second sky
        // change, not the first.
        FirebaseRemoteConfig.getInstance().setValues(
            mapOf("VERSION_ENABLE_ADMOB" to "99.0.0", "INTERSTITIAL_ADS" to """{"enable":true,"after_change_sky_times":2}""")
        )
        val activity = start()
        val editor = activity.binding.editorView
        val before = picture(editor)
        // Loading fills AdsService.zalvoNorInterstitialAd, which is kept so its callback can be
        // checked after each change.
        AdsService.instance.loadInterstitialAd(AdsService.AdsPosition.SKY_WIZARD, null)
        val ad: InterstitialAd = AdsService.zalvoNorInterstitialAd!!
        choose(activity, 0)
        val state = activity.viewModel.uiState.value
        // selectedItemId holds the URL of the chosen sky.
        assertEquals(state.backgrounds!![0].backgrounds[0].url, state.selectedItemId)
        // The sky's average colour: the sky pictures run from blue at the top to a light colour.
        assertTrue(Color.blue(state.averageColor!!) > Color.red(state.averageColor!!))
        val after = picture(editor)
        assertFalse(before.sameAs(after))
        snapshot(activity.window.decorView, "sky_chosen")
        // After one change the ad has no full-screen callback, so it has not been shown yet.
        assertNull(ad.fullScreenContentCallback)
        choose(activity, 1)
        idle()
        // The second change: the interstitial of the sky editor was shown.
        assertNotNull(ad.fullScreenContentCallback)
        assertTrue(activity.binding.save.isEnabled)
    }

    @Test
    fun tappingTheChosenSkyAgainOpensItsSettingsWhoseAlphasChangeThePicture() {
        val activity = start()
        choose(activity, 0)
        // Tapping the card that is already chosen opens the settings panel instead of choosing the
        // sky again.
        activity.binding.rvBackground.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle()
        assertEquals(View.VISIBLE, activity.binding.filterLayout.visibility)
        snapshot(activity.window.decorView, "sky_settings")
        val editor = activity.binding.editorView
        val full = picture(editor)
        // The slider works on a 0–100 scale: 30 is stored as skyAlpha 30 and becomes view alpha 30
        // / 100 = 0.3.
        activity.binding.sliderSky.value = 30f
        idle()
        assertEquals(30f, activity.viewModel.uiState.value.skyAlpha)
        assertEquals(0.3f, editor.binding.zalvoNorImageView.alpha, 0.001f)
        val fainter = picture(editor)
        assertFalse(full.sameAs(fainter))
        // Setting the filter slider to 0 removes the average-colour layer, so the picture must
        // change again.
        activity.binding.sliderFilter.value = 0f
        idle()
        assertEquals(0f, activity.viewModel.uiState.value.averageColorAlpha)
        assertFalse(fainter.sameAs(picture(editor)))
    }

    @Test
    fun compareShowsTheOriginalWhileHeldUndoRedoStepThroughSkiesAndRevertAsksThenResets() {
        val activity = start()
        val sky = activity.binding.editorView.binding.zalvoNorImageView
        choose(activity, 0)
        choose(activity, 1)
        val urls = activity.viewModel.uiState.value.backgrounds!![0].backgrounds.map { it.url }
        // The down and up events share one timestamp and act as a press and release held on the
        // compare button.
        val now = SystemClock.uptimeMillis()
        // While the press is held, the sky view is hidden and the original image is shown; the
        // release brings the sky back.
        activity.binding.preview.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        assertEquals(View.GONE, sky.visibility)
        assertTrue(activity.binding.editorView.binding.imgOriginal.isShowOriginalImage)
        activity.binding.preview.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1f, 1f, 0))
        assertEquals(View.VISIBLE, sky.visibility)
        // Undo goes back from the second sky to the first, which makes redo available.
        activity.binding.undo.performClick()
        idle()
        assertEquals(urls[0], activity.viewModel.uiState.value.selectedItemId)
        assertTrue(activity.binding.redo.isEnabled)
        activity.binding.redo.performClick()
        idle()
        assertEquals(urls[1], activity.viewModel.uiState.value.selectedItemId)
        // Revert only opens a confirmation dialog; single() fails if there is no dialog or more
        // than one.
        activity.binding.btnRefresh.performClick()
        idle()
        val confirm = activity.supportFragmentManager.fragments.filterIsInstance<ConfirmDialogFragment>().single()
        snapshot(confirm.requireView().rootView, "sky_revert")
        // Confirming clears the selection, restores skyAlpha to 100, empties the undo and redo
        // history and removes the sky drawable.
        confirm.requireView().findViewById<View>(R.id.vConfirm)!!.performClick()
        idle()
        val state = activity.viewModel.uiState.value
        assertNull(state.selectedItemId)
        assertEquals(100f, state.skyAlpha)
        assertFalse(activity.binding.undo.isEnabled || activity.binding.redo.isEnabled)
        assertNull(sky.drawable)
    }

    @Test
    fun aPremiumUserSavesAtOnceAFreeUserThroughThePopupAndTheAd() {
        SubscriptionChecker.setPremium(true)
        val premium = start()
        choose(premium, 0)
        premium.binding.save.performClick()
        // Waits for both the gallery entry and the finish dialog, since they arrive at different
        // moments.
        idleUntil { GalleryStore.saved.isNotEmpty() && premium.supportFragmentManager.fragments.any { it is SaveFinishDialog } }
        // single() requires exactly one saved entry, which is split into its ContentValues and its
        // file.
        val (values, file) = GalleryStore.saved.values.single()
        assertEquals("image/jpeg", values.getAsString(MediaStore.MediaColumns.MIME_TYPE))
        val saved = BitmapFactory.decodeFile(file.path)
        // The saved image has the edit bitmap's width, so it is written at full size, not at
        // preview size.
        assertEquals(premium.viewModel.uiState.value.editBitmap!!.width, saved.width)
        snapshot(premium.supportFragmentManager.fragments.filterIsInstance<SaveFinishDialog>().single().requireView().rootView, "sky_saved_popup")
        // FileOutputStream fails if target/screens does not already exist.
        File("target/screens/sky_saved_image.png").outputStream().use { saved.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The sky part took the chosen sky, the sun kept the photo's colour.
        val photo = premium.viewModel.uiState.value.editBitmap!!
        // The corner pixel (1, 1) is sky, so the saved image must differ there from the photo,
        // either in less blue or in a different red.
        assertTrue(Color.blue(photo.getPixel(1, 1)) - Color.blue(saved.getPixel(1, 1)) > 0 || Color.red(photo.getPixel(1, 1)) != Color.red(saved.getPixel(1, 1)))
        val centre = saved.getPixel(saved.width / 2, saved.height / 2)
        // The centre is the sun, which keeps the photo's light colour: red and green both above
        // 200.
        assertTrue(Color.red(centre) > 200 && Color.green(centre) > 200)
        // One save raises the sky wizard save counter in the snap_edit preferences to 1.
        assertEquals(1, app.getSharedPreferences("snap_edit", Context.MODE_PRIVATE).getInt("SAVED_SKY_WIZARD_IMAGE_COUNT", 0))

        // The free-user half turns premium off, enables the interstitial and clears the gallery,
        // so the premium save cannot satisfy its checks.
        SubscriptionChecker.setPremium(false)
        FirebaseRemoteConfig.getInstance().setValues(mapOf("VERSION_ENABLE_ADMOB" to "99.0.0", "INTERSTITIAL_ADS" to """{"enable":true}"""))
        GalleryStore.saved.clear()
        val free = start()
        choose(free, 0)
        AdsService.instance.loadInterstitialAd(AdsService.AdsPosition.ON_SAVE, null)
        val ad: InterstitialAd = AdsService.saveInterstitialAd!!
        free.binding.save.performClick()
        idle()
        // For a free user, tapping save does not store anything; it opens the download popup
        // first.
        assertTrue(GalleryStore.saved.isEmpty())
        val popup = free.supportFragmentManager.fragments.filterIsInstance<DownloadEnhanceFragment>().single()
        snapshot(popup.requireView().rootView, "sky_download_popup")
        // Choosing the standard option in the popup lets the save go ahead, and the save ad gets
        // its callback.
        popup.requireView().findViewById<View>(R.id.tvStandard)!!.performClick()
        idleUntil { GalleryStore.saved.isNotEmpty() }
        assertNotNull(ad.fullScreenContentCallback)
    }

    @Test
    fun aFailedDetectionShowsTheErrorAndRetryDetectsAgain() {
        val intent = pickSample("sky_wizard")
        // Reads the photo the picker placed in the cache, then overwrites it with text so
        // detection fails; the original bytes are kept for the retry.
        val input = File(app.cacheDir, "process/sky.png")
        val photo = input.readBytes()
        input.writeText("not an image")
        val activity = Robolectric.buildActivity(ZalvoNorActivity::class.java, intent).setup().get()
        // Waits until the error is flagged and loading has ended, then idles once more so the
        // dialog and retry button are shown.
        idleUntil { activity.viewModel.uiState.value.hasError && activity.viewModel.uiState.value.progressLoading == null }
        idle()
        assertNull(activity.viewModel.uiState.value.maskBitmap)
        assertEquals(View.VISIBLE, activity.binding.btnRetry.visibility)
        val error = activity.supportFragmentManager.fragments.filterIsInstance<CommonDialogFragment>().single()
        snapshot(activity.window.decorView, "sky_error")
        // The error dialog is dismissed and the photo restored before Retry, so the second
        // detection reads a valid image.
        error.dismiss()
        input.writeBytes(photo)
        activity.binding.btnRetry.performClick()
        idleUntil { activity.viewModel.uiState.value.maskBitmap != null && activity.viewModel.uiState.value.progressLoading == null }
        assertFalse(activity.viewModel.uiState.value.hasError)
        assertEquals(View.GONE, activity.binding.btnRetry.visibility)
    }
}
