package app.viewmodel.scope;

import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.savedstate.SavedStateRegistryOwner;

import kotlin.jvm.functions.Function0;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

import viewmodel.ViewModelDefinition;

/**
 * SavedState ViewModel Factory for tying together Scoped ViewModel instances, retaining the
 * properties of SavedState ViewModel Factory
 */
public final class SavedStateScopeViewModelFactory<T extends ViewModel> extends AbstractSavedStateViewModelFactory {

  public final Scope scope;
  public final ViewModelDefinition<T> definition;

  public SavedStateScopeViewModelFactory(
      Scope scope,
      final ViewModelDefinition<T> definition) {
    super(
        requireStateRegistryOwner(definition),
        definition.getDefaultArgs());

    this.scope = scope;
    this.definition = definition;
  }

  // The saved state factory cannot be built without a registry owner
  private static SavedStateRegistryOwner requireStateRegistryOwner(ViewModelDefinition<?> definition) {
    SavedStateRegistryOwner owner = definition.getStateRegistryOwner();
    if (owner == null) {
      throw new IllegalStateException(
          "Can't create SavedStateViewModelFactory without a proper stateRegistryOwner");
    }
    return owner;
  }

  @SuppressWarnings("unchecked")
  @Override
  public <T extends ViewModel> T create(
      String key,
      Class<T> modelClass,
      SavedStateHandle handle) {
    // ViewModel should be created from the scope instance
    return (T) scope.get(
        definition.getClazz(),
        definition.getQualifier(),
        new Function0<ParametersHolder>() {

          @Override
          public ParametersHolder invoke() {
            // Inject SavedStateHandle instance as first argument when creating the ViewModel
            // Pass in any parameters required to construct the ViewModel
            Function0<ParametersHolder> provider = definition.getParametersProvider();
            ParametersHolder holder = provider != null ? provider.invoke() : null;
            if (holder == null) {
              holder = new ParametersHolder();
            }
            // Index 0 puts the handle ahead of any caller parameters, which shift one place right;
            // constructors must take it as their first injected argument.
            holder.insert(0, handle);
            return holder;
          }
        });
  }
}
