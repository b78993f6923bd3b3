/*
 * Inflates activity_effect_selection with no parent and wraps its root, then looks up the back
 * button, category list, pager and tutorial stub once by id in the private constructor, so inflate
 * is the only way to get an instance.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.epoxy.EpoxyRecyclerView;

import ixvelio.app.remove.R;

/**
 * Binding of layout activity_effect_selection: the category row, the pager of the categories'
 * effects and the stub of the style tutorial.
 */
public final class ActivityEffectSelectionBinding {
    public final FrameLayout root;
    public final View btnBack;
    public final EpoxyRecyclerView categoryList;
    public final ViewPager2 pager;
    public final ViewStub tutorialStub;

    /**
     * findViewById returns null for an id that is absent from the inflated tree, and nothing here
     * checks it, so such a field stays null until a caller trips over it.
     */
    private ActivityEffectSelectionBinding(FrameLayout root) {
        this.root = root;
        this.btnBack = root.findViewById(R.id.btnBack);
        this.categoryList = root.findViewById(R.id.categoryList);
        this.pager = root.findViewById(R.id.pager);
        this.tutorialStub = root.findViewById(R.id.tutorialStub);
    }

    public static ActivityEffectSelectionBinding inflate(LayoutInflater inflater) {
        // With a null parent the inflater does not attach the root or resolve its layout_ params
        // against a parent; the cast throws ClassCastException if the layout's root is not a
        // FrameLayout.
        return new ActivityEffectSelectionBinding((FrameLayout) inflater.inflate(R.layout.activity_effect_selection, null, false));
    }
}
