/*
 * Tests the remove-object editor under Robolectric with native graphics, against the local image
 * server. Each test reaches the editor as a user would: the picker is built with the remove_object
 * feature, a sample or a supplied photo is clicked, and the intent it starts builds
 * RemoveObjectActivity. The tests then drive the auto-AI list, taps and brush strokes on the pad,
 * one-touch suggestions, undo/redo/revert and the save paths, stepping the main looper until the
 * server's answers replace the image or change the state. Some tests swap the view model's
 * ApiService for a java.lang.reflect.Proxy that rewrites, fails or records calls and then restore
 * the real one. Preferences, remote config, test purchases, the premium flag and GalleryStore's
 * saved items are set per test and reset in tearDown.
 */
package ixvelio.app.remove.screen.editor

import android.content.Intent
import ixvelio.app.remove.screen.ToolRoute
import android.graphics.BitmapFactory
import android.provider.MediaStore
import app.popup.CommonDialogFragment
import app.popup.TierSelectDialogFragment
import ixvelio.app.remove.screen.premium.PremiumPlanActivity
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import app.network.ApiService
import kotlinx.coroutines.CompletableDeferred
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Response
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import com.airbnb.epoxy.EpoxyRecyclerView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.R
import ixvelio.app.remove.customview.BottomToolsView
import ixvelio.app.remove.screen.GalleryStore
import ixvelio.app.remove.screen.picker.FakeMediaStore
import ixvelio.app.remove.screen.picker.ImagePickerActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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
import premium.SubscriptionChecker
import server.ImageServer
import java.io.File
import java.time.Duration

/** The remove-object editor, opened as the picker opens it (a picked sample, its working copy made), against the local image server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = IxveLioApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RemoveObjectActivityTest {

    /**
     * The Robolectric application, used for the shared preferences, strings and the content
     * resolver the tests check.
     */
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        // Teardown stops Koin and resets every global a test may set: remote config values,
        // billing test purchases, the premium flag and the items GalleryStore saved. Otherwise the
        // next test's save or premium check would inherit them.
        GlobalContext.stopKoin()
        FirebaseRemoteConfig.getInstance().setValues(emptyMap())
        BillingClient.setTestPurchases(emptyList())
        SubscriptionChecker.setPremium(false)
        GalleryStore.saved.clear()
    }

    /**
     * The picked sample fills the pad. The first-start tutorial steps through auto AI, brush and
     * one-touch, ends with One Touch selected, and is skipped on the next start.
     */
    @Test
    fun thePickedPhotoShowsOnThePadAndTheFirstStartsTutorialWalksItsThreeStepsOnce() {
        val editor = openEditor()
        val pad = editor.binding.editorView
        assertNotNull(pad.image)
        // The pad holds the sample's working copy. The save tests compare their widths against
        // this 96.
        assertEquals(96, pad.image.width)
        val tutorial = editor.tutorialBinding!!
        assertEquals(View.VISIBLE, tutorial.groupTutorialAutoAI.visibility)
        snapshot(editor, "remove_object_tutorial_auto")
        // Each tutorial action click advances one step: auto AI, then brush, then one-touch. A
        // third click closes it.
        tutorial.btnTutorialAction.performClick()
        assertEquals(View.VISIBLE, tutorial.groupTutorialBrush.visibility)
        assertEquals(View.GONE, tutorial.groupTutorialAutoAI.visibility)
        tutorial.btnTutorialAction.performClick()
        assertEquals(View.VISIBLE, tutorial.groupTutorialOneTouch.visibility)
        tutorial.btnTutorialAction.performClick()
        idle()
        assertEquals(View.GONE, tutorial.rootView.visibility)
        // Closing the tutorial leaves the last step's tool, One Touch, selected in the bottom bar.
        assertEquals(BottomToolsView.Tool.ONE_TOUCH, editor.binding.bottomToolsView.selectedTool)
        snapshot(editor, "remove_object_pad")
        // Seen once: the next start has no tutorial.
        val again = openEditor()
        assertNull(again.tutorialBinding)
    }

    /**
     * The server's detections fill the auto-AI list, checking a row selects its mask on the pad,
     * and Remove replaces the image, empties the list and records history.
     */
    @Test
    fun autoAiListsTheObjectsTheServerFoundAndRemoveErasesTheCheckedOnes() {
        // Marks the tutorial as seen so its overlay does not cover the pad.
        seenTutorial()
        val editor = openEditor()
        val objects = editor.binding.vObjectDetect
        // The sample's one object, a red disc on blue, comes back as an "other" object.
        assertEquals(1, objects.objects.size)
        assertEquals("other", objects.objects[0].type)
        val before = editor.binding.editorView.image
        // (48, 48) is the centre of the 96-pixel working copy, where the disc sits.
        assertTrue(isRed(before.getPixel(48, 48)))
        objects.binding.rcvObjects.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(listOf(objects.objects[0].requiredMaskId), editor.binding.editorView.selectedIds)
        snapshot(editor, "remove_object_auto_checked")
        editor.binding.btnRemove.performClick()
        // A removal installs a new Bitmap object, so a changed reference shows the server's answer
        // has been applied.
        idleUntil { editor.binding.editorView.image !== before }
        // The disc is filled from the blue around it and leaves the list.
        assertTrue(!isRed(editor.binding.editorView.image.getPixel(48, 48)))
        assertEquals(0, objects.objects.size)
        assertTrue(editor.viewModel.hasEditHistory())
        snapshot(editor, "remove_object_auto_removed")
    }

    /**
     * A tap on the detected object selects its mask and checks its list row, which turns Select
     * All into Unselect All. A second tap clears both, and a tap away from the object selects
     * nothing.
     */
    @Test
    fun aTapOnADetectedObjectOnThePadPicksItInTheListTooAndASecondTapDropsIt() {
        seenTutorial()
        val editor = openEditor()
        val objects = editor.binding.vObjectDetect
        tapPad(editor, 48f, 48f)
        assertEquals(listOf(objects.objects[0].requiredMaskId), editor.binding.editorView.selectedIds)
        assertTrue((objects.binding.rcvObjects.findViewHolderForAdapterPosition(0)!!.itemView as CheckBox).isChecked)
        // The list's only object is now checked, so the header offers to unselect all.
        assertEquals(app.getString(R.string.common_unselect_all), objects.binding.selectAll.text.toString())
        snapshot(editor, "remove_object_pad_tapped")
        tapPad(editor, 48f, 48f)
        assertTrue(editor.binding.editorView.selectedIds.isEmpty())
        assertTrue(!(objects.binding.rcvObjects.findViewHolderForAdapterPosition(0)!!.itemView as CheckBox).isChecked)
        // Beside the object a tap picks nothing.
        tapPad(editor, 4f, 4f)
        assertTrue(editor.binding.editorView.selectedIds.isEmpty())
    }

    /**
     * The brush-size slider shows its preview only while held and sets the preview width to its
     * progress. A brush stroke across the disc makes an undoable mask that Remove erases, and the
     * lasso switch turns lasso mode on.
     */
    @Test
    fun manualBrushSizedByTheSliderPaintsAMaskThatRemoveErases() {
        seenTutorial()
        val editor = openEditor()
        editor.selectManual()
        idle()
        assertEquals(View.VISIBLE, editor.binding.vEditor.visibility)
        assertEquals(View.GONE, editor.binding.vObjectDetect.visibility)
        // The slider shows the brush's size while it is held, and sets it.
        val slider = editor.binding.brushSizeSlider
        // Setting progress in code does not start a touch, so the test calls the listener's
        // tracking callbacks itself to show and hide the preview.
        val listener = shadowOf(slider).onSeekBarChangeListener
        slider.progress = 100
        listener.onStartTrackingTouch(slider)
        assertEquals(View.VISIBLE, editor.binding.brushSizePreview.visibility)
        // With progress 100 the preview's width is 100, so the slider value maps directly to the
        // preview size.
        assertEquals(100, editor.binding.brushSizePreview.layoutParams.width)
        snapshot(editor, "remove_object_brush_slider")
        listener.onStopTrackingTouch(slider)
        assertEquals(View.GONE, editor.binding.brushSizePreview.visibility)
        // A stroke across the disc, then Remove.
        val drawing = editor.binding.editorView.binding.drawingView as ixvelio.app.remove.customview.SnapDrawingView
        // mapPoints turns the image point (48, 48) into view coordinates through the drawing
        // view's image matrix, so the stroke lands on the disc whatever the pad's scale.
        val centre = floatArrayOf(48f, 48f).also { drawing.imageMatrix.mapPoints(it) }
        // A horizontal stroke from 40 view pixels left of the centre to 40 right of it, at times
        // 0, 10 and 20 ms. The events go to the drawing view directly.
        val down = android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, centre[0] - 40, centre[1], 0)
        val move = android.view.MotionEvent.obtain(0, 10, android.view.MotionEvent.ACTION_MOVE, centre[0] + 40, centre[1], 0)
        val up = android.view.MotionEvent.obtain(0, 20, android.view.MotionEvent.ACTION_UP, centre[0] + 40, centre[1], 0)
        listOf(down, move, up).forEach { drawing.dispatchTouchEvent(it) }
        // The painted mask is an edit, so the pad can undo it before any server call.
        assertTrue(editor.binding.editorView.canUndo())
        snapshot(editor, "remove_object_brush_painted")
        val before = editor.binding.editorView.image
        editor.binding.btnRemove.performClick()
        idleUntil { editor.binding.editorView.image !== before }
        assertTrue(!isRed(editor.binding.editorView.image.getPixel(48, 48)))
        // The lasso closes and fills what it draws.
        editor.binding.lassoSwitch.performClick()
        assertTrue(drawing.lassoMode)
    }

    /**
     * One-touch finds one suggestion and Remove All erases it. When the view model's ApiService
     * fails suggestOneTouch with a 500 the error layout shows, and with the real service back a
     * click on it calls again.
     */
    @Test
    fun oneTouchShowsTheSuggestionsRemovesThemAllAndAFailedCallShowsTheErrorWhoseRetryCallsAgain() {
        seenTutorial()
        val editor = openEditor(oneTouch = true)
        val state = editor.binding.oneTouchStateView.binding
        // Waits for status 3, after which the remove-all button is expected. The extra idle lets
        // the views react to the state.
        idleUntil { editor.viewModel.oneTouchStateEvents.value.status == 3 }
        idle()
        assertEquals(View.VISIBLE, state.removeAll.visibility)
        assertEquals(1, editor.binding.editorView.selectedIds.size)
        snapshot(editor, "remove_object_one_touch_found")
        val before = editor.binding.editorView.image
        state.removeAll.performClick()
        idleUntil { editor.viewModel.oneTouchStateEvents.value.status == 4 }
        idle()
        assertTrue(editor.binding.editorView.image !== before)
        assertTrue(!isRed(editor.binding.editorView.image.getPixel(48, 48)))
        assertEquals(View.VISIBLE, state.suggestionRemoved.visibility)
        // A failed suggestion call: the error state; its retry asks the server again.
        val server = editor.viewModel.call
        editor.viewModel.call = failing(server, "suggestOneTouch")
        // Calls detection again directly so the failing proxy is the one that answers.
        editor.viewModel.detectOneTouchObjects()
        idleUntil { editor.viewModel.oneTouchStateEvents.value.status == 5 }
        idle()
        assertEquals(View.VISIBLE, state.errorLayout.visibility)
        snapshot(editor, "remove_object_one_touch_error")
        editor.viewModel.call = server
        state.errorLayout.performClick()
        // With the real service back, either status 2 or 3 ends the wait. Unlike the other class's
        // idleUntil, this one fails the test on timeout.
        idleUntil { editor.viewModel.oneTouchStateEvents.value.status.let { it == 2 || it == 3 } }
    }

    /**
     * Switching to auto AI after one-touch clears the pad's selection to match the unchecked list,
     * and Remove then erases the row the helper checks.
     */
    @Test
    fun autoAiAfterOneTouchErasesWhatItsListHasCheckedNotOneTouchsSuggestions() {
        seenTutorial()
        val editor = openEditor(oneTouch = true)
        idleUntil { editor.viewModel.oneTouchStateEvents.value.status == 3 }
        idle()
        assertEquals(1, editor.binding.editorView.selectedIds.size)
        editor.selectAuto()
        // detectedObjectsEvents stays null until detection for auto AI has answered.
        idleUntil { editor.viewModel.detectedObjectsEvents.value != null }
        idle()
        // Nothing is checked in the list, so nothing is picked on the pad; the checked disc is what Remove erases.
        assertTrue(editor.binding.editorView.selectedIds.isEmpty())
        removeTheDisc(editor)
        assertTrue(!isRed(editor.binding.editorView.image.getPixel(48, 48)))
    }

    /**
     * Undo restores the picked photo, moves the edit to redo history and leaves the list's checks
     * matching the pad. Redo brings back the erased image and empties redo history.
     */
    @Test
    fun undoBringsThePickedPhotoBackAndRedoTheErasedOne() {
        seenTutorial()
        val editor = openEditor()
        removeTheDisc(editor)
        assertTrue(editor.binding.btnUndo.isEnabled)
        editor.binding.btnUndo.performClick()
        // Undo is done once history is empty and the disc's red is back at the centre.
        idleUntil { editor.viewModel.editHistory.isEmpty() && isRed(editor.binding.editorView.image.getPixel(48, 48)) }
        assertEquals(1, editor.viewModel.redoHistory.size)
        assertTrue(editor.binding.btnRedo.isEnabled)
        // The disc is back in the list unchecked, as nothing is picked on the pad.
        val list = editor.binding.vObjectDetect
        // Both sides are compared as lists of mask ids, so the pad's selection must equal exactly
        // the checked rows, in order.
        assertEquals(list.objects.filter { it.isSelected }.map { it.requiredMaskId }, editor.binding.editorView.selectedIds)
        assertEquals(app.getString(R.string.common_select_all), list.binding.selectAll.text.toString())
        snapshot(editor, "remove_object_undone")
        editor.binding.btnRedo.performClick()
        idleUntil { editor.viewModel.editHistory.size == 1 && !isRed(editor.binding.editorView.image.getPixel(48, 48)) }
        assertTrue(editor.viewModel.redoHistory.isEmpty())
        snapshot(editor, "remove_object_redone")
    }

    /**
     * For a premium user, confirming Revert walks history back to the original Bitmap object,
     * leaves history empty and disables Revert.
     */
    @Test
    fun revertAllAfterConfirmingWalksTheHistoryBackToThePickedPhoto() {
        seenTutorial()
        val editor = openEditor()
        // Revert is for premium users (the revert popup's listener).
        becomePremium()
        // Revert is expected to put back this exact object, hence the === comparison further down.
        val original = editor.binding.editorView.image
        removeTheDisc(editor)
        assertEquals(1, editor.viewModel.editHistory.size)
        editor.binding.btnRevert.performClick()
        idle()
        val confirm = editor.currentDialog!!
        snapshot(editor, "remove_object_revert_confirm")
        confirm.getBinding().vConfirm.performClick()
        idleUntil { editor.binding.editorView.image === original }
        assertTrue(editor.viewModel.editHistory.isEmpty())
        assertTrue(isRed(editor.binding.editorView.image.getPixel(48, 48)))
        assertTrue(!editor.binding.btnRevert.isEnabled)
    }

    /**
     * A free save opens the tier sheet. Standard saves at standard_dimension and bumps both
     * saved-image counters. Best opens the premium screen from the sheet, and High saves at
     * high_dimension behind the ad.
     */
    @Test
    fun aFreeSaveGoesThroughTheTierSheetAndTheAdToTheGalleryAtTheStandardOrTheHighSizeAndTheBestAsksForPremium() {
        seenTutorial()
        val editor = openEditor()
        // The sizes the save reads (the picked photo's working copy was made with the defaults).
        FirebaseRemoteConfig.getInstance().setValues(mapOf(
            "AVAILABLE_TIERS" to "{\"high\":true,\"pro\":true}",
            "INTERSTITIAL_ADS" to "{\"enable\":true,\"saved_image_popup_enabled\":true}",
            "REMOVE_OBJECT_CONFIG" to "{\"standard_dimension\":48,\"high_dimension\":64}"
        ))
        // Registers GalleryStore as the MediaStore provider. Inserts whose values carry a MIME
        // type get a content URI and a temp file in GalleryStore.saved, so the test can decode
        // what was written.
        Robolectric.setupContentProvider(GalleryStore::class.java, MediaStore.AUTHORITY)
        editor.binding.btnSave.performClick()
        idle()
        // The tier sheet is found by its fragment tag and snapshotted through its dialog window,
        // which the activity's decor view does not include.
        val sheet = editor.supportFragmentManager.findFragmentByTag("DownloadImageSelectionFragment") as TierSelectDialogFragment
        snapshot(sheet.requireDialog().window!!.decorView, "remove_object_tier_sheet")
        sheet.requireView().findViewById<View>(R.id.tvStandard)!!.performClick()
        idleUntil { GalleryStore.saved.isNotEmpty() && editor.popupDialog != null }
        val saved = BitmapFactory.decodeFile(GalleryStore.saved.values.single().second.path)
        // 48 is the standard_dimension set above, so the standard tier saves at that width.
        assertEquals(48, saved.width)
        val prefs = app.getSharedPreferences("snap_edit", 0)
        // Both counters sit in the "snap_edit" preferences. Each reads 1 after the first save.
        assertEquals(1, prefs.getInt("SAVED_IMAGE_COUNT", 0))
        assertEquals(1, prefs.getInt("SAVED_REMOVE_IMAGE_COUNT", 0))
        idle()
        assertTrue(editor.popupDialog!!.requireDialog().isShowing)
        snapshot(editor.popupDialog!!.requireView().rootView, "remove_object_saved_popup")
        // The best quality is premium's: the premium screen opens.
        editor.popupDialog!!.dismiss()
        editor.binding.btnSave.performClick()
        idle()
        val again = editor.supportFragmentManager.findFragmentByTag("DownloadImageSelectionFragment") as TierSelectDialogFragment
        again.requireView().findViewById<View>(R.id.tvPro)!!.performClick()
        // Best quality starts the premium plans for a result, with the tier popup named as the
        // source.
        val premium = shadowOf(editor).nextStartedActivityForResult.intent
        assertEquals(PremiumPlanActivity::class.java.name, premium.component?.className)
        assertEquals("select_tier_popup", premium.getStringExtra("source"))
        // The high quality the sheet is given: behind the on-save ad, at high_dimension.
        again.requireView().findViewById<View>(R.id.tvHigh)!!.performClick()
        // The second save shows up as the removal counter reaching 2. The newest GalleryStore
        // entry is the last one, since the map keeps insertion order.
        idleUntil { prefs.getInt("SAVED_REMOVE_IMAGE_COUNT", 0) == 2 }
        assertEquals(64, BitmapFactory.decodeFile(GalleryStore.saved.values.last().second.path).width)
    }

    /**
     * A premium user's save skips the tier sheet and writes the working copy at its own 96-pixel
     * width, not the 48 standard_dimension.
     */
    @Test
    fun aPremiumUserSavesAtOnceAtTheBestQuality() {
        seenTutorial()
        // Premium from the start: the billing stand-in holds the test's purchase.
        BillingClient.setTestPurchases(listOf(Purchase(app.packageName, listOf("pro_weekly"), "token", 0L, Purchase.PurchaseState.PURCHASED, true)))
        SubscriptionChecker.setPremium(true)
        val editor = openEditor()
        // Set again after the editor's own checks have run, as becomePremium explains.
        becomePremium()
        FirebaseRemoteConfig.getInstance().setValues(mapOf("REMOVE_OBJECT_CONFIG" to "{\"standard_dimension\":48}"))
        Robolectric.setupContentProvider(GalleryStore::class.java, MediaStore.AUTHORITY)
        editor.binding.btnSave.performClick()
        idleUntil { GalleryStore.saved.isNotEmpty() && editor.popupDialog != null }
        assertNull(editor.supportFragmentManager.findFragmentByTag("DownloadImageSelectionFragment"))
        assertEquals(96, BitmapFactory.decodeFile(GalleryStore.saved.values.single().second.path).width)
    }

    /**
     * An image part the server cannot decode makes eraseObject fail, and the editor shows its
     * error dialog. After a real removal, back first asks to confirm, and confirming finishes the
     * editor.
     */
    @Test
    fun backWithUnsavedEditsAsksFirstAndAnImageTheServerCannotDecodeShowsTheErrorDialog() {
        seenTutorial()
        val editor = openEditor()
        // The server is sent an image it cannot read: its 400 shows the code's error dialog.
        val server = editor.viewModel.call
        // The proxy forwards every call to the real service. Only for eraseObject does it replace
        // the first argument, the image part, with a PNG-named part holding plain text.
        editor.viewModel.call = Proxy.newProxyInstance(server.javaClass.classLoader, arrayOf<Class<*>>(ApiService::class.java)) { _, called: Method, args: Array<Any?>? ->
            val sent = args ?: emptyArray()
            if (called.name == "eraseObject") sent[0] = MultipartBody.Part.createFormData("image", "image.png", "not an image".toRequestBody(null))
            called.invoke(server, *sent)
        } as ApiService
        editor.binding.vObjectDetect.binding.rcvObjects.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        editor.binding.btnRemove.performClick()
        idleUntil { editor.supportFragmentManager.fragments.any { it is CommonDialogFragment } }
        val error = editor.supportFragmentManager.fragments.filterIsInstance<CommonDialogFragment>().single()
        snapshot(error.requireDialog().window!!.decorView, "remove_object_error")
        error.dismiss()
        // The real service is restored so removeTheDisc gets a real answer and leaves an unsaved
        // edit.
        editor.viewModel.call = server
        removeTheDisc(editor)
        // Back with the edit not saved: the confirm popup; leaving closes the editor.
        editor.onBackPressed()
        idle()
        // Back with unsaved edits keeps the activity open until the confirm popup's confirm button
        // is clicked.
        assertTrue(!editor.isFinishing)
        val confirm = editor.currentDialog!!
        snapshot(confirm.requireDialog().window!!.decorView, "remove_object_back_confirm")
        confirm.getBinding().vConfirm.performClick()
        assertTrue(editor.isFinishing)
    }

    /** Auto AI's one object checked and removed. */
    private fun removeTheDisc(editor: RemoveObjectActivity) {
        // Checks row 0 of the auto-AI list, the disc in every test that uses it, then removes it.
        // The new Bitmap reference marks completion.
        val before = editor.binding.editorView.image
        editor.binding.vObjectDetect.binding.rcvObjects.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        editor.binding.btnRemove.performClick()
        idleUntil { editor.binding.editorView.image !== before }
    }

    /** A tap on the pad at the image's point x, y. */
    private fun tapPad(editor: RemoveObjectActivity, x: Float, y: Float) {
        // A 50 ms tap at an image point, mapped to view coordinates through the image matrix.
        // Unlike the brush stroke, it goes to the editor view, which passes it on as a tap.
        val drawing = editor.binding.editorView.binding.drawingView as ixvelio.app.remove.customview.SnapDrawingView
        val at = floatArrayOf(x, y).also { drawing.imageMatrix.mapPoints(it) }
        val down = android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, at[0], at[1], 0)
        val up = android.view.MotionEvent.obtain(0, 50, android.view.MotionEvent.ACTION_UP, at[0], at[1], 0)
        listOf(down, up).forEach { editor.binding.editorView.dispatchTouchEvent(it) }
        // Lets the selection change reach the list and the Select All label before the caller's
        // checks.
        idle()
    }

    /** The app's ApiService with one call answering 500, as a server in trouble would. */
    private fun failing(real: ApiService, method: String): ApiService =
        Proxy.newProxyInstance(real.javaClass.classLoader, arrayOf<Class<*>>(ApiService::class.java)) { _, called: Method, args: Array<Any?>? ->
            if (called.name == method) CompletableDeferred(Response.error<Any>(500, "down".toResponseBody(null)))
            else called.invoke(real, *(args ?: emptyArray()))
        } as ApiService

    /** The test's own call makes the user premium, once the screens' subscription checks have run. */
    private fun becomePremium() {
        // Sets the flag after the screens' own subscription checks have run, idles so observers
        // see it, and asserts it took effect.
        SubscriptionChecker.setPremium(true)
        idle()
        assertTrue(SubscriptionChecker.isPremium())
    }

    private fun seenTutorial() {
        // Marks the tutorial and brush hint as shown. commit writes synchronously, so the editor
        // built next reads them.
        app.getSharedPreferences("snap_edit", 0).edit().putBoolean("SHOWN_AI_TUTORIAL", true).putBoolean("show_brush", true).commit()
    }

    /**
     * Red above 180 and blue below 120: Color.RED (255, 0, 0) passes, while Color.BLUE (0, 0, 255)
     * and the grey (220, 220, 220) fail on blue.
     */
    private fun isRed(color: Int) = android.graphics.Color.red(color) > 180 && android.graphics.Color.blue(color) < 120

    /** Home's remove-object tile opens the picker with this intent; its first sample is picked, or the user's [photo]. */
    private fun openEditor(oneTouch: Boolean = false, photo: Bitmap? = null): RemoveObjectActivity {
        startServer()
        FakeMediaStore.install(true)
        if (photo == null) FakeMediaStore.addImages(app.contentResolver, "b1", "Camera", 1)
        else FakeMediaStore.addPhoto(app.contentResolver, "b1", "Camera", photo)
        // The photo's cell: after the suggested header, three samples, the album header and the camera cell.
        val cell = if (photo == null) 1 else 6
        val request = Intent(app, ImagePickerActivity::class.java).putExtra("FEATURE", "remove_object")
            .putExtra("EXTRA_SHOULD_OPEN_ONE_TOUCH", oneTouch)
        val picker = Robolectric.buildActivity(ImagePickerActivity::class.java, request).setup().get()
        val gallery = picker.findViewById<EpoxyRecyclerView>(R.id.rvGallery)!!
        idleUntil { gallery.findViewHolderForAdapterPosition(cell) != null }
        gallery.findViewHolderForAdapterPosition(cell)!!.itemView.performClick()
        idleUntil { shadowOf(picker).peekNextStartedActivity() != null }
        val intent = shadowOf(picker).nextStartedActivity
        assertEquals(RemoveObjectActivity::class.java.name, intent.component?.className)
        val editor = Robolectric.buildActivity(RemoveObjectActivity::class.java, intent).setup().get()
        // The editor is ready once the pad has its image and, unless one-touch is used, the
        // auto-AI detection has answered.
        idleUntil { editor.binding.editorView.image != null && (oneTouch || editor.viewModel.detectedObjectsEvents.value != null) }
        idle()
        return editor
    }

    /** The local image server (separate test runs at once: see the README). */
    private fun startServer() {
        ImageServer.start(app)
    }

    /**
     * Each step advances the main looper's clock by 300 ms.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))

    private fun idleUntil(done: () -> Boolean) {
        // 250 rounds give 75 s of looper time and about 5 s of real sleep for work off the main
        // thread. The assertion then fails the test if the condition never held.
        repeat(250) {
            if (done()) return
            idle()
            Thread.sleep(20)
        }
        assertTrue("timed out", done())
    }

    private fun snapshot(activity: RemoveObjectActivity, name: String) = snapshot(activity.window.decorView, name)

    private fun snapshot(view: View, name: String) = ToolRoute.snapshot(view, name)

    /**
     * A premium best-quality save of the user's own photo goes only through saveLargeImage and
     * writes the photo at its full 500×700 size, with the disc gone and the blue square kept.
     */
    @Test
    fun theBestQualitySavePutsTheEditsOntoThePhotosFullSizeCopyThroughTheServersLargeImageSave() {
        seenTutorial()
        // The dimensions are smaller than the photo except pro_dimension, so a full-size result
        // can only come from the best-quality path.
        FirebaseRemoteConfig.getInstance().setValues(mapOf(
            "REMOVE_OBJECT_CONFIG" to "{\"standard_dimension\":480,\"high_dimension\":560,\"pro_dimension\":2000}"
        ))
        // A photo of the user's own: a red disc above a blue square on light grey.
        val photo = Bitmap.createBitmap(500, 700, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(photo)
        canvas.drawColor(android.graphics.Color.rgb(220, 220, 220))
        // The disc is centred at (250, 200) with radius 80. The square spans x 170–330 and y
        // 420–580.
        canvas.drawCircle(250f, 200f, 80f, android.graphics.Paint().apply { color = android.graphics.Color.RED })
        canvas.drawRect(170f, 420f, 330f, 580f, android.graphics.Paint().apply { color = android.graphics.Color.BLUE })
        BillingClient.setTestPurchases(listOf(Purchase(app.packageName, listOf("pro_weekly"), "token", 0L, Purchase.PurchaseState.PURCHASED, true)))
        SubscriptionChecker.setPremium(true)
        val editor = openEditor(photo = photo)
        becomePremium()
        removeTheDisc(editor)
        // This call uses apiCall, not the call field the other tests replace, and it is wrapped
        // only after the removal so that just the save's calls are recorded.
        val server = editor.viewModel.apiCall
        val asked = mutableListOf<String>()
        editor.viewModel.apiCall = Proxy.newProxyInstance(server.javaClass.classLoader, arrayOf<Class<*>>(ApiService::class.java)) { _, called: Method, args: Array<Any?>? ->
            asked += called.name
            called.invoke(server, *(args ?: emptyArray()))
        } as ApiService
        Robolectric.setupContentProvider(GalleryStore::class.java, MediaStore.AUTHORITY)
        editor.binding.btnSave.performClick()
        idleUntil { GalleryStore.saved.isNotEmpty() && editor.popupDialog != null }
        // The save made exactly one server call, saveLargeImage.
        assertEquals(listOf("saveLargeImage"), asked)
        // The edited photo at the picked photo's own size, not the working copy's: the disc is gone, the square kept.
        val saved = BitmapFactory.decodeFile(GalleryStore.saved.values.single().second.path)
        assertEquals(500 to 700, saved.width to saved.height)
        // Reads all 500 × 700 pixels with a stride of one row, 500, to count red ones.
        val pixels = IntArray(500 * 700).also { saved.getPixels(it, 0, 500, 0, 0, 500, 700) }
        assertEquals(0, pixels.count { isRed(it) })
        // (250, 500) lies inside the square (x 170–330, y 420–580), so the untouched square keeps
        // its exact blue.
        assertEquals(android.graphics.Color.BLUE, saved.getPixel(250, 500))
    }
}
