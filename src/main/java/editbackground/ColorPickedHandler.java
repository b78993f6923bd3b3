package editbackground;

import java.util.ArrayList;
import java.util.List;

import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundFragment;

/**
 * Appends a colour picked in the dialog to the last colour group and selects it.
 */
public final class ColorPickedHandler extends cj.j_2 implements bj.l_2 {
    public final EditBackgroundFragment this$0;

    public ColorPickedHandler(EditBackgroundFragment editBackgroundFragment) {
        super(1);
        this.this$0 = editBackgroundFragment;
    }

    @Override
    public Object b(Object obj) {
        String colorHex = (String) obj;
        EditBackgroundFragment fragment = this.this$0;
        EditBackgroundViewModel viewModel = fragment.getViewModel();
        // The picker returns hex without the leading '#', e.g. "FF0000" becomes "#FF0000".
        String hex = "#" + colorHex;
        List<BackgroundItem> items = viewModel.uiState.getValue().items;
        // With no items loaded yet, or no colour group among them, the pick is dropped.
        if (items != null) {
            ArrayList list = new ArrayList<>();
            for (Object item : items) {
                if (item instanceof BackgroundItem.Color) {
                    list.add(item);
                }
            }
            // h0 takes the last element or null, so the newest colour group receives the colour.
            BackgroundItem.Color colorItem = (BackgroundItem.Color) qi.n_2.h0(list);
            if (colorItem != null) {
                int index = items.indexOf(colorItem);
                List colors = qi.n_2.x0(colorItem.colors);
                colors.add(hex);
                // c0 applies to the list after the append, so a repeated hex stays a single entry.
                List updatedColors = qi.n_2.c0(colors);
                String name = colorItem.name;
                BackgroundItem.Color updatedItem = new BackgroundItem.Color(name, updatedColors);
                List updatedItems = qi.n_2.x0(items);
                updatedItems.set(index, updatedItem);
                pj.e0_2 state = viewModel.uiState;
                Object value;
                // retry until the state is swapped without a concurrent change
                while (!state.f(value = state.getValue(),
                        EditBackgroundState.copy$default((EditBackgroundState) value, null, updatedItems, 0, new pi.f_2<>(updatedItem, hex), 0.0F, 0.0F, null, null, false, 501))) {}
                // Called only after the new state is stored, so it sees the added colour.
                viewModel.onColorsUpdated();
            }
        }
        return pi.l_2.a;
    }
}
