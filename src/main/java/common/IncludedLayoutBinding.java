package common;

import android.view.View;

/**
 * Binding of an included layout; EditorBinding (its first variant) keeps it as one of its views.
 */
public final class IncludedLayoutBinding {
    /**
     * This holds only the root view of the included layout.
     */
    public final View root;

    public IncludedLayoutBinding(View root) {
        this.root = root;
    }
}
