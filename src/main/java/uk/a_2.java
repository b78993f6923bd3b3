package uk;

import android.content.Context;

import bj.p;

import cj.j_2;

import z.d_2;

public final class a_2 extends j_2 implements p {
    public final Context B;

    public a_2(Context context) {
        super(2);
        B = context;
    }

    /**
     * Arguments are only null-checked. The Context captured at construction is always returned.
     */
    @Override
    public Object m(Object scopeValue, Object parametersValue) {
        kl.a_2 scope = (kl.a_2) scopeValue;
        hl.a_2 parameters = (hl.a_2) parametersValue;
        d_2.h(scope, "$this$single");
        d_2.h(parameters, "it");
        return B;
    }
}
