/*
 * Drives the restoration screen from a picked sample through its result slider, video tab, save,
 * share and error paths, with Robolectric. Each test builds the activity with `start`, usually
 * waits with `restored` for a finished result, then clicks bound views. It then checks the view
 * model's `uiState`, the views, the intents the app started, `GalleryStore.saved` and the shared
 * preferences. `tearDown` resets the process-wide state these tests change: Koin, remote config
 * values, test purchases, the premium flag, `AdsService`'s static ad fields and the saved-gallery
 * map.
 */
package ixvelio.app.remove.screen.restore

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import androidx.media3.ui.PlayerView
import app.popup.CommonDialogFragment
import app.popup.ConfirmDialogFragment
import app.remove.ui.SaveImageSuccessDialogFragment
import app.restore.ui.BeforeAfterSliderView
import app.restore.ui.RestorationVideoResultFragment
import com.android.billingclient.api.BillingClient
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
import org.junit.Assert.assertNotEquals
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
import org.robolectric.shadows.ShadowMediaPlayer
import premium.SubscriptionChecker
import java.io.File

/** Restoration, reached as a user reaches it: its picker, a sample photo, the tool against the local image server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = IxveLioApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RestorationActivityTest {
    /**
     * The application context, used for shared preferences, the cache directory and reading the
     * activities the app started through its shadow.
     */
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        // Koin's `startKoin` fails while a global context is already running, so stopping it lets
        // the next test's application set Koin up again.
        GlobalContext.stopKoin()
        // These values are static or singleton state, so anything left here would carry into the
        // next test; for example, a premium flag left true would skip the ad and limit paths.
        FirebaseRemoteConfig.getInstance().setValues(emptyMap())
        BillingClient.setTestPurchases(emptyList())
        SubscriptionChecker.setPremium(false)
        AdsService.defaultRewardAd = null
        AdsService.rewardEarned = false
        GalleryStore.saved.clear()
    }

    /**
     * `setup()` takes the activity through create, start and resume, so the returned screen is
     * already visible and has begun its first request.
     */
    private fun start(intent: Intent = pickSample("restoration")): RestorationActivity =
        Robolectric.buildActivity(RestorationActivity::class.java, intent).setup().get()

    private fun restored(activity: RestorationActivity): RestorationActivity {
        // Waits for two things: a result path and loading finished. Returning the same activity
        // lets callers write `restored(start())`.
        idleUntil { activity.viewModel.uiState.value.outputFilePath != null && !activity.viewModel.uiState.value.isLoading() }
        return activity
    }

    @Test
    fun theRestoredPhotoShowsInTheSliderWhichMovesBetweenItAndTheOriginal() {
        val activity = restored(start())
        val state = activity.viewModel.uiState.value
        val slider = activity.findViewById<BeforeAfterSliderView>(R.id.slider)!!
        val before = (slider.getChildAt(0) as ImageView).drawable
        val after = slider.getChildAt(1) as ImageView
        // Both halves of the slider must hold an image: child 0 is the original and child 1 is the
        // restored photo.
        assertTrue(before != null && after.drawable != null)
        // The server's restoration (a contrast stretch) differs from the photo sent.
        assertFalse(BitmapFactory.decodeFile(state.editBitmapFilePath).sameAs(BitmapFactory.decodeFile(state.outputFilePath)))
        // The slider opens at its midpoint: the restored image is clipped at half the width, so a
        // 400 px slider gives a right edge of 200.
        assertEquals(slider.width / 2, after.clipBounds.right)
        snapshot(activity.window.decorView, "restoration")
        val now = SystemClock.uptimeMillis()
        // A single `ACTION_DOWN` at a quarter of the width moves the divider there, so the same
        // 400 px slider now clips at 100.
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, slider.width / 4f, 10f, 0))
        assertEquals(slider.width / 4, after.clipBounds.right)
        assertEquals(View.GONE, activity.binding.btnRetry.visibility)
    }

    @Test
    fun theVideoTabGeneratesDownloadsAndPlaysTheVideoAndSaveCountsIt() {
        // `MediaInfo(2000, 0)` gives every media source a 2000 ms duration and no preparation
        // delay, so the player can start at once.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(2000, 0) }
        // The controller is kept, not only the activity, because the lifecycle is driven through
        // it further down.
        val screen = Robolectric.buildActivity(RestorationActivity::class.java, pickSample("restoration")).setup()
        val activity = restored(screen.get())
        activity.binding.videoEffect.performClick()
        idleUntil { activity.viewModel.uiState.value.videoInternalStoragePath != null }
        val fragment = activity.supportFragmentManager.findFragmentByTag("RestorationVideoResultFragment") as RestorationVideoResultFragment
        val video = File(activity.viewModel.uiState.value.videoInternalStoragePath!!)
        // The first four bytes are checked against the GIF header signature, which shows the
        // downloaded file is a real image stream and not empty.
        assertEquals("GIF8", video.readBytes().copyOf(4).decodeToString())
        // Playing: the player hides the thumbnail's backdrop.
        idleUntil { fragment.requireView().findViewById<View>(R.id.thumbnail_background)!!.visibility == View.GONE }
        snapshot(activity.window.decorView, "restoration_video")
        // Back from the background: the player built anew on start is given the video again.
        screen.pause().stop().start().resume()
        idle()
        // One window in the timeline means the new player was given the video as a single media
        // item.
        assertEquals(1, fragment.requireView().findViewById<PlayerView>(R.id.player_view)!!.player!!.currentTimeline.windowCount)
        // Ads off: save puts the video in the gallery and counts it.
        activity.binding.save.performClick()
        idleUntil { activity.viewModel.uiState.value.videoGalleryPath != null }
        // `single()` fails unless exactly one gallery entry was written, so a double save would
        // also fail here.
        val (values, file) = GalleryStore.saved.values.single()
        assertEquals("video/mp4", values.getAsString(MediaStore.MediaColumns.MIME_TYPE))
        // The gallery copy must match the downloaded video byte for byte.
        assertTrue(file.readBytes().contentEquals(video.readBytes()))
        idle()
        val prefs = app.getSharedPreferences("snap_edit", Context.MODE_PRIVATE)
        // A single video save raises both the restoration counter and the overall counter from 0
        // to 1.
        assertEquals(1, prefs.getInt("SAVED_RESTORATION_IMAGE_COUNT", 0))
        assertEquals(1, prefs.getInt("SAVED_IMAGE_COUNT", 0))
        assertTrue(activity.supportFragmentManager.fragments.any { it is SaveImageSuccessDialogFragment })
    }

    @Test
    fun saveRunsTheRewardAdFirstThenPutsTheImageInTheGallery() {
        // The remote config sets an ads version and a restoration config whose `saving_ad_type` is
        // `reward`, so the save path goes through the reward ad.
        FirebaseRemoteConfig.getInstance().setValues(
            mapOf("VERSION_ENABLE_ADMOB" to "99.0.0", "RESTORATION_CONFIG" to """{"free_dimension":1024,"premium_dimension":2048,"saving_ad_type":"reward"}""")
        )
        val activity = restored(start())
        // Loads the reward ad for the save position before the click, so save has an ad ready to
        // show.
        AdsService.instance.loadRewardAd(AdsService.AdsPosition.ON_SAVE, null)
        activity.binding.save.performClick()
        idleUntil { activity.viewModel.uiState.value.saveImageResult != null }
        assertTrue(AdsService.rewardEarned)
        val (values, file) = GalleryStore.saved.values.single()
        assertTrue(values.getAsString(MediaStore.MediaColumns.MIME_TYPE).startsWith("image/"))
        val saved = BitmapFactory.decodeFile(file.path)
        // The gallery image must decode to the same pixels as the restored output.
        assertTrue(saved.sameAs(BitmapFactory.decodeFile(activity.viewModel.uiState.value.outputFilePath)))
        idle()
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<SaveImageSuccessDialogFragment>().single()
        snapshot(dialog.requireView().rootView, "restoration_saved")
        // Saved: back leaves without asking.
        activity.binding.imgBack.performClick()
        // Once the result is saved, back finishes straight away with no confirm dialog.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun shareOpensTheChosenAppsShareOrTheChooser() {
        val activity = restored(start())
        // The message icon sends `ACTION_SEND` aimed at the one package checked below, with an
        // image MIME type.
        activity.binding.layoutAnimeResultShare.ivMessage.performClick()
        val messenger = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, messenger.action)
        assertEquals("com.facebook.orca", messenger.`package`)
        assertEquals("image/*", messenger.type)
        // The general share button wraps the send intent in a chooser instead of targeting an app.
        activity.binding.layoutAnimeResultShare.tvShare.performClick()
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // `getParcelableExtra(String)` is deprecated from API 33; the suppression keeps the old
        // overload.
        @Suppress("DEPRECATION")
        val sent = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, sent.action)
        assertTrue(sent.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM) != null)
    }

    @Test
    fun aFailedRestoreShowsTheErrorWhoseRetryCallsAgainAndBackAsksBeforeLeavingAnUnsavedResult() {
        val intent = pickSample("restoration")
        // The working copy the sample pick leaves in the cache. Its bytes are kept, then it is
        // overwritten with text so the first restore fails.
        val input = File(app.cacheDir, "process/process.png")
        val photo = input.readBytes()
        input.writeText("not an image")
        val activity = start(intent)
        // Waits until the failure is in state and loading has ended, so the error dialog and retry
        // button have been shown.
        idleUntil { activity.viewModel.uiState.value.hasError && !activity.viewModel.uiState.value.isLoading() }
        idle()
        assertEquals(View.VISIBLE, activity.binding.btnRetry.visibility)
        val error = activity.supportFragmentManager.fragments.filterIsInstance<CommonDialogFragment>().single()
        snapshot(activity.window.decorView, "restoration_error")
        snapshot(error.requireView().rootView, "restoration_error_dialog")
        // The photo is put back before retry, so the second request gets a valid image and
        // succeeds.
        input.writeBytes(photo)
        error.requireView().findViewById<View>(R.id.vPrimary)!!.performClick()
        restored(activity)
        assertFalse(activity.viewModel.uiState.value.hasError)
        assertEquals(View.GONE, activity.binding.btnRetry.visibility)
        // An unsaved result: back asks first; confirming leaves.
        activity.binding.imgBack.performClick()
        idle()
        // Still running, because an unsaved result opens a confirm dialog instead of leaving.
        assertFalse(activity.isFinishing)
        val confirm = activity.supportFragmentManager.fragments.filterIsInstance<ConfirmDialogFragment>().single()
        snapshot(confirm.requireView().rootView, "restoration_back")
        confirm.requireView().findViewById<View>(R.id.vConfirm)!!.performClick()
        assertTrue(activity.isFinishing)
    }
}
