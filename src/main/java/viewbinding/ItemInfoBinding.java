package viewbinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the root and title view; the icon passed to the constructor is accepted but not kept as a
 * field.
 */
public final class ItemInfoBinding {
  public final ConstraintLayout rootView;

  public final TextView contentInfoTitle;

  public ItemInfoBinding(ConstraintLayout rootView, TextView contentInfoTitle,
      ImageView contentInfoIcon) {
    this.rootView = rootView;
    this.contentInfoTitle = contentInfoTitle;
  }
}
