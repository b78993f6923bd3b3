/*
 * When c is called, asks the activity's view model to save the image to the gallery, then returns
 * pi.l_2.a.
 */
package app.remove.editor;

import ixvelio.app.remove.screen.editor.RemoveObjectActivity;

public final class ShowEditorAction extends cj.j_2 implements bj.a_2
{
    public final RemoveObjectActivity activity;

    public ShowEditorAction(RemoveObjectActivity activity)
    {
        super(0);

        this.activity = activity;
    }

    @Override
    public Object c()
    {
        activity.viewModel().saveImageToGallery();

        return pi.l_2.a;
    }
}
