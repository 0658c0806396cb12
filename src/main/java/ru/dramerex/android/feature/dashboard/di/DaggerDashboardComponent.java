/*
 * Builds and injects the object graph for DashboardActivity. Builder gathers two modules, creating
 * defaults when they are not set, plus a required ApplicationProvider, and hands them to
 * DashboardComponentImpl. Each inject call builds a new presenter with a new dependency chain,
 * because every provision method constructs fresh objects on every call. The one exception is
 * AutoupdateService, which is built once per component and then reused. Application-wide objects
 * (Retrofit, SharedPreferences, Context, Gson, services, interactors) come from
 * ApplicationProvider, and any null they return fails through checkNotNullFromComponent.
 */
package ru.dramerex.android.feature.dashboard.di;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.dramerex.android.core.analytics.AnalyticsWrapper;
import ru.dramerex.android.core.analytics.AppmetricaWrapper;
import ru.dramerex.android.core.android.application.ApplicationProvider;
import ru.dramerex.android.core.android.build.BuildWrapper;
import ru.dramerex.android.core.android.mvp.activity.BaseActivity_MembersInjector;
import ru.dramerex.android.core.android.mvp.presenter.BaseRoutingPresenter_MembersInjector;
import ru.dramerex.android.core.android.sharedprefs.CreateOrderStorage;
import ru.dramerex.android.core.android.sharedprefs.SharedPreferencesWrapper;
import ru.dramerex.android.core.auth.EncryptedSharedPreferencesWrapper;
import ru.dramerex.android.core.auth.TokenStorage;
import ru.dramerex.android.core.converters.DateParser;
import ru.dramerex.android.core.errorhandler.DefaultErrorMessageBuilder;
import ru.dramerex.android.core.errorhandler.ErrorHandlerFactory;
import ru.dramerex.android.core.framework.ResourcesWrapper;
import ru.dramerex.android.core.storage.StorageService;
import ru.dramerex.android.core.storage.address.AddressStorage;
import ru.dramerex.android.core.storage.airport.AirportStorage;
import ru.dramerex.android.core.storage.app.AppStorage;
import ru.dramerex.android.core.storage.auth.AnimationStorage;
import ru.dramerex.android.core.storage.auth.ProfileStorage;
import ru.dramerex.android.core.storage.beztarelok.BezTarelokStorage;
import ru.dramerex.android.core.storage.cart.CartStorage;
import ru.dramerex.android.core.storage.cart.SpecialCartStorage;
import ru.dramerex.android.core.storage.cart.TableCartStorage;
import ru.dramerex.android.core.storage.category.CategoryStorage;
import ru.dramerex.android.core.storage.chat.ChatStorage;
import ru.dramerex.android.core.storage.compliments.ComplimentsStorage;
import ru.dramerex.android.core.storage.notifications.NotificationsStorage;
import ru.dramerex.android.core.storage.ontable.OnTableStorage;
import ru.dramerex.android.core.storage.orders.OrdersStorage;
import ru.dramerex.android.core.storage.refs.RefsStorage;
import ru.dramerex.android.core.storage.settings.SettingStorage;
import ru.dramerex.android.core.storage.specialmenu.SpecialMenuStorage;
import ru.dramerex.android.core.storage.staging.StagingTestStorage;
import ru.dramerex.android.feature.dashboard.activity.DashboardActivity;
import ru.dramerex.android.feature.dashboard.activity.DashboardActivity_MembersInjector;
import ru.dramerex.android.feature.dashboard.deeplink.DeeplinkHelper;
import ru.dramerex.android.feature.dashboard.interactor.DashboardInteractor;
import ru.dramerex.android.feature.dashboard.presenter.DashboardPresenter;
import ru.dramerex.android.feature.dashboard.presenter.DashboardPresenter_Factory;
import ru.dramerex.android.feature.dashboard.router.DashboardRouter;
import ru.dramerex.android.feature.dashboard.service.DashboardService;
import ru.dramerex.android.feature.dashboard.usecase.PutFCMTokenUseCase;
import ru.dramerex.android.feature.dashboard.view.DashboardView;
import ru.dramerex.android.feature.passcode.storage.PasscodeStorage;
import ru.dramerex.android.feature.push.channels.DefaultChannelProvider;
import ru.dramerex.android.feature.push.channels.NotificationChannelHandler;
import ru.dramerex.android.feature.web.screen.factory.WebViewModelFactory;
import ru.dramerex.android.v2.core.analytics.AnalyticsActions;
import ru.dramerex.android.v2.feature.autoupdate.AutoupdateModule;
import ru.dramerex.android.v2.feature.autoupdate.AutoupdateModule_ProvidesAutoupdateServiceFactory;
import ru.dramerex.android.v2.feature.autoupdate.service.AutoupdateService;
import ru.dramerex.android.v2.feature.dashboard.menu.usecase.CartUseCase;
import ru.dramerex.android.v2.feature.shortcuts.CfmShortcutsManager;

@SuppressWarnings("unchecked")
public final class DaggerDashboardComponent {
  /**
   * Not instantiable; components are obtained only through builder().
   */
  private DaggerDashboardComponent() {
  }

  /**
   * Each Builder yields an independent component, so two built components do not share the cached
   * AutoupdateService.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Setters may be called in any order, and a repeated call overwrites the earlier value.
   */
  public static final class Builder {
    private DashboardModule dashboardModule;

    private AutoupdateModule autoupdateModule;

    private ApplicationProvider applicationProvider;

    private Builder() {
    }

    public Builder dashboardModule(DashboardModule dashboardModule) {
      // A null argument throws here, at setter time, rather than falling back to the default
      // module; to get the default, simply skip the setter.
      this.dashboardModule = Preconditions.checkNotNull(dashboardModule);
      return this;
    }

    public Builder autoupdateModule(AutoupdateModule autoupdateModule) {
      this.autoupdateModule = Preconditions.checkNotNull(autoupdateModule);
      return this;
    }

    public Builder applicationProvider(ApplicationProvider applicationProvider) {
      this.applicationProvider = Preconditions.checkNotNull(applicationProvider);
      return this;
    }

    /**
     * Modules are optional and get a no-argument default, but ApplicationProvider has no default
     * because it supplies most of the graph.
     */
    public DashboardComponent build() {
      if (dashboardModule == null) {
        this.dashboardModule = new DashboardModule();
      }
      if (autoupdateModule == null) {
        this.autoupdateModule = new AutoupdateModule();
      }
      // Throws if applicationProvider(...) was never called, so a component never exists with a
      // null ApplicationProvider.
      Preconditions.checkBuilderRequirement(applicationProvider, ApplicationProvider.class);
      return new DashboardComponentImpl(dashboardModule, autoupdateModule, applicationProvider);
    }
  }

  /**
   * Holds the builder's inputs and exposes package-private factory methods that each build a new
   * instance per call. Only providesAutoupdateServiceProvider keeps state across calls.
   */
  private static final class DashboardComponentImpl implements DashboardComponent {
    private final DashboardModule dashboardModule;

    private final ApplicationProvider applicationProvider;

    private final AutoupdateModule autoupdateModule;

    /**
     * Self-reference passed to SwitchingProvider so it can reach this component's modules and
     * factory methods later.
     */
    private final DashboardComponentImpl dashboardComponentImpl = this;

    /**
     * Set once in initialize during construction; read by injectDashboardActivity.
     */
    Provider<AutoupdateService> providesAutoupdateServiceProvider;

    DashboardComponentImpl(DashboardModule dashboardModuleParam,
        AutoupdateModule autoupdateModuleParam, ApplicationProvider applicationProviderParam) {
      this.dashboardModule = dashboardModuleParam;
      this.applicationProvider = applicationProviderParam;
      this.autoupdateModule = autoupdateModuleParam;
      // Runs after the three fields are assigned, so the provider created inside can read
      // autoupdateModule and applicationProvider when it is first queried.
      initialize(dashboardModuleParam, autoupdateModuleParam, applicationProviderParam);

    }

    DashboardService dashboardService() {
      // Goes through the module's static helper with the current Retrofit from
      // ApplicationProvider, so each call yields a new DashboardService.
      return DashboardModule_ProvideDashboardServiceFactory.provideDashboardService(dashboardModule, Preconditions.checkNotNullFromComponent(applicationProvider.provideRetrofit()));
    }

    EncryptedSharedPreferencesWrapper encryptedSharedPreferencesWrapper() {
      return new EncryptedSharedPreferencesWrapper(Preconditions.checkNotNullFromComponent(applicationProvider.provideSharedPreferences()));
    }

    /**
     * Not cached. The presenter graph alone creates separate TokenStorage instances in
     * putFCMTokenUseCase, cartUseCase and injectDashboardPresenter, each with its own encrypted
     * wrapper.
     */
    TokenStorage tokenStorage() {
      return new TokenStorage(encryptedSharedPreferencesWrapper());
    }

    PutFCMTokenUseCase putFCMTokenUseCase() {
      return new PutFCMTokenUseCase(dashboardService(), tokenStorage(), Preconditions.checkNotNullFromComponent(applicationProvider.provideContext()));
    }

    DashboardInteractor dashboardInteractor() {
      return new DashboardInteractor(putFCMTokenUseCase(), Preconditions.checkNotNullFromComponent(applicationProvider.provideChatService()));
    }

    /**
     * A new wrapper on every call, so each storage below owns its own wrapper. For example,
     * storageService() creates ten storages and therefore ten wrappers.
     */
    SharedPreferencesWrapper sharedPreferencesWrapper() {
      return new SharedPreferencesWrapper(Preconditions.checkNotNullFromComponent(applicationProvider.provideSharedPreferences()), Preconditions.checkNotNullFromComponent(applicationProvider.provideGson()));
    }

    AddressStorage addressStorage() {
      return new AddressStorage(sharedPreferencesWrapper());
    }

    CreateOrderStorage createOrderStorage() {
      return new CreateOrderStorage(sharedPreferencesWrapper());
    }

    PasscodeStorage passcodeStorage() {
      return new PasscodeStorage(sharedPreferencesWrapper());
    }

    ResourcesWrapper resourcesWrapper() {
      return new ResourcesWrapper(Preconditions.checkNotNullFromComponent(applicationProvider.provideContext()));
    }

    DefaultChannelProvider defaultChannelProvider() {
      return new DefaultChannelProvider(resourcesWrapper());
    }

    NotificationChannelHandler notificationChannelHandler() {
      // BuildWrapper is constructed directly here and in several other methods rather than
      // provided, so each consumer holds its own instance.
      return new NotificationChannelHandler(defaultChannelProvider(), new BuildWrapper(), Preconditions.checkNotNullFromComponent(applicationProvider.provideContext()));
    }

    DefaultErrorMessageBuilder defaultErrorMessageBuilder() {
      return new DefaultErrorMessageBuilder(resourcesWrapper(), new BuildWrapper());
    }

    ErrorHandlerFactory errorHandlerFactory() {
      return new ErrorHandlerFactory(defaultErrorMessageBuilder());
    }

    SettingStorage settingStorage() {
      return new SettingStorage(Preconditions.checkNotNullFromComponent(applicationProvider.provideContext()), sharedPreferencesWrapper());
    }

    /**
     * Calls settingStorage(), which in turn creates another SharedPreferencesWrapper, so each
     * factory carries its own SettingStorage.
     */
    WebViewModelFactory webViewModelFactory() {
      return new WebViewModelFactory(new BuildWrapper(), resourcesWrapper(), Preconditions.checkNotNullFromComponent(applicationProvider.provideContext()), settingStorage());
    }

    AnimationStorage animationStorage() {
      return new AnimationStorage(sharedPreferencesWrapper());
    }

    ChatStorage chatStorage() {
      return new ChatStorage(sharedPreferencesWrapper());
    }

    OrdersStorage ordersStorage() {
      return new OrdersStorage(sharedPreferencesWrapper());
    }

    ProfileStorage profileStorage() {
      return new ProfileStorage(sharedPreferencesWrapper());
    }

    BezTarelokStorage bezTarelokStorage() {
      return new BezTarelokStorage(sharedPreferencesWrapper());
    }

    CategoryStorage categoryStorage() {
      return new CategoryStorage(sharedPreferencesWrapper());
    }

    AirportStorage airportStorage() {
      return new AirportStorage(sharedPreferencesWrapper());
    }

    /**
     * The ten storages are built fresh here. The addressStorage, airportStorage and other
     * instances that dashboardPresenter passes alongside it are distinct objects from those inside
     * this service.
     */
    StorageService storageService() {
      return new StorageService(addressStorage(), airportStorage(), specialMenuStorage(), bezTarelokStorage(), createOrderStorage(), onTableStorage(), cartStorage(), tableCartStorage(), specialCartStorage(), complimentsStorage());
    }

    SpecialMenuStorage specialMenuStorage() {
      return new SpecialMenuStorage(sharedPreferencesWrapper());
    }

    OnTableStorage onTableStorage() {
      return new OnTableStorage(sharedPreferencesWrapper());
    }

    CartStorage cartStorage() {
      return new CartStorage(sharedPreferencesWrapper());
    }

    TableCartStorage tableCartStorage() {
      return new TableCartStorage(sharedPreferencesWrapper());
    }

    SpecialCartStorage specialCartStorage() {
      return new SpecialCartStorage(sharedPreferencesWrapper());
    }

    ComplimentsStorage complimentsStorage() {
      return new ComplimentsStorage(sharedPreferencesWrapper());
    }

    /**
     * Builds its own StorageService and its own copies of the cart, address and token storages,
     * separate from those handed straight to the presenter.
     */
    CartUseCase cartUseCase() {
      return new CartUseCase(Preconditions.checkNotNullFromComponent(applicationProvider.provideCartService()), cartStorage(), tableCartStorage(), specialCartStorage(), bezTarelokStorage(), airportStorage(), storageService(), addressStorage(), complimentsStorage(), tokenStorage(), Preconditions.checkNotNullFromComponent(applicationProvider.provideProfileInteractor()), createOrderStorage(), Preconditions.checkNotNullFromComponent(applicationProvider.provideSettingsInteractor()));
    }

    StagingTestStorage stagingTestStorage() {
      return new StagingTestStorage(sharedPreferencesWrapper());
    }

    NotificationsStorage notificationsStorage() {
      return new NotificationsStorage(sharedPreferencesWrapper());
    }

    AppStorage appStorage() {
      return new AppStorage(sharedPreferencesWrapper());
    }

    AnalyticsWrapper analyticsWrapper() {
      return new AnalyticsWrapper(Preconditions.checkNotNullFromComponent(applicationProvider.provideContext()), Preconditions.checkNotNullFromComponent(applicationProvider.provideAnalyticsService()), new BuildWrapper());
    }

    AnalyticsActions analyticsActions() {
      return new AnalyticsActions(analyticsWrapper(), new AppmetricaWrapper(), resourcesWrapper(), profileStorage(), Preconditions.checkNotNullFromComponent(applicationProvider.provideReferencesInteractor()), appStorage());
    }

    /**
     * The NotificationChannelHandler and WebViewModelFactory created here are separate from the
     * ones passed to the presenter's constructor.
     */
    DashboardRouter dashboardRouter() {
      return new DashboardRouter(notificationChannelHandler(), webViewModelFactory());
    }

    /**
     * Constructs the presenter through DashboardPresenter_Factory.newInstance, then sets the
     * base-class fields. The argument order must match that factory's parameter list exactly. The
     * ErrorHandlerFactory passed in here and the one injected afterwards are two different
     * instances.
     */
    DashboardPresenter dashboardPresenter() {
      return injectDashboardPresenter(DashboardPresenter_Factory.newInstance(dashboardInteractor(), new DeeplinkHelper(), addressStorage(), createOrderStorage(), passcodeStorage(), notificationChannelHandler(), errorHandlerFactory(), webViewModelFactory(), animationStorage(), chatStorage(), ordersStorage(), profileStorage(), bezTarelokStorage(), categoryStorage(), airportStorage(), storageService(), Preconditions.checkNotNullFromComponent(applicationProvider.provideProfileInteractor()), Preconditions.checkNotNullFromComponent(applicationProvider.provideReferencesInteractor()), Preconditions.checkNotNullFromComponent(applicationProvider.provideSettingsInteractor()), Preconditions.checkNotNullFromComponent(applicationProvider.provideOrderService()), Preconditions.checkNotNullFromComponent(applicationProvider.provideAddressService()), Preconditions.checkNotNullFromComponent(applicationProvider.provideCardService()), cartUseCase(), Preconditions.checkNotNullFromComponent(applicationProvider.provideOrdersInteractor()), Preconditions.checkNotNullFromComponent(applicationProvider.provideLoyaltyInteractor()), new BuildWrapper(), stagingTestStorage(), notificationsStorage(), appStorage(), analyticsActions(), Preconditions.checkNotNullFromComponent(applicationProvider.provideLoyaltyService()), new CfmShortcutsManager(), Preconditions.checkNotNullFromComponent(applicationProvider.provideOrderPresetsInteractor()), new DateParser()));
    }

    RefsStorage refsStorage() {
      return new RefsStorage(sharedPreferencesWrapper());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final DashboardModule dashboardModuleParam,
        final AutoupdateModule autoupdateModuleParam,
        final ApplicationProvider applicationProviderParam) {
      // DoubleCheck.provider returns the first result from the SwitchingProvider for every later
      // get, so AutoupdateService is created lazily on the first inject and then shared. Id 0
      // selects AutoupdateService in SwitchingProvider.get.
      this.providesAutoupdateServiceProvider = DoubleCheck.provider(new SwitchingProvider<AutoupdateService>(dashboardComponentImpl, 0));
    }

    @Override
    public void inject(DashboardActivity dashboardActivity) {
      injectDashboardActivity(dashboardActivity);
    }

    /**
     * These fields are set after the presenter's constructor has run, so the constructor cannot
     * use the router, token storage or error handler factory set here.
     */
    private DashboardPresenter injectDashboardPresenter(DashboardPresenter instance) {
      BaseRoutingPresenter_MembersInjector.injectRouter(instance, dashboardRouter());
      BaseRoutingPresenter_MembersInjector.injectTokenStorage(instance, tokenStorage());
      BaseRoutingPresenter_MembersInjector.injectErrorHandlerFactory(instance, errorHandlerFactory());
      return instance;
    }

    private DashboardActivity injectDashboardActivity(DashboardActivity instance) {
      // The presenter graph is built first, which constructs every storage and interactor, before
      // the view, update service and refs storage are assigned.
      BaseActivity_MembersInjector.injectPresenter(instance, dashboardPresenter());
      BaseActivity_MembersInjector.injectView(instance, new DashboardView());
      // Returns the instance cached by DoubleCheck after the first call within this component.
      DashboardActivity_MembersInjector.injectUpdateService(instance, providesAutoupdateServiceProvider.get());
      DashboardActivity_MembersInjector.injectRefsStorage(instance, refsStorage());
      return instance;
    }

    /**
     * Defers building a binding until get and selects it by the numeric id given at construction.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final DashboardComponentImpl dashboardComponentImpl;

      private final int id;

      SwitchingProvider(DashboardComponentImpl dashboardComponentImpl, int id) {
        this.dashboardComponentImpl = dashboardComponentImpl;
        this.id = id;
      }

      @Override
      @SuppressWarnings("unchecked")
      public T get() {
        switch (id) {
          case 0: // ru.dramerex.android.v2.feature.autoupdate.service.AutoupdateService 
          // Resolves Context and builds a new SettingStorage only at the moment of this call.
          // DoubleCheck ensures it happens once per component.
          return (T) AutoupdateModule_ProvidesAutoupdateServiceFactory.providesAutoupdateService(dashboardComponentImpl.autoupdateModule, Preconditions.checkNotNullFromComponent(dashboardComponentImpl.applicationProvider.provideContext()), dashboardComponentImpl.settingStorage());

          // Only id 0 is ever created in initialize, so any other id is rejected with an
          // AssertionError.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
