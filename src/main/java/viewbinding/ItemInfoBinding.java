/*
 * Inflates the item_info layout and keeps its root and title text view, so callers can set the
 * title without looking it up again.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import ixvelio.app.remove.R;

public final class ItemInfoBinding {
  public final ConstraintLayout rootView;

  public final TextView contentInfoTitle;

  public ItemInfoBinding(ConstraintLayout rootView, TextView contentInfoTitle,
      ImageView contentInfoIcon) {
    this.rootView = rootView;
    this.contentInfoTitle = contentInfoTitle;
  }

  /** Inflates layout item_info (an icon and a title). */
  public static ItemInfoBinding inflate(LayoutInflater inflater) {
    // With no parent and attachToRoot false, the root comes back detached and the caller must add
    // it to a hierarchy.
    ConstraintLayout root = (ConstraintLayout) inflater.inflate(R.layout.item_info, null, false);
    // findViewById returns null for an absent id and nothing checks it, so contentInfoTitle can be
    // null; the icon is looked up but not stored.
    return new ItemInfoBinding(root, root.findViewById(R.id.contentInfoTitle), root.findViewById(R.id.contentInfoIcon));
  }
}
