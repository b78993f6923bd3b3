/*
 * Base for the header model: holds title, imageCount and suffixImageRes, and writes them into
 * three views that HeaderHolder fetches lazily. bind throws if title or imageCount was never set,
 * so both must be assigned before the model is bound. suffixImageRes uses -1 to mean no icon.
 */
package zenvivia;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

import com.airbnb.epoxy.EpoxyModelWithHolder;

import holders.LazyViewHolder;

import ixvelio.app.remove.R;

public abstract class HeaderModelBase extends EpoxyModelWithHolder<HeaderModelBase.HeaderHolder> {

    /**
     * -1 means no icon: bind hides the icon view and never sets an image.
     */
    public int suffixImageRes = -1;

    public String imageCount;

    public CharSequence title;

    @Override
    public void bind(HeaderHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Each view is read through its delegate, paired with the KProperty at the matching index
        // in viewProperties.
        TextView titleTv = (TextView) holder.titleView.getValue(holder, HeaderHolder.viewProperties[0]);
        // A null title throws an uninitialized-property exception rather than binding empty text.
        if (title != null) {
            titleTv.setText(title);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("title");
            throw null;
        }

        TextView tvCount = (TextView) holder.countView.getValue(holder, HeaderHolder.viewProperties[1]);
        if (imageCount != null) {
            // An empty string hides the count. Example: "" gives GONE, while "12" gives VISIBLE
            // and the next step writes 12.
            tvCount.setVisibility(imageCount.length() > 0 ? View.VISIBLE : View.GONE);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("imageCount");
            throw null;
        }

        TextView countView = (TextView) holder.countView.getValue(holder, HeaderHolder.viewProperties[1]);
        if (imageCount != null) {
            countView.setText(imageCount);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("imageCount");
            throw null;
        }

        ImageView iconView = (ImageView) holder.iconView.getValue(holder, HeaderHolder.viewProperties[2]);
        iconView.setVisibility(suffixImageRes == -1 ? View.GONE : View.VISIBLE);

        // The image is set only when an icon is requested; with -1 the view stays hidden and keeps
        // whatever image it last held.
        if (suffixImageRes != -1) {
            ImageView tvSuffix = (ImageView) holder.iconView.getValue(holder, HeaderHolder.viewProperties[2]);
            tvSuffix.setImageResource(suffixImageRes);
        }
    }

    public static final class HeaderHolder extends LazyViewHolder {
        /**
         * Indices 0, 1 and 2 line up with titleView, countView and iconView, as used in bind.
         */
        public static final KProperty<Object>[] viewProperties = new KProperty[] {
                new PropertyReference1Impl(HeaderHolder.class, "title", "getTitle()Landroid/widget/TextView;", 0),
                new PropertyReference1Impl(HeaderHolder.class, "imageCount", "getImageCount()Landroid/widget/TextView;", 0),
                new PropertyReference1Impl(HeaderHolder.class, "iconSuffix", "getIconSuffix()Landroid/widget/ImageView;", 0)
        };
        /**
         * Each delegate is created with the id of one view in view_header_layout.
         */
        public final ReadOnlyProperty titleView = lazyView(R.id.tvLabel);
        public final ReadOnlyProperty countView = lazyView(R.id.tvCount);
        public final ReadOnlyProperty iconView = lazyView(R.id.ivSuffix);
    }
}
