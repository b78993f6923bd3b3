/*
 * Zero-argument action that wires up the editor view's bitmap-ready callback. It reads the
 * fragment's view binding and fails fast through checkNotNull if the binding is null. It then
 * installs an OnBitmapReadyCallback bound to the same fragment. SaveImageAction hands this action
 * to the ad service.
 */
package app.removebg.editor;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import ixvelio.app.remove.screen.removebg.customview.RemoveBackgroundEditorView;
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment;
import viewbinding.EditorBinding;

public final class BindEditorViewAction extends Lambda implements Function0 {
    public final RemoveBackgroundMainEditorFragment fragment;

    public BindEditorViewAction(RemoveBackgroundMainEditorFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        EditorBinding editorBinding = this.fragment.binding;
        Intrinsics.checkNotNull(editorBinding);
        ((RemoveBackgroundEditorView) editorBinding.editorView).setOnBitmapReadyCallback(new OnBitmapReadyCallback(this.fragment));
        return Unit.INSTANCE;
    }
}
