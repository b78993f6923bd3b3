package viewbinding;

import androidx.constraintlayout.widget.ConstraintLayout;

import ixvelio.app.remove.customview.BottomToolsView;
import ixvelio.app.remove.customview.IxveLioPadView;

/**
 * Views of the remove-object screen. The pad is one view under two names: editorView and
 * drawingLayer.
 */
public final class RemoveObjectBinding {

    public final ConstraintLayout root;
    public final IxveLioPadView editorView;
    public final IxveLioPadView drawingLayer;
    public final BottomToolsView bottomTools;

    public RemoveObjectBinding(ConstraintLayout root, IxveLioPadView editorView, BottomToolsView bottomTools) {
        this.root = root;
        this.editorView = editorView;
        this.drawingLayer = editorView;
        this.bottomTools = bottomTools;
    }
}
