package app.removebg.editor;

import com.google.android.material.tabs.TabLayout;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.MutableStateFlow;

import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment;

/**
 * Maps the selected tab position to a BrushMode and writes it into the UI state.
 */
public final class BrushModeTabListener implements TabLayout.d_2 {
    public final RemoveBackgroundMainEditorFragment fragment;

    public BrushModeTabListener(RemoveBackgroundMainEditorFragment removeBackgroundMainEditorFragment) {
        this.fragment = removeBackgroundMainEditorFragment;
    }

    @Override
    public final void a(TabLayout.f_2 tab) {
    }

    @Override
    public final void b(TabLayout.f_2 tab) {
        if (tab != null) {
            int i = tab.d;
            RemoveBackgroundMainEditorFragment removeBackgroundMainEditorFragment = this.fragment;
            int i2 = RemoveBackgroundMainEditorFragment.INIT_MARKER;
            ZalvoNorViewModel viewModel = removeBackgroundMainEditorFragment.getViewModel();
            // The tab order must match BrushMode declaration order; an extra tab throws
            // ArrayIndexOutOfBoundsException.
            BrushMode brushMode = BrushMode.values()[i];
            Objects.requireNonNull(viewModel);
            Intrinsics.checkNotNullParameter(brushMode, "brushMode");
            MutableStateFlow uiState = viewModel.uiState;
            Object value;
            // Retry until the brush mode is written onto the latest state
            while (!uiState.compareAndSet(value = uiState.getValue(), EditorState.copy$default((EditorState) value, null, null, null, null, null, brushMode, null, false, 223))) {
            }
        }
    }

    @Override
    public final void c(TabLayout.f_2 tab) {
    }
}
