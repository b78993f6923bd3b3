package app.zalvonor;

import core.Unit;
import functions.Function0;
import lambdas.Lambda;

/**
 * Zero-argument supplier that always returns the shared Unit; INSTANCE is the single shared copy.
 */
public final class DefaultUnitSupplier extends Lambda implements Function0<Unit> {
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
