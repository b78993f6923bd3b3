package editor.views;

import com.google.android.material.tabs.TabLayout;

import ixvelio.app.remove.customview.AiDetectedObjectsView;
import ixvelio.app.remove.network.model.ObjectType;

/**
 * Turns tab selection into an object-type filter on the view.
 */
public final class ObjectTypeTabListener implements TabLayout.d_2 {

    public final AiDetectedObjectsView view;

    public ObjectTypeTabListener(AiDetectedObjectsView view) {
        this.view = view;
    }

    /**
     * No action.
     */
    @Override
    public void a(TabLayout.Tab tab) {

    }

    @Override
    public void b(TabLayout.Tab tab) {
        // Tabs without a valid position are ignored
        Integer position = tab != null ? Integer.valueOf(tab.d) : null;
        if (position != null && position.intValue() < 0) {
            position = null;
        }
        if (position != null) {
            switch (position.intValue()) {
                // Only position 0 means people. Every other non-negative position falls into
                // "other", so another tab type needs its own case.
                case 0: {
                    bj.a_2<pi.l_2> onPeopleSelect = this.view.getOnPeopleSelect();
                    // The callback is notified before the filter is applied.
                    if (onPeopleSelect != null) {
                        onPeopleSelect.c();
                    }
                    this.view.filterByType(ObjectType.person);
                    return;
                }
                default: {
                    bj.a_2<pi.l_2> onOtherSelect = this.view.getOnOtherSelect();
                    if (onOtherSelect != null) {
                        onOtherSelect.c();
                    }
                    this.view.filterByType(ObjectType.other);
                    return;
                }
            }
        }
    }

    /**
     * No action.
     */
    @Override
    public void c(TabLayout.Tab tab) {

    }
}
