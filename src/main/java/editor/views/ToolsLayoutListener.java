/*
 * Starts the bottom sheet's slide-in once the tools view gets its first layout pass. The listener
 * removes itself before animating, so later layout changes do not replay the slide.
 * animateVisibility is called with true and a null second argument.
 */
package editor.views;

import android.view.View;
import android.view.animation.DecelerateInterpolator;

import ixvelio.app.remove.customview.BottomSheetToolsView;

public final class ToolsLayoutListener implements View.OnLayoutChangeListener {
    public final BottomSheetToolsView toolsView;

    public ToolsLayoutListener(BottomSheetToolsView view) {
        this.toolsView = view;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        // Runs only once, on the first layout pass
        view.removeOnLayoutChangeListener(this);
        SlideAnimator animator = toolsView.sheet;
        DecelerateInterpolator interpolator = SlideAnimator.INTERPOLATOR;
        animator.animateVisibility(true, null);
    }
}
