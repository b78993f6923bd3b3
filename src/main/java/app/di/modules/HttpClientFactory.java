/*
 * Definition lambda that assembles an OkHttpClient from parts resolved out of the Koin scope.
 * Those parts are a Cache, a logging interceptor, a generic Interceptor, token and timeout
 * interceptors, a Chucker interceptor and an authenticator. All seven must be bound in the
 * container, or a get call fails before the builder exists. Timeouts come from the static
 * RemoteConfigRepository instance rather than from the scope, and an event listener is attached
 * last.
 */
package app.di.modules;

import java.util.concurrent.TimeUnit;

import repository.RemoteConfigRepository;

import com.chuckerteam.chucker.api.ChuckerInterceptor;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import okhttp3.logging.HttpLoggingInterceptor;

import app.network.AuthorizationAuthenticator;
import app.network.TimeoutInterceptor;
import app.network.TokenInterceptor;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import org.koin.core.module.Module;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class HttpClientFactory extends Lambda implements Function2 {

  public static final HttpClientFactory INSTANCE = new HttpClientFactory();

  public HttpClientFactory() {
    super(2);
  }

  @Override
  public Object invoke(Object obj, Object obj2) {

    Scope scope = (Scope) obj;
    Intrinsics.checkNotNullParameter(scope, "$this$factory");
    Intrinsics.checkNotNullParameter((ParametersHolder)obj2, "it");

    // Each get passes no qualifier and no parameters, so it returns the unqualified binding for
    // that class.
    Cache cache = (Cache)scope.get(Reflection.getOrCreateKotlinClass(Cache.class), null, null);
    HttpLoggingInterceptor interceptor = (HttpLoggingInterceptor)scope.get(Reflection.getOrCreateKotlinClass(HttpLoggingInterceptor.class), null, null);
    TokenInterceptor token = (TokenInterceptor)scope.get(Reflection.getOrCreateKotlinClass(TokenInterceptor.class), null, null);
    AuthorizationAuthenticator auth = (AuthorizationAuthenticator)scope.get(Reflection.getOrCreateKotlinClass(AuthorizationAuthenticator.class), null, null);
    Interceptor interceptor1 = (Interceptor) scope.get(Reflection.getOrCreateKotlinClass(Interceptor.class), null, null);
    TimeoutInterceptor timeoutInterceptor = (TimeoutInterceptor) scope.get(Reflection.getOrCreateKotlinClass(TimeoutInterceptor.class), null, null);
    ChuckerInterceptor httpInspector = (ChuckerInterceptor) scope.get(Reflection.getOrCreateKotlinClass(ChuckerInterceptor.class), null, null);
    // Makes sure the network module class is initialized
    Module networkModule = NetworkModules.networkModule;

    OkHttpClient.Builder builder = new OkHttpClient.Builder();
    builder.cache(cache);
    // As a network interceptor, the logger sees only requests that reach the network, after the
    // cache; cache hits bypass it.
    builder.addNetworkInterceptor(interceptor);
    // Application interceptors run in the order added: the generic Interceptor first, then token,
    // timeout and Chucker. Each later one sees the request as changed by those before it.
    builder.addInterceptor(interceptor1);
    builder.addInterceptor(token);
    builder.addInterceptor(timeoutInterceptor);
    builder.addInterceptor(httpInspector);
    // OkHttp calls the authenticator on 401 responses to supply a retried request.
    builder.authenticator(auth);

    // Timeouts come from the remote config, 15 seconds when it has none
    RemoteConfigRepository remoteConfig = RemoteConfigRepository.INSTANCE;
    Long requestTimeoutInSecond = remoteConfig.getFetchConfig().getRequestTimeoutInSecond();
    // The config is read again for each of the three timeouts, so each one falls back to 15 on its
    // own. For example, a value of 30 gives 30-second connect, read and write timeouts.
    long timeout = requestTimeoutInSecond != null ? requestTimeoutInSecond.longValue() : 15L;
    TimeUnit unit = TimeUnit.SECONDS;
    builder.connectTimeout(timeout, unit);
    Long requestTimeoutInSecond1 = remoteConfig.getFetchConfig().getRequestTimeoutInSecond();
    builder.readTimeout(requestTimeoutInSecond1 != null ? requestTimeoutInSecond1.longValue() : 15L, unit);
    Long requestTimeoutInSecond2 = remoteConfig.getFetchConfig().getRequestTimeoutInSecond();
    builder.writeTimeout(requestTimeoutInSecond2 != null ? requestTimeoutInSecond2.longValue() : 15L, unit);

    builder.eventListener(new NetworkEventListener());
    return builder.build();
  }
}
