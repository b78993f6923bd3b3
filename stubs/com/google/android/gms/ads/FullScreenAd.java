// Stand-in for play-services-ads (not served). Ads load at once; shown, they report shown, then
// closed (a rewarded ad gives its reward first). No real ad is drawn.
// The shared show behaviour of the stand-in's interstitial, rewarded and app-open ads.
package com.google.android.gms.ads;

public abstract class FullScreenAd {
    private FullScreenContentCallback callback;

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public FullScreenContentCallback getFullScreenContentCallback() {
        return callback;
    }

    protected void reportShownThenClosed(Runnable whileShown) {
        FullScreenContentCallback current = callback;
        if (current != null) {
            current.onAdShowedFullScreenContent();
            current.onAdImpression();
        }
        if (whileShown != null) {
            whileShown.run();
        }
        if (current != null) {
            current.onAdDismissedFullScreenContent();
        }
    }
}
