/*
 * Provides SelectedRestaurantDialogPresenter instances from ten providers. Seven feed the
 * constructor. The other three (router, token storage, error handler factory) are applied
 * afterwards as BaseRoutingPresenter fields. get asks every provider on each call, builds the
 * presenter through newInstance and then injects those three fields in a fixed order. newInstance
 * runs only the constructor and leaves the field injection to its caller, as
 * DaggerSelectedRestaurantDialogComponent does.
 */
package ru.dramerex.android.feature.dashboard.fragment.menu.dialog.selectrestaurant.presenter;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.android.mvp.presenter.BaseRoutingPresenter_MembersInjector;
import ru.dramerex.android.core.android.sharedprefs.CreateOrderStorage;
import ru.dramerex.android.core.auth.TokenStorage;
import ru.dramerex.android.core.errorhandler.ErrorHandlerFactory;
import ru.dramerex.android.core.framework.ResourcesWrapper;
import ru.dramerex.android.core.storage.address.AddressStorage;
import ru.dramerex.android.core.storage.beztarelok.BezTarelokStorage;
import ru.dramerex.android.core.storage.cart.CartStorage;
import ru.dramerex.android.feature.address.pick.mapper.AddressMapper;
import ru.dramerex.android.feature.dashboard.fragment.menu.dialog.selectrestaurant.model.SelectedRestaurantModel;
import ru.dramerex.android.feature.dashboard.fragment.menu.dialog.selectrestaurant.router.SelectedRestaurantDialogRouter;

public final class SelectedRestaurantDialogPresenter_Factory implements Factory<SelectedRestaurantDialogPresenter> {
  /**
   * The first seven providers correspond, in order, to the constructor parameters of newInstance.
   */
  private final Provider<SelectedRestaurantModel> modelProvider;

  private final Provider<AddressStorage> addressStorageProvider;

  private final Provider<CartStorage> cartStorageProvider;

  private final Provider<CreateOrderStorage> createOrderStorageProvider;

  private final Provider<AddressMapper> mapperProvider;

  private final Provider<ResourcesWrapper> resourceWrapperProvider;

  private final Provider<BezTarelokStorage> bezTarelokStorageProvider;

  /**
   * This and the next two providers never reach the constructor; get uses them only for member
   * injection.
   */
  private final Provider<SelectedRestaurantDialogRouter> routerProvider;

  private final Provider<TokenStorage> tokenStorageProvider;

  private final Provider<ErrorHandlerFactory> errorHandlerFactoryProvider;

  /**
   * Only stores the providers and calls none of them, so a missing dependency shows up on the
   * first get, not here.
   */
  public SelectedRestaurantDialogPresenter_Factory(Provider<SelectedRestaurantModel> modelProvider,
      Provider<AddressStorage> addressStorageProvider, Provider<CartStorage> cartStorageProvider,
      Provider<CreateOrderStorage> createOrderStorageProvider,
      Provider<AddressMapper> mapperProvider, Provider<ResourcesWrapper> resourceWrapperProvider,
      Provider<BezTarelokStorage> bezTarelokStorageProvider,
      Provider<SelectedRestaurantDialogRouter> routerProvider,
      Provider<TokenStorage> tokenStorageProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider) {
    this.modelProvider = modelProvider;
    this.addressStorageProvider = addressStorageProvider;
    this.cartStorageProvider = cartStorageProvider;
    this.createOrderStorageProvider = createOrderStorageProvider;
    this.mapperProvider = mapperProvider;
    this.resourceWrapperProvider = resourceWrapperProvider;
    this.bezTarelokStorageProvider = bezTarelokStorageProvider;
    this.routerProvider = routerProvider;
    this.tokenStorageProvider = tokenStorageProvider;
    this.errorHandlerFactoryProvider = errorHandlerFactoryProvider;
  }

  @Override
  public SelectedRestaurantDialogPresenter get() {
    // Every provider is queried anew on each get. The presenter exists without router, token
    // storage or error handler factory until the three following lines run, so its constructor
    // cannot rely on them.
    SelectedRestaurantDialogPresenter instance = newInstance(modelProvider.get(), addressStorageProvider.get(), cartStorageProvider.get(), createOrderStorageProvider.get(), mapperProvider.get(), resourceWrapperProvider.get(), bezTarelokStorageProvider.get());
    BaseRoutingPresenter_MembersInjector.injectRouter(instance, routerProvider.get());
    BaseRoutingPresenter_MembersInjector.injectTokenStorage(instance, tokenStorageProvider.get());
    BaseRoutingPresenter_MembersInjector.injectErrorHandlerFactory(instance, errorHandlerFactoryProvider.get());
    return instance;
  }

  /**
   * Static entry point equivalent to the constructor; it wraps the ten providers without resolving
   * any of them.
   */
  public static SelectedRestaurantDialogPresenter_Factory create(
      Provider<SelectedRestaurantModel> modelProvider,
      Provider<AddressStorage> addressStorageProvider, Provider<CartStorage> cartStorageProvider,
      Provider<CreateOrderStorage> createOrderStorageProvider,
      Provider<AddressMapper> mapperProvider, Provider<ResourcesWrapper> resourceWrapperProvider,
      Provider<BezTarelokStorage> bezTarelokStorageProvider,
      Provider<SelectedRestaurantDialogRouter> routerProvider,
      Provider<TokenStorage> tokenStorageProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider) {
    return new SelectedRestaurantDialogPresenter_Factory(modelProvider, addressStorageProvider, cartStorageProvider, createOrderStorageProvider, mapperProvider, resourceWrapperProvider, bezTarelokStorageProvider, routerProvider, tokenStorageProvider, errorHandlerFactoryProvider);
  }

  /**
   * Runs only the constructor. A presenter obtained here has no router, token storage or error
   * handler factory until something injects them, for example
   * SelectedRestaurantDialogPresenter_MembersInjector.
   */
  public static SelectedRestaurantDialogPresenter newInstance(SelectedRestaurantModel model,
      AddressStorage addressStorage, CartStorage cartStorage, CreateOrderStorage createOrderStorage,
      AddressMapper mapper, ResourcesWrapper resourceWrapper, BezTarelokStorage bezTarelokStorage) {
    return new SelectedRestaurantDialogPresenter(model, addressStorage, cartStorage, createOrderStorage, mapper, resourceWrapper, bezTarelokStorage);
  }
}
