// Stand-in for play-services-ads (not served). Ads load at once; shown, they report shown, then
// closed (a rewarded ad gives its reward first). No real ad is drawn.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public final class AdLoader {
    private final Builder builder;

    private AdLoader(Builder builder) {
        this.builder = builder;
    }

    /** Delivers one plain native ad at once, then reports it loaded to the listener. */
    public void loadAd(AdRequest request) {
        NativeAd ad = new StandInNativeAd(builder.adUnitId);
        if (builder.nativeAdListener != null) {
            builder.nativeAdListener.onNativeAdLoaded(ad);
        }
        if (builder.adListener != null) {
            builder.adListener.onAdLoaded();
            // The real SDK reports an impression only once the ad is displayed; here it follows
            // the load at once.
            builder.adListener.onAdImpression();
        }
    }

    public static final class Builder {
        private final String adUnitId;
        private NativeAd.OnNativeAdLoadedListener nativeAdListener;
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            this.nativeAdListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        /**
         * The options are ignored here, unlike the SDK, which applies them to the loaded ad.
         */
        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }

    private static final class StandInNativeAd extends NativeAd {
        private final String adUnitId;

        StandInNativeAd(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        @Override
        public String getHeadline() {
            return "Ad";
        }

        @Override
        public String getBody() {
            return adUnitId;
        }

        @Override
        public String getCallToAction() {
            return "Open";
        }

        @Override
        public void destroy() {
        }
    }
}
