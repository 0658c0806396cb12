/*
 * Builds a container that hands out sixteen service interfaces, each made by a
 * DramerexApiModule factory from the object returned by NetworkProvider.provideRetrofit().
 * Builder collects the module and the network provider, and build passes both to the
 * implementation. Its initialize wraps one SwitchingProvider per service in DoubleCheck, so each
 * service is created on first request and the same instance is returned afterwards. Every accessor
 * delegates to its cached provider, and SwitchingProvider.get picks the matching factory by
 * integer id. The ids given in initialize must stay in step with the case numbers in get.
 */
package ru.dramerex.android.core.di.api;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.dramerex.android.core.di.network.NetworkProvider;
import ru.dramerex.android.v2.service.AddressService;
import ru.dramerex.android.v2.service.AnalyticsService;
import ru.dramerex.android.v2.service.CardService;
import ru.dramerex.android.v2.service.CartService;
import ru.dramerex.android.v2.service.ChatService;
import ru.dramerex.android.v2.service.DishService;
import ru.dramerex.android.v2.service.LoyaltyService;
import ru.dramerex.android.v2.service.MenuService;
import ru.dramerex.android.v2.service.OrderService;
import ru.dramerex.android.v2.service.ProfileService;
import ru.dramerex.android.v2.service.PromoService;
import ru.dramerex.android.v2.service.RefsService;
import ru.dramerex.android.v2.service.SearchService;
import ru.dramerex.android.v2.service.SettingsService;
import ru.dramerex.android.v2.service.SplashService;
import ru.dramerex.android.v2.service.TemplateService;

/**
 * The unchecked and rawtypes warnings are suppressed because SwitchingProvider.get casts each
 * concrete service to its type parameter T.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerDramerexApiComponent {
  // Instances come only through builder(); this outer class holds no state of its own.
  private DaggerDramerexApiComponent() {
  }

  // Returns a new Builder on each call, so two builders never share settings and each build yields
  // a component with its own service cache.
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Stays null unless set; build then substitutes a new default DramerexApiModule, so
     * supplying a module is optional.
     */
    private DramerexApiModule dramerexApiModule;

    /**
     * Required input with no default; build refuses to proceed while this is still null.
     */
    private NetworkProvider networkProvider;

    private Builder() {
    }

    public Builder dramerexApiModule(DramerexApiModule dramerexApiModule) {
      // checkNotNull throws at once on a null argument, so a null can never be stored here and
      // then silently replaced by the default in build.
      this.dramerexApiModule = Preconditions.checkNotNull(dramerexApiModule);
      return this;
    }

    public Builder networkProvider(NetworkProvider networkProvider) {
      // Same immediate null check; passing null fails here rather than later in build.
      this.networkProvider = Preconditions.checkNotNull(networkProvider);
      return this;
    }

    /**
     * Calling build twice on one builder gives two components that share the same module and
     * network provider objects but create and cache their services separately.
     */
    public DramerexApiComponent build() {
      if (dramerexApiModule == null) {
        this.dramerexApiModule = new DramerexApiModule();
      }
      // Throws IllegalStateException naming NetworkProvider when networkProvider(...) was never
      // called, before any component is constructed.
      Preconditions.checkBuilderRequirement(networkProvider, NetworkProvider.class);
      return new DramerexApiComponentImpl(dramerexApiModule, networkProvider);
    }
  }

  // Holds the two inputs and one lazily filled, cached provider per service. Nothing is created
  // over the network provider until an accessor is first called.
  private static final class DramerexApiComponentImpl implements DramerexApiComponent {
    private final DramerexApiModule dramerexApiModule;

    private final NetworkProvider networkProvider;

    /**
     * Self reference handed to every SwitchingProvider, which reads the module and network
     * provider through it when a service is first requested.
     */
    private final DramerexApiComponentImpl dramerexApiComponentImpl = this;

    /**
     * Each provider field is assigned exactly once in initialize and afterwards only read by its
     * accessor.
     */
    Provider<RefsService> provideRefsServiceProvider;

    Provider<SettingsService> provideSettingServiceProvider;

    Provider<ProfileService> provideProfileServiceProvider;

    Provider<SplashService> provideSplashServiceProvider;

    Provider<OrderService> provideOrderServiceProvider;

    Provider<LoyaltyService> provideLoyaltyServiceProvider;

    Provider<AddressService> provideAddressServiceProvider;

    Provider<DishService> provideDishServiceProvider;

    Provider<CartService> provideCartServiceProvider;

    Provider<SearchService> provideSearchServiceProvider;

    Provider<PromoService> providePromoServiceProvider;

    Provider<CardService> provideCardServiceProvider;

    Provider<ChatService> provideChatServiceProvider;

    Provider<MenuService> provideMenuServiceProvider;

    Provider<AnalyticsService> provideAnalyticsServiceProvider;

    Provider<TemplateService> provideTemplateServiceProvider;

    /**
     * Both inputs are stored before initialize runs. initialize only builds provider wrappers and
     * never calls get, so constructing the component creates no services.
     */
    DramerexApiComponentImpl(DramerexApiModule dramerexApiModuleParam,
        NetworkProvider networkProviderParam) {
      this.dramerexApiModule = dramerexApiModuleParam;
      this.networkProvider = networkProviderParam;
      initialize(dramerexApiModuleParam, networkProviderParam);

    }

    /**
     * The number passed to each SwitchingProvider selects its case in get; changing a number on
     * one side only would hand an accessor the wrong service type and fail with
     * ClassCastException. Example: the first provideOrderService call goes through DoubleCheck to
     * SwitchingProvider id 4, which calls provideRetrofit and the OrderService factory. A second
     * call returns that cached OrderService without reaching the factory again.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final DramerexApiModule dramerexApiModuleParam,
        final NetworkProvider networkProviderParam) {
      this.provideRefsServiceProvider = DoubleCheck.provider(new SwitchingProvider<>(dramerexApiComponentImpl, 0));
      this.provideSettingServiceProvider = DoubleCheck.provider(new SwitchingProvider<>(dramerexApiComponentImpl, 1));
      this.provideProfileServiceProvider = DoubleCheck.provider(new SwitchingProvider<>(dramerexApiComponentImpl, 2));
      this.provideSplashServiceProvider = DoubleCheck.provider(new SwitchingProvider<>(dramerexApiComponentImpl, 3));
      this.provideOrderServiceProvider = DoubleCheck.provider(new SwitchingProvider<>(dramerexApiComponentImpl, 4));
      this.provideLoyaltyServiceProvider = DoubleCheck.provider(new SwitchingProvider<>(dramerexApiComponentImpl, 5));
      this.provideAddressServiceProvider = DoubleCheck.provider(new SwitchingProvider<>(dramerexApiComponentImpl, 6));
      this.provideDishServiceProvider = DoubleCheck.provider(new SwitchingProvider<>(dramerexApiComponentImpl, 7));
      this.provideCartServiceProvider = DoubleCheck.provider(new SwitchingProvider<>(dramerexApiComponentImpl, 8));
      this.provideSearchServiceProvider = DoubleCheck.provider(new SwitchingProvider<>(dramerexApiComponentImpl, 9));
      this.providePromoServiceProvider = DoubleCheck.provider(new SwitchingProvider<>(dramerexApiComponentImpl, 10));
      this.provideCardServiceProvider = DoubleCheck.provider(new SwitchingProvider<>(dramerexApiComponentImpl, 11));
      this.provideChatServiceProvider = DoubleCheck.provider(new SwitchingProvider<>(dramerexApiComponentImpl, 12));
      this.provideMenuServiceProvider = DoubleCheck.provider(new SwitchingProvider<>(dramerexApiComponentImpl, 13));
      this.provideAnalyticsServiceProvider = DoubleCheck.provider(new SwitchingProvider<>(dramerexApiComponentImpl, 14));
      this.provideTemplateServiceProvider = DoubleCheck.provider(new SwitchingProvider<>(dramerexApiComponentImpl, 15));
    }

    /**
     * Every accessor below follows this pattern: a plain get on the DoubleCheck provider, so the
     * first call pays the creation cost and later calls share one instance per component.
     */
    @Override
    public RefsService provideRefsService() {
      return provideRefsServiceProvider.get();
    }

    @Override
    public SettingsService provideSettingsService() {
      return provideSettingServiceProvider.get();
    }

    /**
     * Despite the shorter method name, this returns the ProfileService built by case 2.
     */
    @Override
    public ProfileService provideProfile() {
      return provideProfileServiceProvider.get();
    }

    @Override
    public SplashService provideSplashService() {
      return provideSplashServiceProvider.get();
    }

    @Override
    public OrderService provideOrderService() {
      return provideOrderServiceProvider.get();
    }

    @Override
    public LoyaltyService provideLoyaltyService() {
      return provideLoyaltyServiceProvider.get();
    }

    @Override
    public AddressService provideAddressService() {
      return provideAddressServiceProvider.get();
    }

    @Override
    public DishService provideDishService() {
      return provideDishServiceProvider.get();
    }

    @Override
    public CartService provideCartService() {
      return provideCartServiceProvider.get();
    }

    @Override
    public SearchService provideSearchService() {
      return provideSearchServiceProvider.get();
    }

    @Override
    public PromoService providePromoService() {
      return providePromoServiceProvider.get();
    }

    @Override
    public CardService provideCardService() {
      return provideCardServiceProvider.get();
    }

    @Override
    public ChatService provideChatService() {
      return provideChatServiceProvider.get();
    }

    @Override
    public MenuService provideMenuService() {
      return provideMenuServiceProvider.get();
    }

    @Override
    public AnalyticsService provideAnalyticsService() {
      return provideAnalyticsServiceProvider.get();
    }

    @Override
    public TemplateService provideTemplateService() {
      return provideTemplateServiceProvider.get();
    }

    /**
     * A single class serves all sixteen bindings by dispatching on id instead of using one class
     * per service. It caches nothing itself; the one-instance guarantee comes only from the
     * DoubleCheck wrapper, so a bare SwitchingProvider would build a new service on every get.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final DramerexApiComponentImpl dramerexApiComponentImpl;

      /**
       * Fixed at construction; valid values are 0 through 15, matching the cases in get.
       */
      private final int id;

      SwitchingProvider(DramerexApiComponentImpl dramerexApiComponentImpl, int id) {
        this.dramerexApiComponentImpl = dramerexApiComponentImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Each case passes the component's module and a fresh provideRetrofit() result to one
        // module factory. provideRetrofit therefore runs once per service on its first request,
        // not once per component.
        switch (id) {
          case 0: // ru.dramerex.android.v2.service.RefsService
          // checkNotNullFromComponent throws a NullPointerException if provideRetrofit returns
          // null, before the factory is called, so a null never reaches a module method.
          return (T) DramerexApiModule_ProvideRefsServiceFactory.provideRefsService(dramerexApiComponentImpl.dramerexApiModule, Preconditions.checkNotNullFromComponent(dramerexApiComponentImpl.networkProvider.provideRetrofit()));

          case 1: // ru.dramerex.android.v2.service.SettingsService
          return (T) DramerexApiModule_ProvideSettingServiceFactory.provideSettingService(dramerexApiComponentImpl.dramerexApiModule, Preconditions.checkNotNullFromComponent(dramerexApiComponentImpl.networkProvider.provideRetrofit()));

          case 2: // ru.dramerex.android.v2.service.ProfileService
          return (T) DramerexApiModule_ProvideProfileServiceFactory.provideProfileService(dramerexApiComponentImpl.dramerexApiModule, Preconditions.checkNotNullFromComponent(dramerexApiComponentImpl.networkProvider.provideRetrofit()));

          case 3: // ru.dramerex.android.v2.service.SplashService
          return (T) DramerexApiModule_ProvideSplashServiceFactory.provideSplashService(dramerexApiComponentImpl.dramerexApiModule, Preconditions.checkNotNullFromComponent(dramerexApiComponentImpl.networkProvider.provideRetrofit()));

          case 4: // ru.dramerex.android.v2.service.OrderService
          // OrderService is the traced example: id 4 from initialize lands here, and the result is
          // cast to the T that provideOrderServiceProvider declares.
          return (T) DramerexApiModule_ProvideOrderServiceFactory.provideOrderService(dramerexApiComponentImpl.dramerexApiModule, Preconditions.checkNotNullFromComponent(dramerexApiComponentImpl.networkProvider.provideRetrofit()));

          case 5: // ru.dramerex.android.v2.service.LoyaltyService
          return (T) DramerexApiModule_ProvideLoyaltyServiceFactory.provideLoyaltyService(dramerexApiComponentImpl.dramerexApiModule, Preconditions.checkNotNullFromComponent(dramerexApiComponentImpl.networkProvider.provideRetrofit()));

          case 6: // ru.dramerex.android.v2.service.AddressService
          return (T) DramerexApiModule_ProvideAddressServiceFactory.provideAddressService(dramerexApiComponentImpl.dramerexApiModule, Preconditions.checkNotNullFromComponent(dramerexApiComponentImpl.networkProvider.provideRetrofit()));

          case 7: // ru.dramerex.android.v2.service.DishService
          return (T) DramerexApiModule_ProvideDishServiceFactory.provideDishService(dramerexApiComponentImpl.dramerexApiModule, Preconditions.checkNotNullFromComponent(dramerexApiComponentImpl.networkProvider.provideRetrofit()));

          case 8: // ru.dramerex.android.v2.service.CartService
          return (T) DramerexApiModule_ProvideCartServiceFactory.provideCartService(dramerexApiComponentImpl.dramerexApiModule, Preconditions.checkNotNullFromComponent(dramerexApiComponentImpl.networkProvider.provideRetrofit()));

          case 9: // ru.dramerex.android.v2.service.SearchService
          return (T) DramerexApiModule_ProvideSearchServiceFactory.provideSearchService(dramerexApiComponentImpl.dramerexApiModule, Preconditions.checkNotNullFromComponent(dramerexApiComponentImpl.networkProvider.provideRetrofit()));

          case 10: // ru.dramerex.android.v2.service.PromoService
          return (T) DramerexApiModule_ProvidePromoServiceFactory.providePromoService(dramerexApiComponentImpl.dramerexApiModule, Preconditions.checkNotNullFromComponent(dramerexApiComponentImpl.networkProvider.provideRetrofit()));

          case 11: // ru.dramerex.android.v2.service.CardService
          return (T) DramerexApiModule_ProvideCardServiceFactory.provideCardService(dramerexApiComponentImpl.dramerexApiModule, Preconditions.checkNotNullFromComponent(dramerexApiComponentImpl.networkProvider.provideRetrofit()));

          case 12: // ru.dramerex.android.v2.service.ChatService
          return (T) DramerexApiModule_ProvideChatServiceFactory.provideChatService(dramerexApiComponentImpl.dramerexApiModule, Preconditions.checkNotNullFromComponent(dramerexApiComponentImpl.networkProvider.provideRetrofit()));

          case 13: // ru.dramerex.android.v2.service.MenuService
          return (T) DramerexApiModule_ProvideMenuServiceFactory.provideMenuService(dramerexApiComponentImpl.dramerexApiModule, Preconditions.checkNotNullFromComponent(dramerexApiComponentImpl.networkProvider.provideRetrofit()));

          case 14: // ru.dramerex.android.v2.service.AnalyticsService
          return (T) DramerexApiModule_ProvideAnalyticsServiceFactory.provideAnalyticsService(dramerexApiComponentImpl.dramerexApiModule, Preconditions.checkNotNullFromComponent(dramerexApiComponentImpl.networkProvider.provideRetrofit()));

          case 15: // ru.dramerex.android.v2.service.TemplateService
          // Case 15 is the last id assigned in initialize, so adding a service means a new id 16
          // both there and here.
          return (T) DramerexApiModule_ProvideTemplateServiceFactory.provideTemplateService(dramerexApiComponentImpl.dramerexApiModule, Preconditions.checkNotNullFromComponent(dramerexApiComponentImpl.networkProvider.provideRetrofit()));

          // Reached only when an id has no case, which means initialize and this switch are out of
          // step; the AssertionError carries the offending id.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
