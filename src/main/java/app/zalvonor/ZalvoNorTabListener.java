/*
 * Only tab selection has an effect, since reselecting and unselecting do nothing. A selected tab
 * with a non-negative position replaces the selected tab index in a copy of the UI state, and then
 * an analytics event is logged with the tab text as the category name.
 */
package app.zalvonor;

import android.os.Bundle;

import com.google.android.material.tabs.TabLayout;

import com.google.firebase.analytics.ktx.AnalyticsKt;
import kotlin.Pair;
import kotlinx.coroutines.flow.MutableStateFlow;
import ixvelio.app.remove.screen.zalvonor.ZalvoNorActivity;

/**
 * Stores the chosen category tab in the UI state and logs the category click.
 */
public final class ZalvoNorTabListener implements TabLayout.OnTabSelectedListener {
    public final ZalvoNorActivity activity;

    public ZalvoNorTabListener(ZalvoNorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (tab != null) {
            int selectedTabIndex = tab.getPosition();
            // negative positions are ignored
            if (selectedTabIndex >= 0) {
                MutableStateFlow uiState = activity.getViewModel().uiState;
                Object value;
                // Compare-and-set retry loop. Mask 4087 is 4095 minus 8, so only selectedTabIndex
                // takes the new value and every other field is copied.
                while (!uiState.compareAndSet(value = uiState.getValue(),
                        ZalvoNorUiModel.copy$default((ZalvoNorUiModel) value, null, null, null, selectedTabIndex, null,
                                0.0F, 0.0F, null, null, null, false, false, 4087))) {
                }
                // String.valueOf turns a null tab text into the string "null".
                String categoryName = String.valueOf(tab.getText());
                Bundle bundle = androidx.core.os.BundleKt.bundleOf(new Pair<>("effect_category_name", categoryName));
                AnalyticsKt.getAnalytics(com.google.firebase.ktx.Firebase.INSTANCE).logEvent(
                        "SKY_EDITOR_CLICK_EFFECT_CATEGORY",
                        bundle);
            }
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }
}
