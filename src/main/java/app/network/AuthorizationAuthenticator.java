package app.network;

import android.content.Context;
import android.content.SharedPreferences;

import bj.p;

import com.airbnb.epoxy.a0_2;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import model.AccessToken;

import pi.l_2;

import qi.q_2;
import qi.u_2;

import ixvelio.app.remove.IxveLioApplication;

import vj.b0_2;
import vj.f0_2;
import vj.g0_2;
import vj.i0_2;
import vj.v_2;

/**
 * Handle http 401 Unauthorized
 */
public final class AuthorizationAuthenticator implements vj.b_2 {

    public final TokenProvider tokenProvider;

    public AuthorizationAuthenticator(TokenProvider tokenProvider) {
        this.tokenProvider = tokenProvider;
    }

    @Override
    public b0_2 a(i0_2 route, g0_2 response) {
        // Runs the refresh job synchronously and returns its result; a null return means no retry
        // of the failed request.
        return (b0_2) a0_2.g(null, new RefreshTokenJob(response, null), 1, null);
    }

    /**
     * Coroutine body of the authenticator; it mints a new token, stores it and rebuilds the
     * request.
     */
    @vi.e_2(c = "ixvelio.app.remove.network.AuthorizationAuthenticator$authenticate$1", f = "AuthorizationAuthenticator.kt", l = {}, m = "invokeSuspend")
    final class RefreshTokenJob extends vi.h_2 implements p {
        private final g0_2 response;

        RefreshTokenJob(g0_2 response, ti.d_2<? super RefreshTokenJob> continuation) {
            super(2, (ti.d_2) continuation);
            this.response = response;
        }

        @Override
        public final ti.d_2<l_2> o(Object obj, ti.d_2<?> continuation) {
            return (ti.d_2<l_2>) (ti.d_2) new RefreshTokenJob(response, (ti.d_2) continuation);
        }

        @Override
        public Object m(Object scope, Object continuation) {
            return new RefreshTokenJob(response, (ti.d_2) continuation).r(l_2.a);
        }

        @Override
        public final Object r(Object obj) {
            f7.d_2.f(obj);
            // Called before minting so that createToken sees the state this call sets up.
            tokenProvider.preferences.b();
            AccessToken token = tokenProvider.createToken();
            // Without a token there is nothing to retry with, so the 401 stands.
            if (token == null) {
                return null;
            }

            Context context = IxveLioApplication.instance;
            // The token and its expiry go in separate edits; a reader between the two applies can
            // see a new token with the old expiry.
            SharedPreferences.Editor editor = context.getSharedPreferences("snap_edit", 0).edit();
            editor.putString("ACCESS_TOKEN", token.value);
            editor.apply();

            Context context2 = IxveLioApplication.instance;
            SharedPreferences.Editor editor2 = context2.getSharedPreferences("snap_edit", 0).edit();
            editor2.putLong("ACCESS_TOKEN_EXPIRED_AT", token.expiredAt);
            editor2.apply();

            // Copy the failed request with the Authorization header replaced
            b0_2 request = response.B;
            new LinkedHashMap<>();
            v_2 url = request.b;
            String method = request.c;
            f0_2 body = request.e_4;
            Map tags;
            // Tags are copied into a mutable map so the rebuilt request does not share the
            // original's map.
            if (request.f.isEmpty()) {
                tags = new LinkedHashMap<>();
            } else {
                tags = u_2.t(request.f);
            }
            vj.u_2.a_2 headers = request.d.l();
            // The old header is removed first, so the retry carries exactly one Authorization
            // value.
            headers.f("Authorization");
            headers.a("Authorization", "Bearer " + token.value);
            if (url == null) {
                throw new IllegalStateException("url == null");
            }
            vj.u_2 builtHeaders = headers.d();
            byte[] emptyBytes = wj.c_2.a;
            Map immutableTags;
            // An empty tag map maps to the shared empty map instead of a new wrapper.
            if (tags.isEmpty()) {
                immutableTags = q_2.A;
            } else {
                immutableTags = Collections.unmodifiableMap(new LinkedHashMap<>(tags));
            }
            return new b0_2(url, method, builtHeaders, body, immutableTags);
        }
    }
}
