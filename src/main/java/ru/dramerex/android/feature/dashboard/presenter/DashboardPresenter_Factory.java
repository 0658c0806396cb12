/*
 * Builds DashboardPresenter objects in two stages: it first asks 34 stored providers for their
 * current values and passes them to the presenter's constructor through newInstance, then asks
 * three more providers for a router, a token storage and an error handler factory and sets them on
 * the finished object through BaseRoutingPresenter_MembersInjector. The providers are kept, not
 * their values, so every get() call resolves all 37 again and builds a new presenter. create and
 * the constructor take the same 37 providers in the same order, and newInstance takes the 34
 * constructor values in the order DashboardPresenter's constructor expects.
 */
package ru.dramerex.android.feature.dashboard.presenter;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.android.build.BuildWrapper;
import ru.dramerex.android.core.android.mvp.presenter.BaseRoutingPresenter_MembersInjector;
import ru.dramerex.android.core.android.sharedprefs.CreateOrderStorage;
import ru.dramerex.android.core.auth.TokenStorage;
import ru.dramerex.android.core.converters.DateParser;
import ru.dramerex.android.core.errorhandler.ErrorHandlerFactory;
import ru.dramerex.android.core.storage.StorageService;
import ru.dramerex.android.core.storage.address.AddressStorage;
import ru.dramerex.android.core.storage.airport.AirportStorage;
import ru.dramerex.android.core.storage.app.AppStorage;
import ru.dramerex.android.core.storage.auth.AnimationStorage;
import ru.dramerex.android.core.storage.auth.ProfileStorage;
import ru.dramerex.android.core.storage.beztarelok.BezTarelokStorage;
import ru.dramerex.android.core.storage.category.CategoryStorage;
import ru.dramerex.android.core.storage.chat.ChatStorage;
import ru.dramerex.android.core.storage.notifications.NotificationsStorage;
import ru.dramerex.android.core.storage.orders.OrdersStorage;
import ru.dramerex.android.core.storage.staging.StagingTestStorage;
import ru.dramerex.android.feature.dashboard.deeplink.DeeplinkHelper;
import ru.dramerex.android.feature.dashboard.interactor.DashboardInteractor;
import ru.dramerex.android.feature.dashboard.router.DashboardRouter;
import ru.dramerex.android.feature.passcode.storage.PasscodeStorage;
import ru.dramerex.android.feature.push.channels.NotificationChannelHandler;
import ru.dramerex.android.feature.web.screen.factory.WebViewModelFactory;
import ru.dramerex.android.v2.core.analytics.AnalyticsActions;
import ru.dramerex.android.v2.feature.dashboard.menu.usecase.CartUseCase;
import ru.dramerex.android.v2.feature.shortcuts.CfmShortcutsManager;
import ru.dramerex.android.v2.service.AddressService;
import ru.dramerex.android.v2.service.CardService;
import ru.dramerex.android.v2.service.LoyaltyService;
import ru.dramerex.android.v2.service.OrderService;
import ru.dramerex.android.v2.state.LoyaltyInteractor;
import ru.dramerex.android.v2.state.OrderPresetsInteractor;
import ru.dramerex.android.v2.state.OrdersInteractor;
import ru.dramerex.android.v2.state.ProfileInteractor;
import ru.dramerex.android.v2.state.ReferencesInteractor;
import ru.dramerex.android.v2.state.SettingsInteractor;

/**
 * Holds only providers and no cached presenter, so no presenter instance is shared between callers
 * of get(); whether the dependencies themselves are shared depends on what each provider returns.
 */
public final class DashboardPresenter_Factory implements Factory<DashboardPresenter> {
  /**
   * The first 34 fields, from here through dateParserProvider, feed the constructor in exactly
   * this order; the last three feed the injection that runs after construction.
   */
  private final Provider<DashboardInteractor> interactorProvider;

  private final Provider<DeeplinkHelper> deeplinkHelperProvider;

  private final Provider<AddressStorage> addressStorageProvider;

  private final Provider<CreateOrderStorage> createOrderStorageProvider;

  private final Provider<PasscodeStorage> passcodeStorageProvider;

  private final Provider<NotificationChannelHandler> notificationChannelHandlerProvider;

  /**
   * Supplies the ErrorHandlerFactory handed to the presenter's constructor; it is a separate
   * provider from membersErrorHandlerFactoryProvider, so the two may yield different objects or
   * the same one depending on how they are bound.
   */
  private final Provider<ErrorHandlerFactory> errorHandlerFactoryProvider;

  private final Provider<WebViewModelFactory> webViewModelFactoryProvider;

  private final Provider<AnimationStorage> animationStorageProvider;

  private final Provider<ChatStorage> chatStorageProvider;

  private final Provider<OrdersStorage> ordersStorageProvider;

  private final Provider<ProfileStorage> profileStorageProvider;

  private final Provider<BezTarelokStorage> bezTarelokStorageProvider;

  private final Provider<CategoryStorage> categoryStorageProvider;

  private final Provider<AirportStorage> airportStorageProvider;

  private final Provider<StorageService> storageServiceProvider;

  private final Provider<ProfileInteractor> profileInteractorProvider;

  private final Provider<ReferencesInteractor> referencesInteractorProvider;

  private final Provider<SettingsInteractor> settingsInteractorProvider;

  private final Provider<OrderService> orderServiceProvider;

  private final Provider<AddressService> addressServiceProvider;

  private final Provider<CardService> cardServiceProvider;

  private final Provider<CartUseCase> cartUseCaseProvider;

  private final Provider<OrdersInteractor> ordersInteractorProvider;

  private final Provider<LoyaltyInteractor> loyaltyInteractorProvider;

  private final Provider<BuildWrapper> buildWrapperProvider;

  private final Provider<StagingTestStorage> stagingTestStorageProvider;

  private final Provider<NotificationsStorage> notificationsStorageProvider;

  private final Provider<AppStorage> appStorageProvider;

  private final Provider<AnalyticsActions> analyticsProvider;

  private final Provider<LoyaltyService> loyaltyServiceProvider;

  private final Provider<CfmShortcutsManager> shortcutsManagerProvider;

  private final Provider<OrderPresetsInteractor> orderPresetsInteractorProvider;

  private final Provider<DateParser> dateParserProvider;

  /**
   * Used only after construction, for the router set through BaseRoutingPresenter_MembersInjector;
   * it is never passed to newInstance.
   */
  private final Provider<DashboardRouter> routerProvider;

  /**
   * Like the router, resolved only for post-construction injection and not passed to the
   * constructor.
   */
  private final Provider<TokenStorage> tokenStorageProvider;

  /**
   * Second ErrorHandlerFactory source, used only for the post-construction injection, so a
   * presenter can receive one factory in its constructor and have another set on it afterwards.
   */
  private final Provider<ErrorHandlerFactory> membersErrorHandlerFactoryProvider;

  /**
   * Stores each provider without calling it or checking it for null; a null provider therefore
   * goes unnoticed here and only fails with a NullPointerException when get() reaches it.
   */
  public DashboardPresenter_Factory(Provider<DashboardInteractor> interactorProvider,
      Provider<DeeplinkHelper> deeplinkHelperProvider,
      Provider<AddressStorage> addressStorageProvider,
      Provider<CreateOrderStorage> createOrderStorageProvider,
      Provider<PasscodeStorage> passcodeStorageProvider,
      Provider<NotificationChannelHandler> notificationChannelHandlerProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider,
      Provider<WebViewModelFactory> webViewModelFactoryProvider,
      Provider<AnimationStorage> animationStorageProvider,
      Provider<ChatStorage> chatStorageProvider, Provider<OrdersStorage> ordersStorageProvider,
      Provider<ProfileStorage> profileStorageProvider,
      Provider<BezTarelokStorage> bezTarelokStorageProvider,
      Provider<CategoryStorage> categoryStorageProvider,
      Provider<AirportStorage> airportStorageProvider,
      Provider<StorageService> storageServiceProvider,
      Provider<ProfileInteractor> profileInteractorProvider,
      Provider<ReferencesInteractor> referencesInteractorProvider,
      Provider<SettingsInteractor> settingsInteractorProvider,
      Provider<OrderService> orderServiceProvider, Provider<AddressService> addressServiceProvider,
      Provider<CardService> cardServiceProvider, Provider<CartUseCase> cartUseCaseProvider,
      Provider<OrdersInteractor> ordersInteractorProvider,
      Provider<LoyaltyInteractor> loyaltyInteractorProvider,
      Provider<BuildWrapper> buildWrapperProvider,
      Provider<StagingTestStorage> stagingTestStorageProvider,
      Provider<NotificationsStorage> notificationsStorageProvider,
      Provider<AppStorage> appStorageProvider, Provider<AnalyticsActions> analyticsProvider,
      Provider<LoyaltyService> loyaltyServiceProvider,
      Provider<CfmShortcutsManager> shortcutsManagerProvider,
      Provider<OrderPresetsInteractor> orderPresetsInteractorProvider,
      Provider<DateParser> dateParserProvider, Provider<DashboardRouter> routerProvider,
      Provider<TokenStorage> tokenStorageProvider,
      Provider<ErrorHandlerFactory> membersErrorHandlerFactoryProvider) {
    // Each assignment pairs a parameter with the field of the same name; most providers have
    // distinct types, so a mismatch would not compile, but the two ErrorHandlerFactory providers
    // share a type and a swap between them would compile.
    this.interactorProvider = interactorProvider;
    this.deeplinkHelperProvider = deeplinkHelperProvider;
    this.addressStorageProvider = addressStorageProvider;
    this.createOrderStorageProvider = createOrderStorageProvider;
    this.passcodeStorageProvider = passcodeStorageProvider;
    this.notificationChannelHandlerProvider = notificationChannelHandlerProvider;
    this.errorHandlerFactoryProvider = errorHandlerFactoryProvider;
    this.webViewModelFactoryProvider = webViewModelFactoryProvider;
    this.animationStorageProvider = animationStorageProvider;
    this.chatStorageProvider = chatStorageProvider;
    this.ordersStorageProvider = ordersStorageProvider;
    this.profileStorageProvider = profileStorageProvider;
    this.bezTarelokStorageProvider = bezTarelokStorageProvider;
    this.categoryStorageProvider = categoryStorageProvider;
    this.airportStorageProvider = airportStorageProvider;
    this.storageServiceProvider = storageServiceProvider;
    this.profileInteractorProvider = profileInteractorProvider;
    this.referencesInteractorProvider = referencesInteractorProvider;
    this.settingsInteractorProvider = settingsInteractorProvider;
    this.orderServiceProvider = orderServiceProvider;
    this.addressServiceProvider = addressServiceProvider;
    this.cardServiceProvider = cardServiceProvider;
    this.cartUseCaseProvider = cartUseCaseProvider;
    this.ordersInteractorProvider = ordersInteractorProvider;
    this.loyaltyInteractorProvider = loyaltyInteractorProvider;
    this.buildWrapperProvider = buildWrapperProvider;
    this.stagingTestStorageProvider = stagingTestStorageProvider;
    this.notificationsStorageProvider = notificationsStorageProvider;
    this.appStorageProvider = appStorageProvider;
    this.analyticsProvider = analyticsProvider;
    this.loyaltyServiceProvider = loyaltyServiceProvider;
    this.shortcutsManagerProvider = shortcutsManagerProvider;
    this.orderPresetsInteractorProvider = orderPresetsInteractorProvider;
    this.dateParserProvider = dateParserProvider;
    this.routerProvider = routerProvider;
    this.tokenStorageProvider = tokenStorageProvider;
    this.membersErrorHandlerFactoryProvider = membersErrorHandlerFactoryProvider;
  }

  /**
   * Creates a fully set-up presenter: constructor dependencies first, then the three values the
   * routing base class receives by injection. Nothing is cached, so two calls give two distinct
   * presenters, each with freshly resolved dependencies.
   */
  @Override
  public DashboardPresenter get() {
    // Java evaluates these arguments left to right, so the providers are called in field order,
    // interactor first and dateParser last; if one throws, those before it have already been
    // called and no presenter is built. The values injected below are not yet set while the
    // DashboardPresenter constructor runs.
    DashboardPresenter instance = newInstance(interactorProvider.get(), deeplinkHelperProvider.get(), addressStorageProvider.get(), createOrderStorageProvider.get(), passcodeStorageProvider.get(), notificationChannelHandlerProvider.get(), errorHandlerFactoryProvider.get(), webViewModelFactoryProvider.get(), animationStorageProvider.get(), chatStorageProvider.get(), ordersStorageProvider.get(), profileStorageProvider.get(), bezTarelokStorageProvider.get(), categoryStorageProvider.get(), airportStorageProvider.get(), storageServiceProvider.get(), profileInteractorProvider.get(), referencesInteractorProvider.get(), settingsInteractorProvider.get(), orderServiceProvider.get(), addressServiceProvider.get(), cardServiceProvider.get(), cartUseCaseProvider.get(), ordersInteractorProvider.get(), loyaltyInteractorProvider.get(), buildWrapperProvider.get(), stagingTestStorageProvider.get(), notificationsStorageProvider.get(), appStorageProvider.get(), analyticsProvider.get(), loyaltyServiceProvider.get(), shortcutsManagerProvider.get(), orderPresetsInteractorProvider.get(), dateParserProvider.get());
    // Injection runs only after the constructor returns and uses the same static helpers that
    // DashboardPresenter_MembersInjector calls, so both paths leave a presenter with these three
    // values set the same way.
    BaseRoutingPresenter_MembersInjector.injectRouter(instance, routerProvider.get());
    BaseRoutingPresenter_MembersInjector.injectTokenStorage(instance, tokenStorageProvider.get());
    // Uses membersErrorHandlerFactoryProvider, not errorHandlerFactoryProvider, so this value
    // comes from the second ErrorHandlerFactory source.
    BaseRoutingPresenter_MembersInjector.injectErrorHandlerFactory(instance, membersErrorHandlerFactoryProvider.get());
    // The returned presenter has both its 34 constructor values and the three injected ones, so
    // callers of get() need no further injection step.
    return instance;
  }

  /**
   * Takes the same 37 providers, in the same order, as the constructor and simply forwards them;
   * it calls none of them, so creating the factory resolves nothing.
   */
  public static DashboardPresenter_Factory create(Provider<DashboardInteractor> interactorProvider,
      Provider<DeeplinkHelper> deeplinkHelperProvider,
      Provider<AddressStorage> addressStorageProvider,
      Provider<CreateOrderStorage> createOrderStorageProvider,
      Provider<PasscodeStorage> passcodeStorageProvider,
      Provider<NotificationChannelHandler> notificationChannelHandlerProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider,
      Provider<WebViewModelFactory> webViewModelFactoryProvider,
      Provider<AnimationStorage> animationStorageProvider,
      Provider<ChatStorage> chatStorageProvider, Provider<OrdersStorage> ordersStorageProvider,
      Provider<ProfileStorage> profileStorageProvider,
      Provider<BezTarelokStorage> bezTarelokStorageProvider,
      Provider<CategoryStorage> categoryStorageProvider,
      Provider<AirportStorage> airportStorageProvider,
      Provider<StorageService> storageServiceProvider,
      Provider<ProfileInteractor> profileInteractorProvider,
      Provider<ReferencesInteractor> referencesInteractorProvider,
      Provider<SettingsInteractor> settingsInteractorProvider,
      Provider<OrderService> orderServiceProvider, Provider<AddressService> addressServiceProvider,
      Provider<CardService> cardServiceProvider, Provider<CartUseCase> cartUseCaseProvider,
      Provider<OrdersInteractor> ordersInteractorProvider,
      Provider<LoyaltyInteractor> loyaltyInteractorProvider,
      Provider<BuildWrapper> buildWrapperProvider,
      Provider<StagingTestStorage> stagingTestStorageProvider,
      Provider<NotificationsStorage> notificationsStorageProvider,
      Provider<AppStorage> appStorageProvider, Provider<AnalyticsActions> analyticsProvider,
      Provider<LoyaltyService> loyaltyServiceProvider,
      Provider<CfmShortcutsManager> shortcutsManagerProvider,
      Provider<OrderPresetsInteractor> orderPresetsInteractorProvider,
      Provider<DateParser> dateParserProvider, Provider<DashboardRouter> routerProvider,
      Provider<TokenStorage> tokenStorageProvider,
      Provider<ErrorHandlerFactory> membersErrorHandlerFactoryProvider) {
    // Argument order must match the constructor's; only the two ErrorHandlerFactory providers
    // share a type, so exchanging those two would still compile.
    return new DashboardPresenter_Factory(interactorProvider, deeplinkHelperProvider, addressStorageProvider, createOrderStorageProvider, passcodeStorageProvider, notificationChannelHandlerProvider, errorHandlerFactoryProvider, webViewModelFactoryProvider, animationStorageProvider, chatStorageProvider, ordersStorageProvider, profileStorageProvider, bezTarelokStorageProvider, categoryStorageProvider, airportStorageProvider, storageServiceProvider, profileInteractorProvider, referencesInteractorProvider, settingsInteractorProvider, orderServiceProvider, addressServiceProvider, cardServiceProvider, cartUseCaseProvider, ordersInteractorProvider, loyaltyInteractorProvider, buildWrapperProvider, stagingTestStorageProvider, notificationsStorageProvider, appStorageProvider, analyticsProvider, loyaltyServiceProvider, shortcutsManagerProvider, orderPresetsInteractorProvider, dateParserProvider, routerProvider, tokenStorageProvider, membersErrorHandlerFactoryProvider);
  }

  /**
   * Builds a presenter from already resolved values, bypassing both the providers and the
   * post-construction step; nothing here sets the router, token storage or error handler factory,
   * so a direct caller must supply them, for example through
   * DashboardPresenter_MembersInjector.injectMembers.
   */
  public static DashboardPresenter newInstance(DashboardInteractor interactor,
      DeeplinkHelper deeplinkHelper, AddressStorage addressStorage,
      CreateOrderStorage createOrderStorage, PasscodeStorage passcodeStorage,
      NotificationChannelHandler notificationChannelHandler,
      ErrorHandlerFactory errorHandlerFactory, WebViewModelFactory webViewModelFactory,
      AnimationStorage animationStorage, ChatStorage chatStorage, OrdersStorage ordersStorage,
      ProfileStorage profileStorage, BezTarelokStorage bezTarelokStorage,
      CategoryStorage categoryStorage, AirportStorage airportStorage,
      StorageService storageService, ProfileInteractor profileInteractor,
      ReferencesInteractor referencesInteractor, SettingsInteractor settingsInteractor,
      OrderService orderService, AddressService addressService, CardService cardService,
      CartUseCase cartUseCase, OrdersInteractor ordersInteractor,
      LoyaltyInteractor loyaltyInteractor, BuildWrapper buildWrapper,
      StagingTestStorage stagingTestStorage, NotificationsStorage notificationsStorage,
      AppStorage appStorage, AnalyticsActions analytics, LoyaltyService loyaltyService,
      CfmShortcutsManager shortcutsManager, OrderPresetsInteractor orderPresetsInteractor,
      DateParser dateParser) {
    // Passes the 34 values straight to DashboardPresenter's constructor in parameter order;
    // adding, removing or reordering a constructor dependency means changing this call,
    // newInstance's parameters, get(), the fields, the constructor and create together.
    return new DashboardPresenter(interactor, deeplinkHelper, addressStorage, createOrderStorage, passcodeStorage, notificationChannelHandler, errorHandlerFactory, webViewModelFactory, animationStorage, chatStorage, ordersStorage, profileStorage, bezTarelokStorage, categoryStorage, airportStorage, storageService, profileInteractor, referencesInteractor, settingsInteractor, orderService, addressService, cardService, cartUseCase, ordersInteractor, loyaltyInteractor, buildWrapper, stagingTestStorage, notificationsStorage, appStorage, analytics, loyaltyService, shortcutsManager, orderPresetsInteractor, dateParser);
  }
}
