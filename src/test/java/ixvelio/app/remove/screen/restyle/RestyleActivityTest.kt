/*
 * Drives the restyle screen, reached through the image picker or Home's sheet, against the local
 * `ImageServer` with Robolectric. `setUp` starts the server, makes `GalleryStore` answer for the
 * MediaStore authority, grants storage permissions and adds a gallery album. `pickSample` opens
 * the picker, taps a cell and rebuilds the restyle screen from the intent the picker started.
 * `tapStyle` clicks a style and waits for a new result path; each test calls `pickSample` before
 * any `tapStyle`. `idleUntil` polls both the main looper and real time, because the picker's copy,
 * the server's answer and the gallery save run off the main thread.
 */
package ixvelio.app.remove.screen.restyle

import android.app.Activity
import ixvelio.app.remove.screen.ToolRoute
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.popup.CommonDialogFragment
import app.popup.DownloadEnhanceFragment
import app.popup.DownloadLimitDialog
import app.popup.LoadingDialog
import app.popup.SaveFinishDialog
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.airbnb.epoxy.EpoxyRecyclerView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.R
import ixvelio.app.remove.repository.AdsService
import ixvelio.app.remove.screen.home.HomeActivity
import ixvelio.app.remove.screen.GalleryStore
import ixvelio.app.remove.screen.picker.FakeMediaStore
import ixvelio.app.remove.screen.picker.ImagePickerActivity
import ixvelio.app.remove.screen.premium.PremiumPlanActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Before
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

/** The restyle screen, reached from Home's "+" sheet or the picker Home opens, against the local image server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = IxveLioApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RestyleActivityTest {
    /**
     * The application context, used for the content resolver, permissions, shared preferences and
     * string resources.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // The server has to be running before any style is tapped, since each style request goes
        // to it.
        ImageServer.start(app)
        // Registers `GalleryStore` as the MediaStore provider, so gallery saves land in
        // `GalleryStore.saved`, where `savedFiles` reads them.
        Robolectric.setupContentProvider(GalleryStore::class.java, MediaStore.AUTHORITY)
        // Without these grants the picker would not list the gallery, and the cell positions in
        // `pickSample` would not hold.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Gives the picker a gallery album to list after its samples.
        FakeMediaStore.addImages(app.contentResolver, "b1", "Camera", 1)
    }

    @After
    fun tearDown() {
        // Koin is stopped so the next test's application can start it again; the lines below clear
        // static ad slots and saved entries for the same reason.
        GlobalContext.stopKoin()
        FirebaseRemoteConfig.getInstance().setValues(emptyMap())
        SubscriptionChecker.setPremium(false)
        BillingClient.setTestPurchases(emptyList())
        AdsService.restylingInterstitialAd = null
        AdsService.maxFreeRewardAd = null
        GalleryStore.saved.clear()
    }

    @Test
    fun aStyleTapFromHomesSheetSendsThePhotoAndShowsTheResultWhileCompareShowsTheOriginal() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        idle()
        // Opens Home's "+" sheet; the tool tap below then starts the picker, which `pickSample`
        // drives.
        home.binding.vAddPhoto.performClick()
        idle()
        // The sheet's first tool is restyle.
        home.binding.toolsView.findViewById<EpoxyRecyclerView>(R.id.rvServicesBottomSheet)!!.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle()
        val restyle = pickSample(shadowOf(home).nextStartedActivity)
        // The listener is added before the tap, so a loading dialog that attaches and is removed
        // before the result arrives is still recorded.
        val shownDialogs = recordDialogs(restyle.supportFragmentManager)
        // Before any result, save is disabled and compare is hidden.
        assertFalse(restyle.binding.btnSave.isEnabled)
        assertEquals(View.GONE, restyle.binding.btnCompare.visibility)

        tapStyle(restyle, 0)
        val state = restyle.viewModel.uiState.value
        assertTrue(shownDialogs.any { it is LoadingDialog })
        val original = BitmapFactory.decodeFile(state.originalImagePath)
        val result = BitmapFactory.decodeFile(state.resultImagePath)
        // The server's hue turn of the photo: same size, other pixels.
        assertEquals(original.width to original.height, result.width to result.height)
        assertFalse(original.sameAs(result))
        assertTrue(restyle.binding.btnSave.isEnabled)
        assertEquals(View.VISIBLE, restyle.binding.btnCompare.visibility)
        // The loading dialog may still be attached, but none may be visible once the result is
        // shown.
        assertFalse(restyle.supportFragmentManager.fragments.any { it is LoadingDialog && it.isVisible })
        snapshot(restyle, "restyle_result")

        // Pressing compare swaps the displayed bitmap to the original; releasing puts the result
        // back.
        compare(restyle, MotionEvent.ACTION_DOWN)
        assertTrue(shown(restyle).sameAs(original))
        snapshot(restyle, "restyle_compare")
        compare(restyle, MotionEvent.ACTION_UP)
        assertTrue(shown(restyle).sameAs(result))
    }

    @Test
    fun aFreeUserSeesTheInterstitialFirstAndAPremiumStyleOpensThePlansThenRestylesOnceSubscribed() {
        // The remote config enables the interstitial and sets an ads version, so the first style
        // tap shows an ad.
        FirebaseRemoteConfig.getInstance().setValues(mapOf("VERSION_ENABLE_ADMOB" to "99.0.0", "INTERSTITIAL_ADS" to """{"enable":true}"""))
        val restyle = pickSample(pickerIntent())
        // The screen loaded the restyle interstitial; shown, it is replaced by a fresh one.
        val ad = AdsService.restylingInterstitialAd
        assertNotNull(ad)
        tapStyle(restyle, 0)
        assertNotSame(ad, AdsService.restylingInterstitialAd)
        assertTrue(restyle.viewModel.uiState.value.resultImagePath.endsWith("restyle_result_anime.png"))

        // "retro" is a premium style: the plans open, and nothing is sent yet.
        tapStyle(restyle, 4, waitResult = false)
        val plans = shadowOf(restyle).nextStartedActivityForResult
        assertEquals(PremiumPlanActivity::class.java.name, plans.intent.component?.className)
        assertEquals("restyle_style", plans.intent.getStringExtra("source"))
        assertTrue(restyle.viewModel.uiState.value.resultImagePath.endsWith("restyle_result_anime.png"))
        // There a restore finds the test's purchase; closed pro, its result restyles the chosen style.
        BillingClient.setTestPurchases(listOf(Purchase(app.packageName, listOf("yearly"), "token", System.currentTimeMillis(), Purchase.PurchaseState.PURCHASED, true)))
        val screen = Robolectric.buildActivity(PremiumPlanActivity::class.java, plans.intent).setup().get()
        screen.binding.tvSubscriptionAction.performClick()
        idleUntil { screen.binding.groupPurchased.visibility == View.VISIBLE }
        screen.binding.ivClose.performClick()
        // Passes the plans screen's result code and intent back to the restyle screen as the
        // answer to the intent it started, which triggers the retro restyle.
        shadowOf(restyle).receiveResult(plans.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        idleUntil { restyle.viewModel.uiState.value.resultImagePath.endsWith("restyle_result_retro.png") }
        assertTrue(restyle.viewModel.uiState.value.resultImagePath.endsWith("restyle_result_retro.png"))
        snapshot(restyle, "restyle_premium_style")
    }

    @Test
    fun saveGoesThroughTheTierSheetToTheGalleryCountingTheFirstSaveOnceAndEachRestyleSave() {
        // Mode 0 is `MODE_PRIVATE`; this is the same preferences file the app's save counters
        // write to.
        val prefs = app.getSharedPreferences("snap_edit", 0)
        val restyle = pickSample(pickerIntent())
        tapStyle(restyle, 1)
        // A free user picks the standard tier; the image goes to the gallery and the save dialog shows.
        restyle.binding.btnSave.performClick()
        idle()
        val sheet = restyle.supportFragmentManager.fragments.filterIsInstance<DownloadEnhanceFragment>().single()
        // The standard tier of the download sheet saves the image as it is shown.
        sheet.requireView().findViewById<View>(R.id.tvStandard)!!.performClick()
        idleUntil { restyle.supportFragmentManager.fragments.any { it is SaveFinishDialog } }
        val saved = restyle.supportFragmentManager.fragments.filterIsInstance<SaveFinishDialog>().single()
        idle()
        snapshot(saved.requireDialog().window!!.decorView, "restyle_saved")
        val result = BitmapFactory.decodeFile(restyle.viewModel.uiState.value.resultImagePath)
        // `savedFiles` skips the empty entries the picker's listing leaves, so `single()` sees
        // only the file that was saved.
        assertTrue(BitmapFactory.decodeFile(savedFiles().single().path).sameAs(result))
        assertEquals(1, prefs.getInt("SAVED_IMAGE_COUNT", 0))
        assertEquals(1, prefs.getInt("SAVED_RESTYLE_IMAGE_COUNT", 0))
        saved.dismiss()
        idle()
        // A premium user saves at once; only the restyle counter counts it.
        SubscriptionChecker.setPremium(true)
        restyle.binding.btnSave.performClick()
        idleUntil { prefs.getInt("SAVED_RESTYLE_IMAGE_COUNT", 0) == 2 }
        assertEquals(2, savedFiles().size)
        assertEquals(1, prefs.getInt("SAVED_IMAGE_COUNT", 0))
        assertEquals(2, prefs.getInt("SAVED_RESTYLE_IMAGE_COUNT", 0))
    }

    @Test
    fun pastTheFreeLimitSaveShowsTheLimitSheetWhoseAdSavesTheResultAndWhoseUpgradeOpensThePlans() {
        // A free limit of 1 with `SAVED_IMAGE_COUNT` already at 1 means the next save of a user
        // photo is past the limit.
        FirebaseRemoteConfig.getInstance().setValues(mapOf("VERSION_ENABLE_ADMOB" to "99.0.0", "CONFIG" to """{"max_free_download_count":1}"""))
        app.getSharedPreferences("snap_edit", 0).edit().putInt("SAVED_IMAGE_COUNT", 1).commit()
        // Adds a 64 by 48 blue photo, the first gallery photo after the camera cell, which `cell =
        // 6` picks below.
        FakeMediaStore.addPhoto(app.contentResolver, "b1", "Camera", 64, 48, android.graphics.Color.BLUE)
        // A photo of the user's own (samples are never limited); opened past the limit, the screen
        // caches the max-free reward ad.
        val restyle = pickSample(pickerIntent(), cell = 6)
        assertTrue(AdsService.instance.hasMaxFreeRewardAd())
        tapStyle(restyle, 1)
        restyle.binding.btnSave.performClick()
        idle()
        // `var`, because the sheet is looked up again after the second save click, which shows a
        // new instance.
        var sheet = restyle.supportFragmentManager.fragments.filterIsInstance<DownloadLimitDialog>().single()
        // `isShown` also requires every ancestor to be visible, so the ad button is really on
        // screen.
        assertTrue(sheet.requireView().findViewById<View>(R.id.btnWatchAds)!!.isShown)
        snapshot(sheet.requireDialog().window!!.decorView, "restyle_download_limit")
        // Watch an ad: the ad gives its reward and the result is saved, then the saved popup.
        sheet.requireView().findViewById<View>(R.id.btnWatchAds)!!.performClick()
        idleUntil { restyle.supportFragmentManager.fragments.any { it is SaveFinishDialog } }
        val result = BitmapFactory.decodeFile(restyle.viewModel.uiState.value.resultImagePath)
        assertTrue(BitmapFactory.decodeFile(savedFiles().single().path).sameAs(result))
        restyle.supportFragmentManager.fragments.filterIsInstance<SaveFinishDialog>().single().dismiss()
        // Upgrade: the plans, opened for this sheet.
        restyle.showRewardAdsIfNeeded()
        restyle.binding.btnSave.performClick()
        idle()
        sheet = restyle.supportFragmentManager.fragments.filterIsInstance<DownloadLimitDialog>().single()
        sheet.requireView().findViewById<View>(R.id.btnSubscribe)!!.performClick()
        idle()
        val plans = shadowOf(restyle).nextStartedActivityForResult
        assertEquals(PremiumPlanActivity::class.java.name, plans.intent.component?.className)
        // The `source` extra tells the plans screen it was opened from the download limit sheet,
        // not from a style tap.
        assertEquals("popup_limit_download", plans.intent.getStringExtra("source"))
    }

    @Test
    fun anImageTheServerCannotDecodeShowsTheErrorDialogAndBackReturns() {
        val restyle = pickSample(pickerIntent())
        // The original is overwritten after the pick, so the server gets bytes it cannot decode.
        File(restyle.viewModel.uiState.value.originalImagePath).writeText("not an image")
        tapStyle(restyle, 0, waitResult = false)
        idleUntil { restyle.supportFragmentManager.fragments.any { it is CommonDialogFragment } }
        val error = restyle.supportFragmentManager.fragments.filterIsInstance<CommonDialogFragment>().single()
        assertEquals(app.getString(R.string.popup_error_unknown_title), error.title)
        // A failed request leaves the result path empty, and with no result, save stays disabled.
        assertEquals("", restyle.viewModel.uiState.value.resultImagePath)
        assertFalse(restyle.binding.btnSave.isEnabled)
        snapshot(error.requireDialog().window!!.decorView, "restyle_error")
        // The secondary button closes the error dialog without retrying, so back afterwards
        // finishes the screen.
        error.getBinding().vSecondary.performClick()
        idle()
        restyle.onBackPressed()
        assertTrue(restyle.isFinishing)
    }

    /** The picker as Home's tile or sheet opens it for restyle. */
    private fun pickerIntent() = Intent(app, ImagePickerActivity::class.java).putExtra("FEATURE", "restyle")

    /**
     * Picks the picker's first sample, or the gallery photo at [cell] (after the suggested header,
     * three samples, the album header and the camera cell); the picker makes the working copy and
     * opens the restyle screen.
     */
    private fun pickSample(request: Intent, cell: Int = 1): RestyleActivity {
        // Guards that the caller's intent is one the picker opens for restyle; otherwise the
        // started activity would not be the restyle screen.
        assertEquals("restyle", request.getStringExtra("FEATURE"))
        val picker = Robolectric.buildActivity(ImagePickerActivity::class.java, request).setup().get()
        val gallery = picker.findViewById<EpoxyRecyclerView>(R.id.rvGallery)!!
        // Gallery cells are bound asynchronously, so the test waits until the chosen position has
        // a view holder before clicking it.
        idleUntil { gallery.findViewHolderForAdapterPosition(cell) != null }
        gallery.findViewHolderForAdapterPosition(cell)!!.itemView.performClick()
        // `peek` leaves the intent in the queue for the `nextStartedActivity` read below.
        idleUntil { shadowOf(picker).peekNextStartedActivity() != null }
        val next = shadowOf(picker).nextStartedActivity
        assertEquals(RestyleActivity::class.java.name, next.component?.className)
        val restyle = Robolectric.buildActivity(RestyleActivity::class.java, next).setup().get()
        // The style list loads after `setup()`; six items means every style is bound, including
        // the premium one at position 4.
        idleUntil { (restyle.binding.rvEffects.adapter?.itemCount ?: 0) == 6 }
        assertEquals(6, restyle.binding.rvEffects.adapter?.itemCount)
        return restyle
    }

    /** Taps a style; with [waitResult], waits for its result. */
    private fun tapStyle(restyle: RestyleActivity, position: Int, waitResult: Boolean = true) {
        // The previous path is kept so the wait ends on a new result, not on the one already
        // shown; the first tap compares against an empty path.
        val before = restyle.viewModel.uiState.value.resultImagePath
        // Scrolling first makes sure later positions such as 4 have a view holder to click.
        restyle.binding.rvEffects.scrollToPosition(position)
        idleUntil { restyle.binding.rvEffects.findViewHolderForAdapterPosition(position) != null }
        restyle.binding.rvEffects.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        if (waitResult) idleUntil { !restyle.viewModel.uiState.value.isLoading && restyle.viewModel.uiState.value.resultImagePath != before }
        idle()
    }

    private fun recordDialogs(fragments: FragmentManager): List<Fragment> {
        val seen = mutableListOf<Fragment>()
        // Every fragment attached from now on is added to the returned list, which keeps filling
        // after this method returns.
        fragments.addFragmentOnAttachListener { _, fragment -> seen.add(fragment) }
        return seen
    }

    private fun compare(restyle: RestyleActivity, action: Int) {
        val time = SystemClock.uptimeMillis()
        // A touch at (1, 1) falls inside the compare button; the down and up events are sent
        // separately by the callers.
        restyle.binding.btnCompare.dispatchTouchEvent(MotionEvent.obtain(time, time, action, 1f, 1f, 0))
    }

    /**
     * Reads the bitmap the main image view is showing, for pixel comparison with `sameAs`.
     */
    private fun shown(restyle: RestyleActivity): Bitmap = (restyle.binding.vSnapPad.drawable as BitmapDrawable).bitmap

    /** What the gallery save wrote (the picker only reads the store's images, leaving them empty). */
    private fun savedFiles() = GalleryStore.saved.values.map { it.second }.filter { it.length() > 0 }

    /**
     * Moves the main looper's clock ahead 500 ms and runs every task due in that time, including
     * posted delays.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    /** The main looper, and the work done off it (the picker's copy, the server's answer, the gallery save). */
    private fun idleUntil(done: () -> Boolean) {
        // At most 250 rounds of 500 ms looper time plus 20 ms of real sleep, about 5 s of wall
        // time. If `done` never turns true, it returns without failing and the next assertions
        // report it.
        repeat(250) {
            if (done()) return
            idle()
            Thread.sleep(20)
        }
    }

    private fun snapshot(restyle: RestyleActivity, name: String) = snapshot(restyle.window.decorView, name)

    /**
     * Each snapshot captures the screen's whole decor view, dialogs included only when their own
     * window's view is passed.
     */
    private fun snapshot(view: View, name: String) = ToolRoute.snapshot(view, name)
}
