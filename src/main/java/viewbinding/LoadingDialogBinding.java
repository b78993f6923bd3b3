/*
 * Wraps a loading dialog layout: the root plus its text and image views, which are exposed as
 * label and icon.
 */
package viewbinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class LoadingDialogBinding {

  public final ConstraintLayout root;
  public final TextView label;
  public final ImageView icon;

  public LoadingDialogBinding(
      ConstraintLayout root,
      TextView textView,
      ImageView imageView) {
    this.root = root;
    this.label = textView;
    this.icon = imageView;
  }

}
