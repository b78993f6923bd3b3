/*
 * Starts an ad overlay and serves, through INSTANCE, as the shared implementation of three small
 * interfaces. launchAdOverlay either fires a qualifying overlay's callbacks and hands it straight
 * to AdLauncher, or wraps the parcel in an Intent for AdActivity. The cookie methods keep no
 * cookies, toSignalsJson turns a SignalsRecord into nested JSON, and getVersion reads an int flag.
 */
package app.measurement;

import ads.AdEventCallback;
import ads.JsonSerializer;
import ads.SignalsRecord;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import client.AdClickListener;
import client.ClientRegistry;

import collections.EmptyLists;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;

import flags.FlagSupplier;

import http.CookieProvider;
import http.RequestUrl;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import overlay.AdLauncher;
import overlay.LaunchIntentInfo;

import runtime.NullChecks;

import services.AdServices;

import util.AdUtils;

public class AdOverlayLauncher implements VersionProvider, JsonSerializer, CookieProvider {
    public static final AdOverlayLauncher INSTANCE = new AdOverlayLauncher();

    public static final void launchAdOverlay(Context context, AdOverlayInfoParcel adOverlayInfo, boolean shouldCallOnOverlayOpened) {
        // AdActivity is skipped only when K is 4 and C is null. Each callback fires only if it is
        // present, and the method returns right after the launch.
        if (adOverlayInfo.K == 4 && adOverlayInfo.C == null) {
            AdClickListener clickListener = adOverlayInfo.B;
            if (clickListener != null) {
                clickListener.onAdClicked();
            }
            AdEventCallback eventCallback = adOverlayInfo.Y;
            if (eventCallback != null) {
                eventCallback.notifyEvent();
            }
            Activity activity = adOverlayInfo.D.l();
            LaunchIntentInfo launchInfo = adOverlayInfo.A;
            // The activity is used only if launch info exists, it asks for an activity, and one is
            // available; otherwise the caller's context is used.
            Context context2 = (launchInfo == null || !launchInfo.preferActivity || activity == null) ? context : activity;
            AdLauncher launcher = AdServices.INSTANCE.launcher;
            AdLauncher.launch(context2, launchInfo, adOverlayInfo.I, launchInfo == null ? null : launchInfo.extra);
            return;
        }

        Intent intent = new Intent();
        // setClassName with a Context resolves AdActivity inside the caller's own package.
        intent.setClassName(context, "com.google.android.gms.ads.AdActivity");
        intent.putExtra("com.google.android.gms.ads.internal.overlay.useClientJar", adOverlayInfo.M.D);
        intent.putExtra("shouldCallOnOverlayOpened", shouldCallOnOverlayOpened);

        // The parcel goes into a one-entry Bundle, and that Bundle is stored in the Intent under
        // the same key.
        Bundle bundle = new Bundle(1);
        bundle.putParcelable("com.google.android.gms.ads.inernal.overlay.AdOverlayInfo", adOverlayInfo);
        intent.putExtra("com.google.android.gms.ads.inernal.overlay.AdOverlayInfo", bundle);

        // Android needs the new-task flag to start an activity from a context that is not an
        // Activity, such as an application context.
        if (!(context instanceof Activity)) {
            // FLAG_ACTIVITY_NEW_TASK
            intent.addFlags(268435456);
        }

        AdServices services = AdServices.INSTANCE;
        AdUtils utils = services.utils;
        AdUtils.launchIntent(context, intent);
    }

    @Override // CookieProvider
    public void onCookiesSet(RequestUrl url, List cookies) {
    }

    @Override // CookieProvider
    public List getCookies(RequestUrl url) {
        // After the url check an empty list is returned, so no cookies are ever sent, and
        // onCookiesSet above discards whatever it receives.
        NullChecks.checkParameter(url, "url");
        return EmptyLists.INSTANCE;
    }

    /**
     * Builds an object with request (base_url, signals), response (body, headers, response_code,
     * latency) and flags. The flags come from the request but sit at the top level, and the
     * headers map is converted by the registry's JSON helper.
     */
    @Override
    public JSONObject toSignalsJson(Object record) throws JSONException {
        SignalsRecord signal = (SignalsRecord) record;
        JSONObject json = new JSONObject();
        JSONObject request = new JSONObject();
        JSONObject response = new JSONObject();

        request.put("base_url", signal.request.baseUrl);
        request.put("signals", signal.signals);

        response.put("body", signal.response.body);
        response.put("headers", ClientRegistry.INSTANCE.jsonHelper.mapToJson(signal.response.headers));
        response.put("response_code", signal.response.responseCode);
        response.put("latency", signal.response.latency);

        json.put("request", request);
        json.put("response", response);
        json.put("flags", signal.request.flags);

        return json;
    }

    @Override
    public Object getVersion() {
        ZalvoNorViewModel zalvoNorViewModel = MeasurementFlags.DEFAULTS;
        // The flag value is cast to int, so the Object returned is a boxed Integer.
        return (int) FlagSupplier.INSTANCE.get().getValue();
    }
}
