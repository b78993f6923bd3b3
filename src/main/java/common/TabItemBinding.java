package common;

import android.view.LayoutInflater;
import android.widget.TextView;

import ixvelio.app.remove.R;

/**
 * Binding of layout tab_item: a tab's custom view, one TextView with its icon.
 */
public final class TabItemBinding {
    public final TextView root;

    public TabItemBinding(TextView root) {
        this.root = root;
    }

    public static TabItemBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are not applied; whoever adds the view
        // supplies its params.
        return new TabItemBinding((TextView) inflater.inflate(R.layout.tab_item, null, false));
    }
}
