package editbackground;

import android.os.Bundle;

import com.google.android.material.tabs.TabLayout;

import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundFragment;

/**
 * Only selection events act; the reselect and unselect callbacks do nothing.
 */
public final class CategoryTabSelectedListener implements TabLayout.d_2 {

    public final EditBackgroundFragment fragment;

    public CategoryTabSelectedListener(EditBackgroundFragment editBackgroundFragment) {
        this.fragment = editBackgroundFragment;
    }

    @Override
    public void a(TabLayout.Tab tab) {
    }

    @Override
    public void b(TabLayout.Tab tab) {
        if (tab == null) {
            return;
        }

        // Negative positions, such as a tab that is not attached, are ignored.
        Number num = tab.d;

        if (!(num.intValue() >= 0)) {
            num = null;
        }

        if (num == null) {
            return;
        }

        EditBackgroundFragment editBackgroundFragment = this.fragment;
        int pos = num.intValue();

        int i = EditBackgroundFragment.INIT_MARKER;
        pj.e0_2 stateFlow = editBackgroundFragment.getViewModel().uiState;

        // Retry until the compare-and-set of the new state succeeds.
        while (true) {
            Object value = stateFlow.getValue();
            if (stateFlow.f(value, EditBackgroundUiModel.copy((EditBackgroundUiModel) value, null, null, pos, null, 0.0f, 0.0f, null, null, false, 507))) {
                break;
            }
        }

        CharSequence text = tab.b;
        String name = text != null ? text.toString() : null;

        // A null tab text is logged as an empty category name.
        Bundle bundle = androidx.activity.m_2.a(new pi.f_2<>("category_name", name == null ? "" : name));

        com.google.firebase.analytics.ktx.AnalyticsKt.getAnalytics(com.google.firebase.ktx.Firebase.INSTANCE).logEvent("REMOVEBG_EDITBG_CLICK_CATEGORY", bundle);
    }

    @Override
    public void c(TabLayout.Tab tab) {}
}
