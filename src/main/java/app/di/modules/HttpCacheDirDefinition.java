/*
 * Definition lambda returning the directory HttpCache inside the app's cache directory, reached
 * through the Android context held by the Koin scope. It creates the directory when missing and
 * returns the File either way.
 */
package app.di.modules;

import android.content.Context;

import java.io.File;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.module.Module;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class HttpCacheDirDefinition extends Lambda implements Function2 {

  public static final HttpCacheDirDefinition INSTANCE = new HttpCacheDirDefinition();

  public HttpCacheDirDefinition() {
    super(2);
  }

  @Override
  public Object invoke(Object obj, Object obj2) {

    Scope scope = (Scope) obj;
    ParametersHolder parameters = (ParametersHolder) obj2;

    Intrinsics.checkNotNullParameter(scope, "$this$factory");
    Intrinsics.checkNotNullParameter(parameters, "it");

    Context context = ModuleExtKt.androidContext(scope);
    // Makes sure the network module class is initialized
    Module networkModule = NetworkModules.networkModule;
    File file = new File(context.getCacheDir(), "HttpCache");
    // mkdir returns false both when the directory already exists and when creation fails; the
    // result is not checked.
    file.mkdir();
    return file;
  }
}
