/*
 * Builds a short-lived HS256 JWT signed with an app string resource and returns it with its expiry
 * in milliseconds. TokenInterceptor and AuthorizationAuthenticator both call createToken and store
 * what it returns.
 */
package app.network;

import android.content.Context;

import repository.RemoteConfigRepository;

import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;

import java.util.Date;

import model.AccessToken;

import com.lyft.kronos.KronosClock;

import timber.log.Timber;

import ixvelio.app.remove.R;

/**
 * To create JWT for server
 */
public final class TokenProvider {

    public final KronosClock preferences;
    public final Context context;

    public TokenProvider(KronosClock preferences, Context context) {
        this.preferences = preferences;
        this.context = context;
    }

    public final AccessToken createToken() {
        String token;
        long issuedAt;

        try {
            // A missing NTP time starts a background sync, but the reread below may still be null,
            // so the system clock is the fallback.
            if (preferences.getCurrentNtpTimeMs() == null) {
                preferences.syncInBackground();
            }
            Long currentTime = preferences.getCurrentNtpTimeMs();
            issuedAt = currentTime != null
                    ? currentTime.longValue()
                    : System.currentTimeMillis();

            // issuedAt ends up holding the expiry: a 10-minute config turns a current time of
            // 1,000,000 into 1,600,000, and with no config value 5 minutes add 300,000.
            Integer jwtDuration = RemoteConfigRepository.INSTANCE.getFetchConfig().getJwtDurationInMinutes();

            // expiry = current time + JWT duration (default 5 minutes)
            issuedAt += (jwtDuration != null ? jwtDuration.intValue() : 5) * 60000L;

            token = Jwts.builder()
                    .setSubject("ignore")
                    .claim("platform", "android")
                    .claim("version", "3.8.0")
                    .setExpiration(new Date(issuedAt))
                    .signWith(SignatureAlgorithm.HS256, context.getString(R.string.api_key))
                    .compact();
        } catch (Exception e) {
            // Logs at priority 6, Android's error level, on each planted tree.
            for (Timber.Tree tree : Timber.Forest.forest()) {
                tree.log(6, e);
            }
            // Null makes TokenInterceptor send the request untouched and the authenticator give
            // up.
            return null;
        }

        return new AccessToken(token, issuedAt);
    }
}
