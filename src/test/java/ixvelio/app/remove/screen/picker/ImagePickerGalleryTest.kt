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
import items.AlbumEpoxyModel
import items.CameraEpoxyModel
import items.EmptyImageEpoxyModel
import ixvelio.app.remove.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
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
import ixvelio.app.remove.IxveLioApplication
import zenvivia.HeaderEpoxyModel
import zenvivia.SnapImageEpoxyModel

/** The picker's album list and gallery grid, fed by its view model from MediaStore. */
@RunWith(RobolectricTestRunner::class)
@Config(application = IxveLioApplication::class)
class ImagePickerGalleryTest {
    private val app = RuntimeEnvironment.getApplication()
    private val picked = ArrayList<Pair<Uri, Boolean>>()
    private var cameraRequests = 0
    private val listener = object : ImagePickerController.ImageSelectionListener {
        override fun onImageSelected(uri: Uri, suggestedImage: Boolean) {
            picked.add(uri to suggestedImage)
        }

        override fun onCameraRequested() {
            cameraRequests++
        }
    }
    private lateinit var host: ComponentActivity
    private lateinit var viewModel: ImagePickerViewModel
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
    fun opensForItsToolWithAlbumsCountsFirstAlbumAndSamples() {
        val camera = FakeMediaStore.addImages(app.contentResolver, "b1", "Camera", 40)
        FakeMediaStore.addImages(app.contentResolver, "b2", "Screenshots", 2)

        val albums = runBlocking { viewModel.albumFlow.first() }
        val albumList = AlbumPickerController().apply { setAlbum(albums) }
        show(albumList, 1)
        assertEquals(listOf("Screenshots" to 2, "Camera" to 40), albumList.models<AlbumEpoxyModel>().map { it.album.name to it.album.imageCount })

        val grid = ImagePickerController("anime", app, listener)
        show(grid, 3)
        load(grid, albums.last())
        val models = grid.adapter.copyOfModels
        val samples = listOf(R.raw.anime_demo_1, R.raw.anime_demo_2, R.raw.anime_demo_3)
            .map { Uri.parse("android.resource://ixvelio.app.remove/$it") }
        assertEquals(app.getString(R.string.image_picker_section_suggested_images), (models[0] as HeaderEpoxyModel).title)
        assertEquals(samples, models.subList(1, 4).map { (it as SnapImageEpoxyModel).imageUri })
        assertEquals("Camera" to "40", (models[4] as HeaderEpoxyModel).let { it.title to it.imageCount })
        assertTrue(models[5] is CameraEpoxyModel)
        assertEquals(camera.reversed(), models.drop(6).map { (it as SnapImageEpoxyModel).imageUri })

        // Three saved anime images reach the config's default limit: no samples any more.
        app.getSharedPreferences("snap_edit", 0).edit().putInt("SAVED_ANIME_IMAGE_COUNT", 3).commit()
        grid.requestModelBuild()
        idleUntil { grid.adapter.copyOfModels.size == 42 }
        assertEquals("Camera", (grid.adapter.copyOfModels[0] as HeaderEpoxyModel).title)
    }

    @Test
    fun anotherAlbumShowsItsImagesAndAnEmptyAlbumTheEmptyCell() {
        FakeMediaStore.addImages(app.contentResolver, "b1", "Camera", 3)
        val screenshots = FakeMediaStore.addImages(app.contentResolver, "b2", "Screenshots", 2)
        app.getSharedPreferences("snap_edit", 0).edit().putInt("SAVED_REMOVE_IMAGE_COUNT", 5).commit()
        val albums = runBlocking { viewModel.albumFlow.first() }
        val grid = ImagePickerController("remove_object", app, listener)
        show(grid, 3)

        load(grid, albums.first { it.name == "Screenshots" })
        assertEquals(screenshots.reversed(), grid.models<SnapImageEpoxyModel>().map { it.imageUri })

        load(grid, SnapAlbum("gone", "Gone", null, 0))
        assertEquals(1, grid.models<EmptyImageEpoxyModel>().size)
        assertEquals(0, grid.models<SnapImageEpoxyModel>().size)
    }

    @Test
    fun pickingAnImageASampleOrTheCameraReachesTheListener() {
        val camera = FakeMediaStore.addImages(app.contentResolver, "b1", "Camera", 2)
        val albums = runBlocking { viewModel.albumFlow.first() }
        val grid = ImagePickerController("restyle", app, listener)
        val list = show(grid, 3)
        load(grid, albums.single())

        // suggested header, 3 samples, album header, camera cell, the 2 images
        for (position in listOf(1, 5, 6)) {
            list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        }
        val sample = Uri.parse("android.resource://ixvelio.app.remove/${R.raw.restyle_demo_1}")
        assertEquals(listOf(sample to true, camera[1] to false), picked)
        assertEquals(1, cameraRequests)
    }

    private fun show(controller: EpoxyController, spans: Int): EpoxyRecyclerView {
        val list = EpoxyRecyclerView(host)
        list.layoutManager = GridLayoutManager(host, spans)
        list.setController(controller)
        host.setContentView(list)
        controller.requestModelBuild()
        idleUntil { controller.adapter.itemCount > 0 }
        return list
    }

    /** As the picker does for an album: the previous album's pages stop, the new album's are shown. */
    private fun load(grid: ImagePickerController, album: SnapAlbum) {
        pages?.cancel()
        grid.album = album
        pages = host.lifecycleScope.launch {
            viewModel.loadPaging(album.id).collect { grid.submitData(it) }
        }
        idleUntil {
            grid.models<HeaderEpoxyModel>().any { it.title == album.name } && grid.itemCount == album.imageCount
        }
    }

    private inline fun <reified T : EpoxyModel<*>> EpoxyController.models(): List<T> =
        adapter.copyOfModels.filterIsInstance<T>()

    private fun idleUntil(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }
}
