/*
 * Deferred action holding a slider and a mask id. When c() runs, it calls selectMask on the slider
 * with that id and false, then returns pi.l_2.a.
 */
package editor.views;

import ixvelio.app.remove.customview.BeforeAfterImageSlider;

public final class MaskSelectAction extends cj.j_2 implements bj.a_2 {
    public final BeforeAfterImageSlider slider;
    public final String maskId;

    public MaskSelectAction(BeforeAfterImageSlider slider, String maskId) {
        super(0);
        this.slider = slider;
        this.maskId = maskId;
    }

    @Override
    public Object c() {
        this.slider.selectMask(this.maskId, false);
        return pi.l_2.a;
    }
}
