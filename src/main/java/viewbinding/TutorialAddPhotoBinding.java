/*
 * Holds the root, the button and the frame container of the add-photo tutorial layout. The hand
 * image, floating action button and text view are accepted by the constructor, but no field
 * exposes them.
 */
package viewbinding;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ixvelio.app.remove.customview.RotationFloatingActionButton;

public final class TutorialAddPhotoBinding {

  public final ConstraintLayout root;
  public final Button button;
  public final FrameLayout container;

  public TutorialAddPhotoBinding(
      ConstraintLayout root,
      Button button,
      FrameLayout container,
      ImageView ivHand,
      RotationFloatingActionButton fab,
      TextView text) {
    this.root = root;
    this.button = button;
    this.container = container;
  }

}
