/*
 * Wraps the enhance activity's retry as a no-argument Kotlin function, so code that expects a
 * Function0 callback can trigger the view model's retry.
 */
package ixvelio.app.remove.screen.enhance;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class EnhanceRetryAction extends Lambda<Unit> implements Function0<Unit> {
    public final EnhanceImageActivity activity;

    public EnhanceRetryAction(EnhanceImageActivity enhanceImageActivity) {
        super(0);
        this.activity = enhanceImageActivity;
    }

    /**
     * Delegates to the view model's retry() and always returns Unit.INSTANCE.
     */
    @Override
    public Unit invoke() {
        this.activity.getViewModel().retry();
        return Unit.INSTANCE;
    }
}
