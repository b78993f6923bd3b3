/*
 * Shows the splash layout, ties the view model's loading and ready flows to the progress indicator
 * and a fade-out of the whole screen, and starts the view model's splash flow with this activity.
 * Each flow is collected with collectLatest, so a newer value cancels work still running for an
 * older one. On resume, a monitor service is started while a stored first-launch flag is still
 * true.
 */
package ixvelio.app.remove.screen.splash

import ab.SplashBinding
import ab.fadeOut
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import en.SplashFadeOutAction
import en.SplashViewModel
import gn.LifecycleHelper
import com.airbnb.lottie.LottieCompositionFactory
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import ixvelio.app.remove.R
import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.util.AliveMonitorService
import timber.log.Timber

class SplashScreenActivity : AppCompatActivity() {

    private val viewModel: SplashViewModel by viewModel<SplashViewModel>()

    private lateinit var binding: SplashBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A launcher MAIN intent reaching an activity that is not its task's root means the app's
        // task already exists, so this duplicate closes at once rather than stacking a second
        // splash on top.
        if (!isTaskRoot
            && intent.hasCategory(Intent.CATEGORY_LAUNCHER)
            && intent.action != null
            && intent.action.equals(Intent.ACTION_MAIN)
        ) {
            finish()
            return
        }

        binding = SplashBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The loaded composition is never used here, so this call matters only for starting the
        // animation's load early.
        prefetchBannerImage()

        LifecycleHelper.launchInLifecycle(this) {
            viewModel.isLoading.collectLatest {
                binding.loadingProgress.isVisible = it
            }
        }

        LifecycleHelper.launchInLifecycle(this) {
            viewModel.isReady.collectLatest {
                // Only a true value fades the screen out over 300 ms; false leaves the splash as
                // it is.
                if (it) {
                    binding.root.fadeOut(
                        durationMs = 300L,
                        onAnimationStart = null,
                        onAnimationEnd = SplashFadeOutAction(this@SplashScreenActivity),
                    )
                }
            }
        }

        // Started in this activity's lifecycle scope, so the splash flow ends with this activity and
        // starts again in the activity recreated after a configuration change.
        lifecycleScope.launch {
            viewModel.runSplashFlow(this@SplashScreenActivity)
        }
    }

    override fun onResume() {
        super.onResume()
        val prefs =
            IxveLioApplication.instance.getSharedPreferences("snap_edit", MODE_PRIVATE)
        // A missing key counts as true, so the service is started on every resume until the flag
        // is stored as false.
        val firstLaunch = prefs.getBoolean("first_launch", true)
        if (firstLaunch) {
            // startService can throw, for example an IllegalStateException when the app may not
            // start services from the background; the failure is logged and the splash carries on.
            try {
                val serviceIntent = Intent(this, AliveMonitorService::class.java)
                startService(serviceIntent)
            } catch (e: RuntimeException) {
                Timber.tag("LogService").e(null as Throwable?, "unable to start service")
            }
        }
    }

    private fun prefetchBannerImage() {
        LottieCompositionFactory.fromRawRes(
            this,
            R.raw.one_touch_home_banner,
        )
    }
}
