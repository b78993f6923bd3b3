/*
 * Holds views of a frame item layout: the root, the FrameLayout named recyler, and the pro and
 * truescore text views. The constructor also accepts an image view, a lock icon and a truetype
 * text view, but keeps only those four as fields.
 */
package viewbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

public final class FrameItemBinding {
  public final View rootView;

  public final FrameLayout recyler;

  public final TextView proText;

  public final TextView truescoreText;

  public FrameItemBinding(View rootView, FrameLayout recyler, ImageView imageView,
      AppCompatImageView lockIcon, TextView proText, TextView truescoreText,
      TextView truetypeText) {
    this.rootView = rootView;
    this.recyler = recyler;
    this.proText = proText;
    this.truescoreText = truescoreText;
  }
}
