package ixvelio.app.remove.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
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
    /** Told the mask id of the detected object a tap lands on (the brush layer takes the touches while it is enabled). */
    public Function1<? super String, ?> onMaskTap;
    private Bitmap image;
    private float downX;
    private float downY;

    public IxveLioPadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        SnapDrawingView drawingView = new SnapDrawingView(context, null);
        // Added after the image view, so it draws on top and gets touches first.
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
        // FIT_CENTER sets the image matrix during layout; the brush layer maps strokes and masks
        // through this copy.
        drawingView().imageMatrix.set(binding.imageView.getImageMatrix());
        drawingView().invalidate();
    }

    /** The one-touch suggestions: their masks drawn over the image, all of them picked. */
    public void setValue(List<DetectObjectModel> objects) {
        Map<String, Bitmap> masks = new LinkedHashMap<>();
        for (DetectObjectModel object : objects) {
            // An object without an id, or whose mask is absent or decodes to null, is left out; a
            // repeated id keeps the later mask.
            Bitmap mask = object.getMask() != null ? Base64BitmapKt.decodeBase64Bitmap(object.getMask(), getContext()) : null;
            if (object.getRequiredMaskId() != null && mask != null) {
                masks.put(object.getRequiredMaskId(), mask);
            }
        }
        drawingView().setObjectMasks(masks);
        // Every suggestion starts picked.
        drawingView().selectedIds.clear();
        drawingView().selectedIds.addAll(masks.keySet());
        drawingView().invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no tap listener the touch is not consumed and goes back to the parent.
        if (onMaskTap == null) {
            return false;
        }
        // A tap is an up within touch slop of its down: with a 24 px slop, a 10 px drift counts
        // and a 30 px one does not.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP
                && Math.hypot(event.getX() - downX, event.getY() - downY) < ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
            String maskId = maskAt(event.getX(), event.getY());
            if (maskId != null) {
                onMaskTap.invoke(maskId);
            }
        }
        // The down is consumed too, or the up would never arrive.
        return true;
    }

    /** The id of the detected object's mask under the pad's point x, y, or null. */
    private String maskAt(float x, float y) {
        Matrix inverse = new Matrix();
        // Takes pad points to image pixels; if imageMatrix cannot be inverted, inverse stays
        // identity. With scale 0.5 and offset (0, 100), (50, 150) becomes (100, 100).
        drawingView().imageMatrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        for (Map.Entry<String, Bitmap> entry : drawingView().objectMasks.entrySet()) {
            Bitmap mask = entry.getValue();
            int px = (int) point[0];
            int py = (int) point[1];
            // Same threshold as the overlays; where masks overlap, the one put in first wins.
            if (px >= 0 && py >= 0 && px < mask.getWidth() && py < mask.getHeight() && Color.red(mask.getPixel(px, py)) > 127) {
                return entry.getKey();
            }
        }
        return null;
    }

    public boolean canUndo() {
        return !drawingView().paths.isEmpty();
    }

    public boolean canRedo() {
        return !drawingView().undonePaths.isEmpty();
    }

    public List<String> getSelectedIds() {
        // A copy, so callers cannot change the selection.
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
        // Refreshed first so the mask matches the current layout.
        drawingView().imageMatrix.set(binding.imageView.getImageMatrix());
        // Without an image the pad's own size is used.
        int width = image != null ? image.getWidth() : getWidth();
        int height = image != null ? image.getHeight() : getHeight();
        action.invoke(drawingView().createMask(width, height));
    }

    /** Gives action the pad as shown: the image with the brush layer over it. */
    public void captureBitmap(Function1<? super Bitmap, ?> action) {
        // At least 1 x 1, as createBitmap rejects a zero size.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        action.invoke(bitmap);
    }
}
