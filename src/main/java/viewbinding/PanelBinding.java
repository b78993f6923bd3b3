/*
 * Holds a panel layout's root and its left and right column LinearLayouts; the back button and
 * title passed to the constructor are not kept, and with no lookup method the caller supplies
 * every view.
 */
package viewbinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class PanelBinding {
  public final ConstraintLayout rootView;

  public final LinearLayout leftColumn;

  public final LinearLayout rightColumn;

  public PanelBinding(ConstraintLayout rootView, ImageView backButton, TextView title,
      LinearLayout leftColumn, LinearLayout rightColumn) {
    this.rootView = rootView;
    this.leftColumn = leftColumn;
    this.rightColumn = rightColumn;
  }
}
