/*
 * Receives the bitmap captured by the pad view and passes it, together with the pad view's
 * currently selected ids, to the view model's eraseWithOneTouch. The activity's binding must be
 * set.
 */
package app.remove.editor;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

import android.graphics.Bitmap;

import java.util.List;

import ixvelio.app.remove.screen.editor.RemoveObjectActivity;
import viewbinding.RemoveObjectBinding;

public final class RemoveAllResultAction extends Lambda implements Function1 {
    public final RemoveObjectActivity activity;

    public RemoveAllResultAction(RemoveObjectActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object o) {
        Bitmap bitmap = (Bitmap) o;
        RemoveObjectViewModel viewModel = this.activity.getViewModel();
        RemoveObjectBinding binding = this.activity.binding;
        if (binding != null) {
            // toList takes a copy, so selection changes made after this point do not alter the
            // list given to the view model.
            List selectedIds = CollectionsKt.toList(binding.padView.getSelectedIds());
            viewModel.eraseWithOneTouch(selectedIds, bitmap);
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
