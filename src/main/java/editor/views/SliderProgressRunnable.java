/*
 * Reapplies the slider's current seek bar position by passing binding.seekBar.getProgress() to
 * updateProgress. The progress is read when run() executes, not when the runnable is built.
 */
package editor.views;

import ixvelio.app.remove.customview.BeforeAfterImageSlider;

public final class SliderProgressRunnable implements Runnable {
    public final BeforeAfterImageSlider slider;

    public SliderProgressRunnable(BeforeAfterImageSlider slider) {
        this.slider = slider;
    }

    @Override
    public final void run() {
        BeforeAfterImageSlider slider = this.slider;
        int stable = BeforeAfterImageSlider.$stable;
        z.d_2.h(slider, "this$0");
        slider.updateProgress(slider.binding.seekBar.getProgress());
    }
}
