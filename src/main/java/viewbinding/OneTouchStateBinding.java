/*
 * Stores the views of the one-touch status panel, which a caller has already found. These are the
 * loading, error and no-result states, plus the found-suggestions group with its title, remove-all
 * action and removed count.
 */
package viewbinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

/** Views of one_touch_state_view, merged into OneTouchStateView. */
public final class OneTouchStateBinding {

    public final ConstraintLayout root;
    public final LinearLayout errorLayout;
    public final TextView loading;
    public final TextView noSuggestionFound;
    public final TextView removeAll;
    /**
     * A ConstraintLayout Group applies its visibility to every view it references, so hiding it
     * hides the suggestion views it lists in one step.
     */
    public final Group suggestionFoundGroup;
    public final TextView suggestionFoundTitle;
    public final TextView suggestionRemoved;

    /**
     * Five of the arguments are TextViews, so swapping any two of them compiles and binds the
     * wrong text. Nothing is null-checked.
     */
    public OneTouchStateBinding(
            ConstraintLayout root,
            LinearLayout errorLayout,
            TextView loading,
            TextView noSuggestionFound,
            TextView removeAll,
            Group suggestionFoundGroup,
            TextView suggestionFoundTitle,
            TextView suggestionRemoved) {
        this.root = root;
        this.errorLayout = errorLayout;
        this.loading = loading;
        this.noSuggestionFound = noSuggestionFound;
        this.removeAll = removeAll;
        this.suggestionFoundGroup = suggestionFoundGroup;
        this.suggestionFoundTitle = suggestionFoundTitle;
        this.suggestionRemoved = suggestionRemoved;
    }
}
