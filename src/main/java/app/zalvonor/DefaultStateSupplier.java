/*
 * A no-argument Kotlin function that builds a new rotation animation each time it is invoked.
 * SkyBackgroundItemView passes it to lazy, so each view builds its spinner once, on first use.
 */
package app.zalvonor;

import kotlin.jvm.functions.Function0;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import kotlin.jvm.internal.Lambda;

public final class DefaultStateSupplier extends Lambda<Object> implements Function0<Object> {
    public static final DefaultStateSupplier INSTANCE = new DefaultStateSupplier();

    public DefaultStateSupplier() {
        super(0);
    }

    @Override
    public final Object invoke() {
        // The loading spinner of a sky card: one turn a second about its centre, repeated.
        RotateAnimation animation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(1000L);
        animation.setInterpolator(new LinearInterpolator());
        animation.setRepeatCount(Animation.INFINITE);
        // Typed as Object, so the caller casts it back to RotateAnimation.
        return animation;
    }
}
