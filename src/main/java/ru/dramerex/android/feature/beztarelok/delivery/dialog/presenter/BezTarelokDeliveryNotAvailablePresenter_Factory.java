/*
 * Builds a presenter from six providers. Three values are passed to the constructor through
 * newInstance, and three are then set on the new instance through
 * BaseRoutingPresenter_MembersInjector. Each get() calls every provider exactly once, so whether
 * two presenters share a dependency depends only on what each provider returns. The component in
 * this document calls newInstance directly and sets the same three members itself, instead of
 * using get().
 */
package ru.dramerex.android.feature.beztarelok.delivery.dialog.presenter;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.android.mvp.presenter.BaseRoutingPresenter_MembersInjector;
import ru.dramerex.android.core.auth.TokenStorage;
import ru.dramerex.android.core.errorhandler.ErrorHandlerFactory;
import ru.dramerex.android.core.framework.ResourcesWrapper;
import ru.dramerex.android.core.storage.address.AddressStorage;
import ru.dramerex.android.feature.beztarelok.delivery.dialog.dialog.BezTarelokDeliveryNotAvailableModel;
import ru.dramerex.android.feature.beztarelok.delivery.dialog.router.BezTarelokDeliveryNotAvailableRouter;

public final class BezTarelokDeliveryNotAvailablePresenter_Factory implements Factory<BezTarelokDeliveryNotAvailablePresenter> {
  private final Provider<BezTarelokDeliveryNotAvailableModel> modelProvider;

  private final Provider<AddressStorage> addressStorageProvider;

  private final Provider<ResourcesWrapper> resourcesWrapperProvider;

  private final Provider<BezTarelokDeliveryNotAvailableRouter> routerProvider;

  private final Provider<TokenStorage> tokenStorageProvider;

  private final Provider<ErrorHandlerFactory> errorHandlerFactoryProvider;

  public BezTarelokDeliveryNotAvailablePresenter_Factory(
      Provider<BezTarelokDeliveryNotAvailableModel> modelProvider,
      Provider<AddressStorage> addressStorageProvider,
      Provider<ResourcesWrapper> resourcesWrapperProvider,
      Provider<BezTarelokDeliveryNotAvailableRouter> routerProvider,
      Provider<TokenStorage> tokenStorageProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider) {
    this.modelProvider = modelProvider;
    this.addressStorageProvider = addressStorageProvider;
    this.resourcesWrapperProvider = resourcesWrapperProvider;
    this.routerProvider = routerProvider;
    this.tokenStorageProvider = tokenStorageProvider;
    this.errorHandlerFactoryProvider = errorHandlerFactoryProvider;
  }

  @Override
  public BezTarelokDeliveryNotAvailablePresenter get() {
    // Construction must come first, because the router, token storage and error handler factory
    // can only be set on an instance that already exists.
    BezTarelokDeliveryNotAvailablePresenter instance = newInstance(modelProvider.get(), addressStorageProvider.get(), resourcesWrapperProvider.get());
    BaseRoutingPresenter_MembersInjector.injectRouter(instance, routerProvider.get());
    BaseRoutingPresenter_MembersInjector.injectTokenStorage(instance, tokenStorageProvider.get());
    BaseRoutingPresenter_MembersInjector.injectErrorHandlerFactory(instance, errorHandlerFactoryProvider.get());
    return instance;
  }

  /**
   * This only stores the providers. None of them is called until get().
   */
  public static BezTarelokDeliveryNotAvailablePresenter_Factory create(
      Provider<BezTarelokDeliveryNotAvailableModel> modelProvider,
      Provider<AddressStorage> addressStorageProvider,
      Provider<ResourcesWrapper> resourcesWrapperProvider,
      Provider<BezTarelokDeliveryNotAvailableRouter> routerProvider,
      Provider<TokenStorage> tokenStorageProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider) {
    return new BezTarelokDeliveryNotAvailablePresenter_Factory(modelProvider, addressStorageProvider, resourcesWrapperProvider, routerProvider, tokenStorageProvider, errorHandlerFactoryProvider);
  }

  /**
   * This sets constructor arguments only; the router, token storage and error handler factory stay
   * unset. Callers must inject them afterwards, as get() and the component both do.
   */
  public static BezTarelokDeliveryNotAvailablePresenter newInstance(
      BezTarelokDeliveryNotAvailableModel model, AddressStorage addressStorage,
      ResourcesWrapper resourcesWrapper) {
    return new BezTarelokDeliveryNotAvailablePresenter(model, addressStorage, resourcesWrapper);
  }
}
