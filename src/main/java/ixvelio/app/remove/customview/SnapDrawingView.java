package ixvelio.app.remove.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.Stack;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The brush layer of the remove-object pad: finger strokes are kept as paths (undone ones on
 * their own stack for redo) and drawn translucent over the image; selectedIds are the mask ids of
 * the AI-detected objects picked for removal.
 */
public final class SnapDrawingView extends View {
    public final Stack<Path> paths = new Stack<>();
    public final Stack<Path> undonePaths = new Stack<>();
    public final Set<String> selectedIds = new LinkedHashSet<>();
    public Function0<Unit> onHistoryChanged;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Path current;

    public SnapDrawingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(40f);
    }

    public void setBrushSize(float size) {
        paint.setStrokeWidth(size);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                current = new Path();
                current.moveTo(event.getX(), event.getY());
                paths.push(current);
                undonePaths.clear();
                break;
            case MotionEvent.ACTION_MOVE:
                if (current != null) {
                    current.lineTo(event.getX(), event.getY());
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                current = null;
                if (onHistoryChanged != null) {
                    onHistoryChanged.invoke();
                }
                break;
            default:
                return false;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(Color.argb(128, 255, 64, 64));
        for (Path path : paths) {
            canvas.drawPath(path, paint);
        }
    }

    /** The strokes as a mask: white where painted, black elsewhere, at this view's size. */
    public Bitmap createMask() {
        Bitmap mask = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mask);
        canvas.drawColor(Color.BLACK);
        paint.setColor(Color.WHITE);
        for (Path path : paths) {
            canvas.drawPath(path, paint);
        }
        return mask;
    }
}
