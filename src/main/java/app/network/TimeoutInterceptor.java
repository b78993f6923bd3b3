/*
 * Runs on every request and, for the two enhance paths only, raises all three chain timeouts
 * before proceeding. Every other request continues unchanged.
 */
package app.network;

import java.util.concurrent.TimeUnit;

import kotlin.text.StringsKt;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Response;

import timber.log.Timber;

/**
 * Double the timeouts for enhance requests
 */
public final class TimeoutInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws java.io.IOException {
        HttpUrl url = chain.request().url();
        // Case-sensitive substring test on the encoded path, so longer paths that contain either
        // string also match.
        if (StringsKt.contains(url.encodedPath(), "api/v2/enhance", false) ||
                StringsKt.contains(url.encodedPath(), "api/v2/pro/enhance", false)) {
            Timber.Forest logger = Timber.Forest;
            logger.tag("LogService");
            logger.d("Update timeout for enhance image");
            // Connect, read and write are each set to twice the connect timeout: a 10,000 ms
            // connect timeout gives 20,000 ms for all three.
            return chain
                    .withConnectTimeout(chain.connectTimeoutMillis() * 2, TimeUnit.MILLISECONDS)
                    .withReadTimeout(chain.connectTimeoutMillis() * 2, TimeUnit.MILLISECONDS)
                    .withWriteTimeout(chain.connectTimeoutMillis() * 2, TimeUnit.MILLISECONDS)
                    .proceed(chain.request());
        }

        return chain.proceed(chain.request());
    }
}
