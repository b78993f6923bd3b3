/*
 * Shows the brush size preview view while the user drags the slider and hides it when the drag
 * ends, syncing the preview to the slider's current value at both moments.
 */
package app.removebg.editor;

import android.view.View;

import com.google.android.material.slider.Slider;

import kotlin.jvm.internal.Intrinsics;

import viewbinding.EditorBinding;

import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment;


public final class BrushSizeSliderVisibilityListener implements Slider.OnSliderTouchListener {
    public final RemoveBackgroundMainEditorFragment fragment;

    public BrushSizeSliderVisibilityListener(RemoveBackgroundMainEditorFragment removeBackgroundMainEditorFragment) {
        this.fragment = removeBackgroundMainEditorFragment;
    }

    @Override
    public final void onStartTrackingTouch(Slider value) {
        Slider slider = (Slider) value;
        EditorBinding editorBinding = this.fragment.binding;
        // A null binding makes checkNotNull throw, so touch events must arrive only while the
        // fragment holds its binding.
        Intrinsics.checkNotNull(editorBinding);
        View view = (View) editorBinding.brushSize;
        Intrinsics.checkNotNullExpressionValue(view, "binding.brushSize");
        // 0 is View.VISIBLE.
        view.setVisibility(0);
        this.fragment.setBrushPreviewSize((int) slider.getValue());
    }

    @Override
    public final void onStopTrackingTouch(Slider value) {
        Slider slider = (Slider) value;
        EditorBinding editorBinding = this.fragment.binding;
        Intrinsics.checkNotNull(editorBinding);
        View view = (View) editorBinding.brushSize;
        Intrinsics.checkNotNullExpressionValue(view, "binding.brushSize");
        // 8 is View.GONE, so the hidden preview also takes no layout space.
        view.setVisibility(8);
        this.fragment.setBrushPreviewSize((int) slider.getValue());
    }
}
