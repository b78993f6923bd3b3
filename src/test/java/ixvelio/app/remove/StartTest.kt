/*
 * Drives the program under Robolectric from a launcher intent: first the splash, then Home, then
 * whatever a click on Home starts. Robolectric only records the intents an activity starts, so
 * each step reads the next intent with nextStartedActivity and builds that activity from it by
 * hand. Background work is waited for by advancing main-looper time through idle and idleUntil,
 * and screens are saved with ToolRoute.snapshot under native graphics. Tests change process-wide
 * state: remote-config values, test purchases, the premium flag and snap_edit preferences.
 * tearDown resets the first three.
 */
package ixvelio.app.remove

import android.Manifest
import ixvelio.app.remove.screen.ToolRoute
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.Settings
import androidx.fragment.app.DialogFragment
import app.popup.AnnouncementDialogFragment
import app.popup.EnhanceAnnouncementDialog
import app.popup.PermissionDialogFragment
import app.popup.RemoveBackgroundAnnouncementDialog
import com.airbnb.epoxy.EpoxyControllerAdapter
import com.airbnb.epoxy.EpoxyRecyclerView
import zenvivia.SnapImageEpoxyModel
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import ixvelio.app.remove.screen.editor.RemoveObjectActivity
import ixvelio.app.remove.screen.picker.FakeMediaStore
import ixvelio.app.remove.screen.picker.ImagePickerActivity
import ixvelio.app.remove.screen.premium.PremiumPlanActivity
import ixvelio.app.remove.screen.setting.SettingActivity
import org.junit.Assert.assertNull
import premium.SubscriptionChecker
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import app.popup.RateAppDialog
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import ixvelio.app.remove.screen.home.ExitAppActivity
import ixvelio.app.remove.screen.home.HomeActivity
import ixvelio.app.remove.screen.splash.SplashScreenActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration
import server.ImageServer

/** Starts the program as a phone does (launcher intent on the splash) and follows it to Home. */
@RunWith(RobolectricTestRunner::class)
@Config(application = IxveLioApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {

    /**
     * The test Application supplies the preferences, content resolver, package name and granted
     * permissions used below.
     */
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        // Clears what a test may have set, so the next test starts with no remote-config values,
        // no purchases and a free user.
        GlobalContext.stopKoin()
        FirebaseRemoteConfig.getInstance().setValues(emptyMap())
        BillingClient.setTestPurchases(emptyList())
        SubscriptionChecker.setPremium(false)
    }

    private fun launchHome(): HomeActivity {
        // The app's server, as the program's start needs it: the local image server of stubs/server.
        ImageServer.start(RuntimeEnvironment.getApplication())
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java, launcher).setup().get()
        snapshot(splash.window.decorView, "splash")
        // Two seconds of main-looper time let the splash start Home and finish itself, which the
        // next three lines require.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, next.component?.className)
        assertTrue(splash.isFinishing)
        // Home is built from the very intent the splash started, so that intent's extras reach
        // Home as they would on a phone.
        val home = Robolectric.buildActivity(HomeActivity::class.java, next).setup().get()
        // One more second runs Home's posted start-up work before the snapshot and the caller's
        // checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        snapshot(home.window.decorView, "home")
        return home
    }

    @Test
    fun launcherReachesHomeWithTheDefaultServices() {
        val home = launchHome()
        // The default services config: 7 distinct banner services on Home's grid, so no divider.
        assertEquals(7, home.binding.rvServices.adapter?.itemCount)
        assertEquals(View.GONE, home.binding.viewDivider.visibility)
        assertEquals(View.VISIBLE, home.binding.layoutBanner1.visibility)
    }

    @Test
    fun backShowsTheExitDialogAndConfirmEndsTheProgramThroughTheExitScreen() {
        // Ads on for this version, exit interstitial on: confirm goes through the ad to ExitAppActivity.
        FirebaseRemoteConfig.getInstance().setValues(
            mapOf(
                "VERSION_ENABLE_ADMOB" to "99.0.0",
                "INTERSTITIAL_ADS" to """{"enable":true,"show_ads_exit_app_enabled":true}""",
            )
        )
        val home = launchHome()
        home.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails the test if the back press showed no exit dialog or more than one.
        val dialog = home.supportFragmentManager.fragments.filterIsInstance<RateAppDialog>().single()
        snapshot(dialog.requireView().rootView, "exit_dialog")
        dialog.getBinding().btnExit.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val exit = shadowOf(home).nextStartedActivity
        assertNotNull(exit)
        assertEquals(ExitAppActivity::class.java.name, exit.component?.className)
        assertTrue(home.isFinishing)
    }

    @Test
    fun plusOpensTheToolsSheetAndClosesItTurningTheButtonBack() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val home = launchHome()
        home.binding.vAddPhoto.performClick()
        idle()
        assertEquals(View.VISIBLE, home.binding.toolsView.visibility)
        // The open sheet shows with the plus button turned 45 degrees; the second click below must
        // reset both.
        assertEquals(45f, home.binding.vAddPhoto.rotation)
        // The sheet lists the same seven tools as Home's grid.
        assertEquals(7, home.binding.toolsView.findViewById<EpoxyRecyclerView>(R.id.rvServicesBottomSheet)!!.adapter?.itemCount)
        snapshot(home.window.decorView, "home_tools")
        home.binding.vAddPhoto.performClick()
        idle()
        assertEquals(View.GONE, home.binding.toolsView.visibility)
        assertEquals(0f, home.binding.vAddPhoto.rotation)
    }

    @Test
    fun aToolOfTheSheetClosesItAndOpensItsPickerWithoutSamplesOnceEnoughWereSaved() {
        FakeMediaStore.install(true)
        FakeMediaStore.addImages(app.contentResolver, "b1", "Camera", 2)
        // Three saved restyle images are stored before Home starts, so the picker finds them when
        // it opens.
        app.getSharedPreferences("snap_edit", 0).edit().putInt("SAVED_RESTYLE_IMAGE_COUNT", 3).commit()
        val home = launchHome()
        home.binding.vAddPhoto.performClick()
        idle()
        // The sheet's first tool is restyle.
        home.binding.toolsView.findViewById<EpoxyRecyclerView>(R.id.rvServicesBottomSheet)!!.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle()
        assertEquals(View.GONE, home.binding.toolsView.visibility)
        assertEquals(0f, home.binding.vAddPhoto.rotation)
        // The tool's picker is requested with the feature name in the FEATURE extra.
        val request = shadowOf(home).nextStartedActivity
        assertEquals("restyle", request.getStringExtra("FEATURE"))
        val picker = Robolectric.buildActivity(ImagePickerActivity::class.java, request).setup().get()
        // This is a function rather than a value, because the controller's models change while
        // images load and each call must copy the current list.
        val grid = { (picker.findViewById<EpoxyRecyclerView>(R.id.rvGallery)!!.adapter as EpoxyControllerAdapter).copyOfModels }
        // Waits until both images added to the album are in the grid as content: URIs.
        idleUntil { grid().filterIsInstance<SnapImageEpoxyModel>().count { it.imageUri.scheme == "content" } == 2 }
        // The album header, the camera cell and the album's two images: no samples after three saves.
        assertEquals(4, grid().size)
    }

    @Test
    fun aGrantedTileOpensItsToolsPickerWhoseSampleReachesTheTool() {
        FakeMediaStore.install(true)
        FakeMediaStore.addImages(app.contentResolver, "b1", "Camera", 2)
        val home = launchHome()
        // The first tile of Home's grid is remove object, as the FEATURE extra checked below
        // shows.
        home.binding.rvServices.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle()
        val request = shadowOf(home).nextStartedActivity
        assertEquals(ImagePickerActivity::class.java.name, request.component?.className)
        assertEquals("remove_object", request.getStringExtra("FEATURE"))
        val picker = Robolectric.buildActivity(ImagePickerActivity::class.java, request).setup().get()
        val gallery = picker.findViewById<EpoxyRecyclerView>(R.id.rvGallery)!!
        // Waiting for eight items lets the gallery finish loading before the snapshot and the
        // click.
        idleUntil { gallery.adapter!!.itemCount == 8 }
        snapshot(picker.window.decorView, "picker")
        // The first sample, after the suggested-images header.
        gallery.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // The tool's start is polled for, not idled for once, because it may follow work off the
        // main looper.
        idleUntil { shadowOf(picker).peekNextStartedActivity() != null }
        assertEquals(RemoveObjectActivity::class.java.name, shadowOf(picker).nextStartedActivity.component?.className)
    }

    @Test
    fun aPermanentDenialShowsThePermissionPopupWhoseSettingsButtonOpensTheAppsSettings() {
        val home = launchHome()
        // No permission is granted in this test, so the tile leads first to the permission
        // request.
        home.binding.rvServices.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle()
        // Dexter's own screen asks; the user denies and asks not to be asked again.
        val ask = shadowOf(home).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val dexter = Robolectric.buildActivity(Class.forName(ask.component!!.className) as Class<Activity>, ask).setup().get()
        val asked = shadowOf(dexter).lastRequestedPermission
        // Every requested permission is answered as denied, with the result array sized to the
        // request.
        dexter.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        idle()
        val popup = home.supportFragmentManager.fragments.filterIsInstance<PermissionDialogFragment>().single()
        snapshot(popup.requireView().rootView, "permission_popup")
        // rightColumn is the popup's settings button; its intent opens this app's details page in
        // the system settings.
        popup.getBinding().rightColumn.performClick()
        idle()
        val settings = shadowOf(home).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:" + app.packageName, settings.dataString)
    }

    @Test
    fun theProEntryPointsOpenThePremiumScreenAndTheMenuOpensSettings() {
        val home = launchHome()
        // nextStartedActivity removes the intent it returns, so each entry's check sees only the
        // intent that entry started.
        for (entry in listOf(home.binding.ivUnlockProBanner, home.binding.ivProBadgeSetting, home.binding.imgLogo)) {
            entry.performClick()
            idle()
            assertEquals(PremiumPlanActivity::class.java.name, shadowOf(home).nextStartedActivity?.component?.className)
        }
        home.binding.ibMenu.performClick()
        idle()
        // The menu button leads to settings instead of the premium screen.
        assertEquals(SettingActivity::class.java.name, shadowOf(home).nextStartedActivity?.component?.className)
    }

    @Test
    fun thePopupsFollowOneAnotherAndTheirCounters() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val home = launchHome()
        // First start: the add-photo tutorial; dismissing it brings the enhance announcement.
        assertEquals(View.VISIBLE, home.adBanner!!.root.visibility)
        home.adBanner!!.root.performClick()
        idle()
        assertEquals(View.GONE, home.adBanner!!.root.visibility)
        val enhance = home.supportFragmentManager.fragments.filterIsInstance<EnhanceAnnouncementDialog>().single()
        enhance.getBinding().backButton.performClick()
        idle()
        // The remove-background popup is followed (its arrow): counted, it opens the tool's picker.
        val removeBg = home.supportFragmentManager.fragments.filterIsInstance<RemoveBackgroundAnnouncementDialog>().single()
        removeBg.getBinding().arrow.performClick()
        idle()
        // Following the remove-background popup starts that tool's picker, recognised by the
        // FEATURE extra.
        assertEquals("remove_background", shadowOf(home).nextStartedActivity.getStringExtra("FEATURE"))
        val anime = home.supportFragmentManager.fragments.filterIsInstance<AnnouncementDialogFragment>().single()
        anime.getBinding().closeButton.performClick()
        idle()
        // All popups of the first start were dismissed, leaving no dialog fragment on Home.
        assertTrue(home.supportFragmentManager.fragments.none { it is DialogFragment })
        // Next start: the tutorial and the enhance announcement were seen, the remove-background popup
        // followed once; the anime popup, only closed, shows again.
        val again = launchHome()
        assertNull(again.adBanner)
        assertEquals(listOf(AnnouncementDialogFragment::class.java), again.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().map { it.javaClass })
    }

    @Test
    fun theNativeAdSlotIsFilledThroughAdsServiceAndHiddenForAProUser() {
        FirebaseRemoteConfig.getInstance().setValues(
            mapOf("VERSION_ENABLE_ADMOB" to "99.0.0", "NATIVE_ADS" to """{"enable":true}""")
        )
        val home = launchHome()
        // With native ads enabled by the config, the native slot shows and the image banner is
        // hidden.
        assertEquals(View.VISIBLE, home.binding.nativeAdView.visibility)
        assertEquals(View.GONE, home.binding.imgBanner.root.visibility)
        // Play reports a purchase: the user is pro now.
        val bought = listOf(Purchase(app.packageName, listOf("pro_weekly"), "token", 0L, Purchase.PurchaseState.PURCHASED, true))
        // The same purchase is set on BillingClient and handed to the repository's purchase-update
        // callback, as Play would deliver it.
        BillingClient.setTestPurchases(bought)
        home.viewModel.subscriptionRepository.onPurchasesUpdated(BillingResult(), bought)
        // The update reaches Home after work off the main looper, so the test polls until the slot
        // leaves VISIBLE.
        idleUntil { home.binding.nativeAdView.visibility != View.VISIBLE }
        assertEquals(View.GONE, home.binding.nativeAdView.visibility)
        assertEquals(View.GONE, home.binding.ivUnlockProBanner.visibility)
    }

    /**
     * Advances the main looper by one second, running everything posted or delayed within it.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    /** The main looper, and the work the program does off it (MediaStore, image decoding, billing). */
    private fun idleUntil(done: () -> Boolean) {
        // Runs at most 250 rounds of one looper second plus 20 ms of real sleep, which is 5 s of
        // sleep in all. If done never turns true, the function returns without failing, and the
        // assertion after the call reports it.
        repeat(250) {
            if (done()) return
            idle()
            Thread.sleep(20)
        }
    }

    /**
     * Saves the view tree under the given screen name through ToolRoute's helper.
     */
    private fun snapshot(view: View, name: String) = ToolRoute.snapshot(view, name)
}
