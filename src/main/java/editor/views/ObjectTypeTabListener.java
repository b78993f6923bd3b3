/*
 * Filters AiDetectedObjectsView by object type when its type tab changes. Position 0 selects
 * people, and any other non-negative position selects other objects. In each case the view's
 * matching optional callback runs first, then filterByType is applied.
 */
package editor.views;

import com.google.android.material.tabs.TabLayout;

import ixvelio.app.remove.customview.AiDetectedObjectsView;
import ixvelio.app.remove.network.model.ObjectType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ObjectTypeTabListener implements TabLayout.OnTabSelectedListener {

    public final AiDetectedObjectsView view;

    public ObjectTypeTabListener(AiDetectedObjectsView view) {
        this.view = view;
    }

    /**
     * Reselecting a tab leaves the current filter as it is and fires no callback.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tabs without a valid position are ignored
        Integer position = tab != null ? Integer.valueOf(tab.getPosition()) : null;
        if (position != null && position.intValue() < 0) {
            position = null;
        }
        if (position != null) {
            // Only position 0 is special: a third tab at position 2 would also filter by
            // ObjectType.other and fire onOtherSelect.
            switch (position.intValue()) {
                case 0: {
                    Function0<Unit> onPeopleSelect = this.view.getOnPeopleSelect();
                    if (onPeopleSelect != null) {
                        onPeopleSelect.invoke();
                    }
                    this.view.filterByType(ObjectType.person);
                    return;
                }
                default: {
                    Function0<Unit> onOtherSelect = this.view.getOnOtherSelect();
                    if (onOtherSelect != null) {
                        onOtherSelect.invoke();
                    }
                    this.view.filterByType(ObjectType.other);
                    return;
                }
            }
        }
    }

    /**
     * Unselecting needs no work, because the newly selected tab applies its own filter.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }
}
