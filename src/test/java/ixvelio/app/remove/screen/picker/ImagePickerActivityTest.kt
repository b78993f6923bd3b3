/*
 * Drives ImagePickerActivity under Robolectric on images put into FakeMediaStore, started by a
 * deep link or by an explicit intent with a FEATURE extra. Each test installs the store and adds
 * its images before start, which builds the activity and idles until the MediaStore reads have
 * posted back. Assertions read the Epoxy models behind the album and gallery lists through models,
 * and clicks go to the lists' view holders. Positions follow the gallery layout the tests expect:
 * a suggested header, three samples, the album header, the camera cell, then the album's images
 * newest first. tearDown stops Koin and empties Remote Config values after each test.
 */
package ixvelio.app.remove.screen.picker

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.graphics.BitmapFactory
import android.graphics.Color
import app.popup.EnhanceModeBottomSheet
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity
import ixvelio.app.remove.screen.restyle.RestyleActivity
import java.io.File
import androidx.fragment.app.DialogFragment
import app.model.SnapAlbum
import com.airbnb.epoxy.EpoxyControllerAdapter
import com.airbnb.epoxy.EpoxyRecyclerView
import com.karumi.dexter.listener.PermissionDeniedResponse
import gallery.StoragePermissionListener
import items.CameraEpoxyModel
import items.EmptyImageEpoxyModel
import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.R
import org.junit.After
import org.junit.Assert.assertEquals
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
import zenvivia.HeaderEpoxyModel
import zenvivia.SnapImageEpoxyModel

/** The image picker, as Home or a tool starts it, on images put into MediaStore. */
@RunWith(RobolectricTestRunner::class)
@Config(application = IxveLioApplication::class)
class ImagePickerActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        GlobalContext.stopKoin()
        FirebaseRemoteConfig.getInstance().setValues(emptyMap())
    }

    @Test
    fun deepLinkOpensThePickerForItsToolWithAlbumsFirstAlbumAndSamples() {
        FakeMediaStore.install(true)
        // Camera's four images go in first, so Screenshots' two carry the later date_added values.
        val camera = FakeMediaStore.addImages(app.contentResolver, "b1", "Camera", 4)
        FakeMediaStore.addImages(app.contentResolver, "b2", "Screenshots", 2)
        // The deep link's FEATURE query parameter picks the tool whose samples appear.
        val picker = start(Intent(Intent.ACTION_VIEW, Uri.parse("ixvelio://picker?FEATURE=anime")))

        val albums = models(picker, R.id.rvAlbum).map { (it as items.AlbumEpoxyModel).album }
        // Albums are compared as name and image count; Screenshots, which holds the newest images,
        // is expected first.
        assertEquals(listOf("Screenshots" to 2, "Camera" to 4), albums.map { it.name to it.imageCount })
        val grid = models(picker, R.id.rvGallery)
        val samples = listOf(R.raw.anime_demo_1, R.raw.anime_demo_2, R.raw.anime_demo_3)
            .map { Uri.parse("android.resource://ixvelio.app.remove/$it") }
        // Positions 1 to 3 hold the tool's three samples, as android.resource Uris built from the
        // raw resource ids.
        assertEquals(samples, grid.subList(1, 4).map { (it as SnapImageEpoxyModel).imageUri })
        // The grid opens on the first album, Screenshots.
        assertEquals("Screenshots", (grid[4] as HeaderEpoxyModel).title)
        assertTrue(grid[5] is CameraEpoxyModel)
        // After the camera cell come Screenshots' 2 images only; the next line checks that none of
        // Camera's 4 appear.
        assertEquals(2, grid.drop(6).size)
        assertTrue(camera.none { uri -> grid.any { (it as? SnapImageEpoxyModel)?.imageUri == uri } })
    }

    @Test
    fun anotherAlbumShowsItsImagesAndAnEmptyAlbumTheEmptyCell() {
        FakeMediaStore.install(true)
        val camera = FakeMediaStore.addImages(app.contentResolver, "b1", "Camera", 3)
        FakeMediaStore.addImages(app.contentResolver, "b2", "Screenshots", 2)
        val picker = start(Intent(app, ImagePickerActivity::class.java).putExtra("FEATURE", "remove_object"))

        // Opens the album list; position 1 is Camera, which comes after Screenshots.
        picker.findViewById<android.view.View>(R.id.layoutSelectedAlbum)!!.performClick()
        idle()
        picker.findViewById<EpoxyRecyclerView>(R.id.rvAlbum)!!.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        idle()
        // drop(3) skips the samples. The list is reversed because the last image added has the
        // largest date_added and shows first: images inserted as 1, 2, 3 show as 3, 2, 1.
        assertEquals(camera.reversed(), models(picker, R.id.rvGallery).filterIsInstance<SnapImageEpoxyModel>().drop(3).map { it.imageUri })

        // An album id that no row has, with a count of 0, yields exactly one empty cell.
        picker.onAlbumSelected(SnapAlbum("gone", "Gone", null, 0))
        idle()
        assertEquals(1, models(picker, R.id.rvGallery).filterIsInstance<EmptyImageEpoxyModel>().size)
    }

    @Test
    fun aPickedImageOrCameraPhotoGoesBackToTheCallerThatAskedForIt() {
        FakeMediaStore.install(true)
        val images = FakeMediaStore.addImages(app.contentResolver, "b1", "Camera", 1)
        val intent = Intent(app, ImagePickerActivity::class.java)
            .putExtra("FEATURE", "remove_background").putExtra("SHOULD_SEND_RESULT", true)
        val picker = start(intent)
        // suggested header, 3 samples, album header, camera cell, the image
        picker.findViewById<EpoxyRecyclerView>(R.id.rvGallery)!!.findViewHolderForAdapterPosition(6)!!.itemView.performClick()
        // Asked for a result, the picker hands the picked Uri back as the result's data instead of
        // opening a tool.
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        assertEquals(images[0], shadowOf(picker).resultIntent.data)

        val camera = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // Gives the package manager an activity that resolves the capture intent, so the camera
        // cell has one to start.
        shadowOf(app.packageManager).addResolveInfoForIntent(camera, android.content.pm.ResolveInfo().apply {
            activityInfo = android.content.pm.ActivityInfo().apply { packageName = "camera"; name = "Camera" }
        })
        val second = start(intent)
        // Position 5 is the camera cell.
        second.findViewById<EpoxyRecyclerView>(R.id.rvGallery)!!.findViewHolderForAdapterPosition(5)!!.itemView.performClick()
        val request = shadowOf(second).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.intent.action)
        // The capture answers with no data; the result is expected to carry the Uri of the file
        // the view model set aside for the photo.
        shadowOf(second).receiveResult(request.intent, Activity.RESULT_OK, null)
        assertEquals(Uri.fromFile(second.viewModel.cameraFile), shadowOf(second).resultIntent.data)
    }

    @Test
    fun withoutTheStoragePermissionTheGridStaysEmptyAndThePromptShows() {
        // Without the grant, every Bundle query throws SecurityException.
        FakeMediaStore.install(false)
        FakeMediaStore.addImages(app.contentResolver, "b1", "Camera", 3)
        val picker = start(Intent(app, ImagePickerActivity::class.java))
        // Dexter's own screen would answer; its denial reaches the picker's listener.
        StoragePermissionListener(picker).onPermissionDenied(PermissionDeniedResponse.from("android.permission.WRITE_EXTERNAL_STORAGE", true))
        idle()
        // Nothing comes from MediaStore: no albums and no content-scheme images. Samples have
        // android.resource Uris and are not counted.
        assertEquals(0, models(picker, R.id.rvAlbum).size)
        assertEquals(0, models(picker, R.id.rvGallery).filterIsInstance<SnapImageEpoxyModel>().count { it.imageUri.scheme == "content" })
        // The permission prompt has been added and its dialog is showing.
        assertTrue(picker.supportFragmentManager.fragments.any { it is app.popup.PermissionDialogFragment && (it as DialogFragment).dialog?.isShowing == true })
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real decoding, as on a phone
    fun aPhotoOfTheUsersOwnReachesItsToolAsAWorkingCopyAtTheConfiguredSize() {
        // free_dimension 320 is the size the restyle working copy is expected to be cut down to.
        FirebaseRemoteConfig.getInstance().setValues(mapOf("RESTYLE_IMAGE_CONFIG" to """{"free_dimension":320}"""))
        FakeMediaStore.install(true)
        // An orange photo in another album, so the blue one has to be found by its Uri.
        FakeMediaStore.addPhoto(app.contentResolver, "b2", "Downloads", 300, 500, Color.rgb(255, 165, 0))
        val blue = FakeMediaStore.addPhoto(app.contentResolver, "b1", "Camera", 640, 480, Color.BLUE)
        val restyle = start(Intent(app, ImagePickerActivity::class.java).putExtra("FEATURE", "restyle"))
        select(restyle, blue)
        // Decoding and writing the copy happen off the main thread, so the test waits until the
        // picker has started the next activity.
        idleUntil { shadowOf(restyle).peekNextStartedActivity() != null }
        assertEquals(RestyleActivity::class.java.name, shadowOf(restyle).nextStartedActivity.component?.className)
        val copy = BitmapFactory.decodeFile(File(app.cacheDir, "process/process.png").path)
        // 640x480 scaled so the longer side is 320: a factor of 0.5, which makes the height 240.
        assertEquals(320 to 240, copy.width to copy.height)
        // The centre pixel keeps the photo's colour.
        assertEquals(Color.BLUE, copy.getPixel(160, 120))

        // Enhance asks for its mode first; the free mode opens the enhance screen with the photo.
        val enhance = start(Intent(app, ImagePickerActivity::class.java).putExtra("FEATURE", "enhance_image"))
        select(enhance, blue)
        idle()
        enhance.supportFragmentManager.fragments.filterIsInstance<EnhanceModeBottomSheet>().single().getBinding().layoutFree.performClick()
        idleUntil { shadowOf(enhance).peekNextStartedActivity() != null }
        assertEquals(EnhanceImageActivity::class.java.name, shadowOf(enhance).nextStartedActivity.component?.className)
        // The enhance copy keeps the photo's full 640 width, unlike restyle's 320.
        assertEquals(640, BitmapFactory.decodeFile(File(app.cacheDir, "process/process.png").path).width)
    }

    private fun select(picker: ImagePickerActivity, uri: Uri) {
        // indexOfFirst gives -1 for an absent Uri; the view-holder lookup then returns null and !!
        // throws.
        val position = models(picker, R.id.rvGallery).indexOfFirst { (it as? SnapImageEpoxyModel)?.imageUri == uri }
        picker.findViewById<EpoxyRecyclerView>(R.id.rvGallery)!!.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    private fun idleUntil(done: () -> Boolean) {
        // Up to 250 rounds of idle, each with about 600 ms of sleep. When done never holds, it
        // returns quietly and the next assertion fails instead.
        repeat(250) {
            if (done()) return
            idle()
        }
    }

    private fun start(intent: Intent): ImagePickerActivity {
        // setup runs create, start, post-create, resume and visible before the first idle.
        val picker = Robolectric.buildActivity(ImagePickerActivity::class.java, intent).setup().get()
        idle()
        return picker
    }

    private fun models(picker: ImagePickerActivity, list: Int) =
        (picker.findViewById<EpoxyRecyclerView>(list)!!.adapter as EpoxyControllerAdapter).copyOfModels

    /** Main looper and the MediaStore reads off it. */
    private fun idle() {
        // 30 rounds of running the main looper's due tasks, with a 20 ms sleep between them, let
        // reads on other threads finish and post back, and then those posts run.
        repeat(30) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
