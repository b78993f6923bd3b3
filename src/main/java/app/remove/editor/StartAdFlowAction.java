package app.remove.editor;

import ixvelio.app.remove.screen.editor.RemoveObjectActivity;

public final class StartAdFlowAction extends cj.j_2 implements bj.a_2
{
    public final RemoveObjectActivity activity;

    public StartAdFlowAction(RemoveObjectActivity activity)
    {
        super(0);

        this.activity = activity;
    }

    @Override
    public Object c()
    {
        // Saves the current image at high quality through the activity's view model.
        ObjectEraseViewModel.saveImage(activity.viewModel(),ImageQuality.HIGH,false, 2);

        return pi.l_2.a;
    }
}
