/*
 * On every touch action on the attached view, including moves, asks the activity to toggle its
 * filter layout while that layout is visible. The activity's binding must be initialised first, or
 * a Kotlin uninitialised-property exception is thrown.
 */
package app.zalvonor;

import android.view.MotionEvent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import ixvelio.app.remove.screen.zalvonor.ZalvoNorActivity;
import viewbinding.ZalvoNorBinding;

public final class FilterLayoutTouchListener implements View.OnTouchListener {
    public final ZalvoNorActivity activity;

    public FilterLayoutTouchListener(ZalvoNorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        ZalvoNorActivity activity = this.activity;
        ZalvoNorBinding binding = activity.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        View filterLayout = binding.filterLayout;
        // a visible filter layout gets toggled; the touch itself is not consumed
        if (filterLayout.getVisibility() == View.VISIBLE) {
            activity.toggleFilterLayout();
        }

        return false;
    }
}
