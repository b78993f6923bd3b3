// Stand-in for play-services-ads (not served): a native ad. The stand-in's loader
// (AdLoader) delivers one at once, with plain text; no real ad is drawn.
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {
    public abstract String getHeadline();

    public abstract String getBody();

    public abstract String getCallToAction();

    public abstract void destroy();

    /** The ad's icon; the stand-in's ads have none. */
    public Image getIcon() {
        return null;
    }

    public abstract static class Image {
        public abstract android.graphics.drawable.Drawable getDrawable();

        public abstract android.net.Uri getUri();
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
