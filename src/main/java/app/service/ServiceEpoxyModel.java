/*
 * Epoxy model for a service tile in a list, using the view_service layout. It adds value-based
 * equality and hashing over the base model's fields, service, style and listener presence. Epoxy
 * diffs models by these, and before and after binding it checks that the model has not changed
 * since it was added to a controller.
 */
package app.service;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import ixvelio.app.remove.R;


public class ServiceEpoxyModel extends ServiceModel implements GeneratedModel {

   @Override
   public void addTo(EpoxyController controller) {
      super.addTo(controller);
      // Captures the model's state at add time for the later bind checks.
      this.addWithDebugValidation(controller);
   }

   @Override
   public void handlePostBind(Object holder, int position) {
      // Catches changes made to the model while it was being bound.
      this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
   }

   @Override
   public boolean equals(Object object) {
      boolean result = false;
      if(this == object) {
         result = true;
      } else if(!(object instanceof ServiceEpoxyModel)) {
         result = false;
      } else if(!super.equals(object)) {
         result = false;
      } else {
         ServiceEpoxyModel other = (ServiceEpoxyModel)object;

         // Leaves the block only when services match, with null counting as equal only to null;
         // otherwise it returns false.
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

      // Listener presence adds 1 at the end and style is scaled by 31 before it, so the hash moves
      // by 1 or 31 for those fields; overflow wraps silently.
      return ((((((superHash * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31 + serviceHash) * 31 + styleHash) * 31 + listenerHash;
   }

   /**
    * Nothing is held that needs undoing.
    */
   @Override
   public void unbind(ServiceModel.ServiceViewHolder holder) {
   }

   @Override
   public void handlePreBind(EpoxyViewHolder viewHolder, Object holder, int position) {
      // Throws if the model was changed between being added and being bound, naming the position.
      this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
   }

   @Override
   public ServiceModel.ServiceViewHolder createNewHolder(ViewParent parent) {
      // A bare holder is returned, and its views are filled in when bindView runs.
      return new ServiceModel.ServiceViewHolder();
   }

   @Override
   public String toString() {
      // The style is printed through SizeLabels, as in the bottom-sheet model.
      return new StringBuilder("ServiceEpoxyModel_{service=").append(this.service).append(", style=")
              .append(SizeLabels.label(this.style)).append(", clickListener=").append(this.clickListener)
              .append("}").append(super.toString()).toString();
   }

   @Override
   public int getDefaultLayout() {
      return R.layout.view_service;
   }

   @Override
   public EpoxyModel id(long id) {
      // Returns the same instance so setter chains continue on this model.
      super.id(id);
      return this;
   }
}
