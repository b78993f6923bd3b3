/*
 * Builds the share panel binding from an already inflated view. bind looks up the save button and
 * four share buttons by ID under the root, in a fixed order, and creates the binding only when all
 * five are found. The root is cast to LinearLayout without a check.
 */
package viewbinding;

import shared.ViewBindings;

import android.view.View;
import android.widget.LinearLayout;

import ixvelio.app.remove.R;

public final class SharePanelBinding {

  public final LinearLayout save;
  public final LinearLayout shareFacebook;
  public final LinearLayout shareInstagram;
  public final LinearLayout shareMore;
  public final LinearLayout shareTikTok;

  public SharePanelBinding(
      LinearLayout root,
      LinearLayout save,
      LinearLayout shareFacebook,
      LinearLayout shareInstagram,
      LinearLayout shareMore,
      LinearLayout shareTikTok) {
    this.save = save;
    this.shareFacebook = shareFacebook;
    this.shareInstagram = shareInstagram;
    this.shareMore = shareMore;
    this.shareTikTok = shareTikTok;
  }

  public static SharePanelBinding bind(View rootView) {
    // id is reassigned before each lookup, so after the nested checks it holds the ID that failed.
    // For example, if share_instagram is missing, the error names it and the later IDs are never
    // looked up.
    int id = R.id.save;
    LinearLayout save = ViewBindings.findChildViewById(rootView, id);
    if (save != null) {
      id = R.id.share_facebook;
      LinearLayout shareFacebook = ViewBindings.findChildViewById(rootView, id);
      if (shareFacebook != null) {
        id = R.id.share_instagram;
        LinearLayout shareInstagram = ViewBindings.findChildViewById(rootView, id);
        if (shareInstagram != null) {
          id = R.id.share_more;
          LinearLayout shareMore = ViewBindings.findChildViewById(rootView, id);
          if (shareMore != null) {
            id = R.id.share_titok;
            LinearLayout shareTikTok = ViewBindings.findChildViewById(rootView, id);
            if (shareTikTok != null) {
              return new SharePanelBinding((LinearLayout) rootView,
                  save,
                  shareFacebook,
                  shareInstagram,
                  shareMore,
                  shareTikTok
              );
            }
          }
        }
      }
    }
    // Reached only after a lookup returns null. The message carries the resource name rather than
    // the bare number, and the method never returns a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
