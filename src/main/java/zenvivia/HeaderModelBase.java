package zenvivia;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cj.q_2;

import com.airbnb.epoxy.t_2;

import holders.LazyViewHolder;

import ixvelio.app.remove.R;

/**
 * Binds a header row: title text, an optional count label and an optional trailing icon; title and
 * imageCount must be set before bind.
 */
public abstract class HeaderModelBase extends t_2<HeaderModelBase.HeaderHolder> {

    /**
     * -1 means no suffix icon, so the icon view is hidden.
     */
    public int suffixImageRes = -1;

    public String imageCount;

    public CharSequence title;

    @Override
    public void s(HeaderHolder holder) {
        z.d_2.h(holder, "holder");
        TextView titleTv = (TextView) holder.titleView.a(holder, HeaderHolder.viewProperties[0]);
        if (title != null) {
            titleTv.setText(title);
        } else {
            // A null title fails the bind through this call instead of showing an empty label.
            z.d_2.B("title");
            throw null;
        }

        TextView tvCount = (TextView) holder.countView.a(holder, HeaderHolder.viewProperties[1]);
        if (imageCount != null) {
            // An empty count string hides the count label; a null one fails the bind.
            tvCount.setVisibility(imageCount.length() > 0 ? View.VISIBLE : View.GONE);
        } else {
            z.d_2.B("imageCount");
            throw null;
        }

        TextView countView = (TextView) holder.countView.a(holder, HeaderHolder.viewProperties[1]);
        if (imageCount != null) {
            countView.setText(imageCount);
        } else {
            z.d_2.B("imageCount");
            throw null;
        }

        ImageView iconView = (ImageView) holder.iconView.a(holder, HeaderHolder.viewProperties[2]);
        // Visibility is set on every bind so a recycled holder that showed an icon hides it again.
        iconView.setVisibility(suffixImageRes == -1 ? View.GONE : View.VISIBLE);

        if (suffixImageRes != -1) {
            ImageView tvSuffix = (ImageView) holder.iconView.a(holder, HeaderHolder.viewProperties[2]);
            tvSuffix.setImageResource(suffixImageRes);
        }
    }

    public static final class HeaderHolder extends LazyViewHolder {
        /**
         * Order matters: index 0 is the title, 1 the count, 2 the suffix icon, matching the
         * lookups in bind.
         */
        public static final ij.g<Object>[] viewProperties = new ij.g[] {
                new q_2(HeaderHolder.class, "title", "getTitle()Landroid/widget/TextView;", 0),
                new q_2(HeaderHolder.class, "imageCount", "getImageCount()Landroid/widget/TextView;", 0),
                new q_2(HeaderHolder.class, "iconSuffix", "getIconSuffix()Landroid/widget/ImageView;", 0)
        };
        public final ej.a_2 titleView = lazyView(R.id.tvLabel);
        public final ej.a_2 countView = lazyView(R.id.tvCount);
        public final ej.a_2 iconView = lazyView(R.id.ivSuffix);
    }
}
