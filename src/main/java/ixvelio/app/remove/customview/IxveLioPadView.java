package ixvelio.app.remove.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import padview.PadViewBinding;
import ixvelio.app.remove.network.model.DetectObjectModel;
import utils.Base64BitmapKt;

import kotlin.jvm.functions.Function1;

/**
 * The remove-object pad: the image being edited with the brush layer (SnapDrawingView) on top.
 * process hands the painted mask, at the image's size, to the given action.
 */
public final class IxveLioPadView extends FrameLayout {
    public PadViewBinding binding;
    public final List<String> selectedObjectTypes = new ArrayList<>();
    private Bitmap image;

    public IxveLioPadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        SnapDrawingView drawingView = new SnapDrawingView(context, null);
        addView(drawingView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        binding = new PadViewBinding(this, imageView, drawingView);
    }

    private SnapDrawingView drawingView() {
        return (SnapDrawingView) binding.drawingView;
    }

    /** Shows the image being edited. */
    public void setImage(Bitmap bitmap) {
        image = bitmap;
        binding.imageView.setImageBitmap(bitmap);
    }

    public Bitmap getImage() {
        return image;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        drawingView().imageMatrix.set(binding.imageView.getImageMatrix());
        drawingView().invalidate();
    }

    /** The one-touch suggestions: their masks drawn over the image, all of them picked. */
    public void setValue(List<DetectObjectModel> objects) {
        Map<String, Bitmap> masks = new LinkedHashMap<>();
        for (DetectObjectModel object : objects) {
            Bitmap mask = object.getMask() != null ? Base64BitmapKt.decodeBase64Bitmap(object.getMask(), getContext()) : null;
            if (object.getRequiredMaskId() != null && mask != null) {
                masks.put(object.getRequiredMaskId(), mask);
            }
        }
        drawingView().setObjectMasks(masks);
        drawingView().selectedIds.clear();
        drawingView().selectedIds.addAll(masks.keySet());
        drawingView().invalidate();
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

    public void setBrushSize(int size) {
        drawingView().setBrushSize(size);
    }

    /** Gives action the painted strokes and picked objects as a mask at the image's size. */
    public void process(Function1<? super Bitmap, ?> action) {
        drawingView().imageMatrix.set(binding.imageView.getImageMatrix());
        int width = image != null ? image.getWidth() : getWidth();
        int height = image != null ? image.getHeight() : getHeight();
        action.invoke(drawingView().createMask(width, height));
    }

    /** Gives action the pad as shown: the image with the brush layer over it. */
    public void captureBitmap(Function1<? super Bitmap, ?> action) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        action.invoke(bitmap);
    }
}
