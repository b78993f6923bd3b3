package app.popup;

import app.model.SnapService;

/**
 * Stateless mapper from a service to its service id, shared through INSTANCE.
 */
public final class ItemIdMapper extends cj.j_2 implements bj.l_2 {
   public static final ItemIdMapper INSTANCE = new ItemIdMapper();

   public ItemIdMapper() {
      super(1);
   }

   @Override
   public Object b(Object item) {
      SnapService service = (SnapService)item;
      z.d_2.h(service, "it");
      return service.service;
   }
}
