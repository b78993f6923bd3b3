/*
 * Groups the label, card and image views of one card item so they can be updated directly. The
 * root layout passed to the constructor has no field here, so callers keep their own reference to
 * it.
 */
package viewbinding;

import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

public final class ItemCardBinding {

  public final TextView label;
  public final CardView card;
  public final ShapeableImageView image;

  public ItemCardBinding(
      ConstraintLayout root,
      TextView label,
      CardView card,
      ShapeableImageView image) {
    this.label = label;
    this.card = card;
    this.image = image;
  }
}
