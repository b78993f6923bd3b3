/*
 * Shows detected objects as a white, clickable panel with a people tab and an others tab. The
 * constructor inflates the layout and looks up five required child views, throwing if any is
 * missing. It then attaches the shared adapter to the recycler, labels both tabs, and hands this
 * view to a tab listener, the adapter's select handler and the select-all click listener.
 * setObjects stores the full list, may switch to the others tab, and calls filterByType.
 * filterByType refills the adapter with only the chosen type, then calls updateSelectAllButton to
 * match the select-all label to the adapter's current items. The four public callback fields are
 * only stored and returned here; this class never invokes them itself.
 */
package ixvelio.app.remove.customview;

import shared.ViewBindings;

import adapters.DetectObjectAdapter;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function2;

import com.google.android.material.tabs.TabLayout;

import editor.views.ActionClickListener;
import editor.views.ObjectTypeTabListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;

import ixvelio.app.remove.R;
import ixvelio.app.remove.network.model.DetectObjectModel;
import ixvelio.app.remove.network.model.ObjectType;

import common.TabItemBinding;

import viewbinding.AiDetectedObjectLayoutBinding;

import kotlin.jvm.internal.Intrinsics;

public final class AiDetectedObjectsView extends ConstraintLayout {
    /**
     * Index 0 is the tab that the constructor labels with the people string.
     */
    public static final int DEFAULT_TYPE_INDEX = 0;

    /**
     * One adapter for the view's lifetime: filterByType swaps its items in place, so the recycler
     * wired in the constructor never needs a new adapter.
     */
    public final DetectObjectAdapter adapter = new DetectObjectAdapter();

    public final AiDetectedObjectLayoutBinding binding;
    /**
     * Full unfiltered list; setObjects copies into this same list and filterByType reads from it,
     * so the adapter only ever holds a subset of it.
     */
    public List<DetectObjectModel> objects = new ArrayList<>();
    /**
     * Type passed to filterByType by setObjects; inside this class it changes only when setObjects
     * finds no people but some other objects.
     */
    public ObjectType selectedType = ObjectType.person;
    public Function2<? super String, ? super Boolean, Unit> onObjectSelect;
    public kotlin.jvm.functions.Function0<Unit> onOtherSelect;
    public kotlin.jvm.functions.Function0<Unit> onPeopleSelect;
    public Function2<? super List<String>, ? super Boolean, Unit> onSelectAll;

    public AiDetectedObjectsView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        Intrinsics.checkNotNullParameter(context, "context");

        LayoutInflater.from(context)
                .inflate(R.layout.ai_detected_object_layout, this);

        // id always holds the view currently being looked up, so when a lookup returns null the
        // exception below names exactly that resource.
        int id = R.id.loading;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(this, R.id.loading);
        if (frameLayout != null) {
            id = R.id.rcvObjects;
            RecyclerView rcvObjects = (RecyclerView) ViewBindings.findChildViewById(this, R.id.rcvObjects);
            if (rcvObjects != null) {
                id = R.id.select_all;
                TextView selectAll = (TextView) ViewBindings.findChildViewById(this, R.id.select_all);
                if (selectAll != null) {
                    id = R.id.tab_layout;
                    TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(this, R.id.tab_layout);
                    if (tabLayout != null) {
                        id = R.id.vNoObjects;
                        LinearLayout vNoObjects = (LinearLayout) ViewBindings.findChildViewById(this, R.id.vNoObjects);
                        if (vNoObjects != null) {
                            // The binding is built only once all five views are found; every later
                            // method reads views through it.
                            binding = new AiDetectedObjectLayoutBinding(this, frameLayout,
                                    rcvObjects, selectAll, tabLayout, vNoObjects);
                            // Being clickable makes this panel take touches itself instead of
                            // letting them fall through to views behind it.
                            setClickable(true);
                            setBackgroundColor(Color.WHITE);

                            rcvObjects.setLayoutManager(new LinearLayoutManager(getContext()));
                            rcvObjects.setAdapter(adapter);

                            // Tabs 0 and 1 come from the inflated layout; each null check just
                            // skips the custom label if that tab does not exist.
                            TabLayout.Tab peopleTab = tabLayout.getTabAt(0);
                            if (peopleTab != null) {
                                String peopleTabText = getResources().getString(R.string.editor_segment_people);
                                Intrinsics.checkNotNullExpressionValue(peopleTabText, "resources.getString(R.st\u2026ng.editor_segment_people)");
                                TextView tabView = (TextView) TabItemBinding.inflate(LayoutInflater.from(getContext())).root;
                                tabView.setText(peopleTabText);
                                peopleTab.setCustomView(tabView);
                            }

                            TabLayout.Tab othersTab = tabLayout.getTabAt(1);
                            if (othersTab != null) {
                                String othersTabText = getResources().getString(R.string.editor_segment_others);
                                Intrinsics.checkNotNullExpressionValue(othersTabText, "resources.getString(R.st\u2026ng.editor_segment_others)");
                                TextView tabView = (TextView) TabItemBinding.inflate(LayoutInflater.from(getContext())).root;
                                tabView.setText(othersTabText);
                                othersTab.setCustomView(tabView);
                            }

                            // The tab listener, the adapter's select handler and the select-all
                            // listener all receive this view so they can reach its state and
                            // methods.
                            ObjectTypeTabListener listener = new ObjectTypeTabListener(this);
                            tabLayout.addOnTabSelectedListener(listener);

                            adapter.selectListener = new editor.views.ObjectSelectHandler(this);

                            selectAll.setOnClickListener(new ActionClickListener(this, 0));
                            return;
                        }
                    }
                }
            }
        }

        // Reached only when a lookup failed; getResourceName turns the last tried id into a
        // readable name for the message.
        String missingId = getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: "
                .concat(missingId));
    }

    public final Function2<String, Boolean, Unit> getOnObjectSelect() {
        return (Function2<String, Boolean, Unit>) onObjectSelect;
    }

    public final kotlin.jvm.functions.Function0<Unit> getOnOtherSelect() {
        return onOtherSelect;
    }

    public final kotlin.jvm.functions.Function0<Unit> getOnPeopleSelect() {
        return onPeopleSelect;
    }

    public final Function2<List<String>, Boolean, Unit> getOnSelectAll() {
        return (Function2<List<String>, Boolean, Unit>) onSelectAll;
    }

    /**
     * Matches each model's type string against the enum constant's name(). Example: types person,
     * other, person with type person gives two items. An empty result shows vNoObjects; otherwise
     * it becomes INVISIBLE, keeping its layout space.
     */
    public final void filterByType(final ObjectType type) {
        Iterable source = this.objects;
        Collection destination = new ArrayList<>();
        for (Object element : source) {
            DetectObjectModel model = (DetectObjectModel) element;
            if (Intrinsics.areEqual(model.getType(), type.name())) {
                destination.add(element);
            }
        }

        List filteredByType = (List) destination;
        binding.vNoObjects.setVisibility(filteredByType.isEmpty() ? View.VISIBLE : View.INVISIBLE);

        DetectObjectAdapter localAdapter = this.adapter;
        // The adapter's list is replaced in place, then its own refresh hooks run before
        // notifyDataSetChanged redraws every row.
        localAdapter.items.clear();
        localAdapter.items.addAll(filteredByType);
        localAdapter.onItemsChanged();
        localAdapter.updateSelectionState();
        localAdapter.notifyDataSetChanged();

        // Must run after the refill, because the button reads the adapter's current items, not
        // this.objects.
        updateSelectAllButton();
    }

    /**
     * GONE rather than INVISIBLE, so the loading overlay takes no space when hidden.
     */
    public final void setLoadingVisibility(boolean visible) {
        View loading = binding.loading;
        Intrinsics.checkNotNullExpressionValue(loading, "binding.loading");
        loading.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public final void setOnObjectSelect(Function2<? super String, ? super Boolean, Unit> onObjectSelect) {
        this.onObjectSelect = onObjectSelect;
    }

    public final void setOnOtherSelect(kotlin.jvm.functions.Function0<Unit> onOtherSelect) {
        this.onOtherSelect = onOtherSelect;
    }

    public final void setOnPeopleSelect(kotlin.jvm.functions.Function0<Unit> onPeopleSelect) {
        this.onPeopleSelect = onPeopleSelect;
    }

    public final void setOnSelectAll(Function2<? super List<String>, ? super Boolean, Unit> onSelectAll) {
        this.onSelectAll = onSelectAll;
    }

    /** The list the editor's one-touch observer sets (binding.objectList): the same as setObjects. */
    public final void setValue(List<DetectObjectModel> objects) {
        setObjects(objects);
    }

    /**
     * Copies into the existing list instead of keeping the caller's, so later changes to the
     * argument do not affect this view.
     */
    public final void setObjects(List<DetectObjectModel> objects) {
        this.objects.clear();
        this.objects.addAll(objects);

        // Counts entries whose type equals person's name; the overflow check throws if the count
        // ever wraps below zero.
        int peopleNumber = 0;

        if (objects.isEmpty()) {
            peopleNumber = 0;
        } else {
            for (Object element : objects) {
                DetectObjectModel model = (DetectObjectModel) element;
                if (Intrinsics.areEqual(model.getType(), ObjectType.person.name())) {
                    peopleNumber++;
                    if (peopleNumber < 0) {
                        throw new ArithmeticException("Count overflow has happened.");
                    }
                }
            }
        }

        // Without any people, open the "others" tab instead.
        int otherNumber = objects.size() - peopleNumber;
        // Example: three objects, none of them people, gives peopleNumber 0 and otherNumber 3, so
        // tab 1 is selected. An empty list leaves otherNumber 0 and keeps the current type. When
        // people exist, selectedType is left as it was rather than reset to person.
        if (peopleNumber == 0 && otherNumber > 0) {
            selectedType = ObjectType.other;
            TabLayout.Tab tab = binding.tabLayout.getTabAt(1);
            if (tab != null) {
                tab.select();
            }
        }

        // Filtering runs on every call, even without a tab switch; the loading overlay is hidden
        // only after the list is shown.
        filterByType(this.selectedType);
        setLoadingVisibility(false);
    }

    /**
     * An empty item list counts as all selected, so the label would read unselect-all, but the
     * last step then hides the button. Example: one selected and one unselected item gives the
     * select-all text with the blue check icon in blue; all items selected gives unselect-all with
     * no icon in ink500.
     */
    public final void updateSelectAllButton() {
        List<DetectObjectModel> objects = this.adapter.getCurrentItems();
        boolean allObjectSelected = objects.isEmpty();
        if (!allObjectSelected) {
            allObjectSelected = true;
            Iterator<DetectObjectModel> objectIterator = objects.iterator();
            while (objectIterator.hasNext()) {
                if (!objectIterator.next().isSelected()) {
                    allObjectSelected = false;
                    break;
                }
            }
        }

        if (allObjectSelected) {
            binding.selectAll.setText(R.string.common_unselect_all);
            binding.selectAll.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

            TextView selectAll = binding.selectAll;
            Context context = getContext();
            selectAll.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.ink500));
        } else {
            binding.selectAll.setText(R.string.common_select_all);
            binding.selectAll.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_checked_blue, 0, 0, 0);

            TextView selectAll = binding.selectAll;
            Context context = getContext();
            selectAll.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.blue_500));
        }

        View selectAll = binding.selectAll;
        Intrinsics.checkNotNullExpressionValue(selectAll, "binding.selectAll");
        // Visibility depends only on whether the adapter has items, independent of their selection
        // state.
        selectAll.setVisibility(adapter.getCurrentItems().isEmpty() ? View.GONE : View.VISIBLE);
    }
}
