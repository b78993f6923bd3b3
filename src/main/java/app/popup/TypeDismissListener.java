/*
 * Clears a popup's type from PopupRegistry.activePopups when its PopupWindow is dismissed, then
 * runs the optional onDismissed callback.
 */
package app.popup;

import android.widget.PopupWindow;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TypeDismissListener implements PopupWindow.OnDismissListener {
    public final Function0<Unit> onDismissed;
    public final PopupRegistry.PopupType type;

    public TypeDismissListener(PopupRegistry.PopupType type, Function0<Unit> function0) {
        this.type = type;
        this.onDismissed = function0;
    }

    @Override
    public final void onDismiss() {
        PopupRegistry.PopupType type = this.type;
        Function0<Unit> onDismissed = this.onDismissed;
        Intrinsics.checkNotNullParameter(type, "$type");
        // The type is removed first, so the callback already sees it absent from activePopups.
        PopupRegistry.activePopups.remove(type);
        if (onDismissed != null) {
            onDismissed.invoke();
        }
    }
}
