package ixvelio.app.remove.screen.picker

import android.os.Looper
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.model.SnapAlbum
import com.airbnb.epoxy.EpoxyRecyclerView
import gallery.MediaStoreGallery
import ixvelio.app.remove.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The picker's album list: MediaStore's albums, newest first, with their counts; a tap picks one. */
@RunWith(RobolectricTestRunner::class)
class AlbumPickerTest {

    @After
    fun tearDown() {
        GlobalContext.stopKoin()
    }

    @Test
    fun listsMediaStoreAlbumsWithCountsAndReportsTheOneChosen() {
        val app = RuntimeEnvironment.getApplication()
        FakeMediaStore.install(true)
        FakeMediaStore.addImages(app.contentResolver, "b1", "Camera", 40)
        val screenshots = FakeMediaStore.addImages(app.contentResolver, "b2", "Screenshots", 2)
        val host = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val list = EpoxyRecyclerView(host)
        list.layoutManager = LinearLayoutManager(host)
        host.setContentView(list)

        val controller = AlbumPickerController()
        val chosen = ArrayList<SnapAlbum>()
        controller.setListener { chosen.add(it) }
        list.setController(controller)
        controller.setAlbum(MediaStoreGallery(app).albums())
        controller.requestModelBuild()
        shadowOf(Looper.getMainLooper()).idle()

        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        assertEquals(
            listOf("Screenshots" to "2", "Camera" to "40"),
            rows.map { text(it, R.id.tvAlbumName) to text(it, R.id.tvAlbumCount) }
        )
        rows[0].performClick()
        assertEquals(listOf(SnapAlbum("b2", "Screenshots", screenshots.last(), 2)), chosen)
    }

    private fun text(row: android.view.View, id: Int) = row.findViewById<TextView>(id)!!.text.toString()
}
