/*
 * Holds appModule, the Koin module of singleton bindings, and a ModuleRegistry, both created once
 * at class initialization.
 */
package app.di.modules;

import org.koin.core.module.Module;
import org.koin.dsl.ModuleKt;

import registry.ModuleRegistry;

public final class AppModules {

    public static final ModuleRegistry registry = new ModuleRegistry();

    public final static Module appModule = ModuleKt.module(false, AppModuleDefinition.INSTANCE);

}
