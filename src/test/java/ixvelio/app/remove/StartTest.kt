package ixvelio.app.remove

import android.content.Intent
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

    @After
    fun tearDown() {
        GlobalContext.stopKoin()
    }

    private fun launchHome(): HomeActivity {
        // The app's server, as the program's start needs it: the local image server of stubs/server.
        ImageServer.start(RuntimeEnvironment.getApplication())
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java, launcher).setup().get()
        snapshot(splash.window.decorView, "splash")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, next.component?.className)
        assertTrue(splash.isFinishing)
        val home = Robolectric.buildActivity(HomeActivity::class.java, next).setup().get()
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
        val dialog = home.supportFragmentManager.fragments.filterIsInstance<RateAppDialog>().single()
        snapshot(dialog.requireView().rootView, "exit_dialog")
        dialog.getBinding().btnExit.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val exit = shadowOf(home).nextStartedActivity
        assertNotNull(exit)
        assertEquals(ExitAppActivity::class.java.name, exit.component?.className)
        assertTrue(home.isFinishing)
        FirebaseRemoteConfig.getInstance().setValues(emptyMap())
    }

    private fun snapshot(view: View, name: String) {
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val dir = File("target/screens").apply { mkdirs() }
        File(dir, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
