/*
 * Supplies OrdersInteractor from StateModule.provideOrdersInteractor, which needs ten
 * collaborators: token, settings, staging-test and widget storages, an OrderService, a
 * BuildWrapper and three mappers. The constructor and create() only store the module and one
 * provider per collaborator, and nothing is resolved until get(). get() then resolves every
 * provider and passes the values, in a fixed order, to the static provideOrdersInteractor. Other
 * code that already holds resolved values may call that method directly.
 */
package ru.dramerex.android.core.di.state;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.dramerex.android.core.android.build.BuildWrapper;
import ru.dramerex.android.core.auth.TokenStorage;
import ru.dramerex.android.core.storage.settings.SettingStorage;
import ru.dramerex.android.core.storage.staging.StagingTestStorage;
import ru.dramerex.android.core.storage.widget.WidgetStorage;
import ru.dramerex.android.v2.feature.dashboard.menu.widgets.activeorder.ActiveOrderMapper;
import ru.dramerex.android.v2.feature.order.history.OrderHistoryItemModelMapper;
import ru.dramerex.android.v2.feature.widget.AppWidgetStateMapper;
import ru.dramerex.android.v2.service.OrderService;
import ru.dramerex.android.v2.state.OrdersInteractor;

public final class StateModule_ProvideOrdersInteractorFactory implements Factory<OrdersInteractor> {
  private final StateModule module;

  private final Provider<TokenStorage> tokenStorageProvider;

  private final Provider<OrderService> orderServiceProvider;

  /**
   * Named settingsStorage but typed SettingStorage; the type is what the module receives, as its
   * third argument.
   */
  private final Provider<SettingStorage> settingsStorageProvider;

  private final Provider<ActiveOrderMapper> activeOrderMapperProvider;

  private final Provider<StagingTestStorage> stagingTestStorageProvider;

  /**
   * BuildWrapper is also what SharedPreferencesNameProvider takes; here it reaches the module as
   * the sixth argument.
   */
  private final Provider<BuildWrapper> buildWrapperProvider;

  private final Provider<OrderHistoryItemModelMapper> orderHistoryMapperProvider;

  /**
   * Typed AppWidgetStateMapper; it is passed eighth, just before the WidgetStorage.
   */
  private final Provider<AppWidgetStateMapper> appWidgetStateMapperProvider;

  private final Provider<WidgetStorage> widgetStorageProvider;

  /**
   * Only stores references; no provider is touched until get(), so providers that cannot resolve
   * yet can still be wired in.
   */
  public StateModule_ProvideOrdersInteractorFactory(StateModule module,
      Provider<TokenStorage> tokenStorageProvider, Provider<OrderService> orderServiceProvider,
      Provider<SettingStorage> settingsStorageProvider,
      Provider<ActiveOrderMapper> activeOrderMapperProvider,
      Provider<StagingTestStorage> stagingTestStorageProvider,
      Provider<BuildWrapper> buildWrapperProvider,
      Provider<OrderHistoryItemModelMapper> orderHistoryMapperProvider,
      Provider<AppWidgetStateMapper> appWidgetStateMapperProvider,
      Provider<WidgetStorage> widgetStorageProvider) {
    this.module = module;
    this.tokenStorageProvider = tokenStorageProvider;
    this.orderServiceProvider = orderServiceProvider;
    this.settingsStorageProvider = settingsStorageProvider;
    this.activeOrderMapperProvider = activeOrderMapperProvider;
    this.stagingTestStorageProvider = stagingTestStorageProvider;
    this.buildWrapperProvider = buildWrapperProvider;
    this.orderHistoryMapperProvider = orderHistoryMapperProvider;
    this.appWidgetStateMapperProvider = appWidgetStateMapperProvider;
    this.widgetStorageProvider = widgetStorageProvider;
  }

  @Override
  public OrdersInteractor get() {
    // Resolves all ten providers left to right on each call, and this class caches nothing; an
    // exception from any provider aborts creation and skips the remaining lookups.
    return provideOrdersInteractor(module, tokenStorageProvider.get(), orderServiceProvider.get(), settingsStorageProvider.get(), activeOrderMapperProvider.get(), stagingTestStorageProvider.get(), buildWrapperProvider.get(), orderHistoryMapperProvider.get(), appWidgetStateMapperProvider.get(), widgetStorageProvider.get());
  }

  public static StateModule_ProvideOrdersInteractorFactory create(StateModule module,
      Provider<TokenStorage> tokenStorageProvider, Provider<OrderService> orderServiceProvider,
      Provider<SettingStorage> settingsStorageProvider,
      Provider<ActiveOrderMapper> activeOrderMapperProvider,
      Provider<StagingTestStorage> stagingTestStorageProvider,
      Provider<BuildWrapper> buildWrapperProvider,
      Provider<OrderHistoryItemModelMapper> orderHistoryMapperProvider,
      Provider<AppWidgetStateMapper> appWidgetStateMapperProvider,
      Provider<WidgetStorage> widgetStorageProvider) {
    // Passes the providers through unchanged in constructor order; the factory keeps no state
    // beyond them and the module.
    return new StateModule_ProvideOrdersInteractorFactory(module, tokenStorageProvider, orderServiceProvider, settingsStorageProvider, activeOrderMapperProvider, stagingTestStorageProvider, buildWrapperProvider, orderHistoryMapperProvider, appWidgetStateMapperProvider, widgetStorageProvider);
  }

  public static OrdersInteractor provideOrdersInteractor(StateModule module,
      TokenStorage tokenStorage, OrderService orderService, SettingStorage settingsStorage,
      ActiveOrderMapper activeOrderMapper, StagingTestStorage stagingTestStorage,
      BuildWrapper buildWrapper, OrderHistoryItemModelMapper orderHistoryMapper,
      AppWidgetStateMapper appWidgetStateMapper, WidgetStorage widgetStorage) {
    // A null OrdersInteractor from the module throws NullPointerException, so callers never
    // receive null.
    return Preconditions.checkNotNullFromProvides(module.provideOrdersInteractor(tokenStorage, orderService, settingsStorage, activeOrderMapper, stagingTestStorage, buildWrapper, orderHistoryMapper, appWidgetStateMapper, widgetStorage));
  }
}
