package callback;

import ixvelio.app.remove.customview.BottomToolsView;

/** The remove-object editor as the tool bar's listener: BottomToolsTabListener switches its panels. */
public final class ToolSelectListener implements BottomToolsView.Listener {
    /**
     * The editor is held as a plain Object, not a typed reference.
     */
    public final Object owner;

    public ToolSelectListener(Object owner) {
        this.owner = owner;
    }
}
