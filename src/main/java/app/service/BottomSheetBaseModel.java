/*
 * An Epoxy model for one tools-sheet tile. bind puts the click listener on the holder's container,
 * and fills the icon and label from the service's resources. The holder reads its title and icon
 * through delegated properties, each passed its KProperty reference from $$delegatedProperties. It
 * keeps the bound item view as the container. service must be set before bind, and bindView must
 * run before getContainer.
 */
package app.service;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.airbnb.epoxy.EpoxyModelWithHolder;

import app.model.SnapService;
import epoxy.BaseEpoxyHolder;
import ixvelio.app.remove.R;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

/**
 * A tile of Home's tools sheet: the service's icon over its short label; the whole tile is the click
 * target.
 */
public abstract class BottomSheetBaseModel extends EpoxyModelWithHolder<BottomSheetBaseModel.BottomSheetViewHolder> {
    public SnapService service;
    public int style = 1;
    public View.OnClickListener clickListener;

    @Override
    public void bind(BottomSheetViewHolder holder) {
        // A null clickListener removes any listener left by an earlier binding of a recycled view.
        holder.getContainer().setOnClickListener(clickListener);
        SnapService current = getService();
        ((ImageView) holder.icon.getValue(holder, BottomSheetViewHolder.$$delegatedProperties[1])).setImageResource(current.iconRes);
        TextView title = (TextView) holder.title.getValue(holder, BottomSheetViewHolder.$$delegatedProperties[0]);
        title.setText(current.shortLabelRes);
        // The colour is set on every bind, so a recycled view always gets the brand colour.
        title.setTextColor(ContextCompat.getColor(holder.getContainer().getContext(), R.color.brand));
    }

    public final SnapService getService() {
        SnapService current = this.service;
        if (current == null) {
            // Throws the uninitialized-property exception naming "service"; the throw null after
            // it is never reached and only ends the branch for javac.
            Intrinsics.throwUninitializedPropertyAccessException("service");
            throw null;
        }
        return current;
    }

    public static final class BottomSheetViewHolder extends BaseEpoxyHolder {
        /**
         * The order of entries is title, then icon; bind relies on these indices.
         */
        public static final KProperty<Object>[] $$delegatedProperties = new KProperty[]{new PropertyReference1Impl(BottomSheetViewHolder.class, "title", "getTitle()Landroid/widget/TextView;", 0), new PropertyReference1Impl(BottomSheetViewHolder.class, "icon", "getIcon()Landroid/widget/ImageView;", 0)};
        public final ReadOnlyProperty title = this.bind(R.id.tvServiceLabel);
        public final ReadOnlyProperty icon = this.bind(R.id.ivServiceIcon);
        public View container;

        @Override
        public void bindView(View itemView) {
            super.bindView(itemView);
            // Set after super.bindView; getContainer throws until this has run.
            container = itemView;
        }

        public final View getContainer() {
            View view = container;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("container");
                throw null;
            }
            return view;
        }
    }
}
