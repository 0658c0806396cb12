/*
 * Supplies LoyaltyInteractor by handing a LoyaltyService to StateModule.provideLoyaltyInteractor.
 * create() and the constructor store the module and the service provider, and get() resolves the
 * service and then delegates to the static method.
 */
package ru.dramerex.android.core.di.state;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.dramerex.android.v2.service.LoyaltyService;
import ru.dramerex.android.v2.state.LoyaltyInteractor;

public final class StateModule_ProvideLoyaltyInteractorFactory implements Factory<LoyaltyInteractor> {
  private final StateModule module;

  private final Provider<LoyaltyService> loyaltyServiceProvider;

  public StateModule_ProvideLoyaltyInteractorFactory(StateModule module,
      Provider<LoyaltyService> loyaltyServiceProvider) {
    this.module = module;
    this.loyaltyServiceProvider = loyaltyServiceProvider;
  }

  @Override
  public LoyaltyInteractor get() {
    // Each get() does a fresh LoyaltyService lookup and a fresh module call; this class keeps no
    // cached instance.
    return provideLoyaltyInteractor(module, loyaltyServiceProvider.get());
  }

  public static StateModule_ProvideLoyaltyInteractorFactory create(StateModule module,
      Provider<LoyaltyService> loyaltyServiceProvider) {
    return new StateModule_ProvideLoyaltyInteractorFactory(module, loyaltyServiceProvider);
  }

  public static LoyaltyInteractor provideLoyaltyInteractor(StateModule module,
      LoyaltyService loyaltyService) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(module.provideLoyaltyInteractor(loyaltyService));
  }
}
