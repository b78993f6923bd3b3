/*
 * Inflates the sky editor layout and looks up each of its views once by id under the root, so
 * callers reach them as final fields. The only way in is inflate, which builds the view tree and
 * hands it to the private constructor. Nothing here attaches the tree to a window.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.slider.Slider;
import com.google.android.material.tabs.TabLayout;
import ixvelio.app.remove.R;
import ixvelio.app.remove.screen.zalvonor.ZalvoNorEditorView;

/**
 * Binding of layout activity_zalvo_nor (the sky editor). The compare button is reachable as
 * preview and, as its touch listener names it, compareButton.
 */
public final class ZalvoNorBinding {
    public final LinearLayout root;
    public final TextView back;
    public final TextView undo;
    public final TextView redo;
    public final TextView btnRefresh;
    public final TextView save;
    public final ZalvoNorEditorView editorView;
    public final TextView preview;
    public final TextView compareButton;
    public final View filterLayout;
    public final Slider sliderSky;
    public final TextView skyValue;
    public final Slider sliderFilter;
    public final TextView filterValue;
    public final View blockView;
    public final TextView btnRetry;
    public final TabLayout tabLayout;
    public final EpoxyRecyclerView rvBackground;

    private ZalvoNorBinding(LinearLayout root) {
        this.root = root;
        // findViewById searches root and its descendants; an id missing from the layout leaves its
        // field null, and nothing here checks for that.
        this.back = root.findViewById(R.id.back);
        this.undo = root.findViewById(R.id.undo);
        this.redo = root.findViewById(R.id.redo);
        this.btnRefresh = root.findViewById(R.id.btnRefresh);
        this.save = root.findViewById(R.id.save);
        this.editorView = root.findViewById(R.id.editorView);
        this.preview = root.findViewById(R.id.preview);
        // This is the same object as preview, not a second lookup, so a listener set through one
        // name replaces a listener of the same kind set through the other.
        this.compareButton = this.preview;
        this.filterLayout = root.findViewById(R.id.filterLayout);
        this.sliderSky = root.findViewById(R.id.sliderSky);
        this.skyValue = root.findViewById(R.id.skyValue);
        this.sliderFilter = root.findViewById(R.id.sliderFilter);
        this.filterValue = root.findViewById(R.id.filterValue);
        this.blockView = root.findViewById(R.id.blockView);
        this.btnRetry = root.findViewById(R.id.btnRetry);
        this.tabLayout = root.findViewById(R.id.tabLayout);
        this.rvBackground = root.findViewById(R.id.rvBackground);
    }

    public static ZalvoNorBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the returned view is the layout's own root.
        // It is cast to LinearLayout, which throws ClassCastException if the layout's root is
        // another type.
        return new ZalvoNorBinding((LinearLayout) inflater.inflate(R.layout.activity_zalvo_nor, null, false));
    }
}
