package app.remove.editor;

import ixvelio.app.remove.network.model.SaveLargeImageModel;

/**
 * Suspend lambda that uploads the large-image payload for saving.
 */
@vi.e_2(c = "ixvelio.app.remove.screen.editor.RemoveObjectViewModel$saveImageFromServer$result$1", f = "RemoveObjectViewModel.kt", l = {}, m = "invokeSuspend")
public final class SaveLargeImageCall extends vi.h_2 implements bj.l_2 {
    public final RemoveObjectViewModel viewModel;
    public final SaveLargeImageModel model;

    public SaveLargeImageCall(RemoveObjectViewModel viewModel, SaveLargeImageModel model, ti.d_2<? super SaveLargeImageCall> continuation) {
        this.viewModel = viewModel;
        this.model = model;
        super(1, (ti.d_2) continuation);
    }

    @Override
    public Object b(Object o) {
        ti.d_2 continuation = (ti.d_2) o;
        // Each call makes a fresh copy bound to the given continuation, so a single instance is
        // never resumed twice.
        return new SaveLargeImageCall(this.viewModel, this.model, continuation).r(pi.l_2.a);
    }

    @Override
    public final Object r(Object obj) {
        // Rethrows if obj carries a failure from the previous step before making the API call.
        f7.d_2.f(obj);
        return this.viewModel.apiCall.saveLargeImage(this.model.getSessionId(), this.model.getOriginalImage(), this.model.getPreviewImage(), this.model.getMaskBase());
    }
}
