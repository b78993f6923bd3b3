/*
 * Records the pad's finger strokes and picked objects and renders them twice: on screen in view
 * coordinates, and through createMask as an erase mask in image pixels. Each stroke is a Path
 * pushed onto paths, tagged with the brush width it began with. A new stroke or clear empties
 * undonePaths. imageMatrix must hold the image's current on-screen transform before onDraw or
 * createMask runs, because the object overlays are drawn through it and the strokes are mapped
 * back through its inverse.
 */
package ixvelio.app.remove.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.Stack;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The brush layer of the remove-object pad: finger strokes are kept as paths (undone ones on
 * their own stack for redo) and drawn translucent over the image; in lasso mode a stroke is closed
 * and filled. selectedIds are the mask ids of the AI-detected objects picked for removal; their
 * masks (objectMasks, at the image's size) are drawn over the image through imageMatrix.
 */
public final class SnapDrawingView extends View {
    public final Stack<Path> paths = new Stack<>();
    public final Stack<Path> undonePaths = new Stack<>();
    public final Set<String> selectedIds = new LinkedHashSet<>();
    public final Map<String, Bitmap> objectMasks = new LinkedHashMap<>();
    public Function0<Unit> onHistoryChanged;
    public boolean lassoMode;
    public Bitmap maskBitmap;
    public final RectF maskRect = new RectF();
    public final Matrix imageMatrix = new Matrix();
    /**
     * Holds the strokes begun while lassoMode was on. They are closed on release and filled, not
     * outlined, when drawn.
     */
    private final Set<Path> lassoPaths = new HashSet<>();
    /**
     * Each stroke keeps the brush size of its start, so a later setBrushSize leaves earlier
     * strokes unchanged.
     */
    private final Map<Path, Float> strokeWidths = new HashMap<>();
    /**
     * These are the tinted copies of objectMasks, built once in setObjectMasks so that onDraw does
     * no per-pixel work.
     */
    private final Map<String, Bitmap> overlays = new HashMap<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float brushSize = 40f;
    private Path current;

    public SnapDrawingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    public void setBrushSize(float size) {
        brushSize = size;
    }

    /** The detected objects' masks (white on black, the image's size), keyed by mask id. */
    public void setObjectMasks(Map<String, Bitmap> masks) {
        objectMasks.clear();
        objectMasks.putAll(masks);
        overlays.clear();
        for (Map.Entry<String, Bitmap> entry : masks.entrySet()) {
            Bitmap mask = entry.getValue();
            int[] pixels = new int[mask.getWidth() * mask.getHeight()];
            mask.getPixels(pixels, 0, mask.getWidth(), 0, 0, mask.getWidth(), mask.getHeight());
            for (int i = 0; i < pixels.length; i++) {
                // A pixel with red above 127 counts as part of the object. Red 200 becomes
                // argb(128, 30, 136, 229), half-transparent blue, while red 100 becomes
                // transparent.
                pixels[i] = Color.red(pixels[i]) > 127 ? Color.argb(128, 30, 136, 229) : Color.TRANSPARENT;
            }
            overlays.put(entry.getKey(), Bitmap.createBitmap(pixels, mask.getWidth(), mask.getHeight(), Bitmap.Config.ARGB_8888));
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                current = new Path();
                current.moveTo(event.getX(), event.getY());
                paths.push(current);
                strokeWidths.put(current, brushSize);
                if (lassoMode) {
                    lassoPaths.add(current);
                }
                // A new stroke makes the undone strokes unreachable, so they are dropped.
                undonePaths.clear();
                break;
            case MotionEvent.ACTION_MOVE:
                if (current != null) {
                    current.lineTo(event.getX(), event.getY());
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only lasso strokes are closed. Closing joins the last point to the first, so
                // FILL covers the enclosed area.
                if (current != null && lassoPaths.contains(current)) {
                    current.close();
                }
                current = null;
                // Listeners hear of a change only when a stroke ends, not on each moved point.
                if (onHistoryChanged != null) {
                    onHistoryChanged.invoke();
                }
                break;
            default:
                // Other actions, such as a second pointer going down, are reported as unhandled
                // and add nothing to the stroke.
                return false;
        }
        invalidate();
        return true;
    }

    /** Forgets the strokes and the picked objects. */
    public void clear() {
        // objectMasks and overlays are kept, and only which objects are picked is forgotten, so
        // the same masks can be picked again.
        paths.clear();
        undonePaths.clear();
        selectedIds.clear();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (String id : selectedIds) {
            Bitmap overlay = overlays.get(id);
            if (overlay != null) {
                canvas.drawBitmap(overlay, imageMatrix, null);
            }
        }
        drawStrokes(canvas, Color.argb(128, 255, 64, 64), 1f);
    }

    /** The strokes in colour; scale turns the view's brush width into the canvas's units. */
    void drawStrokes(Canvas canvas, int color, float scale) {
        paint.setColor(color);
        for (Path path : paths) {
            boolean lasso = lassoPaths.contains(path);
            paint.setStyle(lasso ? Paint.Style.FILL : Paint.Style.STROKE);
            Float width = strokeWidths.get(path);
            // A stroke with no recorded width falls back to the current brush size.
            paint.setStrokeWidth((width != null ? width : brushSize) * scale);
            canvas.drawPath(path, paint);
        }
    }

    /** The strokes and the picked objects as a mask of width x height, white where to erase. */
    public Bitmap createMask(int width, int height) {
        // Each size is raised to at least 1, because a bitmap of width or height 0 cannot be
        // created.
        Bitmap mask = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mask);
        canvas.drawColor(Color.BLACK);
        Matrix inverse = new Matrix();
        // The inverse matrix takes view points to image pixels. With the image shown at scale 0.5,
        // a stroke and its width come out doubled in the mask, since both are drawn through this
        // canvas.
        imageMatrix.invert(inverse);
        canvas.save();
        canvas.concat(inverse);
        drawStrokes(canvas, Color.WHITE, 1f);
        canvas.restore();
        for (String id : selectedIds) {
            Bitmap overlay = overlays.get(id);
            if (overlay != null) {
                Paint white = new Paint();
                white.setColorFilter(new android.graphics.PorterDuffColorFilter(Color.WHITE, android.graphics.PorterDuff.Mode.SRC_IN));
                // Each overlay is scaled to the mask's size and drawn at 0,0. SRC_IN keeps each
                // pixel's alpha and sets its colour to white, and transparent pixels stay
                // transparent.
                canvas.drawBitmap(Bitmap.createScaledBitmap(overlay, mask.getWidth(), mask.getHeight(), false), 0f, 0f, white);
            }
        }
        return mask;
    }
}
