/*
 * Passes the editor's mask output to the view model. Given a mask bitmap, it collects the editor's
 * selected object ids and object types and asks the view model to erase them using that mask.
 */
package app.remove.editor;

import android.graphics.Bitmap;

import java.util.List;

import ixvelio.app.remove.screen.editor.RemoveObjectActivity;
import viewbinding.RemoveObjectBinding;

public final class RemoveAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final RemoveObjectActivity this$0;

    public RemoveAction(RemoveObjectActivity $receiver) {
        super(1);
        this.this$0 = $receiver;
    }

    @Override
    public Object invoke(Object o) {
        Bitmap masking = (Bitmap) o;
        ObjectEraseViewModel viewModel = this.this$0.getViewModel();
        RemoveObjectBinding removeObjectBinding = this.this$0.binding;
        // The selection is read at call time, so the ids and types reflect the editor's state when
        // the mask arrives.
        List<String> selectedIds = removeObjectBinding.editorView.getSelectedIds();
        RemoveObjectBinding removeObjectBinding2 = this.this$0.binding;
        viewModel.erase(selectedIds, removeObjectBinding2.editorView.getSelectedObjectTypes(), masking);
        return kotlin.Unit.INSTANCE;
    }
}
