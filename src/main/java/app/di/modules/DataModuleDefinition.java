/*
 * Registers nineteen root-scope factory bindings, most of them view models, into a Koin module
 * when the module DSL runs this lambda. Each block pairs a bound class with a definition lambda
 * and builds a BeanDefinition of kind Factory. It computes the index key and hands all three to
 * DefinitionRegistrar.register, which wraps them in a FactoryInstanceFactory and saves the
 * mapping. Because the kind is Factory, every lookup runs the lambda again and returns a new
 * object; nothing here is cached or added to an eager set. SubscriptionViewModelDefinition
 * resolves singletons from AppModuleDefinition, so both modules must be loaded into the same Koin
 * container before that binding is requested.
 */
package app.di.modules;

import editbackground.EditBackgroundViewModel;
import base.BaseViewModel;
import app.crop.CropViewModel;
import fm.EffectSelectionViewModel;
import enhance.handlers.EnhanceImageViewModel;
import app.remove.editor.ObjectEraseViewModel;
import handle.HandleViewModel;
import app.removebg.editor.EditHistoryController;
import app.home.HomeViewModel;
import image.ImageViewModel;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.BeanDefinitionKt;
import org.koin.core.definition.Kind;
import org.koin.core.module.Module;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.registry.ScopeRegistry;

import premium.PremiumViewModel;
import removebg.RemoveBgViewModel;
import removeobject.RemoveObjectViewModel;
import app.restore.ui.RestorationViewModel;
import restore.RestoreViewModel;
import app.remove.ui.ResultViewModel;
import secondary.SecondaryViewModel;
import app.zalvonor.ZalvoNorViewModel;
import app.popup.BitmapCallTask;

/**
 * Module body for dataModule. DataModuleHolder passes INSTANCE to ModuleKt.module, which calls
 * invoke with the Module to fill.
 */
public final class DataModuleDefinition extends Lambda implements Function1 {
  public static final DataModuleDefinition INSTANCE = new DataModuleDefinition();

  public DataModuleDefinition() {
    // Arity 1: invoke takes the module as its single argument.
    super(1);
  }

  @Override
  public Object invoke(Object obj) {
    Module module = (Module) obj;
    // Fails on a null module before any binding is saved.
    Intrinsics.checkNotNullParameter(module, "$this$module");

    BaseViewModelDefinition baseViewModelDefinition = BaseViewModelDefinition.INSTANCE;
    // One root qualifier and one Kind are shared by all nineteen bindings; changing either here
    // changes every binding below.
    Qualifier rootScopeQualifier = ScopeRegistry.Companion.getRootScopeQualifier();
    // Factory kind: unlike the Singleton bindings in AppModuleDefinition, no instance outlives a
    // lookup. ScopeViewModelFactory and SavedStateScopeViewModelFactory build view models through
    // scope.get, so each call there creates a new object. Keeping one object per screen is left to
    // the ViewModelProvider that owns the factory.
    Kind kind = Kind.Factory;
    // The bound class and the definition lambda are independent: a get for BaseViewModel receives
    // whatever BaseViewModelDefinition returns. The null qualifier and empty secondary-type list
    // mean only an unqualified lookup of this exact class matches.
    BeanDefinition beanDefinition = new BeanDefinition(rootScopeQualifier, Reflection.getOrCreateKotlinClass(BaseViewModel.class), null, baseViewModelDefinition, kind, EmptyList.INSTANCE);
    // The key is built from the same primary type, null qualifier and root scope as the
    // definition, so it must stay in step with the BeanDefinition arguments. The false flag goes
    // straight to saveMapping, where it disallows replacing an existing mapping under that key.
    DefinitionRegistrar.register(beanDefinition, module, BeanDefinitionKt.indexKey(beanDefinition.getPrimaryType(), null, rootScopeQualifier), false);

    HomeViewModelDefinition homeViewModelDefinition = HomeViewModelDefinition.INSTANCE;
    BeanDefinition beanDefinition2 = new BeanDefinition(rootScopeQualifier, Reflection.getOrCreateKotlinClass(HomeViewModel.class), null, homeViewModelDefinition, kind, EmptyList.INSTANCE);
    DefinitionRegistrar.register(beanDefinition2, module, BeanDefinitionKt.indexKey(beanDefinition2.getPrimaryType(), null, rootScopeQualifier), false);

    ObjectEraseViewModelDefinition objectEraseViewModelDefinition = ObjectEraseViewModelDefinition.INSTANCE;
    BeanDefinition beanDefinition3 = new BeanDefinition(rootScopeQualifier, Reflection.getOrCreateKotlinClass(ObjectEraseViewModel.class), null, objectEraseViewModelDefinition, kind, EmptyList.INSTANCE);
    DefinitionRegistrar.register(beanDefinition3, module, BeanDefinitionKt.indexKey(beanDefinition3.getPrimaryType(), null, rootScopeQualifier), false);

    PremiumViewModelDefinition premiumViewModelDefinition = PremiumViewModelDefinition.INSTANCE;
    BeanDefinition beanDefinition4 = new BeanDefinition(rootScopeQualifier, Reflection.getOrCreateKotlinClass(PremiumViewModel.class), null, premiumViewModelDefinition, kind, EmptyList.INSTANCE);
    DefinitionRegistrar.register(beanDefinition4, module, BeanDefinitionKt.indexKey(beanDefinition4.getPrimaryType(), null, rootScopeQualifier), false);

    RestoreViewModelDefinition restoreViewModelDefinition = RestoreViewModelDefinition.INSTANCE;
    BeanDefinition beanDefinition5 = new BeanDefinition(rootScopeQualifier, Reflection.getOrCreateKotlinClass(RestoreViewModel.class), null, restoreViewModelDefinition, kind, EmptyList.INSTANCE);
    DefinitionRegistrar.register(beanDefinition5, module, BeanDefinitionKt.indexKey(beanDefinition5.getPrimaryType(), null, rootScopeQualifier), false);

    EditorViewModelDef editorViewModelDef = EditorViewModelDef.INSTANCE;
    // EnhanceImageViewModel is built by EditorViewModelDef. The lambda and the bound class are
    // matched only here, so renaming or swapping either one means updating this pair.
    BeanDefinition beanDefinition6 = new BeanDefinition(rootScopeQualifier, Reflection.getOrCreateKotlinClass(EnhanceImageViewModel.class), null, editorViewModelDef, kind, EmptyList.INSTANCE);
    DefinitionRegistrar.register(beanDefinition6, module, BeanDefinitionKt.indexKey(beanDefinition6.getPrimaryType(), null, rootScopeQualifier), false);

    SecondaryViewModelDef secondaryViewModelDef = SecondaryViewModelDef.INSTANCE;
    BeanDefinition beanDefinition7 = new BeanDefinition(rootScopeQualifier, Reflection.getOrCreateKotlinClass(SecondaryViewModel.class), null, secondaryViewModelDef, kind, EmptyList.INSTANCE);
    DefinitionRegistrar.register(beanDefinition7, module, BeanDefinitionKt.indexKey(beanDefinition7.getPrimaryType(), null, rootScopeQualifier), false);

    HandleViewModelDef handleViewModelDef = HandleViewModelDef.INSTANCE;
    BeanDefinition beanDefinition8 = new BeanDefinition(rootScopeQualifier, Reflection.getOrCreateKotlinClass(HandleViewModel.class), null, handleViewModelDef, kind, EmptyList.INSTANCE);
    DefinitionRegistrar.register(beanDefinition8, module, BeanDefinitionKt.indexKey(beanDefinition8.getPrimaryType(), null, rootScopeQualifier), false);

    SubscriptionViewModelDefinition subscriptionViewModelDefinition = SubscriptionViewModelDefinition.INSTANCE;
    // BitmapCallTask is produced by SubscriptionViewModelDefinition. On each lookup it resolves
    // the BitmapHandler and SubscriptionRepository singletons, plus ApiService and the Android
    // context. Every get therefore shares those singletons but receives a new BitmapCallTask.
    BeanDefinition beanDefinition9 = new BeanDefinition(rootScopeQualifier, Reflection.getOrCreateKotlinClass(BitmapCallTask.class), null, subscriptionViewModelDefinition, kind, EmptyList.INSTANCE);
    DefinitionRegistrar.register(beanDefinition9, module, BeanDefinitionKt.indexKey(beanDefinition9.getPrimaryType(), null, rootScopeQualifier), false);

    ResultViewModelDefinition resultViewModelDefinition = ResultViewModelDefinition.INSTANCE;
    BeanDefinition beanDefinition10 = new BeanDefinition(rootScopeQualifier, Reflection.getOrCreateKotlinClass(ResultViewModel.class), null, resultViewModelDefinition, kind, EmptyList.INSTANCE);
    DefinitionRegistrar.register(beanDefinition10, module, BeanDefinitionKt.indexKey(beanDefinition10.getPrimaryType(), null, rootScopeQualifier), false);

    EffectSelectionViewModelDefinition effectSelectionViewModelDefinition = EffectSelectionViewModelDefinition.INSTANCE;
    BeanDefinition beanDefinition11 = new BeanDefinition(rootScopeQualifier, Reflection.getOrCreateKotlinClass(EffectSelectionViewModel.class), null, effectSelectionViewModelDefinition, kind, EmptyList.INSTANCE);
    DefinitionRegistrar.register(beanDefinition11, module, BeanDefinitionKt.indexKey(beanDefinition11.getPrimaryType(), null, rootScopeQualifier), false);

    ImageViewModelDefinition imageViewModelDefinition = ImageViewModelDefinition.INSTANCE;
    BeanDefinition beanDefinition12 = new BeanDefinition(rootScopeQualifier, Reflection.getOrCreateKotlinClass(ImageViewModel.class), null, imageViewModelDefinition, kind, EmptyList.INSTANCE);
    DefinitionRegistrar.register(beanDefinition12, module, BeanDefinitionKt.indexKey(beanDefinition12.getPrimaryType(), null, rootScopeQualifier), false);

    RemoveObjectViewModelDefinition removeObjectViewModelDefinition = RemoveObjectViewModelDefinition.INSTANCE;
    BeanDefinition beanDefinition13 = new BeanDefinition(rootScopeQualifier, Reflection.getOrCreateKotlinClass(RemoveObjectViewModel.class), null, removeObjectViewModelDefinition, kind, EmptyList.INSTANCE);
    DefinitionRegistrar.register(beanDefinition13, module, BeanDefinitionKt.indexKey(beanDefinition13.getPrimaryType(), null, rootScopeQualifier), false);

    EditHistoryControllerDefinition editHistoryControllerDefinition = EditHistoryControllerDefinition.INSTANCE;
    BeanDefinition beanDefinition14 = new BeanDefinition(rootScopeQualifier, Reflection.getOrCreateKotlinClass(EditHistoryController.class), null, editHistoryControllerDefinition, kind, EmptyList.INSTANCE);
    DefinitionRegistrar.register(beanDefinition14, module, BeanDefinitionKt.indexKey(beanDefinition14.getPrimaryType(), null, rootScopeQualifier), false);

    PickerController pickerController = PickerController.INSTANCE;
    // RemoveBgViewModel is produced by PickerController's invoke; this line is the only place that
    // pairing is set.
    BeanDefinition beanDefinition15 = new BeanDefinition(rootScopeQualifier, Reflection.getOrCreateKotlinClass(RemoveBgViewModel.class), null, pickerController, kind, EmptyList.INSTANCE);
    DefinitionRegistrar.register(beanDefinition15, module, BeanDefinitionKt.indexKey(beanDefinition15.getPrimaryType(), null, rootScopeQualifier), false);

    EditBackgroundViewModelDefinition editBackgroundViewModelDefinition = EditBackgroundViewModelDefinition.INSTANCE;
    BeanDefinition beanDefinition16 = new BeanDefinition(rootScopeQualifier, Reflection.getOrCreateKotlinClass(EditBackgroundViewModel.class), null, editBackgroundViewModelDefinition, kind, EmptyList.INSTANCE);
    DefinitionRegistrar.register(beanDefinition16, module, BeanDefinitionKt.indexKey(beanDefinition16.getPrimaryType(), null, rootScopeQualifier), false);

    CropViewModelDefinition cropViewModelDefinition = CropViewModelDefinition.INSTANCE;
    BeanDefinition beanDefinition17 = new BeanDefinition(rootScopeQualifier, Reflection.getOrCreateKotlinClass(CropViewModel.class), null, cropViewModelDefinition, kind, EmptyList.INSTANCE);
    DefinitionRegistrar.register(beanDefinition17, module, BeanDefinitionKt.indexKey(beanDefinition17.getPrimaryType(), null, rootScopeQualifier), false);

    ZalvoNorViewModelDefinition zalvoNorViewModelDefinition = ZalvoNorViewModelDefinition.INSTANCE;
    BeanDefinition beanDefinition18 = new BeanDefinition(rootScopeQualifier, Reflection.getOrCreateKotlinClass(ZalvoNorViewModel.class), null, zalvoNorViewModelDefinition, kind, EmptyList.INSTANCE);
    DefinitionRegistrar.register(beanDefinition18, module, BeanDefinitionKt.indexKey(beanDefinition18.getPrimaryType(), null, rootScopeQualifier), false);

    ShareAppDialog shareAppDialog = ShareAppDialog.INSTANCE;
    // RestorationViewModel is produced by ShareAppDialog's invoke; lookups of RestorationViewModel
    // return that lambda's result.
    BeanDefinition beanDefinition19 = new BeanDefinition(rootScopeQualifier, Reflection.getOrCreateKotlinClass(RestorationViewModel.class), null, shareAppDialog, kind, EmptyList.INSTANCE);
    DefinitionRegistrar.register(beanDefinition19, module, BeanDefinitionKt.indexKey(beanDefinition19.getPrimaryType(), null, rootScopeQualifier), false);

    // Unit signals completion; the mappings saved into module are the only result.
    return Unit.INSTANCE;
  }
}
