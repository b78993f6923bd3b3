package app.removebg.editor;

import kotlin.jvm.internal.Intrinsics;

import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment;

import slider.SliderChangeListener;

/**
 * Forwards live slider drags to the editor's brush preview size.
 */
public final class BrushSizeSliderListener implements SliderChangeListener {
    public final RemoveBackgroundMainEditorFragment fragment;

    public BrushSizeSliderListener(RemoveBackgroundMainEditorFragment removeBackgroundMainEditorFragment) {
        this.fragment = removeBackgroundMainEditorFragment;
    }

    @Override
    public final void onValueChange(Object slider, float f, boolean z) {
        RemoveBackgroundMainEditorFragment removeBackgroundMainEditorFragment = this.fragment;
        int i = RemoveBackgroundMainEditorFragment.INIT_MARKER;
        Intrinsics.checkNotNullParameter(removeBackgroundMainEditorFragment, "this$0");
        // The float value is truncated toward zero, so 12.9 becomes a 12 pixel preview.
        removeBackgroundMainEditorFragment.setBrushPreviewSize((int) f);
    }
}
