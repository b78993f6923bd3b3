/*
 * Asks the editor view for its current bitmap and routes the result through ProcessedBitmapSetter
 * into the view model; SaveAdsCallback passes it to the interstitial ad on save.
 */
package app.removebg.editor;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ixvelio.app.remove.screen.removebg.customview.RemoveBackgroundEditorView;
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment;

import viewbinding.EditorBinding;

public final class EditorViewInitAction extends Lambda implements Function0 {
    public final RemoveBackgroundMainEditorFragment fragment;

    public EditorViewInitAction(RemoveBackgroundMainEditorFragment removeBackgroundMainEditorFragment) {
        super(0);
        this.fragment = removeBackgroundMainEditorFragment;
    }

    @Override
    public final Object invoke() {
        EditorBinding binding = this.fragment.binding;
        // The fragment's binding must be non-null when this runs, otherwise checkNotNull throws
        // NullPointerException.
        Intrinsics.checkNotNull(binding);
        EditorBinding editorBinding = binding;
        ((RemoveBackgroundEditorView) editorBinding.editorView).requestBitmap(new ProcessedBitmapSetter(this.fragment));
        // Returns Unit so the action fits a no-argument function slot.
        return Unit.INSTANCE;
    }
}
