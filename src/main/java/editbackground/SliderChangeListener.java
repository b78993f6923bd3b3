/*
 * Forwards every slider value change to the view model as an uncommitted update. The fromUser flag
 * is ignored, so programmatic changes are forwarded too.
 */
package editbackground;

import com.google.android.material.slider.Slider;
import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundFragment;

public final class SliderChangeListener implements Slider.OnChangeListener {
    public final EditBackgroundFragment $tmp0;

    public SliderChangeListener(EditBackgroundFragment editBackgroundFragment) {
        this.$tmp0 = editBackgroundFragment;
    }

    @Override
    public final void onValueChange(Slider slider, float value, boolean fromUser) {
        this.$tmp0.getViewModel().updateSliderValue(value, false);
    }
}
