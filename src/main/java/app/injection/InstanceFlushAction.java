/*
 * Wraps the final loading pass as a callable that can be timed: c() hands the loader's pending
 * HashSet in instances.c to instances.a, clears it and returns l_2.a.
 */
package app.injection;

import cj.j_2;

import j5.h_2;

import java.util.HashSet;

import pi.l_2;

public final class InstanceFlushAction extends j_2 implements bj.a_2 {
    public final ModuleLoader loader;

    public InstanceFlushAction(ModuleLoader loader) {
        super(0);
        this.loader = loader;
    }

    @Override
    public final Object c() {
        h_2 instances = this.loader.instances;
        instances.a((HashSet) instances.c);
        ((HashSet) instances.c).clear();
        return l_2.a;
    }
}
