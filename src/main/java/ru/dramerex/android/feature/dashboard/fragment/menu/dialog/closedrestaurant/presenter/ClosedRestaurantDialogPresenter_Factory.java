/*
 * Produces ClosedRestaurantDialogPresenter objects from seven providers. The first four supply
 * constructor arguments, and the last three supply members set afterwards through
 * BaseRoutingPresenter_MembersInjector. get always builds a new presenter and completes both
 * steps. newInstance performs only the construction, so a caller that uses it must set the router,
 * token storage and error handler factory itself, as the component does.
 */
package ru.dramerex.android.feature.dashboard.fragment.menu.dialog.closedrestaurant.presenter;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.android.mvp.presenter.BaseRoutingPresenter_MembersInjector;
import ru.dramerex.android.core.android.sharedprefs.CreateOrderStorage;
import ru.dramerex.android.core.auth.TokenStorage;
import ru.dramerex.android.core.errorhandler.ErrorHandlerFactory;
import ru.dramerex.android.core.storage.address.AddressStorage;
import ru.dramerex.android.core.storage.specialmenu.SpecialMenuStorage;
import ru.dramerex.android.feature.dashboard.fragment.menu.dialog.closedrestaurant.di.ClosedRestaurantDialogModel;
import ru.dramerex.android.feature.dashboard.fragment.menu.dialog.closedrestaurant.router.ClosedRestaurantDialogRouter;

public final class ClosedRestaurantDialogPresenter_Factory
    implements Factory<ClosedRestaurantDialogPresenter> {
  /**
   * The factory stores providers rather than their values, so each get call asks every provider
   * again for a value.
   */
  private final Provider<ClosedRestaurantDialogModel> modelProvider;

  private final Provider<CreateOrderStorage> orderStorageProvider;

  private final Provider<AddressStorage> addressStorageProvider;

  private final Provider<SpecialMenuStorage> specialMenuStorageProvider;

  private final Provider<ClosedRestaurantDialogRouter> routerProvider;

  private final Provider<TokenStorage> tokenStorageProvider;

  private final Provider<ErrorHandlerFactory> errorHandlerFactoryProvider;

  public ClosedRestaurantDialogPresenter_Factory(
      Provider<ClosedRestaurantDialogModel> modelProvider,
      Provider<CreateOrderStorage> orderStorageProvider,
      Provider<AddressStorage> addressStorageProvider,
      Provider<SpecialMenuStorage> specialMenuStorageProvider,
      Provider<ClosedRestaurantDialogRouter> routerProvider,
      Provider<TokenStorage> tokenStorageProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider) {
    this.modelProvider = modelProvider;
    this.orderStorageProvider = orderStorageProvider;
    this.addressStorageProvider = addressStorageProvider;
    this.specialMenuStorageProvider = specialMenuStorageProvider;
    this.routerProvider = routerProvider;
    this.tokenStorageProvider = tokenStorageProvider;
    this.errorHandlerFactoryProvider = errorHandlerFactoryProvider;
  }

  @Override
  public ClosedRestaurantDialogPresenter get() {
    // Each provider's get runs once here; whether it returns a shared or a new object depends on
    // that provider.
    ClosedRestaurantDialogPresenter instance = newInstance(modelProvider.get(), orderStorageProvider.get(), addressStorageProvider.get(), specialMenuStorageProvider.get());
    // Members are injected only after the constructor returns, because they are not constructor
    // arguments. The order (router, token storage, error handler factory) matches the component's
    // own injection.
    BaseRoutingPresenter_MembersInjector.injectRouter(instance, routerProvider.get());
    BaseRoutingPresenter_MembersInjector.injectTokenStorage(instance, tokenStorageProvider.get());
    BaseRoutingPresenter_MembersInjector.injectErrorHandlerFactory(instance, errorHandlerFactoryProvider.get());
    return instance;
  }

  /**
   * A static entry point equivalent to the constructor; the providers are kept as given and are
   * not checked for null here.
   */
  public static ClosedRestaurantDialogPresenter_Factory create(
      Provider<ClosedRestaurantDialogModel> modelProvider,
      Provider<CreateOrderStorage> orderStorageProvider,
      Provider<AddressStorage> addressStorageProvider,
      Provider<SpecialMenuStorage> specialMenuStorageProvider,
      Provider<ClosedRestaurantDialogRouter> routerProvider,
      Provider<TokenStorage> tokenStorageProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider) {
    return new ClosedRestaurantDialogPresenter_Factory(modelProvider, orderStorageProvider, addressStorageProvider, specialMenuStorageProvider, routerProvider, tokenStorageProvider, errorHandlerFactoryProvider);
  }

  /**
   * Calls the constructor alone, with no members injected; the component calls this and then
   * injects the three routing members itself.
   */
  public static ClosedRestaurantDialogPresenter newInstance(ClosedRestaurantDialogModel model,
      CreateOrderStorage orderStorage, AddressStorage addressStorage,
      SpecialMenuStorage specialMenuStorage) {
    return new ClosedRestaurantDialogPresenter(model, orderStorage, addressStorage, specialMenuStorage);
  }
}
