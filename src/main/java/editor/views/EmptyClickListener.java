/*
 * Click listener shared through the single INSTANCE created when the class loads. Its onClick only
 * reads BottomSheetToolsView.DEFAULT_STATE and changes nothing.
 */
package editor.views;

import android.view.View;

import ixvelio.app.remove.customview.BottomSheetToolsView;

public final class EmptyClickListener implements View.OnClickListener {
    public static final EmptyClickListener INSTANCE;

    static {
        EmptyClickListener listener = new EmptyClickListener();
        INSTANCE = listener;
    }

    public EmptyClickListener() {
    }

    @Override
    public final void onClick(View view) {
        int defaultState = BottomSheetToolsView.DEFAULT_STATE;
    }
}
