package app.remove.editor;

import android.graphics.Bitmap;

import java.util.List;

import ixvelio.app.remove.screen.editor.RemoveObjectActivity;
import viewbinding.RemoveObjectBinding;

/**
 * Receives the captured pad bitmap and erases every currently selected object in a single request.
 */
public final class RemoveAllResultAction extends cj.j_2 implements bj.l_2 {
    public final RemoveObjectActivity activity;

    public RemoveAllResultAction(RemoveObjectActivity activity) {
        this.activity = activity;
        super(1);
    }

    @Override
    public Object b(Object o) {
        Bitmap bitmap = (Bitmap) o;
        RemoveObjectViewModel viewModel = this.activity.getViewModel();
        RemoveObjectBinding binding = this.activity.binding;
        if (binding != null) {
            // A snapshot list of the selected IDs is taken, so later selection changes do not
            // affect this request.
            List selectedIds = qi.n_2.z0(binding.padView.getSelectedIds());
            viewModel.eraseWithOneTouch(selectedIds, bitmap);
            return pi.l_2.a;
        }
        z.d_2.B("binding");
        throw null;
    }
}
