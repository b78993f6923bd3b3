/*
 * Helpers for cue text: one clears size settings on a builder, the other turns a size in a given
 * unit into an absolute value.
 */
package app.listeners;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.RelativeSizeSpan;

import java.util.Objects;

public final class CueTextUtils {

    public static void resetCueSpans(m1.a_2.b_2 cueBuilder) {
        // -3.4028235E38f is -Float.MAX_VALUE, which both methods use as the no-value marker.
        cueBuilder.k = -3.4028235E38f;
        cueBuilder.j = Integer.MIN_VALUE;
        if (cueBuilder.a instanceof Spanned) {
            Spannable spannable;
            // A Spanned that is not Spannable is copied into a SpannableString so its size spans
            // can be removed; text that is not Spanned is left as it is.
            if (!(cueBuilder.a instanceof Spannable)) {
                cueBuilder.a = SpannableString.valueOf(cueBuilder.a);
            }
            spannable = (Spannable) Objects.requireNonNull(cueBuilder.a);
            for (Object p : spannable.getSpans(0, spannable.length(), Object.class)) {
                if (p instanceof AbsoluteSizeSpan || p instanceof RelativeSizeSpan) {
                    spannable.removeSpan(p);
                }
            }
        }
    }

    public static float resolveSizeValue(int units, float size, int cueBoxHeight, int cueBoxWidth) {
        if (size == -3.4028235E38f) {
            return -3.4028235E38f;
        }
        // Unit 0 scales by cueBoxWidth, 1 by cueBoxHeight, 2 returns size unchanged, and any other
        // unit gives the marker; for example, unit 0 with size 0.05 and width 1000 gives 50.
        return (units != 0 ?
                units != 1 ?
                        units != 2 ? -3.4028235E38f : size
                        : size * cueBoxHeight
                : size * cueBoxWidth);
    }
}
