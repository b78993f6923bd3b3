// Stand-in for play-services-ads (not served). Ads load at once; shown, they report shown, then
// closed (a rewarded ad gives its reward first). No real ad is drawn.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdImpression() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
