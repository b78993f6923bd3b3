package shared;

import android.view.View;
import android.view.ViewGroup;

import io.reactivex.rxjava3.exceptions.Exceptions;

/** The lookups the hand-written bindings use. */
public final class ViewBindings {
    private ViewBindings() {
    }

    /** The first view with the id below rootView (excluding rootView itself), or null. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findChildViewById(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        for (int i = 0; i < group.getChildCount(); i++) {
            // Each child is checked, then its descendants, in child order; rootView's own id is
            // never matched.
            View found = group.getChildAt(i).findViewById(id);
            if (found != null) {
                // The cast is unchecked, so a wrong T fails with ClassCastException where the
                // caller uses the result.
                return (T) found;
            }
        }
        return null;
    }

    public static void throwIfFatal(Throwable error) {
        // Rethrows only errors RxJava counts as fatal, such as VirtualMachineError; anything else
        // returns normally.
        Exceptions.throwIfFatal(error);
    }
}
