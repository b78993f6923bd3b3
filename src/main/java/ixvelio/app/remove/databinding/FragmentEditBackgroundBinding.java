/*
 * Inflates fragment_edit_background and resolves each of the screen's views once from its root, so
 * handlers read fields instead of searching the view tree each time. Two pairs of fields point at
 * a single view each.
 */
package ixvelio.app.remove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.slider.Slider;
import com.google.android.material.tabs.TabLayout;

import ixvelio.app.remove.R;
import ixvelio.app.remove.screen.removebg.customview.EditBackgroundView;

/**
 * Binding of layout fragment_edit_background (the Edit background screen); compareButton is
 * preview and previewView is vSnapPad under the names the listeners use.
 */
public final class FragmentEditBackgroundBinding {
    public final ConstraintLayout root;
    public final View back;
    public final View save;
    public final TextView undo;
    public final TextView redo;
    public final ImageButton preview;
    public final ImageButton compareButton;
    public final EditBackgroundView vSnapPad;
    public final EditBackgroundView previewView;
    public final TextView sliderTitle;
    public final Slider slider;
    public final TabLayout tabLayout;
    public final EpoxyRecyclerView rvBackground;

    private FragmentEditBackgroundBinding(ConstraintLayout root) {
        this.root = root;
        this.back = root.findViewById(R.id.back);
        this.save = root.findViewById(R.id.save);
        this.undo = root.findViewById(R.id.undo);
        this.redo = root.findViewById(R.id.redo);
        this.preview = root.findViewById(R.id.preview);
        // compareButton and preview are one object, so a click listener set through one replaces a
        // listener set through the other.
        this.compareButton = this.preview;
        this.vSnapPad = root.findViewById(R.id.v_snap_pad);
        // previewView and vSnapPad are one object as well, so a change made through either name
        // shows in both.
        this.previewView = this.vSnapPad;
        this.sliderTitle = root.findViewById(R.id.slider_title);
        this.slider = root.findViewById(R.id.slider);
        this.tabLayout = root.findViewById(R.id.tab_layout);
        this.rvBackground = root.findViewById(R.id.rv_background);
    }

    public static FragmentEditBackgroundBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false gives the root layout params from the parent,
        // and returns the root itself for the ConstraintLayout cast.
        View root = inflater.inflate(R.layout.fragment_edit_background, parent, false);
        // When attachToParent is true, parent must not be null, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentEditBackgroundBinding((ConstraintLayout) root);
    }
}
