/*
 * Handles a single mask's checkbox as a two-argument callback taking the mask id string and a
 * selected flag. The flag only picks which analytics event is logged. The drawing view's
 * selectedIds is then toggled for that id, after which the view is invalidated and the activity
 * refreshes its masks.
 */
package app.remove.editor;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;

import java.util.Objects;

import padview.PadViewBinding;

import ixvelio.app.remove.customview.SnapDrawingView;
import ixvelio.app.remove.customview.IxveLioPadView;
import ixvelio.app.remove.screen.editor.RemoveObjectActivity;
import viewbinding.RemoveObjectBinding;

public final class ObjectSelectCheckboxAction extends Lambda implements Function2 {
    public final RemoveObjectActivity activity;

    public ObjectSelectCheckboxAction(RemoveObjectActivity activity) {
        super(2);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object o, Object o1) {
        String maskId = (String) o;
        boolean selected = (Boolean) o1;
        Intrinsics.checkNotNullParameter(maskId, "maskId");
        String empty = "";
        if (selected) {
            String sessionId = this.activity.getSessionId();
            // A non-numeric id throws NumberFormatException here, so nothing is logged and the
            // selection stays as it was.
            int parseInt = Integer.parseInt(maskId);
            new Bundle();
            Bundle bundle = new Bundle();
            // A null session id is logged as an empty string rather than left out of the bundle.
            bundle.putString("session_id", sessionId != null ? sessionId : empty);
            bundle.putInt("mask_id", parseInt);
            com.google.firebase.analytics.ktx.AnalyticsKt.getAnalytics(com.google.firebase.ktx.Firebase.INSTANCE).logEvent("EDITOR_OBJECT_SELECT_CHECKBOX", bundle);
        } else {
            String sessionId2 = this.activity.getSessionId();
            int parseInt2 = Integer.parseInt(maskId);
            new Bundle();
            Bundle bundle2 = new Bundle();
            bundle2.putString("session_id", sessionId2 != null ? sessionId2 : empty);
            bundle2.putInt("mask_id", parseInt2);
            com.google.firebase.analytics.ktx.AnalyticsKt.getAnalytics(com.google.firebase.ktx.Firebase.INSTANCE).logEvent("EDITOR_OBJECT_DESELECT_CHECKBOX", bundle2);
        }
        RemoveObjectBinding binding = this.activity.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        IxveLioPadView padView = binding.padView;
        Objects.requireNonNull(padView);
        PadViewBinding padBinding = padView.binding;
        if (padBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        SnapDrawingView drawingView = (SnapDrawingView) padBinding.drawingView;
        Objects.requireNonNull(drawingView);
        // Membership decides the change, not the flag. If id "5" is already in selectedIds it is
        // removed even when selected is true, and otherwise it is added.
        if (drawingView.selectedIds.contains(maskId)) {
            drawingView.selectedIds.remove(maskId);
        } else {
            drawingView.selectedIds.add(maskId);
        }
        drawingView.invalidate();
        // Unlike the list action, this refreshes masks rather than the drawing.
        this.activity.refreshMasks();
        return Unit.INSTANCE;
    }
}
