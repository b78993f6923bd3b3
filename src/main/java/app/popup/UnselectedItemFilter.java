/*
 * Tests one SnapService against the dialog's serviceIds set and returns the negation of ab.lj0.d.
 * That call gets null when the set is absent, and otherwise whether the set holds the item's
 * service.
 */
package app.popup;

import java.util.Set;

import app.model.SnapService;

public final class UnselectedItemFilter extends cj.j_2 implements bj.l_2 {
   public final SaveFinishDialog dialog;

   public UnselectedItemFilter(SaveFinishDialog dialog) {
      super(1);
      this.dialog = dialog;
   }

   @Override
   public Object b(Object item) {
      SnapService service = (SnapService)item;
      z.d_2.h(service, "it");
      Set<String> serviceIds = this.dialog.serviceIds;
      return !ab.lj0.d(serviceIds != null ? Boolean.valueOf(serviceIds.contains(service.service)) : null);
   }
}
