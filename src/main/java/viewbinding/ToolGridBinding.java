/*
 * Holds the root LinearLayout and the action button of a grid with eight tool images and eight
 * companion image views. The constructor takes all of those views in layout order, with the button
 * between the fourth and fifth tool image, but keeps only the root and the button as fields.
 */
package viewbinding;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;

import com.google.android.material.imageview.ShapeableImageView;

public final class ToolGridBinding {

  public final LinearLayout rootView;

  public final AppCompatButton actionButton;

  public ToolGridBinding(
      LinearLayout rootView,
      ShapeableImageView sivTool1,
      ShapeableImageView sivTool2,
      ShapeableImageView sivTool3,
      ShapeableImageView sivTool4,
      AppCompatButton actionButton,
      ShapeableImageView sivTool5,
      ShapeableImageView sivTool6,
      ShapeableImageView sivTool7,
      ShapeableImageView sivTool8,
      ImageView cvTool1,
      ImageView cvTool2,
      ImageView cvTool3,
      ImageView cvTool4,
      ImageView cvTool5,
      ImageView cvTool6,
      ImageView cvTool7,
      ImageView cvTool8) {
    this.rootView = rootView;
    this.actionButton = actionButton;
  }

}
