/*
 * Binds a video item layout. bind finds the thumbnail image, the thumbnail background and the
 * PlayerView under the given root, and builds the binding only if all three exist. The root is
 * cast to ConstraintLayout without a check.
 */
package viewbinding;

import shared.ViewBindings;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;

import ixvelio.app.remove.R;

public final class VideoItemBinding {

  public final ImageView thumbnail;
  public final View thumbnailBackground;
  public final PlayerView videoView;

  public VideoItemBinding(
      ConstraintLayout root,
      ImageView thumbnail,
      View thumbnailBackground,
      PlayerView videoView) {
    this.thumbnail = thumbnail;
    this.thumbnailBackground = thumbnailBackground;
    this.videoView = videoView;
  }

  /**
   * 绑定现有的 View 实例。
   */
  public static VideoItemBinding bind(View rootView) {
    // id always holds the lookup in progress, so a null result reports that view. For example, a
    // missing videoView is reported as videoView after both thumbnail lookups have succeeded.
    int id = R.id.thumbnail;
    ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
    if (thumbnail != null) {
      id = R.id.thumbnail_background;
      View thumbnailBackground = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailBackground != null) {
        id = R.id.videoView;
        PlayerView videoView = ViewBindings.findChildViewById(rootView, id);
        if (videoView != null) {
          return new VideoItemBinding((ConstraintLayout) rootView,
              thumbnail,
              thumbnailBackground,
              videoView
          );
        }
      }
    }
    // Reached only when a lookup fails. It throws instead of returning null, so callers never
    // receive a binding with missing views.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
