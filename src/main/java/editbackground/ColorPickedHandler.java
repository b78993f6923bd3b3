/*
 * Takes a hex colour returned by the colour picker, adds it to the last colour group in the
 * edit-background state and selects it. It reads the current background list and finds the final
 * ColorBackgroundType. It appends "#" plus the picked value to that group's colours, with
 * duplicates removed. It then writes back a copy of the UI model holding the new list and the
 * selected group-and-colour pair, and tells the view model the colours changed.
 */
package editbackground;

import java.util.ArrayList;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import java.util.List;

import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundFragment;

public final class ColorPickedHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final EditBackgroundFragment this$0;

    public ColorPickedHandler(EditBackgroundFragment editBackgroundFragment) {
        super(1);
        this.this$0 = editBackgroundFragment;
    }

    @Override
    public Object invoke(Object obj) {
        String colorHex = (String) obj;
        EditBackgroundFragment fragment = this.this$0;
        EditBackgroundViewModel viewModel = fragment.getViewModel();
        // The picked value gets a leading #, so FF8800 is stored as #FF8800.
        String hex = "#" + colorHex;
        List<BackgroundType> items = viewModel.uiState.getValue().backgroundTypes;
        if (items != null) {
            ArrayList list = new ArrayList<>();
            for (Object item : items) {
                if (item instanceof BackgroundType.ColorBackgroundType) {
                    list.add(item);
                }
            }
            // Only the last colour group takes picked colours. With no colour group, or a null
            // list, the pick is dropped and the state is left alone.
            BackgroundType.ColorBackgroundType colorItem = (BackgroundType.ColorBackgroundType) CollectionsKt.lastOrNull(list);
            if (colorItem != null) {
                int index = items.indexOf(colorItem);
                List colors = CollectionsKt.toMutableList(colorItem.colors);
                colors.add(hex);
                // distinct keeps the first occurrence, so re-picking a colour already in the group
                // leaves the list unchanged and only selects it.
                List updatedColors = CollectionsKt.distinct(colors);
                String name = colorItem.name;
                BackgroundType.ColorBackgroundType updatedItem = new BackgroundType.ColorBackgroundType(name, updatedColors);
                List updatedItems = CollectionsKt.toMutableList(items);
                // The group is replaced at its old index, so the list keeps its order and length.
                updatedItems.set(index, updatedItem);
                MutableStateFlow state = viewModel.uiState;
                Object value;
                // retry until the state is swapped without a concurrent change
                while (!state.compareAndSet(value = state.getValue(),
                        EditBackgroundUiModel.copy((EditBackgroundUiModel) value, null, updatedItems, 0, new kotlin.Pair<>(updatedItem, hex), 0.0F, 0.0F, null, null, false, 501))) {}
                // Runs only after the state swap succeeds, so the view model sees the new colour
                // list.
                viewModel.onColorsUpdated();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
