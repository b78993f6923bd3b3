package editor.views;

import android.view.View;

/** Takes a tap and does nothing, so it goes no further. */
public final class ConsumeClickListener implements View.OnClickListener {
    /**
     * It keeps no state, so one shared instance serves every view.
     */
    public static final ConsumeClickListener INSTANCE = new ConsumeClickListener();

    @Override
    public void onClick(View view) {
    }
}
