package http.cache;

import java.net.HttpURLConnection;

import okhttp3.Request;
import okhttp3.Response;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds a request and a cached response, and tells whether a response may be stored in the cache.
 */
public final class CacheStrategy {
    public final Request request;
    public final Response response;

    /**
     * Holds the two values as given; nothing is checked here.
     */
    public CacheStrategy(Request request, Response response) {
        this.request = request;
        this.response = response;
    }

    /**
     * Returns true if {@code response} can be stored to later serve another
     * request.
     */
    public static boolean isCacheable(Response response, Request request) {
        // A null response or request throws here.
        Intrinsics.checkNotNullParameter(response, "response");
        Intrinsics.checkNotNullParameter(request, "request");

        // Only these response codes may be cached.
        // This implementation doesn't support caching partial content.
        switch (response.code()) {
            // This list is the whole set of codes cacheable without extra headers. Any other code
            // returns false, which also keeps 206 partial content out.
            case HttpURLConnection.HTTP_OK:
            case HttpURLConnection.HTTP_NOT_AUTHORITATIVE:
            case HttpURLConnection.HTTP_NO_CONTENT:
            case HttpURLConnection.HTTP_MULT_CHOICE:
            case HttpURLConnection.HTTP_MOVED_PERM:
            case HttpURLConnection.HTTP_NOT_FOUND:
            case HttpURLConnection.HTTP_BAD_METHOD:
            case HttpURLConnection.HTTP_GONE:
            case HttpURLConnection.HTTP_REQ_TOO_LONG:
            case HttpURLConnection.HTTP_NOT_IMPLEMENTED:
            // 308 has no HttpURLConnection constant, so it is written as a number.
            case 308:
                // These codes can be cached unless headers forbid it.
                break;

            case HttpURLConnection.HTTP_MOVED_TEMP:
            // 307 has no HttpURLConnection constant either.
            case 307:
                // These codes can only be cached with the right response headers.
                if (response.header("Expires") != null
                        || response.cacheControl().maxAgeSeconds() != -1
                        || response.cacheControl().isPrivate()
                        || response.cacheControl().isPublic()) {
                    break;
                }
                // fall-through
            default:
                // All other codes cannot be cached.
                return false;
        }

        // Cache-Control directives on either the request or the response can forbid storing it.
        return !response.cacheControl().noStore() && !request.cacheControl().noStore();
    }
}
