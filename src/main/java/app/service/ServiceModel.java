/*
 * Base Epoxy model that renders one service as a tile with an icon, a title, a free-use badge and
 * a click listener on the root view. The holder reads its views by id through delegated properties
 * and keeps the root view as its container. bind requires that root to be a LinearLayout, because
 * it sets its orientation. service must be assigned before binding, or getService throws.
 */
package app.service;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import kotlin.jvm.internal.PropertyReference1Impl;

import com.airbnb.epoxy.EpoxyModelWithHolder;

import kotlin.properties.ReadOnlyProperty;

import epoxy.BaseEpoxyHolder;

import kotlin.reflect.KProperty;

import app.model.SnapService;

import ixvelio.app.remove.R;

import kotlin.jvm.internal.Intrinsics;

public abstract class ServiceModel extends EpoxyModelWithHolder<ServiceModel.ServiceViewHolder> {

   public SnapService service;
   /**
    * Defaults to 1, which bind treats like any value other than 2: short label on one line,
    * vertical layout.
    */
   public int style = 1;
   public View.OnClickListener clickListener;

   @Override
   public void bind(ServiceViewHolder holder) {
      // Setting the listener on every bind also clears an old one when this listener is null.
      holder.getContainer().setOnClickListener(clickListener);
      // Index 1 of the property table is icon; the index must follow the table's order of title,
      // icon, badge.
      ImageView iconView = (ImageView)holder.icon.getValue(holder, ServiceViewHolder.$$delegatedProperties[1]);
      SnapService current = this.getService();
      iconView.setImageResource(current.iconRes);
      switch (style) {
      // Style 2 shows the full label on up to two lines with icon and text side by side
      // (orientation 0, horizontal). Any other value shows the short label on one line, stacked
      // vertically (orientation 1).
      case 2:
         holder.getTitle().setText(this.getService().fullLabelRes);
         holder.getTitle().setTextAppearance(R.style.text_bold);
         holder.getTitle().setMaxLines(2);
         ((LinearLayout)holder.getContainer()).setOrientation(0);
         break;
      default:
         holder.getTitle().setTextAppearance(R.style.text_bold_small);
         holder.getTitle().setText(this.getService().shortLabelRes);
         holder.getTitle().setMaxLines(1);
         ((LinearLayout)holder.getContainer()).setOrientation(1);
      }

      TextView badgeView = (TextView)holder.badge.getValue(holder, ServiceViewHolder.$$delegatedProperties[2]);
      int visibility;
      // Visibility 0 shows the badge; 4 hides it but keeps its layout space.
      if(this.getService().hasFreeUses()) {
         visibility = 0;
      } else {
         visibility = 4;
      }

      badgeView.setVisibility(visibility);
      TextView titleView = holder.getTitle();
      // The color is set last because setTextAppearance can replace the text color.
      titleView.setTextColor(androidx.core.content.ContextCompat.getColor(holder.getContainer().getContext(), R.color.brand));
   }

   public final SnapService getService() {
      SnapService current = this.service;
      // A null here means bind ran before a service was assigned.
      if(current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("service");
         throw null;
      }

      return current;
   }

   public static final class ServiceViewHolder extends BaseEpoxyHolder {

      /**
       * The order of this array fixes indexes 0, 1 and 2 for title, icon and badge in the getValue
       * calls.
       */
      public static final KProperty<Object>[] $$delegatedProperties = new KProperty[]{new PropertyReference1Impl(ServiceViewHolder.class, "title", "getTitle()Landroid/widget/TextView;", 0), new PropertyReference1Impl(ServiceViewHolder.class, "icon", "getIcon()Landroid/widget/ImageView;", 0), new PropertyReference1Impl(ServiceViewHolder.class, "badge", "getBadge()Landroid/widget/TextView;", 0)};
      public final ReadOnlyProperty title = this.bind(R.id.tvServiceLabel);
      public final ReadOnlyProperty icon = this.bind(R.id.ivServiceIcon);
      public final ReadOnlyProperty badge = this.bind(R.id.tvNewBadge);
      public View container;

      @Override
      public void bindView(View itemView) {
         super.bindView(itemView);
         // Stored after the base holder binds, so getContainer works from the first bind onward;
         // before that it throws.
         container = itemView;
      }

      public final View getContainer() {
         View view = container;
         if(view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("container");
            throw null;
         }

         return view;
      }

      public final TextView getTitle() {
         return (TextView)this.title.getValue(this, $$delegatedProperties[0]);
      }
   }
}
