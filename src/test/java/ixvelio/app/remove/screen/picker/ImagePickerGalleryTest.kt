/*
 * Checks that the gallery grid shows every image of an album larger than one page, with
 * ImagePickerController hosted in a bare ComponentActivity instead of the picker. setUp installs
 * FakeMediaStore with the permission, builds the host and takes ImagePickerViewModel from Koin.
 * show attaches the controller to a grid list, and load collects the view model's paging flow for
 * an album into the controller, as the picker does, waiting until every page has arrived. tearDown
 * stops Koin after each test.
 */
package ixvelio.app.remove.screen.picker

import android.net.Uri
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.model.SnapAlbum
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyRecyclerView
import gallery.ImagePickerViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ixvelio.app.remove.IxveLioApplication
import zenvivia.HeaderEpoxyModel
import zenvivia.SnapImageEpoxyModel

/** The picker's gallery grid, paged by its view model from MediaStore. */
@RunWith(RobolectricTestRunner::class)
@Config(application = IxveLioApplication::class)
class ImagePickerGalleryTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Selections and camera requests are ignored; the test only reads the models.
     */
    private val listener = object : ImagePickerController.ImageSelectionListener {
        override fun onImageSelected(uri: Uri, suggestedImage: Boolean) {}

        override fun onCameraRequested() {}
    }
    private lateinit var host: ComponentActivity
    private lateinit var viewModel: ImagePickerViewModel
    /**
     * The job collecting the current album's pages; load cancels it before the next album.
     */
    private var pages: Job? = null

    @Before
    fun setUp() {
        FakeMediaStore.install(true)
        host = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        viewModel = GlobalContext.get().get()
    }

    @After
    fun tearDown() {
        GlobalContext.stopKoin()
    }

    @Test
    fun anAlbumLargerThanAPageShowsAllItsImagesNewestFirst() {
        // PAGE_SIZE + 10 images can only all show once a second page has loaded.
        val camera = FakeMediaStore.addImages(app.contentResolver, "b1", "Camera", ImagePickerViewModel.PAGE_SIZE + 10)
        // Only album b1 exists, so the flow's first list holds exactly one album.
        val album = runBlocking { viewModel.albumFlow.first() }.single()
        val grid = ImagePickerController("anime", app, listener)
        show(grid, 3)
        load(grid, album)
        // suggested header, 3 samples, album header, camera cell, then the images
        assertEquals(camera.reversed(), grid.adapter.copyOfModels.drop(6).map { (it as SnapImageEpoxyModel).imageUri })
    }

    private fun show(controller: EpoxyController, spans: Int): EpoxyRecyclerView {
        val list = EpoxyRecyclerView(host)
        list.layoutManager = GridLayoutManager(host, spans)
        list.setController(controller)
        host.setContentView(list)
        controller.requestModelBuild()
        // Waits for the controller's first models.
        idleUntil { controller.adapter.itemCount > 0 }
        return list
    }

    /** As the picker does for an album: the previous album's pages stop, the new album's are shown. */
    private fun load(grid: ImagePickerController, album: SnapAlbum) {
        // Stops the previous album's collection, so its pages can't reach the controller after the
        // switch.
        pages?.cancel()
        grid.album = album
        pages = host.lifecycleScope.launch {
            viewModel.loadPaging(album.id).collect { grid.submitData(it) }
        }
        idleUntil {
            // Done once the album's header shows and the controller's item count equals the
            // album's image count, so every page has arrived.
            grid.models<HeaderEpoxyModel>().any { it.title == album.name } && grid.itemCount == album.imageCount
        }
    }

    private inline fun <reified T : EpoxyModel<*>> EpoxyController.models(): List<T> =
        adapter.copyOfModels.filterIsInstance<T>()

    private fun idleUntil(done: () -> Boolean) {
        // Up to 200 rounds with 10 ms sleeps, then throws AssertionError instead of returning
        // quietly.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }
}
