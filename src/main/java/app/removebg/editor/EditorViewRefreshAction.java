/*
 * Requests the editor view's bitmap and passes it through ResultBitmapSetter to the view model;
 * SaveAdsCallback uses it as the first callback of the reward-ad path on save.
 */
package app.removebg.editor;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ixvelio.app.remove.screen.removebg.customview.RemoveBackgroundEditorView;
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment;

import viewbinding.EditorBinding;

public final class EditorViewRefreshAction extends Lambda implements Function0 {
    public final RemoveBackgroundMainEditorFragment fragment;

    public EditorViewRefreshAction(RemoveBackgroundMainEditorFragment removeBackgroundMainEditorFragment) {
        super(0);
        this.fragment = removeBackgroundMainEditorFragment;
    }

    @Override
    public final Object invoke() {
        EditorBinding binding = this.fragment.binding;
        // Reads the binding when invoked rather than when constructed, so a null binding at that
        // moment makes checkNotNull throw NullPointerException.
        Intrinsics.checkNotNull(binding);
        EditorBinding editorBinding = binding;
        ((RemoveBackgroundEditorView) editorBinding.editorView).requestBitmap(new ResultBitmapSetter(this.fragment));
        return Unit.INSTANCE;
    }
}
