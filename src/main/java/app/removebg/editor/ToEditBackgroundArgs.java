/*
 * Navigation directions for the to_edit_background action, carrying one non-null string,
 * editFilePath. The value lives in a map keyed by the argument name. getArguments copies it into a
 * new Bundle, and equals, hashCode and toString read it back through getEditFilePath.
 */
package app.removebg.editor;

import android.os.Bundle;

import java.util.HashMap;

import androidx.navigation.NavDirections;
import ixvelio.app.remove.R;

public class ToEditBackgroundArgs implements NavDirections {
    public final HashMap arguments = new HashMap();

    /**
     * A null path is rejected with IllegalArgumentException before it is stored, and the marker
     * argument is not read.
     */
    public ToEditBackgroundArgs(String str, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        if (str == null) {
            throw new IllegalArgumentException("Argument \"editFilePath\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("editFilePath", str);
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("editFilePath")) {
            bundle.putString("editFilePath", (String) this.arguments.get("editFilePath"));
        }
        return bundle;
    }

    @Override
    public int getActionId() {
        return R.id.to_edit_background;
    }

    public String getEditFilePath() {
        return (String) this.arguments.get("editFilePath");
    }

    public int hashCode() {
        // Equals (hash(editFilePath) + 31) * 31 + actionId, with 0 for a missing path; the action
        // id is the same for every instance, so only the path changes the result.
        return (((getEditFilePath() != null ? getEditFilePath().hashCode() : 0) + 31) * 31) + R.id.to_edit_background;
    }

    public String toString() {
        return "ToEditBackground(actionId=" + R.id.to_edit_background + "){editFilePath=" + getEditFilePath() + "}";
    }

    public boolean equals(Object obj) {
        boolean pathDiffers;
        if (this == obj) {
            return true;
        }
        // The exact-class check means a subclass instance is never equal, even with the same path.
        if (obj == null || ToEditBackgroundArgs.class != obj.getClass()) {
            return false;
        }
        ToEditBackgroundArgs toEditBackgroundArgs = (ToEditBackgroundArgs) obj;
        if (this.arguments.containsKey("editFilePath") != toEditBackgroundArgs.arguments.containsKey("editFilePath")) {
            return false;
        }
        // Null-safe comparison: both null counts as equal, one null as different, otherwise
        // String.equals decides.
        if (getEditFilePath() == null) {
            if (toEditBackgroundArgs.getEditFilePath() != null) {
                pathDiffers = true;
            } else {
                pathDiffers = false;
            }
        } else {
            pathDiffers = !getEditFilePath().equals(toEditBackgroundArgs.getEditFilePath());
        }
        if (!pathDiffers) {
            return true;
        }
        return false;
    }
}
