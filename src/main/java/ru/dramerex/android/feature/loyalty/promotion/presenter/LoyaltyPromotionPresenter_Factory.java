/*
 * Builds a fully wired LoyaltyPromotionPresenter for Dagger in two stages. Five collaborators
 * (interactor, mapper, resources, profile storage and loyalty service) go through the constructor
 * via newInstance. The router, token storage and error handler factory are then set through the
 * BaseRoutingPresenter_MembersInjector helpers. The eight providers are stored when the factory is
 * built and are not queried until get() runs, so creating the factory resolves no dependencies.
 */
package ru.dramerex.android.feature.loyalty.promotion.presenter;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.android.mvp.presenter.BaseRoutingPresenter_MembersInjector;
import ru.dramerex.android.core.auth.TokenStorage;
import ru.dramerex.android.core.errorhandler.ErrorHandlerFactory;
import ru.dramerex.android.core.framework.ResourcesWrapper;
import ru.dramerex.android.core.storage.auth.ProfileStorage;
import ru.dramerex.android.feature.loyalty.dashboard.fragments.promotion.interactor.LoyaltyPromotionInteractor;
import ru.dramerex.android.feature.loyalty.promotion.mapper.LoyaltyPromotionMapper;
import ru.dramerex.android.feature.loyalty.promotion.router.LoyaltyPromotionRouter;
import ru.dramerex.android.v2.service.LoyaltyService;

public final class LoyaltyPromotionPresenter_Factory implements Factory<LoyaltyPromotionPresenter> {
  /**
   * get() queries the held providers in declaration order. The first five feed the constructor and
   * the last three feed member injection.
   */
  private final Provider<LoyaltyPromotionInteractor> interactorProvider;

  private final Provider<LoyaltyPromotionMapper> mapperProvider;

  private final Provider<ResourcesWrapper> resourcesWrapperProvider;

  private final Provider<ProfileStorage> profileStorageProvider;

  private final Provider<LoyaltyService> loyaltyServiceProvider;

  private final Provider<LoyaltyPromotionRouter> routerProvider;

  private final Provider<TokenStorage> tokenStorageProvider;

  private final Provider<ErrorHandlerFactory> errorHandlerFactoryProvider;

  public LoyaltyPromotionPresenter_Factory(Provider<LoyaltyPromotionInteractor> interactorProvider,
      Provider<LoyaltyPromotionMapper> mapperProvider,
      Provider<ResourcesWrapper> resourcesWrapperProvider,
      Provider<ProfileStorage> profileStorageProvider,
      Provider<LoyaltyService> loyaltyServiceProvider,
      Provider<LoyaltyPromotionRouter> routerProvider, Provider<TokenStorage> tokenStorageProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider) {
    this.interactorProvider = interactorProvider;
    this.mapperProvider = mapperProvider;
    this.resourcesWrapperProvider = resourcesWrapperProvider;
    this.profileStorageProvider = profileStorageProvider;
    this.loyaltyServiceProvider = loyaltyServiceProvider;
    this.routerProvider = routerProvider;
    this.tokenStorageProvider = tokenStorageProvider;
    this.errorHandlerFactoryProvider = errorHandlerFactoryProvider;
  }

  @Override
  public LoyaltyPromotionPresenter get() {
    // Constructor arguments follow the exact order newInstance declares. Java evaluates them left
    // to right, so the interactor is resolved before the mapper, and so on; if one provider
    // throws, the later ones are never read.
    LoyaltyPromotionPresenter instance = newInstance(interactorProvider.get(), mapperProvider.get(), resourcesWrapperProvider.get(), profileStorageProvider.get(), loyaltyServiceProvider.get());
    // Member injection writes into the instance that already exists, so it must come after
    // construction. The router, token storage and error handler factory are set in that order, and
    // the presenter is returned only after all three are in place.
    BaseRoutingPresenter_MembersInjector.injectRouter(instance, routerProvider.get());
    BaseRoutingPresenter_MembersInjector.injectTokenStorage(instance, tokenStorageProvider.get());
    BaseRoutingPresenter_MembersInjector.injectErrorHandlerFactory(instance, errorHandlerFactoryProvider.get());
    return instance;
  }

  public static LoyaltyPromotionPresenter_Factory create(
      Provider<LoyaltyPromotionInteractor> interactorProvider,
      Provider<LoyaltyPromotionMapper> mapperProvider,
      Provider<ResourcesWrapper> resourcesWrapperProvider,
      Provider<ProfileStorage> profileStorageProvider,
      Provider<LoyaltyService> loyaltyServiceProvider,
      Provider<LoyaltyPromotionRouter> routerProvider, Provider<TokenStorage> tokenStorageProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider) {
    return new LoyaltyPromotionPresenter_Factory(interactorProvider, mapperProvider, resourcesWrapperProvider, profileStorageProvider, loyaltyServiceProvider, routerProvider, tokenStorageProvider, errorHandlerFactoryProvider);
  }

  /**
   * Runs the constructor only. A presenter obtained here has no router, token storage or error
   * handler factory until the three injector calls in get(), or
   * LoyaltyPromotionPresenter_MembersInjector, are applied to it.
   */
  public static LoyaltyPromotionPresenter newInstance(LoyaltyPromotionInteractor interactor,
      LoyaltyPromotionMapper mapper, ResourcesWrapper resourcesWrapper,
      ProfileStorage profileStorage, LoyaltyService loyaltyService) {
    return new LoyaltyPromotionPresenter(interactor, mapper, resourcesWrapper, profileStorage, loyaltyService);
  }
}
