package en

import android.content.Intent
import ixvelio.app.remove.screen.home.HomeActivity
import ixvelio.app.remove.screen.splash.SplashScreenActivity

/** End of the splash fade-out: opens Home and closes the splash. */
class SplashFadeOutAction(private val activity: SplashScreenActivity) : () -> Unit {
    override fun invoke() {
        activity.startActivity(Intent(activity, HomeActivity::class.java))
        // Finished after Home starts, so going back from Home does not return to the splash.
        activity.finish()
    }
}
