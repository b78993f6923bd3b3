package ixvelio.app.remove.screen.enhance;

import bj.a_2;

import cj.j_2;

import pi.l_2;

public final class EnhanceRetryAction extends j_2 implements a_2 {
    public final EnhanceImageActivity activity;

    public EnhanceRetryAction(EnhanceImageActivity enhanceImageActivity) {
        super(0);
        this.activity = enhanceImageActivity;
    }

    /**
     * Delegates to the view model's retry() and always returns the fixed l_2.a.
     */
    @Override
    public Object c() {
        this.activity.getViewModel().retry();
        return l_2.a;
    }
}
