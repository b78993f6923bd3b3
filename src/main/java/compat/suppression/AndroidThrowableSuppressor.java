/*
 * Attaches one throwable as suppressed to another, choosing the path by Android SDK level. The
 * nested holder reads Build.VERSION.SDK_INT once, by reflection, when the class loads.
 * addSuppressed uses the inherited implementation only when that level is known and below 19, and
 * otherwise calls Throwable.addSuppressed directly.
 */
package compat.suppression;

import kotlin.internal.PlatformImplementations;

public class AndroidThrowableSuppressor extends PlatformImplementations {

    public static final class AndroidSdkVersion {

        public static final Integer sdkInt;

        static {
            Integer result;
            try {
                Object value = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
                result = value instanceof Integer ? (Integer) value : null;
            } catch (Throwable t) {
                result = null;
            }
            // A failed lookup, a non-Integer value or a value of zero or less all leave sdkInt
            // null, and addSuppressed then takes the direct path.
            sdkInt = result != null && result > 0 ? result : null;
        }
    }

    @Override
    public void addSuppressed(Throwable errorThatNeedToSuppressed, Throwable errorToSuppress) {
        if (AndroidSdkVersion.sdkInt != null && AndroidSdkVersion.sdkInt < 19) {
            super.addSuppressed(errorThatNeedToSuppressed, errorToSuppress);
        } else {
            errorThatNeedToSuppressed.addSuppressed(errorToSuppress);
        }
    }

}
