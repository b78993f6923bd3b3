/*
 * Holds one new ModuleLoader and an eagerInit flag that starts true; the f_2 argument is ignored.
 */
package app.injection;

import cj.f_2;

public final class DiContainer {
    public final ModuleLoader moduleLoader;
    public boolean eagerInit;

    public DiContainer() {
        this.moduleLoader = new ModuleLoader();
        this.eagerInit = true;
    }

    public DiContainer(f_2 marker) {
        this();
    }
}
