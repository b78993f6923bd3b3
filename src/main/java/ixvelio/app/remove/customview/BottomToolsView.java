package ixvelio.app.remove.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The remove-object editor's tool bar: which of the three tools (Auto AI, Manual, One touch) is
 * in use.
 */
public final class BottomToolsView extends FrameLayout {
    public ToolMode currentMode = ToolMode.AUTO;

    public enum ToolMode {
        AUTO,
        MANUAL,
        ONE_TOUCH
    }

    public BottomToolsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
