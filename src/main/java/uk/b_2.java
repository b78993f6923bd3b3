/*
 * Koin module body that registers the captured Context as a singleton. It wraps a_2 in a
 * root-scope definition keyed by the Context class and registers its factory. It then adds
 * Application to the definition's secondary types and registers the same factory under an
 * Application key.
 */
package uk;

import android.app.Application;
import android.content.Context;

import b7.z_2;

import bj.l_2;

import cj.j_2;
import cj.w_2;

import cl.c_2;

import java.util.HashSet;

import qi.n_2;
import qi.p;

import z.d_2;

public final class b_2 extends j_2 implements l_2 {
    public final Context B;

    public b_2(Context context) {
        super(1);
        B = context;
    }

    @Override
    public Object b(Object moduleValue) {
        gl.a_2 module = (gl.a_2) moduleValue;
        d_2.h(module, "$this$module");
        // The provider returns the captured Context, so the singleton is that Context itself
        // rather than a new object.
        a_2 provider = new a_2(B);
        c_2 kind = c_2.Singleton;
        jl.a_2 instance = jl.a_2.e;
        il.b_2 rootQualifier = jl.a_2.f;
        p emptyList = p.A;
        cl.a_2 definition = new cl.a_2<>(rootQualifier, w_2.a(Context.class), null, provider, kind, emptyList);
        String key = z_2.h(definition.b, null, rootQualifier);
        el.c_2 factory = new el.d_2<>(definition);
        module.a(key, factory, false);
        if (module.a) {
            ((HashSet) module.b).add(factory);
        }
        // Also register the same single instance under Application
        ij.b_2 applicationClass = w_2.a(Application.class);
        cl.a_2 factoryDefinition = factory.a;
        // Application is appended before the second key is computed. Lookups of either class
        // therefore go to the one factory built above.
        factoryDefinition.f = n_2.p0(factoryDefinition.f, applicationClass);
        cl.a_2 boundDefinition = factory.a;
        module.a(z_2.h(applicationClass, boundDefinition.c, boundDefinition.a_5), factory, true);
        return pi.l_2.a;
    }
}
