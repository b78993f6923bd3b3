/*
 * Adds one grid model per service to the receiver passed in. Each model gets a column span out of
 * 12, chosen by how many services there are.
 */
package app.popup;

import java.util.List;

import app.model.SnapService;

public final class ImageGridModelBuilder extends cj.j_2 implements bj.l_2 {
   public final List<SnapService> items;
   public final SaveFinishDialog dialog;

   public ImageGridModelBuilder(List<SnapService> items, int itemCount, SaveFinishDialog dialog) {
      super(1);
      this.items = items;
      this.dialog = dialog;
   }

   @Override
   public Object b(Object receiver) {
      com.airbnb.epoxy.n_2 controller = (com.airbnb.epoxy.n_2)receiver;
      z.d_2.h(controller, "$this$withModels");
      if (this.items.size() < 3) {
         // fewer than three items share the 12-column row evenly
         int span = 12 / this.items.size();
         SaveFinishDialog owner = this.dialog;
         for (SnapService item : this.items) {
            SaveFinishDialog.addServiceItem(owner, controller, item, span, 2);
         }
      } else if (this.items.size() == 3) {
         // Three items take span 4 each, filling 12; four or more take span 3, so four fit in 12.
         SaveFinishDialog owner = this.dialog;
         for (SnapService item : this.items) {
            SaveFinishDialog.addServiceItem(owner, controller, item, 4, 1);
         }
      } else {
         SaveFinishDialog owner = this.dialog;
         for (SnapService item : this.items) {
            SaveFinishDialog.addServiceItem(owner, controller, item, 3, 1);
         }
      }

      return pi.l_2.a;
   }
}
