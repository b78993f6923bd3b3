/*
 * Writes the sky alpha slider's value into the view model's UI state by swapping in a copy of
 * ZalvoNorUiModel that differs only in skyAlpha. fromUser is not checked, and an exact float match
 * with the stored value skips the write.
 */
package app.zalvonor;

import kotlinx.coroutines.flow.MutableStateFlow;
import com.google.android.material.slider.Slider;
import ixvelio.app.remove.screen.zalvonor.ZalvoNorActivity;

public final class SkyAlphaSliderListener implements Slider.OnChangeListener {
    public final ZalvoNorActivity activity;

    public SkyAlphaSliderListener(ZalvoNorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onValueChange(Slider slider, float value, boolean fromUser) {
        ZalvoNorActivity activity = this.activity;
        ZalvoNorViewModel viewModel = activity.getViewModel();
        if (value == viewModel.uiState.getValue().skyAlpha) {
            return;
        } else {
            MutableStateFlow uiState = viewModel.uiState;

            Object prevValue;
            Object current;
            // Compare-and-set loop that retries on the newer state after a concurrent change. Mask
            // 4063 is 4095 minus 32, so every field except skyAlpha is copied from the current
            // model.
            do {
                prevValue = uiState.getValue();
                current = prevValue;
            } while(!uiState.compareAndSet(prevValue, ZalvoNorUiModel.copy$default((ZalvoNorUiModel) current, null, null, null, 0, null, value, 0.0F, null, null, null, false, false, 4063)));
        }
    }
}
