package app.zalvonor;

import kotlin.jvm.functions.Function0;
import helpers.BoolUtils;
import kotlin.jvm.internal.Lambda;

/**
 * Supplier handed to a lazy holder; each invoke builds a fresh value from
 * BoolUtils.createDefaultState.
 */
public final class DefaultStateSupplier extends Lambda implements Function0<Object> {
    public static final DefaultStateSupplier INSTANCE = new DefaultStateSupplier();

    public DefaultStateSupplier() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return BoolUtils.createDefaultState();
    }
}
