// Stand-in for play-services-ads (not served). Ads load at once; shown, they report shown, then
// closed (a rewarded ad gives its reward first). No real ad is drawn.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
