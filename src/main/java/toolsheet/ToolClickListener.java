package toolsheet;

import android.view.View;

import ixvelio.app.remove.screen.home.HomeActivity;

/**
 * Click on Home's first banner (kind 3): asks for the remove-object flow, as the second banner does
 * for remove_background.
 */
public final class ToolClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ToolClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Only kind 3 acts; target is cast to HomeActivity only then, and any other target type
        // throws ClassCastException.
        if (kind == 3) {
            ((HomeActivity) target).requestFeaturePermission("remove_object");
        }
    }
}
