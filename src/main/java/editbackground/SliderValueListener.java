package editbackground;

import com.google.android.material.slider.Slider;

import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundFragment;

/**
 * Tracks slider touches: onStartTrackingTouch passes the value at the start of the drag
 * uncommitted, and onStopTrackingTouch commits the final value with true.
 */
public final class SliderValueListener implements Slider.OnSliderTouchListener {
    public final EditBackgroundFragment this$0;

    public SliderValueListener(EditBackgroundFragment editBackgroundFragment) {
        this.this$0 = editBackgroundFragment;
    }

    @Override
    public void onStartTrackingTouch(Slider slider) {
        this.this$0.getViewModel().updateSliderValue(slider.getValue(), false);
    }

    @Override
    public void onStopTrackingTouch(Slider slider) {
        // The commit happens only on release, so intermediate drag values never get committed.
        this.this$0.getViewModel().updateSliderValue(slider.getValue(), true);
    }
}
