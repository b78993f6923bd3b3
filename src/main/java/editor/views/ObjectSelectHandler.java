package editor.views;

import ixvelio.app.remove.customview.AiDetectedObjectsView;

public final class ObjectSelectHandler extends cj.j_2 implements bj.p {
    public final AiDetectedObjectsView view;

    public ObjectSelectHandler(AiDetectedObjectsView view) {
        super(2);
        this.view = view;
    }

    /**
     * The callback is optional. The select-all button is refreshed on every call, even when no
     * callback is set.
     */
    @Override
    public Object m(Object maskIdValue, Object selectedValue) {
        String maskId = (String) maskIdValue;
        boolean isSelected = (Boolean) selectedValue;
        // A null maskId fails this check before the callback is reached.
        z.d_2.h(maskId, "maskId");
        bj.p<String, Boolean, pi.l_2> onObjectSelect = view.getOnObjectSelect();
        if (onObjectSelect != null) {
            onObjectSelect.m(maskId, isSelected);
        }
        view.updateSelectAllButton();
        return pi.l_2.a;
    }
}
