/*
 * Carries state for the view model's saveImageFromServer. r stores the value it receives in
 * inputImage, sets the top bit of labelBits, and calls saveImageFromServer again with a null
 * second argument and this object. For example, a labelBits of 2 becomes 2 | Integer.MIN_VALUE,
 * which is -2147483646.
 */
package app.remove.editor;

@vi.e_2(c = "ixvelio.app.remove.screen.editor.RemoveObjectViewModel", f = "RemoveObjectViewModel.kt", l = {544, 564, 566, 567, 573, 577}, m = "saveImageFromServer")
public final class SaveImageFromServerState extends vi.c_2 {
    public Object savedResult;
    public Object imageState;
    public Object inputImage;
    public int labelBits;
    public final RemoveObjectViewModel viewModel;

    public SaveImageFromServerState(RemoveObjectViewModel viewModel, ti.d_2<? super SaveImageFromServerState> continuation) {
        super((ti.d_2) continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object r(Object obj) {
        this.inputImage = obj;
        this.labelBits |= Integer.MIN_VALUE;
        return RemoveObjectViewModel.saveImageFromServer(this.viewModel, null, this);
    }
}
