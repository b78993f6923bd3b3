/*
 * Two-argument callback for AiDetectedObjectsView that takes a mask id and a selected flag. It
 * forwards both to the view's onObjectSelect callback when one is set, refreshes the select-all
 * button and returns Unit.
 */
package editor.views;

import ixvelio.app.remove.customview.AiDetectedObjectsView;

public final class ObjectSelectHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public final AiDetectedObjectsView view;

    public ObjectSelectHandler(AiDetectedObjectsView view) {
        super(2);
        this.view = view;
    }

    @Override
    public Object invoke(Object maskIdValue, Object selectedValue) {
        String maskId = (String) maskIdValue;
        // The second argument must be a non-null Boolean, because unboxing a null throws
        // NullPointerException.
        boolean isSelected = (Boolean) selectedValue;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(maskId, "maskId");
        kotlin.jvm.functions.Function2<String, Boolean, kotlin.Unit> onObjectSelect = view.getOnObjectSelect();
        if (onObjectSelect != null) {
            onObjectSelect.invoke(maskId, isSelected);
        }
        // Runs even when no onObjectSelect is set, so the button reflects the change either way.
        view.updateSelectAllButton();
        return kotlin.Unit.INSTANCE;
    }
}
