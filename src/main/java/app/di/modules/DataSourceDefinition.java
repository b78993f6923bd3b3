/*
 * Definition lambda for the LocalDataSource singleton in AppModuleDefinition. It takes the
 * Application from the Koin scope and passes it to a new LocalDataSource, and it runs only once
 * because the binding uses a SingleInstanceFactory.
 */
package app.di.modules;

import data.LocalDataSource;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class DataSourceDefinition extends Lambda implements Function2 {

    public final static DataSourceDefinition INSTANCE = new DataSourceDefinition();

    public DataSourceDefinition(){
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2){

        Scope scope = (Scope) obj;
        ParametersHolder parameters = (ParametersHolder) obj2;

        // Both Koin arguments are null-checked; the parameters are otherwise unused.
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(parameters, "it");

        return new LocalDataSource(ModuleExtKt.androidApplication(scope));
    }

}
