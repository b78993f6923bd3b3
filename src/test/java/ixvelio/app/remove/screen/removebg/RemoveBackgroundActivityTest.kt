package ixvelio.app.remove.screen.removebg

import android.content.Context
import ixvelio.app.remove.screen.ToolRoute
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.graphics.Rect
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.canhub.cropper.BitmapUtils
import colorpicker.ColorPickerDialog
import com.airbnb.epoxy.EpoxyRecyclerView
import app.popup.CommonDialogFragment
import app.popup.ConfirmDialogFragment
import app.popup.DownloadEnhanceFragment
import app.popup.SaveFinishDialog
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import premium.SubscriptionChecker
import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.picker.FakeMediaStore
import ixvelio.app.remove.screen.picker.ImagePickerActivity
import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundFragment
import ixvelio.app.remove.screen.removebg.crop.CropImageFragment
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO
import java.awt.image.BufferedImage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import repository.BitmapHandler
import server.ImageServer

/**
 * The remove-background tool as the picker opens it: the working copy made as BaseViewModel makes
 * it, then RemoveBackgroundActivity with the picker's intent, against the local image server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = IxveLioApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RemoveBackgroundActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        GlobalContext.stopKoin()
        // Remote Config values set by a test would otherwise carry into the next one.
        FirebaseRemoteConfig.getInstance().setValues(emptyMap())
        // The premium flag is global and would otherwise carry into the next test.
        SubscriptionChecker.setPremium(false)
    }

    /**
     * The tool opened on a picked picture, by default a dark 40x40 square on a white 80x80 ground;
     * [broken], a file that is no image, stands for a working copy the server can't decode.
     */
    private fun openTool(broken: File? = null): RemoveBackgroundActivity {
        // Started before the activity, so its first request to the server is answered.
        ImageServer.start(app)
        val handler = GlobalContext.get().get<BitmapHandler>()
        // The unreadable file replaces the working copy where the tool reads it.
        if (broken == null) pick(handler) else broken.copyTo(handler.getProcessPath(), overwrite = true)
        // False: a picture the user picked, not one of the samples.
        val intent = Intent(app, RemoveBackgroundActivity::class.java).putExtra("ARG_IS_SAMPLE_IMAGE", false)
        val controller = Robolectric.buildActivity(RemoveBackgroundActivity::class.java, intent).create()
        // Registered after create and before start. Non-recursive, so only the activity's own
        // fragments, such as dialogs, are recorded, not the navigation host's children.
        controller.get().supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
                shown.add(f.javaClass.simpleName)
            }
        }, false)
        // The rest of what setup() does; visible() attaches the window, so views get the sizes
        // that touches and render need.
        return controller.start().postCreate(null).resume().visible().get()
    }

    /** The dialogs and screens the host showed, in order. */
    private val shown = mutableListOf<String>()

    /** The working copy of the picked picture, made as BaseViewModel makes it. */
    private fun pick(handler: BitmapHandler) {
        val picked = File(app.cacheDir, "picked.png")
        val picture = BufferedImage(80, 80, BufferedImage.TYPE_INT_RGB)
        // 20..59 are inclusive ranges, so the square is 40x40 in the middle of the 80x80 picture.
        for (y in 0 until 80) for (x in 0 until 80) picture.setRGB(x, y, if (x in 20..59 && y in 20..59) 0x203040 else 0xFFFFFF)
        ImageIO.write(picture, "png", picked)
        // 80 is under the 1024 limit, so the working copy stays 80x80; the crop test relies on
        // that width.
        assertTrue(handler.initProcessBitmap(Uri.fromFile(picked), 1024, handler.getProcessPath()))
    }

    private fun editor(activity: RemoveBackgroundActivity) =
        host(activity).fragments.filterIsInstance<RemoveBackgroundMainEditorFragment>().single()

    @Test
    fun theEditorShowsThePictureCutOutByTheServersMaskWithTheLoadingDialogMeanwhile() {
        val activity = openTool()
        val editor = editor(activity)
        idleUntil { editor.viewModel.uiState.value.maskBitmap != null && !activity.isProcessing() }
        assertTrue(shown.contains("LoadingDialog"))
        val cutOut = editor.binding!!.vSnapPad.binding.brushImageView.result()!!
        // (5, 5) lies on the white ground, which the mask cuts away; (40, 40) is inside the
        // square, which keeps its colour.
        assertEquals(Color.TRANSPARENT, cutOut.getPixel(5, 5))
        assertEquals(Color.rgb(0x20, 0x30, 0x40), cutOut.getPixel(40, 40))
        assertEquals(View.GONE, editor.binding!!.btnRetry.visibility)
        snapshot(activity.window.decorView, "removebg_editor")
    }

    @Test
    fun brushesUndoRedoCompareAndResetWorkOnTheMask() {
        val activity = openTool()
        val editor = editor(activity)
        idleUntil { editor.viewModel.uiState.value.maskBitmap != null && !activity.isProcessing() }
        val binding = editor.binding!!
        val brush = binding.vSnapPad.binding.brushImageView
        val pixel = { x: Int, y: Int -> brush.result()!!.getPixel(x, y) }
        // Erase (the first tab) across the square's middle, then Restore on the white ground.
        drag(brush, 25f, 40f, 55f, 40f)
        assertEquals(Color.TRANSPARENT, pixel(40, 40))
        binding.tabLayout.getTabAt(1)!!.select()
        idle()
        // On the white ground, away from the square, so Restore's effect shows at (8, 5).
        drag(brush, 3f, 5f, 12f, 5f)
        assertEquals(Color.WHITE, pixel(8, 5))
        assertTrue(binding.undo.isEnabled)
        // Undo takes the strokes back one by one, redo brings the last one back.
        binding.undo.performClick()
        idle()
        // The first undo takes back the Restore stroke only; the erase is still there.
        assertEquals(Color.TRANSPARENT, pixel(8, 5))
        binding.undo.performClick()
        idle()
        assertEquals(Color.rgb(0x20, 0x30, 0x40), pixel(40, 40))
        assertTrue(binding.redo.isEnabled)
        binding.redo.performClick()
        idle()
        assertEquals(Color.TRANSPARENT, pixel(40, 40))
        // The size slider: its preview shows, square, while the thumb is held.
        val slider = binding.slider
        // Pressed near the slider's end, so the brush size is large and the preview visible.
        touch(slider, MotionEvent.ACTION_DOWN, slider.width * 0.9f, slider.height / 2f)
        assertEquals(View.VISIBLE, binding.brushSize.visibility)
        assertEquals(binding.brushSize.layoutParams.width, binding.brushSize.layoutParams.height)
        // The preview is as many pixels wide as the slider's value.
        assertEquals(slider.value.toInt(), binding.brushSize.layoutParams.width)
        touch(slider, MotionEvent.ACTION_UP, slider.width * 0.9f, slider.height / 2f)
        assertEquals(View.GONE, binding.brushSize.visibility)
        // Compare shows the original while held.
        touch(binding.preview, MotionEvent.ACTION_DOWN, 1f, 1f)
        assertEquals(View.VISIBLE, binding.vSnapPad.binding.originalImageView.visibility)
        idle()
        snapshot(activity.window.decorView, "removebg_compare")
        touch(binding.preview, MotionEvent.ACTION_UP, 1f, 1f)
        assertEquals(View.GONE, binding.vSnapPad.binding.originalImageView.visibility)
        snapshot(activity.window.decorView, "removebg_brushes")
        // Reset: back to the server's cut-out, no strokes, nothing to undo.
        binding.btnRefresh.performClick()
        // Reset brings the mask back asynchronously; wait until the square shows again.
        idleUntil { pixel(40, 40) != Color.TRANSPARENT }
        assertEquals(Color.rgb(0x20, 0x30, 0x40), pixel(40, 40))
        assertTrue(brush.paths.isEmpty() && brush.undonePaths.isEmpty())
        assertFalse(binding.undo.isEnabled)
        assertFalse(binding.redo.isEnabled)
    }

    @Test
    fun cropCutsPictureAndMaskAlikeAndUndoTakesItBackWhileCloseChangesNothing() {
        val activity = openTool()
        val editor = editor(activity)
        idleUntil { editor.viewModel.uiState.value.maskBitmap != null && !activity.isProcessing() }
        drag(editor.binding!!.vSnapPad.binding.brushImageView, 25f, 40f, 55f, 40f)
        // Close: back to the editor as it was.
        var crop = openCrop(activity, editor)
        crop.binding!!.back.performClick()
        idle()
        val back = editor(activity)
        // Closing the crop leaves the picture at its full 80 width.
        assertEquals(80, back.viewModel.uiState.value.editingBitmap!!.width)
        // 1:1 (the third chip) on a frame made wider than high, then Done.
        crop = openCrop(activity, back)
        val cropView = crop.binding!!.cropImageView
        // 80x40, wider than high, so choosing 1:1 has to change the frame.
        cropView.cropRect = Rect(0, 10, 80, 50)
        crop.binding!!.rvShapes.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        idle()
        assertEquals(1 to 1, cropView.aspectRatio.let { it.first to it.second })
        snapshot(activity.window.decorView, "removebg_crop")
        // Read after the 1:1 chip applied, as the frame Done will cut.
        val frame = cropView.cropRect!!
        crop.binding!!.done.performClick()
        idleUntil { host(activity).fragments.singleOrNull() is RemoveBackgroundMainEditorFragment }
        val cropped = editor(activity)
        idleUntil { cropped.viewModel.uiState.value.editingBitmap?.width != 80 }
        val state = cropped.viewModel.uiState.value
        assertEquals(frame.width(), state.editingBitmap!!.width)
        assertEquals(state.editingBitmap!!.width, state.editingBitmap!!.height)
        assertEquals(state.editingBitmap!!.width, state.maskBitmap!!.width)
        // The mask the crop cut carries the stroke drawn before it.
        val stroke = cropped.binding!!.vSnapPad.binding.brushImageView.result()!!
        // The stroke moves by the frame's offset: a frame at (20, 10) puts (40, 40) at (20, 30).
        assertEquals(Color.TRANSPARENT, stroke.getPixel(40 - frame.left, 40 - frame.top))
        snapshot(activity.window.decorView, "removebg_cropped")
        // A second crop (free ratio: the left half); undo steps back through both crops.
        val side = state.editingBitmap!!.width
        val again = openCrop(activity, cropped)
        again.binding!!.cropImageView.cropRect = Rect(0, 0, side / 2, side)
        // The width the view actually kept, which may differ from the half asked for.
        val half = again.binding!!.cropImageView.cropRect!!.width()
        assertTrue(half < side)
        again.binding!!.done.performClick()
        idleUntil { host(activity).fragments.singleOrNull() is RemoveBackgroundMainEditorFragment }
        val width = { cropped.viewModel.uiState.value.editingBitmap?.width }
        idleUntil { width() == half }
        assertEquals(half, width())
        assertTrue(cropped.binding!!.undo.isEnabled)
        cropped.binding!!.undo.performClick()
        idleUntil { width() == side }
        assertEquals(side, width())
        cropped.binding!!.undo.performClick()
        // Two undos lead back to the uncropped 80x80 picture and mask.
        idleUntil { width() == 80 }
        assertEquals(80, cropped.viewModel.uiState.value.maskBitmap!!.width)
    }

    @Test
    fun newBackgroundTakesColoursPickedColoursServerPhotosAndUploadsWithSliderUndoRedoAndCompare() {
        val activity = openTool()
        val editor = editor(activity)
        idleUntil { editor.viewModel.uiState.value.maskBitmap != null && !activity.isProcessing() }
        editor.binding!!.editBackground.performClick()
        idleUntil { host(activity).fragments.singleOrNull() is EditBackgroundFragment }
        val screen = host(activity).fragments.single() as EditBackgroundFragment
        val state = { screen.viewModel.uiState.value }
        // The picture and the four background tabs come asynchronously.
        idleUntil { state().editBitmap != null && state().backgroundTypes?.size == 4 }
        val tabs = screen.binding.tabLayout
        assertEquals(listOf("Color", "Upload", "Gradient", "Pastel"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        val item = { position: Int -> screen.binding.rvBackground.findViewHolderForAdapterPosition(position)!!.itemView }
        // A pixel of the picture's cut-out ground: the backdrop shows there.
        val ground = { screen.binding.vSnapPad.let { render(it).getPixel(it.width / 2, 3) } }
        // A preset colour (after the "+" and a spacer per colour: #000000 is the fourth item).
        item(4).performClick()
        idle()
        assertEquals("#000000", state().selectedItemId!!.second)
        assertEquals(Color.BLACK, ground())
        // The opacity slider, released at its start: the backdrop fades out, one history step.
        val slider = screen.binding.slider
        touch(slider, MotionEvent.ACTION_DOWN, slider.width * 0.5f, slider.height / 2f)
        touch(slider, MotionEvent.ACTION_UP, slider.width * 0.5f, slider.height / 2f)
        idle()
        assertTrue(state().opacity < 100f)
        // Undo and redo step through the choices.
        screen.binding.undo.performClick()
        idle()
        assertEquals(100f, state().opacity)
        screen.binding.redo.performClick()
        idle()
        assertTrue(state().opacity < 100f)
        screen.binding.undo.performClick()
        idle()
        // The colour picker's "+": the typed colour joins the presets and is chosen; a choice
        // made after an undo leaves nothing to redo.
        item(0).performClick()
        idle()
        val picker = screen.childFragmentManager.fragments.filterIsInstance<ColorPickerDialog>().single()
        // Typed without "#"; the chosen id carries it, as asserted below.
        picker.binding.colorInput.setText("12AB34")
        picker.binding.done.performClick()
        idle()
        assertEquals("#12AB34", state().selectedItemId!!.second)
        assertFalse(screen.binding.redo.isEnabled)
        // Compare hides the backdrop while held.
        touch(screen.binding.preview, MotionEvent.ACTION_DOWN, 1f, 1f)
        assertEquals(Color.TRANSPARENT, ground())
        touch(screen.binding.preview, MotionEvent.ACTION_UP, 1f, 1f)
        // A photo of the server's first category, blurred by the slider.
        tabs.getTabAt(2)!!.select()
        idle()
        item(1).performClick()
        idleUntil { ground() != Color.TRANSPARENT }
        assertTrue(state().selectedItemId!!.second.endsWith("files/bg/removebg-0.png"))
        val sharp = state().blur
        touch(slider, MotionEvent.ACTION_DOWN, slider.width * 0.5f, slider.height / 2f)
        touch(slider, MotionEvent.ACTION_UP, slider.width * 0.5f, slider.height / 2f)
        idle()
        val blur = state().blur
        assertTrue(blur > sharp)
        // The blur is a step of its own: undo keeps the photo, sharp; redo blurs it again.
        screen.binding.undo.performClick()
        idle()
        assertEquals(sharp, state().blur)
        assertTrue(state().selectedItemId!!.second.endsWith("files/bg/removebg-0.png"))
        screen.binding.redo.performClick()
        idle()
        assertEquals(blur, state().blur)
        snapshot(activity.window.decorView, "removebg_new_background")
        // Save (ads off by default: at once): the picture over its new background, the popup.
        screen.binding.save.performClick()
        idleUntil { activity.supportFragmentManager.fragments.any { it is SaveFinishDialog } }
        // The save counters live in the "snap_edit" preferences.
        assertEquals(1, app.getSharedPreferences("snap_edit", 0).getInt("SAVED_REMOVE_BG_IMAGE_COUNT", 0))
        // Upload: the picker (asked for a result) gives back its first sample; it joins the Upload tab, chosen.
        FakeMediaStore.install(true)
        FakeMediaStore.addImages(app.contentResolver, "b1", "Camera", 1)
        tabs.getTabAt(1)!!.select()
        idle()
        item(0).performClick()
        idle()
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(true, request.intent.getBooleanExtra("SHOULD_SEND_RESULT", false))
        val imagePicker = Robolectric.buildActivity(ImagePickerActivity::class.java, request.intent).setup().get()
        val gallery = imagePicker.findViewById<EpoxyRecyclerView>(R.id.rvGallery)!!
        // Position 1 is the first sample; position 0 is the suggested header.
        idleUntil { gallery.findViewHolderForAdapterPosition(1) != null }
        gallery.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        idleUntil { imagePicker.isFinishing }
        val picked = shadowOf(imagePicker).resultIntent
        // Hands the picker's result back to the tool, as the system would.
        shadowOf(activity).receiveResult(request.intent, shadowOf(imagePicker).resultCode, picked)
        idle()
        assertEquals(picked.data.toString(), state().selectedItemId!!.second)
        snapshot(activity.window.decorView, "removebg_uploaded_background")
    }

    @Test
    fun saveGoesThroughTheTierPopupAndTheAdForAFreeUserAndAtOnceForAPremiumOne() {
        // With this value the free user's save goes through the ad, not at once as by default.
        FirebaseRemoteConfig.getInstance().setValues(mapOf("VERSION_ENABLE_ADMOB" to "99.0.0"))
        val activity = openTool()
        val editor = editor(activity)
        idleUntil { editor.viewModel.uiState.value.maskBitmap != null && !activity.isProcessing() }
        val counters = app.getSharedPreferences("snap_edit", 0)
        val saved = { counters.getInt("SAVED_REMOVE_BG_IMAGE_COUNT", 0) to counters.getInt("SAVED_IMAGE_COUNT", 0) }
        // PNGs inserted into the resolver, one for each image saved to the gallery.
        val inserted = { shadowOf(app.contentResolver).insertStatements.count { it.contentValues.getAsString("mime_type") == "image/png" } }
        // Free: the tier popup; its standard tier goes through the ad to the save.
        editor.binding!!.save.performClick()
        idle()
        val tiers = editor.childFragmentManager.fragments.filterIsInstance<DownloadEnhanceFragment>().single()
        snapshot(tiers.requireView().rootView, "removebg_save_tiers")
        tiers.requireView().findViewById<View>(R.id.tvStandard)!!.performClick()
        idleUntil { activity.supportFragmentManager.fragments.any { it is SaveFinishDialog } }
        // One save adds to both counters: the tool's own and the overall one.
        assertEquals(1 to 1, saved())
        assertEquals(1, inserted())
        assertTrue(shown.contains("SaveFinishDialog"))
        snapshot(activity.supportFragmentManager.fragments.filterIsInstance<SaveFinishDialog>().single().requireView().rootView, "removebg_saved")
        // Premium: no popup, the save at once.
        SubscriptionChecker.setPremium(true)
        editor.binding!!.save.performClick()
        idleUntil { saved().first == 2 }
        assertEquals(2 to 2, saved())
        assertEquals(2, inserted())
        assertTrue(editor.childFragmentManager.fragments.none { it is DownloadEnhanceFragment })
    }

    @Test
    fun backAsksBeforeLeavingUnsavedWork() {
        val activity = openTool()
        val editor = editor(activity)
        idleUntil { editor.viewModel.uiState.value.maskBitmap != null && !activity.isProcessing() }
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        val ask = activity.supportFragmentManager.fragments.filterIsInstance<ConfirmDialogFragment>().single()
        assertFalse(activity.isFinishing)
        snapshot(ask.requireView().rootView, "removebg_back_dialog")
        ask.getBinding().vConfirm.performClick()
        idle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun anUndecodableImageShowsTheErrorDialogWhoseRetryCallsTheServerAgain() {
        // A file that is no image, so the server can't decode the working copy.
        val activity = openTool(File(app.cacheDir, "broken.png").apply { writeText("not an image") })
        idleUntil { activity.supportFragmentManager.fragments.any { it is CommonDialogFragment } }
        val error = activity.supportFragmentManager.fragments.filterIsInstance<CommonDialogFragment>().single()
        val editor = editor(activity)
        assertEquals(View.VISIBLE, editor.binding!!.btnRetry.visibility)
        snapshot(error.requireView().rootView, "removebg_error")
        // The working copy is readable now: Retry calls the server again and the cut-out comes.
        pick(GlobalContext.get().get<BitmapHandler>())
        error.getBinding().vPrimary.performClick()
        idleUntil { editor.viewModel.uiState.value.maskBitmap != null && !activity.isProcessing() }
        assertEquals(Color.TRANSPARENT, editor.binding!!.vSnapPad.binding.brushImageView.result()!!.getPixel(5, 5))
        assertEquals(View.GONE, editor.binding!!.btnRetry.visibility)
        assertEquals(View.GONE, editor.binding!!.blockView.visibility)
    }

    /** What the view draws, at its size. */
    private fun render(view: View): Bitmap {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }

    private fun openCrop(activity: RemoveBackgroundActivity, editor: RemoveBackgroundMainEditorFragment): CropImageFragment {
        // The cropper asks OpenGL for the largest texture, which Robolectric lacks: a phone's 2048.
        BitmapUtils::class.java.getDeclaredField("mMaxTextureSize").apply { isAccessible = true }.setInt(null, 2048)
        editor.binding!!.btnCrop.performClick()
        idleUntil { host(activity).fragments.firstOrNull() is CropImageFragment }
        val crop = host(activity).fragments.first() as CropImageFragment
        // A non-empty crop frame means the picture has loaded and been laid out.
        idleUntil { crop.binding?.cropImageView?.cropRect?.isEmpty == false }
        return crop
    }

    private fun host(activity: RemoveBackgroundActivity) =
        activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager

    /** A finger drag on the pad between two points of the picture (80x80, fitted in the view). */
    private fun drag(view: View, fromX: Float, fromY: Float, toX: Float, toY: Float) {
        // The picture is fitted and centred. In a 400x600 view: scale 5, dx 0, dy 100, so (40, 40)
        // maps to (200, 300).
        val scale = minOf(view.width / 80f, view.height / 80f)
        val dx = (view.width - 80 * scale) / 2f
        val dy = (view.height - 80 * scale) / 2f
        touch(view, MotionEvent.ACTION_DOWN, dx + fromX * scale, dy + fromY * scale)
        touch(view, MotionEvent.ACTION_MOVE, dx + toX * scale, dy + toY * scale)
        touch(view, MotionEvent.ACTION_UP, dx + toX * scale, dy + toY * scale)
        idle()
    }

    private fun touch(view: View, action: Int, x: Float, y: Float) {
        // Down and event time are the same; each touch carries a fresh timestamp.
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0))
    }

    /**
     * Advances the looper's clock by 500 ms, running delayed posts due within it.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    /** The main looper, and the work off it (the server, decoding, files), for up to 20 s. */
    private fun idleUntil(done: () -> Boolean) {
        // Twenty seconds of wall clock, then it returns quietly; the assertion that follows
        // reports a timeout.
        val deadline = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    private fun snapshot(view: View, name: String) = ToolRoute.snapshot(view, name)
}
