/*
 * Registers eleven root-scope singleton bindings into a Koin module when the module DSL runs this
 * lambda with the module as its argument. Each block pairs a bound class with a definition lambda
 * from this package and wraps the pair in a BeanDefinition and a SingleInstanceFactory. It then
 * stores that factory under an index key, and adds it to the module's eager set only when the
 * module was built to create at start. The blocks do not depend on each other, so their order does
 * not affect lookups. The definition lambdas shown in this package resolve their own dependencies
 * only when invoked, so a class may be registered before the classes it needs.
 */
package app.di.modules;

import billing.PurchaseListener;

import repository.AnimeRepository;
import repository.BitmapHandler;
import data.ConfigSource;
import data.LocalDataSource;
import repository.RemoteConfigRepository;
import repository.RemoveBackgroundRepository;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.BeanDefinitionKt;
import org.koin.core.definition.Kind;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.module.Module;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.registry.ScopeRegistry;

import registry.ModuleRegistry;

import ixvelio.app.remove.repository.SubscriptionRepository;

import storage.LocalStore;
import storage.PreferencesStore;

/**
 * Koin module body: a one-argument Kotlin lambda whose argument is the Module being filled.
 * AppModules passes INSTANCE to ModuleKt.module, which calls invoke while building appModule.
 */
public final class AppModuleDefinition extends Lambda implements Function1 {

    /**
     * Shared instance; invoke keeps no fields, so the same object can serve every module build.
     */
    public final static AppModuleDefinition INSTANCE = new AppModuleDefinition();

    public AppModuleDefinition(){
        // Arity 1 tells the Kotlin Lambda base how many arguments invoke takes.
        super(1);
    }

    @Override
    public Object invoke(Object obj){

        Module module = (Module)obj;
        // Rejects a null module before any mapping is written, so a failed call leaves no partial
        // registrations.
        Intrinsics.checkNotNullParameter(module, "$this$module");

        // Every singleton is mapped by its key and, for eager modules, also created at start
        BitmapHandlerDefinition bitmapHandlerDefinition = BitmapHandlerDefinition.INSTANCE;

        // Singleton kind means one shared instance per Koin container. The same Kind and root
        // qualifier are reused for all eleven bindings below.
        Kind kind = Kind.Singleton;
        // Root scope qualifier: the bindings belong to the container-wide root scope rather than
        // to a narrower scope.
        Qualifier rootScopeQualifier = ScopeRegistry.Companion.getRootScopeQualifier();
        // The bound type is the class passed here, whatever BitmapHandlerDefinition builds; a get
        // for BitmapHandler receives that lambda's result. The null is the named qualifier, and
        // the empty list means no secondary types, so only an unqualified lookup of exactly
        // BitmapHandler finds this binding.
        BeanDefinition beanDefinition = new BeanDefinition(rootScopeQualifier, Reflection.getOrCreateKotlinClass(BitmapHandler.class), null, bitmapHandlerDefinition, kind, EmptyList.INSTANCE);
        // The index key joins the class, the absent qualifier and the root scope. A second
        // registration of the same class in the same scope produces the same key and collides with
        // this one.
        String key = BeanDefinitionKt.indexKey(beanDefinition.getPrimaryType(), null, rootScopeQualifier);
        // SingleInstanceFactory runs the definition lambda on the first get and returns that
        // cached object on every later get.
        SingleInstanceFactory factory = new SingleInstanceFactory(beanDefinition);
        // The false third argument is saveMapping's override permission. If this key is already
        // mapped in the module, Koin reports an override error instead of silently replacing the
        // mapping.
        module.saveMapping(key, factory, false);
        // True only when the module was built with createdAtStart. AppModules passes false for
        // appModule, so this branch is skipped there and each singleton is built lazily on first
        // lookup.
        if (module.getCreatedAtStart()) {
            module.getEagerInstances().add(factory);
        }

        ServiceSingleDef serviceSingleDef = ServiceSingleDef.INSTANCE;
        BeanDefinition beanDefinition2 = new BeanDefinition(rootScopeQualifier, Reflection.getOrCreateKotlinClass(PurchaseListener.class), null, serviceSingleDef, kind, EmptyList.INSTANCE);
        String key2 = BeanDefinitionKt.indexKey(beanDefinition2.getPrimaryType(), null, rootScopeQualifier);
        SingleInstanceFactory factory2 = new SingleInstanceFactory(beanDefinition2);
        module.saveMapping(key2, factory2, false);
        if (module.getCreatedAtStart()) {
            module.getEagerInstances().add(factory2);
        }

        SingleDef singleDef = SingleDef.INSTANCE;
        BeanDefinition beanDefinition3 = new BeanDefinition(rootScopeQualifier, Reflection.getOrCreateKotlinClass(ModuleRegistry.class), null, singleDef, kind, EmptyList.INSTANCE);
        String key3 = BeanDefinitionKt.indexKey(beanDefinition3.getPrimaryType(), null, rootScopeQualifier);
        SingleInstanceFactory factory3 = new SingleInstanceFactory(beanDefinition3);
        module.saveMapping(key3, factory3, false);
        if (module.getCreatedAtStart()) {
            module.getEagerInstances().add(factory3);
        }

        RepositorySingleDef firebaseRemoteConfig = RepositorySingleDef.INSTANCE;
        BeanDefinition beanDefinition4 = new BeanDefinition(rootScopeQualifier, Reflection.getOrCreateKotlinClass(RemoteConfigRepository.class), null, firebaseRemoteConfig, kind, EmptyList.INSTANCE);
        String key4 = BeanDefinitionKt.indexKey(beanDefinition4.getPrimaryType(), null, rootScopeQualifier);
        SingleInstanceFactory factory4 = new SingleInstanceFactory(beanDefinition4);
        module.saveMapping(key4, factory4, false);
        if (module.getCreatedAtStart()) {
            module.getEagerInstances().add(factory4);
        }

        SubscriptionRepositoryDefinition subscriptionRepositoryDefinition = SubscriptionRepositoryDefinition.INSTANCE;
        BeanDefinition beanDefinition5 = new BeanDefinition(rootScopeQualifier, Reflection.getOrCreateKotlinClass(SubscriptionRepository.class), null, subscriptionRepositoryDefinition, kind, EmptyList.INSTANCE);
        String key5 = BeanDefinitionKt.indexKey(beanDefinition5.getPrimaryType(), null, rootScopeQualifier);
        SingleInstanceFactory factory5 = new SingleInstanceFactory(beanDefinition5);
        module.saveMapping(key5, factory5, false);
        if (module.getCreatedAtStart()) {
            module.getEagerInstances().add(factory5);
        }

        DataSourceDefinition localDataSource = DataSourceDefinition.INSTANCE;
        BeanDefinition beanDefinition6 = new BeanDefinition(rootScopeQualifier, Reflection.getOrCreateKotlinClass(LocalDataSource.class), null, localDataSource, kind, EmptyList.INSTANCE);
        String key6 = BeanDefinitionKt.indexKey(beanDefinition6.getPrimaryType(), null, rootScopeQualifier);
        SingleInstanceFactory factory6 = new SingleInstanceFactory(beanDefinition6);
        module.saveMapping(key6, factory6, false);
        if (module.getCreatedAtStart()) {
            module.getEagerInstances().add(factory6);
        }

        CacheDefinition cacheDefinition = CacheDefinition.INSTANCE;
        BeanDefinition beanDefinition7 = new BeanDefinition(rootScopeQualifier, Reflection.getOrCreateKotlinClass(PreferencesStore.class), null, cacheDefinition, kind, EmptyList.INSTANCE);
        String key7 = BeanDefinitionKt.indexKey(beanDefinition7.getPrimaryType(), null, rootScopeQualifier);
        SingleInstanceFactory factory7 = new SingleInstanceFactory(beanDefinition7);
        module.saveMapping(key7, factory7, false);
        if (module.getCreatedAtStart()) {
            module.getEagerInstances().add(factory7);
        }

        LocalStoreDefinition localStoreDefinition = LocalStoreDefinition.INSTANCE;
        BeanDefinition beanDefinition8 = new BeanDefinition(rootScopeQualifier, Reflection.getOrCreateKotlinClass(LocalStore.class), null, localStoreDefinition, kind, EmptyList.INSTANCE);
        String key8 = BeanDefinitionKt.indexKey(beanDefinition8.getPrimaryType(), null, rootScopeQualifier);
        SingleInstanceFactory factory8 = new SingleInstanceFactory(beanDefinition8);
        module.saveMapping(key8, factory8, false);
        if (module.getCreatedAtStart()) {
            module.getEagerInstances().add(factory8);
        }

        RepositoryDefinition repositoryDefinition = RepositoryDefinition.INSTANCE;
        BeanDefinition beanDefinition9 = new BeanDefinition(rootScopeQualifier, Reflection.getOrCreateKotlinClass(AnimeRepository.class), null, repositoryDefinition, kind, EmptyList.INSTANCE);
        String key9 = BeanDefinitionKt.indexKey(beanDefinition9.getPrimaryType(), null, rootScopeQualifier);
        SingleInstanceFactory factory9 = new SingleInstanceFactory(beanDefinition9);
        module.saveMapping(key9, factory9, false);
        if (module.getCreatedAtStart()) {
            module.getEagerInstances().add(factory9);
        }

        ConfigDefinition configDefinition = ConfigDefinition.INSTANCE;
        BeanDefinition beanDefinition10 = new BeanDefinition(rootScopeQualifier, Reflection.getOrCreateKotlinClass(ConfigSource.class), null, configDefinition, kind, EmptyList.INSTANCE);
        String key10 = BeanDefinitionKt.indexKey(beanDefinition10.getPrimaryType(), null, rootScopeQualifier);
        SingleInstanceFactory factory10 = new SingleInstanceFactory(beanDefinition10);
        module.saveMapping(key10, factory10, false);
        if (module.getCreatedAtStart()) {
            module.getEagerInstances().add(factory10);
        }

        RemoveBackgroundRepositoryDefinition removeBackgroundRepositoryDefinition = RemoveBackgroundRepositoryDefinition.INSTANCE;
        BeanDefinition beanDefinition11 = new BeanDefinition(rootScopeQualifier, Reflection.getOrCreateKotlinClass(RemoveBackgroundRepository.class), null, removeBackgroundRepositoryDefinition, kind, EmptyList.INSTANCE);
        String key11 = BeanDefinitionKt.indexKey(beanDefinition11.getPrimaryType(), null, rootScopeQualifier);
        SingleInstanceFactory factory11 = new SingleInstanceFactory(beanDefinition11);
        module.saveMapping(key11, factory11, false);
        if (module.getCreatedAtStart()) {
            module.getEagerInstances().add(factory11);
        }

        // Unit is the Kotlin return for a lambda with no result; the mappings saved into module
        // are the real output.
        return Unit.INSTANCE;
    }
}
