/*
 * Applies a bulk selection change to the drawing view. Given a list of ids and a flag, it adds all
 * of them to the view's selectedIds or removes all of them, then asks for a redraw and a drawing
 * refresh from the activity. Both the activity's binding and the pad view's binding must already
 * be set, or the uninitialized-property exception is thrown.
 */
package app.remove.editor;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Objects;

import padview.PadViewBinding;

import ixvelio.app.remove.customview.SnapDrawingView;
import ixvelio.app.remove.customview.IxveLioPadView;
import ixvelio.app.remove.screen.editor.RemoveObjectActivity;
import viewbinding.RemoveObjectBinding;

public final class ObjectListSelectAction extends Lambda implements Function2 {
    public final RemoveObjectActivity activity;

    public ObjectListSelectAction(RemoveObjectActivity activity) {
        super(2);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object o, Object o1) {
        List list = (List) o;
        boolean selected = (Boolean) o1;
        Intrinsics.checkNotNullParameter(list, "ids");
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
        // An empty list leaves selectedIds unchanged, but the redraw and refresh below still run.
        if (selected) {
            drawingView.selectedIds.addAll(list);
        } else {
            drawingView.selectedIds.removeAll(list);
        }
        drawingView.invalidate();
        this.activity.refreshDrawing();
        return Unit.INSTANCE;
    }
}
