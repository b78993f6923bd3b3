/*
 * Wraps a definition in a FactoryInstanceFactory, which builds a new instance per lookup, and
 * saves it under key; the flag is saveMapping's override permission.
 */
package app.di.modules;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.instance.FactoryInstanceFactory;
import org.koin.core.module.Module;

public final class DefinitionRegistrar {

    public static void register(final BeanDefinition beanDefinition, final Module module, final String key, final boolean eager) {
        FactoryInstanceFactory factory = new FactoryInstanceFactory(beanDefinition);
        module.saveMapping(key, factory, eager);
    }
}
