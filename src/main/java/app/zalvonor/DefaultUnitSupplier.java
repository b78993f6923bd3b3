/*
 * A shared no-argument Kotlin function that does nothing and returns Unit, for a Function0 that
 * must have no effect.
 */
package app.zalvonor;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DefaultUnitSupplier extends Lambda<Unit> implements Function0<Unit> {
    public static final DefaultUnitSupplier INSTANCE;

    static {
        DefaultUnitSupplier supplier = new DefaultUnitSupplier();
        INSTANCE = supplier;
    }

    public DefaultUnitSupplier() {
        super(0);
    }

    @Override
    public final Unit invoke() {
        return Unit.INSTANCE;
    }
}
