/*
 * Inflates color_picker, attaches it to the given parent if asked, and then looks up the picker,
 * the hex input and the done view by id in the private constructor.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.skydoves.colorpickerview.ColorPickerView;

import ixvelio.app.remove.R;

/**
 * Binding of layout color_picker (the colour picker of Edit background).
 */
public final class ColorPickerBinding {
    public final LinearLayout root;
    public final ColorPickerView colorPickerView;
    public final EditText colorInput;
    public final View done;

    private ColorPickerBinding(LinearLayout root) {
        this.root = root;
        this.colorPickerView = root.findViewById(R.id.color_picker_view);
        this.colorInput = root.findViewById(R.id.color_input);
        this.done = root.findViewById(R.id.done);
    }

    /**
     * If attachToParent is true, parent must be non-null, or addView throws NullPointerException.
     * If it is false, parent is used only to build the root's layout params.
     */
    public static ColorPickerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false and adding the view by hand below gives the same
        // tree. The returned root is the layout's root itself, not the parent, which lets it be
        // cast to LinearLayout.
        View root = inflater.inflate(R.layout.color_picker, parent, false);
        if (attachToParent) {
            // addView appends the picker as the parent's last child.
            parent.addView(root);
        }
        return new ColorPickerBinding((LinearLayout) root);
    }
}
