/*
 * Creates SpecialMenuTimeDialogPresenter instances for Dagger in two stages. It calls the
 * constructor with six values, then uses BaseRoutingPresenter_MembersInjector to add a router,
 * token storage and error handler factory. Each get call pulls one value from every one of the
 * nine providers. Whether those values are new or shared depends on the providers passed to
 * create, not on this class. The static newInstance performs only the constructor stage, so a
 * caller using it must run member injection itself, as DaggerSpecialMenuTimeDialogComponent does.
 */
package ru.dramerex.android.feature.specialmenu.timedialog.presenter;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.android.mvp.presenter.BaseRoutingPresenter_MembersInjector;
import ru.dramerex.android.core.auth.TokenStorage;
import ru.dramerex.android.core.errorhandler.ErrorHandlerFactory;
import ru.dramerex.android.core.storage.cart.SpecialCartStorage;
import ru.dramerex.android.core.storage.specialmenu.SpecialMenuStorage;
import ru.dramerex.android.feature.dashboard.fragment.menu.mapper.DashboardMenuCartStateMapper;
import ru.dramerex.android.feature.order.create.mapper.DeliveryTimeFormatter;
import ru.dramerex.android.feature.restaurant.details.fragment.menu.mapper.DishUrlMapper;
import ru.dramerex.android.feature.specialmenu.event.model.SpecialMenuEventModel;
import ru.dramerex.android.feature.specialmenu.timedialog.router.SpecialMenuTimeDialogRouter;

public final class SpecialMenuTimeDialogPresenter_Factory implements Factory<SpecialMenuTimeDialogPresenter> {
  private final Provider<SpecialMenuStorage> specialMenuStorageProvider;

  private final Provider<DeliveryTimeFormatter> deliveryTimeFormatterProvider;

  /**
   * Provides the SpecialCartStorage passed as the constructor's storage argument.
   */
  private final Provider<SpecialCartStorage> storageProvider;

  private final Provider<DishUrlMapper> dishUrlMapperProvider;

  /**
   * Provides the DashboardMenuCartStateMapper passed as the constructor's mapper argument.
   */
  private final Provider<DashboardMenuCartStateMapper> mapperProvider;

  private final Provider<SpecialMenuEventModel> modelProvider;

  /**
   * This provider and the two after it are never given to the constructor. They are used only in
   * the member-injection stage of get.
   */
  private final Provider<SpecialMenuTimeDialogRouter> routerProvider;

  private final Provider<TokenStorage> tokenStorageProvider;

  private final Provider<ErrorHandlerFactory> errorHandlerFactoryProvider;

  public SpecialMenuTimeDialogPresenter_Factory(
      Provider<SpecialMenuStorage> specialMenuStorageProvider,
      Provider<DeliveryTimeFormatter> deliveryTimeFormatterProvider,
      Provider<SpecialCartStorage> storageProvider, Provider<DishUrlMapper> dishUrlMapperProvider,
      Provider<DashboardMenuCartStateMapper> mapperProvider,
      Provider<SpecialMenuEventModel> modelProvider,
      Provider<SpecialMenuTimeDialogRouter> routerProvider,
      Provider<TokenStorage> tokenStorageProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider) {
    this.specialMenuStorageProvider = specialMenuStorageProvider;
    this.deliveryTimeFormatterProvider = deliveryTimeFormatterProvider;
    this.storageProvider = storageProvider;
    this.dishUrlMapperProvider = dishUrlMapperProvider;
    this.mapperProvider = mapperProvider;
    this.modelProvider = modelProvider;
    this.routerProvider = routerProvider;
    this.tokenStorageProvider = tokenStorageProvider;
    this.errorHandlerFactoryProvider = errorHandlerFactoryProvider;
  }

  @Override
  public SpecialMenuTimeDialogPresenter get() {
    // Provider results are passed in constructor order: special menu storage, delivery time
    // formatter, special cart storage, dish URL mapper, cart state mapper, model.
    SpecialMenuTimeDialogPresenter instance = newInstance(specialMenuStorageProvider.get(), deliveryTimeFormatterProvider.get(), storageProvider.get(), dishUrlMapperProvider.get(), mapperProvider.get(), modelProvider.get());
    // These calls run only after the constructor returns. Code inside the constructor therefore
    // runs before router, token storage or error handler factory are handed over.
    BaseRoutingPresenter_MembersInjector.injectRouter(instance, routerProvider.get());
    BaseRoutingPresenter_MembersInjector.injectTokenStorage(instance, tokenStorageProvider.get());
    BaseRoutingPresenter_MembersInjector.injectErrorHandlerFactory(instance, errorHandlerFactoryProvider.get());
    return instance;
  }

  /**
   * Equivalent to the public constructor. It keeps the same nine-provider argument order.
   */
  public static SpecialMenuTimeDialogPresenter_Factory create(
      Provider<SpecialMenuStorage> specialMenuStorageProvider,
      Provider<DeliveryTimeFormatter> deliveryTimeFormatterProvider,
      Provider<SpecialCartStorage> storageProvider, Provider<DishUrlMapper> dishUrlMapperProvider,
      Provider<DashboardMenuCartStateMapper> mapperProvider,
      Provider<SpecialMenuEventModel> modelProvider,
      Provider<SpecialMenuTimeDialogRouter> routerProvider,
      Provider<TokenStorage> tokenStorageProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider) {
    return new SpecialMenuTimeDialogPresenter_Factory(specialMenuStorageProvider, deliveryTimeFormatterProvider, storageProvider, dishUrlMapperProvider, mapperProvider, modelProvider, routerProvider, tokenStorageProvider, errorHandlerFactoryProvider);
  }

  /**
   * Returns a presenter whose router, token storage and error handler factory have not yet been
   * injected.
   */
  public static SpecialMenuTimeDialogPresenter newInstance(SpecialMenuStorage specialMenuStorage,
      DeliveryTimeFormatter deliveryTimeFormatter, SpecialCartStorage storage,
      DishUrlMapper dishUrlMapper, DashboardMenuCartStateMapper mapper,
      SpecialMenuEventModel model) {
    return new SpecialMenuTimeDialogPresenter(specialMenuStorage, deliveryTimeFormatter, storage, dishUrlMapper, mapper, model);
  }
}
