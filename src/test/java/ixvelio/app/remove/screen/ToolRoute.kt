package ixvelio.app.remove.screen

import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.view.View
import com.airbnb.epoxy.EpoxyRecyclerView
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.picker.FakeMediaStore
import ixvelio.app.remove.screen.picker.ImagePickerActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.ImageServer
import java.io.File
import java.time.Duration

/** MediaStore for the tool tests: FakeMediaStore's images for the picker, and what a save writes to the gallery. */
class GalleryStore : FakeMediaStore() {
    override fun insert(uri: Uri, values: ContentValues?): Uri? =
        if (values == null || !values.containsKey(MediaStore.MediaColumns.MIME_TYPE)) super.insert(uri, values)
        else ContentUris.withAppendedId(uri, saved.size + 1L).also { saved[it] = values to File.createTempFile("saved", null) }

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        saved[uri]?.let { ParcelFileDescriptor.open(it.second, ParcelFileDescriptor.parseMode(mode)) } ?: super.openFile(uri, mode)!!

    companion object {
        /** The gallery items saved: their values and their bytes. */
        val saved = LinkedHashMap<Uri, Pair<ContentValues, File>>()
    }
}

/** The way a user reaches a tool: its picker (as Home's tile opens it), the first sample photo picked. */
object ToolRoute {
    private val app get() = RuntimeEnvironment.getApplication()

    /** The intent the picker of [feature] starts its tool with, once the working copy is made. */
    fun pickSample(feature: String): Intent {
        startServer()
        Robolectric.setupContentProvider(GalleryStore::class.java, MediaStore.AUTHORITY)
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        GalleryStore.saved.clear()
        // One album of the phone's photos, so that the picker has a gallery to show with the samples.
        FakeMediaStore.addImages(app.contentResolver, "b1", "Camera", 1)
        val picker = Robolectric.buildActivity(ImagePickerActivity::class.java, Intent(app, ImagePickerActivity::class.java).putExtra("FEATURE", feature)).setup().get()
        val gallery = picker.findViewById<EpoxyRecyclerView>(R.id.rvGallery)!!
        idleUntil({ "gallery: ${gallery.adapter?.itemCount} items, ${gallery.childCount} shown, ${gallery.width}x${gallery.height}" }) { gallery.findViewHolderForAdapterPosition(1) != null }
        gallery.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        idleUntil { shadowOf(picker).peekNextStartedActivity() != null }
        return shadowOf(picker).nextStartedActivity
    }

    /** The local image server (separate test runs at once: see the README). */
    private fun startServer() {
        ImageServer.start(app)
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    /** The main looper, and the work off it (server calls, decoding), until [done]. */
    fun idleUntil(what: () -> String = { "not reached" }, done: () -> Boolean) {
        repeat(500) {
            if (done()) return
            idle()
            Thread.sleep(20)
        }
        check(done(), what)
    }

    fun snapshot(view: View, name: String) {
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val dir = File("target/screens").apply { mkdirs() }
        File(dir, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
