package app.network;

import android.content.Context;

import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import kj.m_2;

import model.AccessToken;

import prefs.SharedPrefsHelper;

import qi.q_2;
import qi.u_2;

import ixvelio.app.remove.R;

import vj.b0_2;
import vj.f0_2;
import vj.g0_2;
import vj.v_2;
import vj.w_2;

/**
 * In case the token is expired, we create new JWT and add to network request
 */
public final class TokenInterceptor implements w_2 {

    public final TokenProvider tokenProvider;
    public final Context context;

    public TokenInterceptor(TokenProvider tokenProvider, Context context) {
        this.tokenProvider = tokenProvider;
        this.context = context;
    }

    /**
     * Rebuilds every request, adding a bearer token only for base-endpoint calls that carry no
     * Authorization header.
     */
    @Override
    public g0_2 intercept(w_2.a_2 chain) {
        b0_2 request = chain.f();

        // Copy of the request that gets the Authorization header
        b0_2 source = chain.f();
        // Headers start as a copy of the original, so any existing Authorization header is kept
        // unchanged.
        new LinkedHashMap<>();
        v_2 url = source.b;
        String method = source.c;
        f0_2 body = source.e_4;
        Map tags;
        if (source.f.isEmpty()) {
            tags = new LinkedHashMap<>();
        } else {
            tags = u_2.t(source.f);
        }
        vj.u_2.a_2 headers = source.d.l();

        // Only requests without an Authorization header get a token
        String authorization = request.d.f("Authorization");
        if (authorization == null || authorization.length() == 0) {
            String requestUrl = request.b.k().toString();
            String baseUrl = context.getString(R.string.base_endpoint);
            // A prefix match, so every path under the base endpoint qualifies.
            if (m_2.G(requestUrl, baseUrl, false, 2)) { // request to the base endpoint
                SharedPrefsHelper prefs = SharedPrefsHelper.INSTANCE;

                // A missing expiry reads as 0, which is always below the margin, so the first
                // request mints a token. Example: an expiry 30000 ms away gives 30000 < 60000, so
                // the token is renewed.
                if (prefs.getLong(prefs.getPreferences(), "ACCESS_TOKEN_EXPIRED_AT")
                        - Calendar.getInstance().getTimeInMillis() < 60000L) { // expires within a minute
                    AccessToken token = tokenProvider.createToken();
                    if (token == null) {
                        // If minting fails the original request goes out without a token, leaving
                        // a 401 to the authenticator.
                        return chain.g(request);
                    }

                    headers.a("Authorization",
                            android.support.v4.media.b_2.b("Bearer ").append(token.value).toString());

                    // Save token and its expiry
                    prefs.putString(prefs.getPreferences(), "ACCESS_TOKEN", token.value);
                    prefs.putLong(prefs.getPreferences(), "ACCESS_TOKEN_EXPIRED_AT", token.expiredAt);
                } else {
                    // A missing saved token still sends "Bearer " with an empty value.
                    String savedToken = prefs.getString(prefs.getPreferences(), "ACCESS_TOKEN");
                    headers.a("Authorization", android.support.v4.media.b_2.b("Bearer ")
                            .append(savedToken == null ? "" : savedToken).toString());
                }
            }
        }

        // Mirrors the request builder's check; the url comes from an existing request.
        if (url == null) {
            throw new IllegalStateException("url == null");
        }
        vj.u_2 builtHeaders = headers.d();
        byte[] emptyBytes = wj.c_2.a;
        Map immutableTags;
        if (tags.isEmpty()) {
            immutableTags = q_2.A;
        } else {
            immutableTags = Collections.unmodifiableMap(new LinkedHashMap<>(tags));
        }
        return chain.g(new b0_2(url, method, builtHeaders, body, immutableTags));
    }
}
