/*
 * Defers a module load: c() calls the owner's loadModules with the stored list and the owner's
 * eagerInit as read when c() runs, not at construction, then returns l_2.a.
 */
package app.injection;

import cj.j_2;

import java.util.List;

import pi.l_2;

public final class ModuleLoadAction extends j_2 implements bj.a_2 {
    public final DiContainer owner;
    public final List<gl.a_2> modules;

    public ModuleLoadAction(DiContainer owner, List<gl.a_2> modules) {
        super(0);
        this.owner = owner;
        this.modules = modules;
    }

    @Override
    public final Object c() {
        final DiContainer diContainer = this.owner;
        List<gl.a_2> modules = this.modules;
        diContainer.moduleLoader.loadModules(modules, diContainer.eagerInit);
        return l_2.a;
    }
}
