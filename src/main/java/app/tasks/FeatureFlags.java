/*
 * Declares one feature descriptor, named additional_video_csi with version 1, and the FEATURES
 * array holding only it.
 */
package app.tasks;

import com.google.android.gms.common.Feature;

public final class FeatureFlags {
    public static final Feature[] FEATURES;
    public static final Feature ADDITIONAL_VIDEO_CSI = new Feature("additional_video_csi", 1L);
    static {
        FEATURES = new Feature[]{ADDITIONAL_VIDEO_CSI};
    }
}
