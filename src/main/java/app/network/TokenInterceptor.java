/*
 * Runs before each request is sent and proceeds with a copy of it that may carry a bearer token.
 * Requests that already have a non-empty Authorization header, or whose URL lacks the base
 * endpoint string, go out with their headers unchanged. Otherwise the stored token is attached, or
 * a new one is created and stored when the saved expiry is under a minute away. If token creation
 * fails, the original request is sent with no token.
 */
package app.network;

import android.content.Context;

import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;

import model.AccessToken;

import prefs.SharedPrefsHelper;

import ixvelio.app.remove.R;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * In case the token is expired, we create new JWT and add to network request
 */
public final class TokenInterceptor implements Interceptor {

    public final TokenProvider tokenProvider;
    public final Context context;

    public TokenInterceptor(TokenProvider tokenProvider, Context context) {
        this.tokenProvider = tokenProvider;
        this.context = context;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws java.io.IOException {
        Request request = chain.request();

        // Copy of the request that gets the Authorization header
        Request source = chain.request();
        new LinkedHashMap<>();
        HttpUrl url = source.url();
        String method = source.method();
        RequestBody body = source.body();
        Map tags;
        // Tags are copied so a Lifecycle tag from ApiService survives into the rebuilt request.
        if (source.getTags$okhttp().isEmpty()) {
            tags = new LinkedHashMap<>();
        } else {
            tags = MapsKt.toMutableMap(source.getTags$okhttp());
        }
        okhttp3.Headers.Builder headers = source.headers().newBuilder();

        // Only requests without an Authorization header get a token
        String authorization = request.headers().get("Authorization");
        if (authorization == null || authorization.length() == 0) {
            String requestUrl = request.url().url().toString();
            String baseUrl = context.getString(R.string.base_endpoint);
            // Plain case-sensitive substring match on the full URL.
            if (StringsKt.contains(requestUrl, baseUrl, false)) { // request to the base endpoint
                SharedPrefsHelper prefs = SharedPrefsHelper.INSTANCE;

                // Stored expiry minus now: with an expiry of 1,050,000 ms and a current time of
                // 1,000,000 ms the gap is 50,000, under 60,000, so a new token is made; an expiry
                // already past gives a negative gap and also refreshes.
                if (prefs.getLong(prefs.getPreferences(), "ACCESS_TOKEN_EXPIRED_AT")
                        - Calendar.getInstance().getTimeInMillis() < 60000L) { // expires within a minute
                    AccessToken token = tokenProvider.createToken();
                    if (token == null) {
                        // Falls back to the untouched original request, which carries no
                        // Authorization header.
                        return chain.proceed(request);
                    }

                    headers.add("Authorization",
                            new StringBuilder("Bearer ").append(token.value).toString());

                    // Save token and its expiry
                    prefs.putString(prefs.getPreferences(), "ACCESS_TOKEN", token.value);
                    // Saved after the header is built, so later requests reuse the token until it
                    // nears expiry.
                    prefs.putLong(prefs.getPreferences(), "ACCESS_TOKEN_EXPIRED_AT", token.expiredAt);
                } else {
                    String savedToken = prefs.getString(prefs.getPreferences(), "ACCESS_TOKEN");
                    // A missing saved token still yields the header, with nothing after "Bearer ".
                    headers.add("Authorization", new StringBuilder("Bearer ")
                            .append(savedToken == null ? "" : savedToken).toString());
                }
            }
        }

        if (url == null) {
            throw new IllegalStateException("url == null");
        }
        okhttp3.Headers builtHeaders = headers.build();
        byte[] emptyBytes = okhttp3.internal.Util.EMPTY_BYTE_ARRAY;
        Map immutableTags;
        if (tags.isEmpty()) {
            immutableTags = MapsKt.emptyMap();
        } else {
            immutableTags = Collections.unmodifiableMap(new LinkedHashMap<>(tags));
        }
        // Sends the copy, which has an Authorization header only if one of the branches above
        // added it.
        return chain.proceed(new Request(url, method, builtHeaders, body, immutableTags));
    }
}
