package editor.views;

import android.view.View;

import ixvelio.app.remove.customview.BottomSheetToolsView;

/** Kind 0: a tap on the tools sheet's scrim closes the sheet. */
public final class BackgroundClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    /**
     * For kind 0, target must be a BottomSheetToolsView or the cast throws.
     */
    public BackgroundClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Only kind 0 acts; any other kind ignores the tap.
        if (kind == 0) {
            ((BottomSheetToolsView) target).dismiss();
        }
    }
}
