/*
 * Definition lambda for the SubscriptionRepository singleton. It resolves a Context, the
 * RemoteConfigRepository and an ApiService from the Koin scope and passes them to the constructor
 * in that order.
 */
package app.di.modules;

import android.content.Context;

import repository.RemoteConfigRepository;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import app.network.ApiService;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

import ixvelio.app.remove.repository.SubscriptionRepository;

public final class SubscriptionRepositoryDefinition extends Lambda implements Function2 {
  public static final SubscriptionRepositoryDefinition INSTANCE = new SubscriptionRepositoryDefinition();

  public SubscriptionRepositoryDefinition() {
    super(2);
  }

  @Override
  public Object invoke(Object obj, Object obj2) {
    Scope single = (Scope) obj;
    ParametersHolder it = (ParametersHolder) obj2;
    Intrinsics.checkNotNullParameter(single, "$this$single");
    Intrinsics.checkNotNullParameter(it, "it");
    // Context is fetched by a plain get of the Context class, so a Context binding must exist.
    // RemoteConfigRepository comes from the scope binding that AppModuleDefinition registers.
    return new SubscriptionRepository(
    (Context)single.get(Reflection.getOrCreateKotlinClass(Context.class), null, null),
        (RemoteConfigRepository)single.get(Reflection.getOrCreateKotlinClass(RemoteConfigRepository.class), null, null),
        (ApiService)single.get(Reflection.getOrCreateKotlinClass(ApiService.class), null, null));
  }
}
