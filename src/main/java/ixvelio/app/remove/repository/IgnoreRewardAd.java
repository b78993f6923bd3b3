/*
 * A one-argument function that ignores the loaded reward ad and returns Unit; showRewardAd passes
 * it when a background load needs no follow-up.
 */
package ixvelio.app.remove.repository;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class IgnoreRewardAd extends Lambda implements Function1 {
    public static final IgnoreRewardAd INSTANCE = new IgnoreRewardAd();

    public IgnoreRewardAd() {
        super(1);
    }

    @Override // Function1
    public Object invoke(Object ad) {
        return kotlin.Unit.INSTANCE;
    }
}
