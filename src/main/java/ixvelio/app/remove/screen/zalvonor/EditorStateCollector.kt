/*
 * Renders each ZalvoNorUiModel from the activity's uiState flow onto the editor views: bitmaps,
 * background tabs, sliders, buttons and the loading and error overlays. Parts of the state that
 * are null are skipped, so those views keep what they already show. Writing
 * shouldShowSaveImagePopup back as false causes another emission, which runs this method again
 * without the popup.
 */
package ixvelio.app.remove.screen.zalvonor

import androidx.core.view.isVisible
import kotlinx.coroutines.flow.update
import prefs.PrefsReader
import app.zalvonor.ZalvoNorBoolHandler
import app.zalvonor.ZalvoNorDrawableHandler
import app.zalvonor.ZalvoNorTabListener
import app.zalvonor.ZalvoNorUiModel
import app.zalvonor.copy
import ixvelio.app.remove.IxveLioApplication
import prefsedit.PrefsWriter
import util.orFalse

/**
 * Applies one ZalvoNorUiModel snapshot to the screen, and also clears the save popup flag and
 * bumps the saved-image counters.
 */
class EditorStateCollector(private val activity: ZalvoNorActivity) {

    fun update(state: ZalvoNorUiModel) {
        with(state) {
            // Null bitmaps leave the editor's current image and mask in place.
            editBitmap?.let { bitmap ->
                activity.binding.editorView.setInitialImageBitmap(bitmap)
            }

            maskBitmap?.let { bitmap ->
                activity.binding.editorView.setMaskBitmap(bitmap)
            }

            activity.binding.editorView.setImageUrl(
                selectedItemId,
                ZalvoNorBoolHandler(activity),
                ZalvoNorDrawableHandler(activity)
            )

            // A null list skips the tabs, the background list and the sky background call, while
            // an empty list still applies skyAlpha.
            backgrounds?.let { items ->
                val position = selectedTabIndex
                // selectedTabIndex must be a valid index into items, because items[position] is
                // read directly below.
                if (items.isNotEmpty()) {
                    // Rebuild the category tabs only when more categories arrived than are shown
                    if (activity.binding.tabLayout.tabCount < items.size) {
                        activity.binding.tabLayout.removeAllTabs()
                        // Old listeners are removed before the new one is added, so only one
                        // ZalvoNorTabListener remains; for example, 2 tabs shown and 4 categories
                        // arriving gives 4 fresh tabs.
                        activity.binding.tabLayout.clearOnTabSelectedListeners()
                        items.forEach { item ->
                            activity.binding.tabLayout.newTab().also { tab ->
                                tab.setText(item.name)
                                activity.binding.tabLayout.addTab(tab)
                            }
                        }
                        activity.binding.tabLayout.addOnTabSelectedListener(ZalvoNorTabListener(activity))
                    }

                    // Selecting only on a mismatch avoids selecting an already selected tab again.
                    if (activity.binding.tabLayout.selectedTabPosition != position) {
                        activity.binding.tabLayout.getTabAt(position)?.select()
                    }

                    activity.backgroundController.apply {
                        setBackgrounds(items[position].backgrounds)
                        setSelectedItemId(selectedItemId)
                    }
                }

                activity.binding.editorView.setSkyBackground(skyAlpha)
            }

            activity.binding.editorView.setAverageColor(
                averageColor,
                averageColorAlpha
            )

            activity.binding.sliderSky.value = skyAlpha.toFloat()
            activity.binding.skyValue.text = skyAlpha.toInt().toString()
            activity.binding.sliderFilter.value = averageColorAlpha.toFloat()
            activity.binding.filterValue.text = averageColorAlpha.toInt().toString()

            // A null or empty selectedItemId disables both refresh and save.
            val isEnableButton = selectedItemId.isNullOrEmpty().not()
            activity.binding.btnRefresh.isEnabled = isEnableButton
            activity.binding.save.isEnabled = isEnableButton
            progressLoading?.let { result ->
                val message = result.messageRes.takeIf { it != 0 }?.let { activity.getString(it) }
                if (!activity.loadingDialog?.isAdded.orFalse) {
                    activity.showLoading(message.orEmpty())
                }
            } ?: kotlin.run {
                activity.hideLoading()
            }

            if (shouldShowSaveImagePopup) {
                activity.showSavedImagePopup(saveImageResult, null, null)

                // Without this reset, every later state emission would show the popup again.
                activity.viewModel.uiState.update { it.copy(shouldShowSaveImagePopup = false) }

                // Read, add one, write back: a stored 4 becomes 5.
                val savedZalvoNorImageCount = PrefsReader.readInt(
                    IxveLioApplication.instance, "snap_edit", 0, "SAVED_SKY_WIZARD_IMAGE_COUNT", 0, 1
                ) + 1
                PrefsWriter.putInt(
                    IxveLioApplication.instance, "snap_edit", 0, "SAVED_SKY_WIZARD_IMAGE_COUNT", savedZalvoNorImageCount
                )

                // Sample images raise only the sky wizard counter, not the overall saved count.
                if (!activity.isSampleImage) {
                    val savedImageCount = PrefsReader.readInt(
                        IxveLioApplication.instance, "snap_edit", 0, "SAVED_IMAGE_COUNT", 0, 1
                    ) + 1
                    PrefsWriter.putInt(
                        IxveLioApplication.instance, "snap_edit", 0, "SAVED_IMAGE_COUNT", savedImageCount
                    )
                }
            }

            activity.updateButtonStates()

            val hasError = hasError
            val isLoading = progressLoading != null
            activity.binding.btnRetry.isVisible = hasError
            // The block view covers input during loading or error, while retry appears only on
            // error.
            activity.binding.blockView.isVisible = isLoading || hasError
        }
    }
}
