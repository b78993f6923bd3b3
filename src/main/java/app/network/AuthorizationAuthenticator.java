/*
 * OkHttp calls authenticate after a rejected response, and the thread blocks in runBlocking while
 * RefreshTokenJob runs. The job resyncs the clock, asks TokenProvider for a new token and stores
 * it under the key names TokenInterceptor reads. It then returns a copy of the failed request with
 * its Authorization header replaced, or null when no token could be made.
 */
package app.network;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import model.AccessToken;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.collections.MapsKt;

import ixvelio.app.remove.IxveLioApplication;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.Route;

/**
 * Handle http 401 Unauthorized
 */
public final class AuthorizationAuthenticator implements okhttp3.Authenticator {

    /**
     * Source of new tokens; its clock field is also resynced before each refresh.
     */
    public final TokenProvider tokenProvider;

    public AuthorizationAuthenticator(TokenProvider tokenProvider) {
        this.tokenProvider = tokenProvider;
    }

    @Override
    public Request authenticate(Route route, Response response) throws java.io.IOException {
        try {
        // runBlocking parks the OkHttp thread until the job returns the rebuilt request or null.
        return (Request) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new RefreshTokenJob(response, null));
        } catch (InterruptedException e) {
            // Interruption is rethrown as InterruptedIOException because authenticate may only
            // throw IOException.
            throw new java.io.InterruptedIOException("Token refresh interrupted");
        }
    }

    /**
     * Coroutine body that holds the failed response so the retried request can be built from it.
     */
    @DebugMetadata(c = "ixvelio.app.remove.network.AuthorizationAuthenticator$authenticate$1", f = "AuthorizationAuthenticator.kt", l = {}, m = "invokeSuspend")
    final class RefreshTokenJob extends SuspendLambda implements Function2<Object, Object, Object> {
        private final Response response;

        RefreshTokenJob(Response response, Continuation<? super RefreshTokenJob> continuation) {
            super(2, (Continuation) continuation);
            this.response = response;
        }

        @Override
        public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
            return (Continuation<Unit>) (Continuation) new RefreshTokenJob(response, (Continuation) continuation);
        }

        @Override
        public Object invoke(Object scope, Object continuation) {
            // Builds a new instance and runs its body at once, ignoring the scope argument.
            return new RefreshTokenJob(response, (Continuation) continuation).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            // Rethrows if the coroutine was resumed with a failure instead of a value.
            kotlin.ResultKt.throwOnFailure(obj);
            // Starts a clock resync first; createToken still falls back to the system clock if NTP
            // time isn't ready yet.
            tokenProvider.preferences.syncInBackground();
            AccessToken token = tokenProvider.createToken();
            if (token == null) {
                // Without a token, OkHttp stops retrying and hands the rejected response to the
                // caller.
                return null;
            }

            Context context = IxveLioApplication.instance;
            // Writes use the same key names TokenInterceptor reads, so later requests reuse this
            // token; apply writes asynchronously.
            SharedPreferences.Editor editor = context.getSharedPreferences("snap_edit", 0).edit();
            editor.putString("ACCESS_TOKEN", token.value);
            editor.apply();

            Context context2 = IxveLioApplication.instance;
            SharedPreferences.Editor editor2 = context2.getSharedPreferences("snap_edit", 0).edit();
            editor2.putLong("ACCESS_TOKEN_EXPIRED_AT", token.expiredAt);
            editor2.apply();

            // Copy the failed request with the Authorization header replaced
            Request request = response.request();
            new LinkedHashMap<>();
            HttpUrl url = request.url();
            String method = request.method();
            RequestBody body = request.body();
            Map tags;
            // Existing tags, such as a Lifecycle set through ApiService, are carried into the new
            // request.
            if (request.getTags$okhttp().isEmpty()) {
                tags = new LinkedHashMap<>();
            } else {
                tags = MapsKt.toMutableMap(request.getTags$okhttp());
            }
            okhttp3.Headers.Builder headers = request.headers().newBuilder();
            // Clearing first leaves exactly one Authorization header, so the rejected value is not
            // sent alongside the new one.
            headers.removeAll("Authorization");
            headers.add("Authorization", "Bearer " + token.value);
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
            // Same URL, method and body as the failed request; only the headers differ.
            return new Request(url, method, builtHeaders, body, immutableTags);
        }
    }
}
