/*
 * Draws prepared text onto a canvas in one of two ways, chosen per call. With the flag true it
 * paints textLayout, and outlineLayout for edge effects, over an optional background box. With the
 * flag false it scales the cached bitmap into bitmapBounds. The layouts, bitmap, bounds, colors
 * and offsets are public fields that this class reads but never assigns, so callers must fill them
 * first. The constructor takes line spacing from the theme and stroke and shadow sizes from screen
 * density.
 */
package app.listeners;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import java.util.Objects;

public final class TextLayoutRenderer {
    public final Paint bgPaint;
    public final Paint bitmapPaint;
    /**
     * Used only when draw's flag is false; both it and bitmapBounds must then be non-null.
     */
    public Bitmap bitmap;
    public Rect bitmapBounds;
    public int shadowColor;
    public final float shadowOffset;
    public final float shadowRadius;
    public final float strokeWidth;
    public final TextPaint textPaint;
    public CharSequence text;
    public float textSize;
    public int textColor;
    public StaticLayout textLayout;
    public Layout.Alignment alignment;
    public int backgroundColor;
    public int edgeType;
    public int edgeColorIndex;
    public int backgroundPadding;
    public int offsetX;
    public int offsetY;
    public int outlineWidthPx;
    public StaticLayout outlineLayout;
    public int outlineColor;
    public float scaleFactor;
    public int lineHeight;
    public int gravity;
    public int outlineRadius;
    public int maxWidth;
    public int maxHeight;
    public float spacingBefore;
    public float spacingAfter;
    public float lineSpacingScale;
    public final float lineSpacingExtra;
    public final float lineSpacingMultiplier;
    public float topMargin;
    public float bottomMargin;

    public TextLayoutRenderer(Context context) {
        final int[] attrs = {android.R.attr.lineSpacingExtra, android.R.attr.lineSpacingMultiplier};
        // A null attribute set means only the theme and the defaults are read: no extra spacing
        // and a multiplier of 1.0 unless the theme sets them.
        TypedArray a = context.obtainStyledAttributes(null, attrs, 0, 0);
        this.lineSpacingExtra = a.getDimensionPixelSize(0, 0);
        this.lineSpacingMultiplier = a.getFloat(1, 1.0f);
        a.recycle();
        // 2 dp in pixels, rounded: a densityDpi of 480 gives round(2 × 480 / 160) = 6, and
        // shadowRadius and shadowOffset reuse the same value.
        this.strokeWidth = Math.round(2.0f * context.getResources().getDisplayMetrics().densityDpi / 160.0f);
        this.shadowRadius = strokeWidth;
        this.shadowOffset = shadowRadius;
        this.textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setSubpixelText(true);
        this.bgPaint = new Paint();
        bgPaint.setAntiAlias(true);
        bgPaint.setStyle(Paint.Style.FILL);
        this.bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setFilterBitmap(true);
    }

    public final void draw(Canvas canvas, boolean forExport) {
        if (forExport) {
            StaticLayout textStaticLayout = this.textLayout;
            StaticLayout outlineStaticLayout = this.outlineLayout;
            // If either layout is missing, the call draws nothing, even for edgeType values that
            // never use outlineLayout.
            if (textStaticLayout == null || outlineStaticLayout == null) {
                return;
            }
            // save and restoreToCount bracket the translate, so the canvas leaves this method with
            // its earlier matrix.
            int saveCount = canvas.save();
            canvas.translate(offsetX, offsetY);
            // A fully transparent background skips the rectangle, which spans the layout height
            // and widens by backgroundPadding on both sides.
            if (Color.alpha(backgroundColor) > 0) {
                bgPaint.setColor(backgroundColor);
                canvas.drawRect(-backgroundPadding, 0, textStaticLayout.getWidth() + backgroundPadding, textStaticLayout.getHeight(), bgPaint);
            }
            // 1 strokes outlineLayout in outlineColor; 2 sets a drop shadow that the foreground
            // draw below picks up; 3 and 4 draw two opposed shadows; any other value draws plain
            // text.
            if (edgeType == 1) {
                textPaint.setStrokeJoin(Paint.Join.ROUND);
                textPaint.setStrokeWidth(strokeWidth);
                textPaint.setColor(outlineColor);
                textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                outlineStaticLayout.draw(canvas);
            } else if (edgeType == 2) {
                textPaint.setShadowLayer(shadowRadius, shadowOffset, shadowOffset, outlineColor);
            } else if (edgeType == 3 || edgeType == 4) {
                boolean raised = edgeType == 3;
                // -1 is opaque white: type 3 puts white up-left and outlineColor down-right, and
                // type 4 swaps them.
                int level1ColorEmbossed = raised ? -1 : outlineColor;
                int level2ColorEmbossed = raised ? outlineColor : -1;
                float outlineShadowOffset = shadowRadius / 2.0f;
                // Draw lower level embossed layer.
                textPaint.setColor(textColor);
                textPaint.setStyle(Paint.Style.FILL);
                textPaint.setShadowLayer(shadowRadius, -outlineShadowOffset, -outlineShadowOffset, level1ColorEmbossed);
                outlineStaticLayout.draw(canvas);
                // Draw higher level inset layer.
                textPaint.setShadowLayer(shadowRadius, outlineShadowOffset, outlineShadowOffset, level2ColorEmbossed);
            }
            // Draw foreground.
            textPaint.setColor(textColor);
            textPaint.setStyle(Paint.Style.FILL);
            textStaticLayout.draw(canvas);
            // Restore.
            textPaint.setShadowLayer(0, 0, 0, 0);
            // textPaint is shared across calls, so the shadow cleared just above keeps effects 2
            // to 4 from leaking into the next draw.
            canvas.restoreToCount(saveCount);
        } else {
            Objects.requireNonNull(bitmapBounds);
            Objects.requireNonNull(bitmap);
            canvas.drawBitmap(bitmap, null, bitmapBounds, bitmapPaint);
        }
    }

}
