package ixvelio.app.remove.repository;

import bj.l_2;

import cj.j_2;

/**
 * Reward load callback that ignores the loaded ad; used when a load is started only to refill the
 * cache.
 */
public final class IgnoreRewardAd extends j_2 implements l_2 {
    public static final IgnoreRewardAd INSTANCE = new IgnoreRewardAd();

    public IgnoreRewardAd() {
        super(1);
    }

    @Override // bj.l_2
    public Object b(Object ad) {
        return pi.l_2.a;
    }
}
