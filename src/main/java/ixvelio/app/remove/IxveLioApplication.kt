package ixvelio.app.remove

import android.app.Application
import androidx.lifecycle.ProcessLifecycleOwner
import app.di.modules.AppModules
import app.di.modules.DataModuleHolder
import app.di.modules.NetworkModules
import app.referrer.GetReferrerCoroutine
import com.google.firebase.FirebaseApp
import com.android.installreferrer.api.InstallReferrerClient
import en.SplashViewModel
import gallery.ImagePickerViewModel
import ixvelio.app.remove.repository.AdsService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.dsl.module
import viewmodels.RestyleViewModel

/**
 * The program's start: sets [instance], starts Koin with the app's modules, registers AdsService
 * for activity and process lifecycle events, and stores the install referrer.
 */
class IxveLioApplication : Application() {
    companion object {
        lateinit var instance: IxveLioApplication
    }

    lateinit var referrerClient: InstallReferrerClient

    /** View models that screens ask for with `by viewModel()` but that no module of the app registers. */
    private val screenModule = module {
        viewModel { SplashViewModel() }
        viewModel { ImagePickerViewModel(get(), get(), get(), get()) }
        viewModel { RestyleViewModel(get(), get(), get(), get()) }
    }

    override fun onCreate() {
        super.onCreate()
        // Set first: instance is lateinit, so reading it before this line throws.
        instance = this
        // The default Firebase app, for Analytics and Remote Config (FirebaseInitProvider does the
        // same on a device; where no provider runs, as under Robolectric, this does it).
        FirebaseApp.initializeApp(this)

        // Started once per process, before anything below; the get() calls in screenModule are
        // resolved from the other three modules.
        startKoin {
            androidContext(this@IxveLioApplication)
            modules(AppModules.appModule, DataModuleHolder.dataModule, NetworkModules.networkModule, screenModule)
        }

        AdsService.application = this
        // AdsService hears of each activity's lifecycle and of the whole app's moves to and from
        // the foreground.
        registerActivityLifecycleCallbacks(AdsService.instance)
        ProcessLifecycleOwner.get().lifecycle.addObserver(AdsService.instance)

        getAndSaveReferrer()
    }

    /** The connection result is stored by ReferrerStateListener (pref REFERRER in snap_edit). */
    @Suppress("UNCHECKED_CAST")
    private fun getAndSaveReferrer() {
        // Built before the job is launched; referrerClient is lateinit and throws if read before
        // this.
        referrerClient = InstallReferrerClient.newBuilder(this).build()
        // Runs on the IO pool in a scope tied to no lifecycle, so onCreate does not wait for it.
        CoroutineScope(Dispatchers.IO).launch(block = GetReferrerCoroutine(this, null) as suspend CoroutineScope.() -> Unit)
    }
}
