/*
 * Koin definition callback that ignores its scope and parameters and always returns the Context
 * captured at construction. Every resolution therefore yields that same object, and the two checks
 * only reject null arguments.
 */
package uk;

import android.content.Context;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

public final class a_2 extends Lambda implements Function2 {
    public final Context B;

    public a_2(Context context) {
        super(2);
        B = context;
    }

    @Override
    public Object invoke(Object scopeValue, Object parametersValue) {
        org.koin.core.scope.Scope scope = (org.koin.core.scope.Scope) scopeValue;
        org.koin.core.parameter.ParametersHolder parameters = (org.koin.core.parameter.ParametersHolder) parametersValue;
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(parameters, "it");
        return B;
    }
}
