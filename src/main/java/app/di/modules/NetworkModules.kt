/*
 * Declares the Koin module for the network stack: an HTTP cache on a directory from
 * HttpCacheDirDefinition, a logging interceptor, Chucker, user-agent, token and timeout
 * interceptors, an NTP-backed clock, an authenticator, the OkHttp client, the Coil image loader,
 * Retrofit and ApiService. Retrofit is a single that pulls one client, and when
 * R.string.full_url_endpoint is set, that client also rewrites requests outside the base endpoint
 * onto a prefix.
 */
package app.di.modules

import android.content.Context
import app.network.ApiService
import app.network.AuthorizationAuthenticator
import app.network.TimeoutInterceptor
import app.network.TokenInterceptor
import app.network.TokenProvider
import coil.ImageLoader
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import com.lyft.kronos.AndroidClockFactory
import com.lyft.kronos.KronosClock
import ixvelio.app.remove.R
import java.io.File
import okhttp3.Cache
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import timber.log.Timber

/**
 * The network part of the DI: the OkHttp client as HttpClientFactory builds it, Retrofit on
 * R.string.base_endpoint (Gson, Deferred call adapter) and ApiService.
 */
object NetworkModules {

    /**
     * Cache takes its maximum size in bytes as a Long: 10 × 1024 × 1024 = 10,485,760 bytes.
     */
    private const val HTTP_CACHE_SIZE = 10L * 1024 * 1024

    @JvmField
    val networkModule: Module = module {
        factory<File> { HttpCacheDirDefinition.INSTANCE.invoke(this, it) as File }
        // A single, so only one Cache owns the directory; the File factory is resolved just once,
        // when this single is first built.
        single { Cache(get<File>(), HTTP_CACHE_SIZE) }
        single {
            // BASIC logs only the request and response lines, not headers or bodies, and sends
            // them to Timber under the tag OkHttp.
            HttpLoggingInterceptor { message -> Timber.tag("OkHttp").d(message) }
                .setLevel(HttpLoggingInterceptor.Level.BASIC)
        }
        single { ChuckerInterceptor(androidContext()) }
        // Bound as Interceptor, so an unqualified get<Interceptor>() returns this user-agent
        // interceptor.
        single<Interceptor> { UserAgentInterceptor(androidContext()) }
        // The NTP hosts come from the R.array.ntp_hosts resource, in array order.
        single<KronosClock> {
            AndroidClockFactory.createKronosClock(
                androidContext(),
                ntpHosts = androidContext().resources.getStringArray(R.array.ntp_hosts).toList()
            )
        }
        single { TokenProvider(get(), androidContext()) }
        single { TokenInterceptor(get(), androidContext()) }
        single { TimeoutInterceptor() }
        single { AuthorizationAuthenticator(get()) }
        // A factory, so each get<OkHttpClient>() runs HttpClientFactory again; Retrofit below is a
        // single and pulls a client only once, so ApiService uses that first client.
        factory<OkHttpClient> {
            withFullUrlEndpoint(HttpClientFactory.INSTANCE.invoke(this, it) as OkHttpClient, androidContext())
        }
        factory<ImageLoader> { ImageLoaderDefinition.INSTANCE.invoke(this, it) as ImageLoader }
        // Retrofit rejects a base URL whose path does not end in "/", so R.string.base_endpoint
        // must end in one or this single throws when it is built.
        single<Retrofit> {
            Retrofit.Builder()
                .baseUrl(androidContext().getString(R.string.base_endpoint))
                .client(get())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(CoroutineCallAdapterFactory())
                .build()
        }
        // Built once from the single Retrofit, so all callers share one ApiService.
        single<ApiService> { get<Retrofit>().create(ApiService::class.java) }
    }

    /**
     * The setting R.string.full_url_endpoint: when set, the URLs ApiService names in full
     * (https://HOST/PATH, outside the base endpoint) go to that prefix + HOST/PATH instead.
     */
    private fun withFullUrlEndpoint(client: OkHttpClient, context: Context): OkHttpClient {
        val prefix = context.getString(R.string.full_url_endpoint)
        // When the setting is empty, the client is returned unchanged and full URLs go out as
        // written.
        if (prefix.isEmpty()) return client
        val baseEndpoint = context.getString(R.string.base_endpoint)
        // newBuilder keeps the original client's configuration and connection pool; the new
        // interceptor is added after its existing application interceptors, so it sees the request
        // after those have run.
        return client.newBuilder().addInterceptor(FullUrlInterceptor(baseEndpoint, prefix)).build()
    }

    private class FullUrlInterceptor(
        private val baseEndpoint: String,
        private val prefix: String
    ) : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
            val url = request.url.toString()
            // The check compares the full URL string, so any request whose URL begins with the
            // base endpoint passes through untouched.
            if (url.startsWith(baseEndpoint)) return chain.proceed(request)
            // The scheme and port of the original URL are dropped, and the prefix supplies them.
            // encodedPath always starts with "/", so with prefix P, a request to host H, path /a/b
            // and query k=v becomes P + "H/a/b?k=v"; a request without a query gets no "?".
            val target = prefix + request.url.host + request.url.encodedPath +
                (request.url.encodedQuery?.let { "?$it" } ?: "")
            // Only the URL changes, and the method, headers and body are kept; toHttpUrl throws if
            // the joined string is not a valid http or https URL.
            return chain.proceed(request.newBuilder().url(target.toHttpUrl()).build())
        }
    }
}
