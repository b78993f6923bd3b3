/*
 * Handles a tap on the download-limit sheet's upgrade card. The target must be a
 * DownloadLimitDialog; kind is stored but never read.
 */
package editor.views;

import android.view.View;

import app.popup.DownloadLimitDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Kind 1: the download-limit sheet's upgrade card (closes the sheet, then its upgrade callback). */
public final class PopupClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public PopupClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        DownloadLimitDialog dialog = (DownloadLimitDialog) target;
        // Dismiss runs first, so the callback runs with the sheet already closing. With no
        // onUpgradeClick set, the tap only closes the sheet.
        dialog.dismiss();
        Function0<Unit> callback = dialog.onUpgradeClick;
        if (callback != null) {
            callback.invoke();
        }
    }
}
