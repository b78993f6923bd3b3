package ab;

import android.content.Context;

/**
 * Screen unit conversions.
 */
public final class ScreenUtils {
    /**
     * Never instantiated; only the static helper is used.
     */
    private ScreenUtils() {
    }

    /** [dp] density-independent pixels in pixels on this screen, rounded. */
    public static int dpToPx(Context context, int dp) {
        // Example: 16 dp at density 2.75 gives 44 px; 3 dp at 1.5 rounds 4.5 up to 5.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
