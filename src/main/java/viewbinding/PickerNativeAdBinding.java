/*
 * Wraps the picker's native ad slot. bind casts the given view to the ads library's NativeAdView,
 * and the constructor finds each child through ImagePickerBinding.require, so an absent child
 * throws while the binding is built.
 */
package viewbinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.google.android.gms.ads.nativead.NativeAdView;

import ixvelio.app.remove.R;

/**
 * Binding of item_picker_native_ad, the picker's native ad slot (root: the NativeAdView).
 */
public final class PickerNativeAdBinding {
    public final NativeAdView root;
    public final Button btnCallToAction;
    public final Group groupContent;
    public final ImageView ivIcon;
    public final TextView tvBody;
    public final TextView tvHeadline;

    private PickerNativeAdBinding(NativeAdView root) {
        this.root = root;
        // These lookups are searched under the ad root, not the whole picker, so they need ids
        // that are unique within the ad layout only.
        this.btnCallToAction = ImagePickerBinding.require(root, R.id.btnCallToAction);
        this.groupContent = ImagePickerBinding.require(root, R.id.groupContent);
        this.ivIcon = ImagePickerBinding.require(root, R.id.ivIcon);
        this.tvBody = ImagePickerBinding.require(root, R.id.tvBody);
        this.tvHeadline = ImagePickerBinding.require(root, R.id.tvHeadline);
    }

    public static PickerNativeAdBinding bind(View root) {
        // Throws ClassCastException if the view with id adView is not that NativeAdView.
        return new PickerNativeAdBinding((NativeAdView) root);
    }
}
