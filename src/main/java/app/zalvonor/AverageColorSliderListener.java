/*
 * Writes the average colour alpha slider's value into the view model's UI state by swapping in a
 * copy of ZalvoNorUiModel that differs only in that field. The view model is fetched from the
 * activity on each change, and fromUser is not checked.
 */
package app.zalvonor;

import kotlinx.coroutines.flow.MutableStateFlow;
import com.google.android.material.slider.Slider;
import ixvelio.app.remove.screen.zalvonor.ZalvoNorActivity;

public final class AverageColorSliderListener implements Slider.OnChangeListener {
    public final ZalvoNorActivity activity;

    public AverageColorSliderListener(ZalvoNorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onValueChange(Slider slider, float value, boolean fromUser) {
        ZalvoNorActivity activity = this.activity;
        ZalvoNorViewModel viewModel = activity.getViewModel();
        // An exact float match with the stored alpha skips the update.
        if (value == viewModel.uiState.getValue().averageColorAlpha) {
            return;
        } else {
            MutableStateFlow uiState = viewModel.uiState;

            Object prevValue;
            Object current;
            // Compare-and-set loop that retries on the newer state if another writer changed the
            // state between the read and the set. Mask 4031 is 4095 minus 64, so every field
            // except averageColorAlpha is copied from the current model.
            do {
                prevValue = uiState.getValue();
                current = prevValue;
            } while(!uiState.compareAndSet(prevValue, ZalvoNorUiModel.copy$default((ZalvoNorUiModel) current, null, null, null, 0, null, 0.0F, value, null, null, null, false, false, 4031)));
        }
    }
}
