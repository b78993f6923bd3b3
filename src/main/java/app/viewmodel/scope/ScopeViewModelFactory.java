package app.viewmodel.scope;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KClass;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;

import org.koin.androidx.viewmodel.ViewModelParameter;

/**
 * ViewModel Factory for tying together Scoped ViewModel instances, retaining the properties of
 * ViewModel Factory
 *
 * @param scope scope to use for resolving ViewModel instance
 * @param viewModelDefinition definition used for creation of ViewModel instance from the scope
 */
public final class ScopeViewModelFactory<T extends ViewModel> implements ViewModelProvider.Factory {

  public final Scope scope;
  public final ViewModelParameter<T> viewModelDefinition;

  public ScopeViewModelFactory(Scope scope, ViewModelParameter<T> viewModelDefinition) {
    this.scope = scope;
    this.viewModelDefinition = viewModelDefinition;
  }

  @SuppressWarnings("unchecked")
  @Override
  public <T extends ViewModel> T create(Class<T> modelClass) {
    // The requested modelClass and the method's own T are ignored; the instance always comes from
    // the definition's class, qualifier and parameters, so the caller must ask for a type the
    // definition produces.
    Scope scope = this.scope;
    KClass<?> clazz = viewModelDefinition.getClazz();
    Qualifier qualifier = viewModelDefinition.getQualifier();
    Function0<ParametersHolder> parametersProvider = viewModelDefinition.getParameters();
    // The unchecked cast only fails at the caller's use site if the scope returns a different
    // type.
    return (T) scope.get(clazz, qualifier, parametersProvider);
  }
}
