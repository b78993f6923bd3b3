/*
 * Maps the selected tab of a TabLayout to a BrushMode and writes it into the editor view model's
 * uiState flow; reselect and unselect events are ignored.
 */
package app.removebg.editor;

import com.google.android.material.tabs.TabLayout;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.MutableStateFlow;

import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment;

public final class BrushModeTabListener implements TabLayout.OnTabSelectedListener {
    public final RemoveBackgroundMainEditorFragment fragment;

    public BrushModeTabListener(RemoveBackgroundMainEditorFragment removeBackgroundMainEditorFragment) {
        this.fragment = removeBackgroundMainEditorFragment;
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        if (tab != null) {
            int i = tab.getPosition();
            RemoveBackgroundMainEditorFragment removeBackgroundMainEditorFragment = this.fragment;
            EditHistoryController viewModel = removeBackgroundMainEditorFragment.getViewModel();
            // The tab position indexes the enum's declaration order, so the tab at position 1
            // becomes the second BrushMode constant; a position past the last constant throws
            // ArrayIndexOutOfBoundsException.
            BrushMode brushMode = BrushMode.values()[i];
            Objects.requireNonNull(viewModel);
            Intrinsics.checkNotNullParameter(brushMode, "brushMode");
            MutableStateFlow uiState = viewModel.uiState;
            Object value;
            // Retry until the brush mode is written onto the latest state
            while (!uiState.compareAndSet(value = uiState.getValue(), EditorUiState.copy((EditorUiState) value, null, null, null, null, null, brushMode, null, false, 223))) {
            }
        }
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }
}
