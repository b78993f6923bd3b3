/*
 * Binds a native ad layout whose root is a NativeAdView: bind looks up the action button, content
 * group, icon, ad label, body and headline children and wraps them in a binding. Lookups run in a
 * fixed order and the first failure stops the search, so the thrown message names that view's id.
 * The root is passed as both rootView and adView, and the ad label is required but not kept as a
 * field.
 */
package viewbinding;

import shared.ViewBindings;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Group;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.imageview.ShapeableImageView;

import ixvelio.app.remove.R;

public final class NativeAdBinding {
  public final NativeAdView rootView;

  public final AppCompatButton btnAction;

  public final Group groupContent;

  public final ShapeableImageView imvIcon;

  public final TextView tvBody;

  public final TextView tvHeadline;

  public NativeAdBinding(NativeAdView rootView, NativeAdView adView,
      AppCompatButton btnAction, Group groupContent,
      ShapeableImageView imvIcon, TextView tvAd, TextView tvBody,
      TextView tvHeadline) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.groupContent = groupContent;
    this.imvIcon = imvIcon;
    this.tvBody = tvBody;
    this.tvHeadline = tvHeadline;
  }

  public static NativeAdBinding bind(View rootView) {
    // The cast throws ClassCastException before any child lookup if the root is not a
    // NativeAdView.
    NativeAdView nativeAdView = (NativeAdView) rootView;

    // The first missing child view leaves the block and is reported below.
    int id;
    // id is set before each lookup, so after a break it holds the id of the view that was missing.
    missingId: {
      id = R.id.btnAction;
      AppCompatButton btnAction = (AppCompatButton) ViewBindings.findChildViewById(rootView, R.id.btnAction);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.groupContent;
      Group groupContent = (Group) ViewBindings.findChildViewById(rootView, R.id.groupContent);
      if (groupContent == null) {
        break missingId;
      }

      id = R.id.imvIcon;
      ShapeableImageView imvIcon = (ShapeableImageView) ViewBindings.findChildViewById(rootView, R.id.imvIcon);
      if (imvIcon == null) {
        break missingId;
      }

      id = R.id.tvAd;
      TextView tvAd = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvAd);
      if (tvAd == null) {
        break missingId;
      }

      id = R.id.tvBody;
      TextView tvBody = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvBody);
      if (tvBody == null) {
        break missingId;
      }

      id = R.id.tvHeadline;
      TextView tvHeadline = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvHeadline);
      if (tvHeadline == null) {
        break missingId;
      }

      // Reached only when all six lookups return a view.
      return new NativeAdBinding(nativeAdView, nativeAdView, btnAction, groupContent, imvIcon, tvAd,
          tvBody, tvHeadline);
    }
    // getResourceName gives the full package:type/name form; for example, if the first four views
    // are found but tvBody is missing, id is R.id.tvBody and its name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
