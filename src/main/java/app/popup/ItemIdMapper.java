/*
 * Maps a SnapService to its service field and throws if the item is null; one INSTANCE suffices
 * because it holds no state.
 */
package app.popup;

import app.model.SnapService;

public final class ItemIdMapper extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
   public static final ItemIdMapper INSTANCE = new ItemIdMapper();

   public ItemIdMapper() {
      super(1);
   }

   @Override
   public Object invoke(Object item) {
      SnapService service = (SnapService)item;
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(service, "it");
      return service.service;
   }
}
