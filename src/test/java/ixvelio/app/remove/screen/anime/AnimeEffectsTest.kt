/*
 * Tests the anime-effect flow under Robolectric with native graphics, against the local image
 * server: Home's service list opens the effect screen, which leads through the picker to the
 * result screen and its video, save and share actions. Each test starts the server and builds its
 * activities with Robolectric. Server calls, decoding and downloads run off the main thread, so
 * the tests step the main looper with idle and idleUntil until a screen, an answer or a bitmap
 * shows up. The effect selection and the working copy are shared through Koin's global context:
 * startResults writes both before building the result screen that reads them. The teardown stops
 * Koin and clears remote config so the next test starts fresh.
 */
package ixvelio.app.remove.screen.anime

import android.app.Activity
import ixvelio.app.remove.screen.ToolRoute
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.model.EffectSelectionUseCase
import app.popup.CommonDialogFragment
import app.remove.ui.ResultViewModel
import app.remove.ui.SaveImageSuccessDialogFragment
import com.airbnb.epoxy.EpoxyRecyclerView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.R
import ixvelio.app.remove.data.Effect
import ixvelio.app.remove.screen.anime.effects.AnimeEffectItemView
import ixvelio.app.remove.screen.anime.effects.EffectSelectionActivity
import ixvelio.app.remove.screen.anime.result.AnimeResultActivity
import ixvelio.app.remove.screen.home.HomeActivity
import ixvelio.app.remove.screen.picker.FakeMediaStore
import ixvelio.app.remove.screen.picker.ImagePickerActivity
import ixvelio.app.remove.screen.premium.PremiumPlanActivity
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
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
import repository.AnimeRepository
import repository.BitmapHandler
import server.ImageServer
import java.io.File
import java.time.Duration

/** The anime effects, from Home's anime tile to the saved result, against the local image server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = IxveLioApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AnimeEffectsTest {

    /**
     * The Robolectric application, built as IxveLioApplication by the class's Config; the helpers
     * below use it for intents, the content resolver and files.
     */
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        // Stops the Koin context that koin() reads through GlobalContext, so the next test's
        // application starts with a new one rather than the previous test's repositories and
        // selection.
        GlobalContext.stopKoin()
        // Clears remote config values a test set, such as the ad version key in the save test, so
        // they do not carry into the next test.
        FirebaseRemoteConfig.getInstance().setValues(emptyMap())
    }

    /**
     * Home opens the effect screen, whose two categories each show three cards. The tutorial shows
     * once, tabs and page swipes stay in step with the selected category, and a second opening
     * skips the tutorial.
     */
    @Test
    fun homesAnimeTileShowsTheCategoriesTheirEffectsAndTheTutorialOnce() {
        ImageServer.start(app)
        FakeMediaStore.install(true)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        idle()
        // Home's banner services: remove object, enhance, remove background, anime.
        home.binding.rvServices.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        idle()
        val request = shadowOf(home).nextStartedActivity
        assertEquals(EffectSelectionActivity::class.java.name, request.component?.className)
        // The intent Home started is built as a real activity, so the test runs exactly what Home
        // sends.
        val effects = openEffects(request)
        val binding = effects.activityBinding!!
        // The categories come from the view model's state and the tab list's adapter, and the two
        // must agree in count.
        assertEquals(listOf("Anime", "Cartoon"), effects.viewModel.uiState.value.categories.map { it.name })
        assertEquals(2, binding.categoryList.adapter!!.itemCount)
        val tutorial = effects.effectSelectionBinding!!
        assertEquals(View.VISIBLE, tutorial.root.visibility)
        snapshot(effects, "anime_effects_tutorial")
        tutorial.btnTutorialAction.performClick()
        idle()
        assertEquals(View.GONE, tutorial.root.visibility)
        assertEquals(listOf("Anime", "Manga", "Chibi"), names(effects))
        // Thumbnails load from the server off the main thread, so the snapshot waits until every
        // visible card's ImageView holds a drawable.
        idleUntil { cards(effects).all { it.findViewById<ImageView>(R.id.thumbnail)!!.drawable != null } }
        snapshot(effects, "anime_effects")
        // A tab shows its category's page.
        binding.categoryList.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        idle()
        // A click on tab 1 moves the pager to page 1, so cards() now reads the fragment tagged f1.
        assertEquals(1, binding.pager.currentItem)
        assertEquals(listOf("Cartoon", "Comic", "Pixel"), names(effects))
        idleUntil { cards(effects).all { it.findViewById<ImageView>(R.id.thumbnail)!!.drawable != null } }
        snapshot(effects, "anime_effects_cartoon")
        // A swipe to the first page selects its category.
        binding.pager.currentItem = 0
        idle()
        assertEquals("Anime", effects.viewModel.uiState.value.selectedCategory?.name)
        assertEquals(listOf("Anime", "Manga", "Chibi"), names(effects))
        // Closed once, the tutorial is not shown again.
        assertNull(openEffects(request).effectSelectionBinding)
    }

    /**
     * A free effect picked with no photo goes to the picker for a result. The returned photo opens
     * the results, and with a photo picked the next effect goes straight to the results.
     */
    @Test
    fun aFreeEffectWithoutAPhotoOpensThePickerWhosePhotoOpensTheResults() {
        ImageServer.start(app)
        FakeMediaStore.install(true)
        // One camera image gives the picker a gallery. Adapter position 1 is then the first anime
        // sample.
        FakeMediaStore.addImages(app.contentResolver, "b1", "Camera", 1)
        val effects = openEffects(homeIntent())
        cards(effects)[0].performClick()
        idle()
        val request = shadowOf(effects).nextStartedActivityForResult
        assertEquals(ImagePickerActivity::class.java.name, request.intent.component?.className)
        assertEquals("anime", request.intent.getStringExtra("FEATURE"))
        // startActivityForResult also records the intent among the plain started activities.
        // Taking it here empties that queue, so the peek further down sees only the result
        // screen's intent.
        assertEquals(request.intent, shadowOf(effects).nextStartedActivity)
        val picker = Robolectric.buildActivity(ImagePickerActivity::class.java, request.intent).setup().get()
        val gallery = picker.findViewById<EpoxyRecyclerView>(R.id.rvGallery)!!
        // The first anime sample, once the grid shows it.
        var sample: View? = null
        // The click target is captured inside the wait lambda, because the grid binds its cells
        // only after the samples load.
        idleUntil { sample = gallery.findViewHolderForAdapterPosition(1)?.itemView; sample != null }
        sample!!.performClick()
        idle()
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        // The picker's result intent is handed back to the effect screen as the framework would
        // deliver it, which makes the screen start the result screen.
        shadowOf(effects).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(picker).resultIntent)
        idleUntil { shadowOf(effects).peekNextStartedActivity() != null }
        val result = shadowOf(effects).nextStartedActivity
        assertEquals(AnimeResultActivity::class.java.name, result.component?.className)
        assertTrue(effects.viewModel.uiState.value.isPhotoPicked)
        // Card 0 is the Anime effect, so the shared repository's selection carries the style id
        // "anime".
        assertEquals("anime", koin<AnimeRepository>().currentSelection?.effect?.styleId)
        val screen = Robolectric.buildActivity(AnimeResultActivity::class.java, result).setup().get()
        idleUntil { screen.viewModel.state.value.items.size == ResultViewModel.RESULT_COUNT }
        // The results are the picked photo's working copy, turned: the same size.
        assertEquals(size(koin<BitmapHandler>().getProcessPath().path), size(screen.viewModel.state.value.items[0].url))
        // With the photo picked, another effect goes to the results at once.
        cards(effects)[1].performClick()
        idle()
        // isPhotoPicked is now true, so this click starts the result screen directly with no
        // picker, and the selection switches to card 1's "manga".
        assertEquals(AnimeResultActivity::class.java.name, shadowOf(effects).nextStartedActivity.component?.className)
        assertEquals("manga", koin<AnimeRepository>().currentSelection?.effect?.styleId)
    }

    /**
     * A premium effect sends a free user to the premium plans without setting a selection. A free
     * card picked afterwards still opens the picker.
     */
    @Test
    fun aPremiumEffectOpensThePremiumPlansForAFreeUserAndAFreeEffectGoesOn() {
        ImageServer.start(app)
        val effects = openEffects(homeIntent())
        // Chibi, the premium effect of the first category.
        cards(effects)[2].performClick()
        idle()
        assertEquals(PremiumPlanActivity::class.java.name, shadowOf(effects).nextStartedActivity.component?.className)
        // The selection stays null after the premium gate, and the peek that follows confirms no
        // other screen was started alongside it.
        assertNull(koin<AnimeRepository>().currentSelection)
        assertNull(shadowOf(effects).peekNextStartedActivity())
        cards(effects)[0].performClick()
        idle()
        assertEquals(ImagePickerActivity::class.java.name, shadowOf(effects).nextStartedActivity.component?.className)
        assertEquals("anime", koin<AnimeRepository>().currentSelection?.effect?.styleId)
    }

    /**
     * Previous and next step through the three results and are disabled at each end. The video
     * mode downloads a GIF into app files and plays it, and saving in that mode writes to the
     * video collection.
     */
    @Test
    fun theResultsMoveWithPreviousAndNextAndTheVideoModeMakesDownloadsAndPlaysTheVideo() {
        val screen = openResults("manga")
        val state = { screen.viewModel.state.value }
        val items = state().items
        assertEquals(items[0], state().selected)
        // All RESULT_COUNT items (three here) must differ byte for byte. Identical files would
        // collapse into fewer distinct lists.
        assertEquals(3, items.map { File(it.url).readBytes().toList() }.distinct().size)
        val image = screen.findViewById<ImageView>(R.id.resultImage)!!
        idleUntil { image.drawable != null }
        snapshot(screen, "anime_result")
        val previous = screen.findViewById<View>(R.id.btnPrevious)!!
        val next = screen.findViewById<View>(R.id.btnNext)!!
        // The first item is selected, so Previous starts disabled. After two Next clicks the last
        // item disables Next.
        assertFalse(previous.isEnabled)
        next.performClick()
        idle()
        assertEquals(items[1], state().selected)
        next.performClick()
        idle()
        assertEquals(items[2], state().selected)
        assertFalse(next.isEnabled)
        previous.performClick()
        idle()
        assertEquals(items[1], state().selected)

        // Robolectric's MediaPlayer shadow reports a 1000 ms clip with no preparation delay, so
        // the fragment can prepare and start playback without real media.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        screen.findViewById<View>(R.id.videoEffect)!!.performClick()
        // The download runs off the main thread. An empty videoUrl means it has not finished yet.
        idleUntil { state().videoUrl().isNotEmpty() }
        // Downloaded into the app's files: the server's video of this result (a GIF from photo to result).
        val video = File(state().videoUrl())
        assertEquals(File(app.filesDir, "videos"), video.parentFile)
        // The first four bytes are checked against "GIF8", the start of both GIF header versions,
        // so the file is the downloaded animation and not an error body.
        assertArrayEquals("GIF8".toByteArray(), video.readBytes().copyOf(4))
        val fragment = screen.supportFragmentManager.findFragmentByTag("AnimeVideoResultFragment")!!
        val background = fragment.requireView().findViewById<View>(R.id.thumbnail_background)!!
        // The thumbnail background is hidden once playback begins, so waiting on it confirms the
        // player started.
        idleUntil { background.visibility == View.GONE }
        assertEquals(View.GONE, background.visibility)
        snapshot(screen, "anime_result_video")
        // Save in the video mode (ads off) puts the video in the gallery.
        screen.findViewById<View>(R.id.btnSave)!!.performClick()
        idleUntil { screen.supportFragmentManager.fragments.any { it is SaveImageSuccessDialogFragment } }
        // insertStatements lists every insert through the shadow resolver. The last one targets
        // the video collection because the screen is in video mode.
        assertEquals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, shadowOf(app.contentResolver).insertStatements.last().uri)
    }

    /**
     * With ads on, a save passes the interstitial and reaches the gallery. The specific share
     * button sends ACTION_SEND with an explicit package, the general share opens a chooser, and
     * back finishes the screen.
     */
    @Test
    fun saveGoesThroughTheAdIntoTheGalleryShareOpensTheAppOrTheChooserAndBackCloses() {
        // Ads on for this version: a free user's save goes through the interstitial.
        FirebaseRemoteConfig.getInstance().setValues(mapOf("VERSION_ENABLE_ADMOB" to "99.0.0"))
        val screen = openResults("anime")
        screen.findViewById<View>(R.id.btnSave)!!.performClick()
        idleUntil { screen.supportFragmentManager.fragments.any { it is SaveImageSuccessDialogFragment } }
        val inserts = shadowOf(app.contentResolver).insertStatements
        // Without video mode the save inserts into the image collection.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, inserts.last().uri)
        val saved = screen.supportFragmentManager.fragments.filterIsInstance<SaveImageSuccessDialogFragment>().single()
        snapshot(saved.requireView().rootView, "anime_result_saved")

        screen.findViewById<View>(R.id.btnFacebook)!!.performClick()
        // Share intents are started on the application context, so they are read from the app's
        // shadow rather than the activity's.
        idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        val facebook = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, facebook.action)
        assertEquals("com.facebook.katana", facebook.`package`)
        screen.findViewById<View>(R.id.tvShare)!!.performClick()
        idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(app).nextStartedActivity.action)

        screen.findViewById<View>(R.id.btnBack)!!.performClick()
        // Back finishes the screen at once, with no confirmation.
        assertTrue(screen.isFinishing)
    }

    /**
     * A results call the server rejects shows the unknown-error dialog and leaves the list empty.
     * After the photo is restored, the dialog's primary button retries and all results arrive.
     */
    @Test
    fun aFailedResultsCallShowsTheErrorDialogWhoseRetryBringsTheResults() {
        // This is the file the server is sent. Overwriting it makes the server reply 400.
        val input = koin<BitmapHandler>().getInputFile()
        var photo = ByteArray(0)
        // The server can't read the photo: 400, the API error.
        val screen = startResults("anime") { photo = input.readBytes(); input.writeText("not an image") }
        var dialog: CommonDialogFragment? = null
        idleUntil { dialog = screen.supportFragmentManager.fragments.filterIsInstance<CommonDialogFragment>().singleOrNull(); dialog != null }
        assertEquals(screen.getString(R.string.popup_error_unknown_body), dialog!!.requireView().findViewById<TextView>(R.id.tvContent)!!.text.toString())
        assertTrue(screen.viewModel.state.value.items.isEmpty())
        snapshot(dialog!!.requireView().rootView, "anime_result_error")
        // Restoring the saved bytes before the retry lets the second call succeed.
        input.writeBytes(photo)
        dialog!!.requireView().findViewById<View>(R.id.vPrimary)!!.performClick()
        idleUntil { screen.viewModel.state.value.items.size == ResultViewModel.RESULT_COUNT }
        assertEquals(ResultViewModel.RESULT_COUNT, screen.viewModel.state.value.items.size)
    }

    /** The intent Home's anime tile sends (PermissionResultListener). */
    private fun homeIntent() = Intent(app, EffectSelectionActivity::class.java).putExtra("extra_is_photo_selected", false)

    /**
     * Builds the effect screen and waits until both the categories and at least one card are laid
     * out, since every test clicks cards right after.
     */
    private fun openEffects(intent: Intent): EffectSelectionActivity {
        val effects = Robolectric.buildActivity(EffectSelectionActivity::class.java, intent).setup().get()
        idleUntil { effects.viewModel.uiState.value.categories.isNotEmpty() && cards(effects).isNotEmpty() }
        return effects
    }

    /** The result screen as the effect screen opens it: the picked photo's working copy made and the effect chosen. */
    private fun openResults(style: String): AnimeResultActivity {
        // An empty beforeOpen leaves the working copy as initAnimeBitmap wrote it.
        val screen = startResults(style) {}
        idleUntil { screen.viewModel.state.value.items.size == ResultViewModel.RESULT_COUNT }
        // idleUntil in this class gives up quietly after its rounds, so this assertion is what
        // reports results that never arrived.
        assertEquals(ResultViewModel.RESULT_COUNT, screen.viewModel.state.value.items.size)
        return screen
    }

    /** The result screen opened, [beforeOpen] run on the working copy first; its calls not waited for. */
    private fun startResults(style: String, beforeOpen: () -> Unit): AnimeResultActivity {
        ImageServer.start(app)
        // The BitmapHandler and AnimeRepository are the same Koin singletons the result screen
        // reads, so the writes below reach it.
        val handler = koin<BitmapHandler>()
        // An android.resource URI lets the raw demo image be read through the content resolver
        // like a picked photo.
        val photo = Uri.parse("android.resource://${app.packageName}/${R.raw.anime_demo_1}")
        // Writes the working copy to the process path, the same step the picker performs, and
        // asserts that it reported success.
        assertTrue(handler.initAnimeBitmap(photo, 1280, handler.getProcessPath()))
        // Sets the selection the effect screen would set, with the style used as both id and name.
        koin<AnimeRepository>().currentSelection = EffectSelectionUseCase(Effect(style, style, null, false, "Anime"))
        beforeOpen()
        // The screen is built only after the setup above, so the results call it starts reads the
        // prepared working copy and selection.
        return Robolectric.buildActivity(AnimeResultActivity::class.java, Intent(app, AnimeResultActivity::class.java)).setup().get()
    }

    /**
     * Looks up the type in the running Koin context. reified lets the type argument pick the
     * definition.
     */
    private inline fun <reified T : Any> koin(): T = GlobalContext.get().get()

    /** The effect cards of the shown pager page. */
    private fun cards(effects: EffectSelectionActivity): List<AnimeEffectItemView> {
        // Page fragments are found by the tag "f" plus the page index, e.g. "f1" for the second
        // category. A page not created yet gives an empty list.
        val page = effects.supportFragmentManager.findFragmentByTag("f${effects.activityBinding!!.pager.currentItem}") ?: return emptyList()
        val list = page.view as? EpoxyRecyclerView ?: return emptyList()
        // Only attached children are read, so the list holds the laid-out cards, not every adapter
        // item.
        return (0 until list.childCount).map { list.getChildAt(it) as AnimeEffectItemView }
    }

    private fun names(effects: EffectSelectionActivity) = cards(effects).map { it.findViewById<TextView>(R.id.name)!!.text.toString() }

    /**
     * Decodes only the bounds (inJustDecodeBounds) and returns width to height. The assertion
     * rejects a file that yields a zero width.
     */
    private fun size(path: String): Pair<Int, Int> {
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, options)
        assertNotEquals(0, options.outWidth)
        return options.outWidth to options.outHeight
    }

    /**
     * Each step advances the main looper's clock by one second and runs whatever falls due.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    /** The main looper, and the work off it (server calls, decoding, downloads). */
    private fun idleUntil(done: () -> Boolean) {
        // Up to 250 rounds of one looper second plus 20 ms of real sleep, about 5 s of wall time,
        // for threads off the main looper. It returns without failing if the condition never
        // holds.
        repeat(250) {
            if (done()) return
            idle()
            Thread.sleep(20)
        }
    }

    /**
     * Activities are drawn through their window's decor view, so dialogs attached to the window
     * are left out.
     */
    private fun snapshot(activity: Activity, name: String) = snapshot(activity.window.decorView, name)

    /**
     * Draws the view into a bitmap and writes it as a PNG under target/screens.
     */
    private fun snapshot(view: View, name: String) = ToolRoute.snapshot(view, name)
}
