/*
 * Reacts to a category tab being chosen by writing the tab's position into the edit-background
 * view model's UI state and then logging a Firebase Analytics event named after the tab's text.
 * Reselecting or leaving a tab does nothing.
 */
package editbackground;

import android.os.Bundle;

import com.google.android.material.tabs.TabLayout;

import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundFragment;

public final class CategoryTabSelectedListener implements TabLayout.OnTabSelectedListener {

    public final EditBackgroundFragment fragment;

    public CategoryTabSelectedListener(EditBackgroundFragment editBackgroundFragment) {
        this.fragment = editBackgroundFragment;
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (tab == null) {
            return;
        }

        Number num = tab.getPosition();

        // A negative position stops here before any state change or logging.
        if (!(num.intValue() >= 0)) {
            num = null;
        }

        if (num == null) {
            return;
        }

        EditBackgroundFragment editBackgroundFragment = this.fragment;
        int pos = num.intValue();

        kotlinx.coroutines.flow.MutableStateFlow stateFlow = editBackgroundFragment.getViewModel().uiState;

        // Retry until the compare-and-set of the new state succeeds.
        while (true) {
            Object value = stateFlow.getValue();
            // Mask 507 sets every keep bit except 4, so the copy keeps all current fields and
            // takes only pos as the selected tab index. If another writer changes the state
            // between getValue and compareAndSet, the copy is rebuilt from the fresh value.
            if (stateFlow.compareAndSet(value, EditBackgroundUiModel.copy((EditBackgroundUiModel) value, null, null, pos, null, 0.0f, 0.0f, null, null, false, 507))) {
                break;
            }
        }

        CharSequence text = tab.getText();
        String name = text != null ? text.toString() : null;

        // A tab without text logs an empty category name instead of null.
        Bundle bundle = androidx.core.os.BundleKt.bundleOf(new kotlin.Pair<>("category_name", name == null ? "" : name));

        com.google.firebase.analytics.ktx.AnalyticsKt.getAnalytics(com.google.firebase.ktx.Firebase.INSTANCE).logEvent("REMOVEBG_EDITBG_CLICK_CATEGORY", bundle);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {}
}
