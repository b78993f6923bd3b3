/*
 * Epoxy model for a service shown in a bottom sheet, using the view_service_bottom_sheet layout.
 * Equality and hash cover the base model plus service, style and whether a click listener is set.
 * Epoxy uses them to diff models, and the pre- and post-bind checks use them to detect a model
 * changed after it was added.
 */
package app.service;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import ixvelio.app.remove.R;


public class ServiceBottomSheetModel extends BottomSheetBaseModel implements GeneratedModel {

   @Override
   public void addTo(EpoxyController controller) {
      super.addTo(controller);
      // Records the model's state when it is added, so the bind checks have something to compare
      // against.
      this.addWithDebugValidation(controller);
   }

   @Override
   public void handlePostBind(Object holder, int position) {
      // Runs after bind and throws, naming the position, if bind itself changed the model.
      this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
   }

   @Override
   public boolean equals(Object object) {
      boolean result = false;
      if(this == object) {
         result = true;
      } else if(!(object instanceof ServiceBottomSheetModel)) {
         result = false;
      } else if(!super.equals(object)) {
         result = false;
      } else {
         ServiceBottomSheetModel other = (ServiceBottomSheetModel)object;

         // The labeled block returns false at once when services differ; a null service equals
         // only another null one.
         sameService: {
            if(this.service != null) {
               if(this.service.equals(other.service)) {
                  break sameService;
               }
            } else if(other.service == null) {
               break sameService;
            }

            result = false;
            return result;
         }

         // Styles compare as plain ints, and the zero test gives the same result as a direct
         // comparison.
         if(this.style != 0 ? this.style != other.style : other.style != 0) {
            result = false;
         } else if((this.clickListener == null) != (other.clickListener == null)) {
            result = false;
         } else {
            result = true;
         }
      }

      return result;
   }

   @Override
   public int hashCode() {
      int superHash = super.hashCode();
      int serviceHash;
      if(this.service != null) {
         serviceHash = this.service.hashCode();
      } else {
         serviceHash = 0;
      }

      int styleHash = 0;
      if(this.style != 0) {
         styleHash = this.style;
      }

      int listenerHash;
      if(this.clickListener != null) {
         listenerHash = 1;
      } else {
         listenerHash = 0;
      }

      // The four zero terms keep the 31-step chain, and each later field is multiplied through it.
      // Models that differ only in listener presence differ by 1, and a style difference of 1
      // shifts the hash by 31, in int arithmetic that wraps on overflow.
      return ((((((superHash * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31 + serviceHash) * 31 + styleHash) * 31 + listenerHash;
   }

   /**
    * The holder keeps nothing here that needs releasing.
    */
   @Override
   public void unbind(BottomSheetBaseModel.BottomSheetViewHolder holder) {
   }

   @Override
   public void handlePreBind(EpoxyViewHolder viewHolder, Object holder, int position) {
      this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
   }

   @Override
   public BottomSheetBaseModel.BottomSheetViewHolder createNewHolder(ViewParent parent) {
      // The parent is not needed to build the holder.
      return new BottomSheetBaseModel.BottomSheetViewHolder();
   }

   @Override
   public String toString() {
      return new StringBuilder("ServiceBottomSheetEpoxyModel_{service=").append(this.service).append(", style=")
              .append(SizeLabels.label(this.style)).append(", clickListener=").append(this.clickListener).append("}")
              .append(super.toString()).toString();
   }

   @Override
   public int getDefaultLayout() {
      return R.layout.view_service_bottom_sheet;
   }

   @Override
   public EpoxyModel id(long id) {
      // Returns this same model so chained calls keep acting on it.
      super.id(id);
      return this;
   }
}
