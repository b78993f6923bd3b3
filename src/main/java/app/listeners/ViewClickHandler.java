package app.listeners;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** A click target of ActionClickListener kind 0: handleClick hands the clicked view to its action. */
public final class ViewClickHandler {
    public final Function1<View, Unit> action;

    public ViewClickHandler(Function1<View, Unit> action) {
        this.action = action;
    }

    /**
     * The clicked view goes to action unchanged. A null handler throws NullPointerException.
     */
    public static void handleClick(ViewClickHandler handler, View view) {
        handler.action.invoke(view);
    }
}
