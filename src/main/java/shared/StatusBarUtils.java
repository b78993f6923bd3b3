/*
 * A static helper, never instantiated, that recolours an activity's status bar and picks its icon
 * shade.
 */
package shared;

import android.app.Activity;
import android.view.View;
import android.view.Window;

import androidx.core.content.ContextCompat;

public final class StatusBarUtils {
    private StatusBarUtils() {
    }

    /** Sets the status bar colour; darkIcons selects dark status bar icons. */
    public static void setStatusBarColor(Activity activity, int colorRes, boolean darkIcons) {
        Window window = activity.getWindow();
        window.setStatusBarColor(ContextCompat.getColor(activity, colorRes));
        View decorView = window.getDecorView();
        // Starting from the current flags changes only the light-status-bar bit, leaving every
        // other flag as it was.
        int flags = decorView.getSystemUiVisibility();
        decorView.setSystemUiVisibility(darkIcons ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
