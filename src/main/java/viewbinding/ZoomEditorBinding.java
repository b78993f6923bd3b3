/*
 * Gives direct typed access to the rotate, undo and redo buttons and the ZoomImageView of a zoom
 * editor layout. The root passed to the constructor isn't kept as a field.
 */
package viewbinding;

import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.otaliastudios.zoom.ZoomImageView;

public final class ZoomEditorBinding {

  public final ImageButton rotateButton;
  public final ImageButton undoButton;
  public final ImageButton redoButton;
  public final ZoomImageView zoomImageView;

  public ZoomEditorBinding(
      ConstraintLayout root,
      ImageButton rotateButton,
      ImageButton undoButton,
      ImageButton redoButton,
      ZoomImageView zoomImageView) {
    this.rotateButton = rotateButton;
    this.undoButton = undoButton;
    this.redoButton = redoButton;
    this.zoomImageView = zoomImageView;
  }

}
