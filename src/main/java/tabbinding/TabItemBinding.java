package tabbinding;

import android.view.LayoutInflater;
import android.widget.TextView;

import ixvelio.app.remove.R;

/** The custom view of a tab: layout tab_item, a single TextView. */
public final class TabItemBinding {

    public final TextView root;

    private TabItemBinding(TextView root) {
        this.root = root;
    }

    public static TabItemBinding inflate(LayoutInflater inflater) {
        return new TabItemBinding((TextView) inflater.inflate(R.layout.tab_item, null, false));
    }
}
