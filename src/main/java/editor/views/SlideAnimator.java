package editor.views;

import android.view.View;
import android.view.animation.DecelerateInterpolator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Slides a view in from (and out to) one edge of its parent.
 */
public final class SlideAnimator {
    public static final DecelerateInterpolator INTERPOLATOR = new DecelerateInterpolator();
    public static final long DURATION = 250L;

    public enum Direction {
        TOP,
        BOTTOM,
    }

    public final View view;
    public final Direction direction;

    /** visible: whether the view starts shown; flags: unused by the sheet (4). */
    public SlideAnimator(View view, Direction direction, boolean visible, int flags) {
        this.view = view;
        this.direction = direction;
        if (!visible) {
            view.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The offset is the full height toward the edge, so the view sits just outside it; before
     * layout the height is 0 and nothing moves.
     */
    private float hiddenOffset() {
        float height = view.getHeight();
        return direction == Direction.BOTTOM ? height : -height;
    }

    /** Slides the view in (show) or out; onEnd receives show once the slide is over. */
    public void animateVisibility(boolean show, Function1<? super Boolean, Unit> onEnd) {
        // A cancelled slide's end action never runs, so a hide cut short by a show cannot turn the
        // view invisible afterwards.
        view.animate().cancel();
        if (show) {
            // The view is placed at the hidden offset before it turns visible, so it does not
            // flash at its final place.
            view.setTranslationY(hiddenOffset());
            view.setVisibility(View.VISIBLE);
        }
        view.animate()
                .translationY(show ? 0f : hiddenOffset())
                .setDuration(DURATION)
                .setInterpolator(INTERPOLATOR)
                .withEndAction(() -> {
                    if (!show) {
                        view.setVisibility(View.INVISIBLE);
                    }
                    if (onEnd != null) {
                        onEnd.invoke(show);
                    }
                })
                .start();
    }
}
