// Stand-in for play-services-ads (not served): what served a loaded ad.
package com.google.android.gms.ads;

public final class ResponseInfo {
    public String getMediationAdapterClassName() {
        // Fixed value; the SDK gives the serving adapter's class name.
        return "stand-in";
    }
}
