// Stand-in for play-services-ads (not served). Ads load at once; shown, they report shown, then
// closed (a rewarded ad gives its reward first). No real ad is drawn.
package com.google.android.gms.ads;

public class AdRequest {
    protected AdRequest(Builder builder) {
    }

    public static class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
