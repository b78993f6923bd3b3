/*
 * Handles a mask being checked or unchecked as a two-argument callback. The first argument is the
 * mask id as a string and the second is the new selected flag. It logs a select or deselect
 * analytics event, then marks every detected object whose required mask id equals that id. After
 * that the detected-objects view filters its adapter and updates its select-all button, and the
 * activity refreshes its masks.
 */
package app.remove.editor;

import android.os.Bundle;

import java.util.Objects;

import ixvelio.app.remove.customview.AiDetectedObjectsView;
import ixvelio.app.remove.network.model.DetectObjectModel;
import ixvelio.app.remove.screen.editor.RemoveObjectActivity;
import viewbinding.RemoveObjectBinding;

public final class MaskSelectAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public final RemoveObjectActivity activity;

    public MaskSelectAction(RemoveObjectActivity activity) {
        super(2);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object o, Object o1) {
        // A non-String id or a non-Boolean flag fails these casts with ClassCastException, and a
        // null flag fails when it is unboxed.
        String maskId = (String) o;
        boolean selected = (Boolean) o1;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(maskId, "masId");
        String empty = "";
        if (selected) {
            String sessionId = this.activity.getSessionId();
            // The id must be a decimal integer. "12" logs mask_id 12, while a non-numeric id
            // throws NumberFormatException here, before any event is logged or any model is
            // changed.
            int parseInt = Integer.parseInt(maskId);
            new Bundle();
            Bundle bundle = new Bundle();
            bundle.putString("session_id", sessionId != null ? sessionId : empty);
            bundle.putInt("mask_id", parseInt);
            com.google.firebase.analytics.ktx.AnalyticsKt.getAnalytics(com.google.firebase.ktx.Firebase.INSTANCE).logEvent("EDITOR_OBJECT_SELECT_MASK", bundle);
        } else {
            String sessionId2 = this.activity.getSessionId();
            int parseInt2 = Integer.parseInt(maskId);
            new Bundle();
            Bundle bundle2 = new Bundle();
            bundle2.putString("session_id", sessionId2 != null ? sessionId2 : empty);
            bundle2.putInt("mask_id", parseInt2);
            com.google.firebase.analytics.ktx.AnalyticsKt.getAnalytics(com.google.firebase.ktx.Firebase.INSTANCE).logEvent("EDITOR_OBJECT_DESELECT_MASK", bundle2);
        }
        RemoveObjectBinding binding = this.activity.binding;
        if (binding == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        AiDetectedObjectsView objectsView = binding.detectedObjectsView;
        Objects.requireNonNull(objectsView);
        // Matching compares strings, so an id of "07" matches no model whose mask id is "7", even
        // though both would log as 7.
        for (DetectObjectModel model : objectsView.objects) {
            if (kotlin.jvm.internal.Intrinsics.areEqual(model.getRequiredMaskId(), maskId)) {
                model.setSelected(selected);
            }
        }
        // This runs after the loop, so the adapter filter and the select-all button see the flags
        // already set on the models.
        objectsView.adapter.filterByType(maskId, selected);
        objectsView.updateSelectAllButton();
        this.activity.refreshMasks();
        return kotlin.Unit.INSTANCE;
    }
}
