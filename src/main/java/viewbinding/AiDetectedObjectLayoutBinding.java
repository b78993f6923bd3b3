/*
 * Holds the six views of the detected-objects panel as a caller passes them in; the constructor
 * only stores them, and each field keeps that one reference for the binding's lifetime.
 */
package viewbinding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

/** Views of ai_detected_object_layout, merged into AiDetectedObjectsView. */
public final class AiDetectedObjectLayoutBinding {

    public final ConstraintLayout root;
    public final FrameLayout loading;
    public final RecyclerView rcvObjects;
    public final TextView selectAll;
    public final TabLayout tabLayout;
    public final LinearLayout vNoObjects;

    /**
     * No argument is checked, so a null view shows up only when a caller uses that field.
     * TabLayout is itself a FrameLayout, so loading and tabLayout accept each other's type, and
     * the compiler does not catch a swap.
     */
    public AiDetectedObjectLayoutBinding(
            ConstraintLayout root,
            FrameLayout loading,
            RecyclerView rcvObjects,
            TextView selectAll,
            TabLayout tabLayout,
            LinearLayout vNoObjects) {
        this.root = root;
        this.loading = loading;
        this.rcvObjects = rcvObjects;
        this.selectAll = selectAll;
        this.tabLayout = tabLayout;
        this.vNoObjects = vNoObjects;
    }
}
