package ixvelio.app.remove.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import drawing.DrawingLayerBinding;

import kotlin.jvm.functions.Function1;

/**
 * The remove-object pad: the image being edited with the brush layer (SnapDrawingView) on top.
 * process hands the painted mask to the given action.
 */
public final class IxveLioPadView extends FrameLayout {
    public DrawingLayerBinding binding;
    public final List<String> selectedObjectTypes = new ArrayList<>();

    public IxveLioPadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        SnapDrawingView drawingView = new SnapDrawingView(context, null);
        addView(drawingView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        binding = new DrawingLayerBinding(this, imageView, drawingView);
    }

    private SnapDrawingView drawingView() {
        return (SnapDrawingView) binding.drawingView;
    }

    public boolean canUndo() {
        return !drawingView().paths.isEmpty();
    }

    public boolean canRedo() {
        return !drawingView().undonePaths.isEmpty();
    }

    public List<String> getSelectedIds() {
        return new ArrayList<>(drawingView().selectedIds);
    }

    public List<String> getSelectedObjectTypes() {
        return selectedObjectTypes;
    }

    /** Gives action the painted strokes as a mask bitmap. */
    public void process(Function1<? super Bitmap, ?> action) {
        action.invoke(drawingView().createMask());
    }
}
