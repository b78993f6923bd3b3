/*
 * Holds the Koin module of factory bindings, built once when the class is first initialized.
 */
package app.di.modules;

import org.koin.core.module.Module;
import org.koin.dsl.ModuleKt;

public final class DataModuleHolder {

    public final static Module dataModule = ModuleKt.module(false, DataModuleDefinition.INSTANCE);

}
