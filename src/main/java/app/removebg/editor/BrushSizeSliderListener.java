/*
 * Forwards each slider value change to the fragment's brush preview size, whether the change came
 * from the user or from code.
 */
package app.removebg.editor;

import kotlin.jvm.internal.Intrinsics;

import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment;

import com.google.android.material.slider.Slider;

public final class BrushSizeSliderListener implements Slider.OnChangeListener {
    public final RemoveBackgroundMainEditorFragment fragment;

    public BrushSizeSliderListener(RemoveBackgroundMainEditorFragment removeBackgroundMainEditorFragment) {
        this.fragment = removeBackgroundMainEditorFragment;
    }

    @Override
    public final void onValueChange(Slider slider, float f, boolean z) {
        RemoveBackgroundMainEditorFragment removeBackgroundMainEditorFragment = this.fragment;
        Intrinsics.checkNotNullParameter(removeBackgroundMainEditorFragment, "this$0");
        // The cast truncates toward zero, so a slider value of 12.7 sets a preview size of 12.
        removeBackgroundMainEditorFragment.setBrushPreviewSize((int) f);
    }
}
