/*
 * Returns a new ConfigSource, which needs nothing from the graph; the scope is only checked for
 * null.
 */
package app.di.modules;

import org.koin.core.scope.Scope;

import data.ConfigSource;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Koin single definition of the configuration source.
 */
public final class ConfigDefinition extends Lambda implements Function2 {
    /**
     * Stateless, so one instance can be shared.
     */
    public static final ConfigDefinition INSTANCE = new ConfigDefinition();

    public ConfigDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object o, Object o1) {
        // Throws when Koin passes a null scope, before anything is built.
        Intrinsics.checkNotNullParameter((Scope) o, "$this$single");
        return new ConfigSource();
    }
}
