/*
 * Loads a list of modules in three passes over the same list. First each module goes to
 * instances.b with the eager flag, and its b set is added to the pending HashSet in instances.c.
 * Then each module's d is appended to registry.b. Last, the pending set is handed to instances.a
 * and cleared, so the next call starts from an empty set. When the logger accepts DEBUG, this last
 * pass runs through InstanceFlushAction so its duration can be logged.
 */
package app.injection;

import j5.h_2;

import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

public final class ModuleLoader {
    public final jl.a_2 registry;
    public final h_2 instances;
    public fl.c_2 logger;

    public ModuleLoader() {
        jl.a_2 registryImpl = new jl.a_2(this);
        this.registry = registryImpl;
        this.instances = new h_2(this);
        new ConcurrentHashMap<>();
        this.logger = new fl.a_2();
    }

    public final void loadModules(List<gl.a_2> modules, boolean isEagerInit) {
        z.d_2.h(modules, "modules");

        // 1. 先注册所有实例
        h_2 store = this.instances;
        Objects.requireNonNull(store);
        for (gl.a_2 module : modules) {
            store.b(module, isEagerInit);
            ((HashSet) store.c).addAll(module.b);
        }

        // 2. 后注册绑定
        jl.a_2 reg2 = this.registry;
        Objects.requireNonNull(reg2);
        for (gl.a_2 module : modules) {
            reg2.b.addAll(module.d);
        }

        // 3. 最后初始化立即实例
        if (this.logger.d(fl.b_2.DEBUG)) {
            this.logger.a("create eager instances ...");
            double t = z.d_2.r(new InstanceFlushAction(this));
            this.logger.a("eager instances created in " + t + " ms");
        } else {
            h_2 instances = this.instances;
            instances.a((HashSet) instances.c);
            ((HashSet) instances.c).clear();
        }
    }
}
