/*
 * Pairs a dialog button's label with the action run on tap.
 */
package app.popup;

import android.app.Dialog;

public interface DialogCallback {
    String getLabel();

    void onAction(Dialog dialog);
}
