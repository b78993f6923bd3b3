package util;

import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

public final class BoolUtils {
    private BoolUtils() {
    }

    /** Closes the popups the screen keeps open (its dialogs list). */
    public static void clearPopups(base.DialogUtils activity) {
        activity.dismissDialogs();
    }

    /** Whether value is true (a null value is not). */
    public static boolean isTrue(Boolean value) {
        // Null-safe without unboxing: null and FALSE both give false.
        return Boolean.TRUE.equals(value);
    }

    /** One turn a second around the view's centre, repeated until cleared. */
    public static Animation spinnerAnimation() {
        // Pivots at 0.5 of the view's own size, which is its centre.
        RotateAnimation animation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(1000L);
        // Linear speed makes each turn run into the next without slowing.
        animation.setInterpolator(new LinearInterpolator());
        animation.setRepeatCount(Animation.INFINITE);
        return animation;
    }
}
