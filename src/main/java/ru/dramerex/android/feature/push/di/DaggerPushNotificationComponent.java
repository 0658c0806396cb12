/*
 * Assembles the push-notification object graph by hand for Dagger: the Builder collects an
 * ApplicationProvider and an optional DashboardModule, build() returns a
 * PushNotificationComponentImpl, and its inject methods fill the fields of FCMService and
 * InsiderClient. Each factory method in the implementation constructs a new object from other
 * factory methods or from values the ApplicationProvider exposes, so nothing is cached and every
 * injection gets its own instances. The ApplicationProvider is the only required input, and every
 * value taken from it passes a null check before use.
 */
package ru.dramerex.android.feature.push.di;

import dagger.internal.Preconditions;

import ru.dramerex.android.core.android.application.ApplicationProvider;
import ru.dramerex.android.core.android.build.BuildWrapper;
import ru.dramerex.android.core.android.sharedprefs.PushServiceIdStorage;
import ru.dramerex.android.core.android.sharedprefs.SharedPreferencesWrapper;
import ru.dramerex.android.core.auth.EncryptedSharedPreferencesWrapper;
import ru.dramerex.android.core.auth.TokenStorage;
import ru.dramerex.android.core.framework.ResourcesWrapper;
import ru.dramerex.android.core.storage.address.AddressStorage;
import ru.dramerex.android.core.storage.auth.ProfileStorage;
import ru.dramerex.android.core.storage.chat.ChatStorage;
import ru.dramerex.android.core.storage.settings.SettingStorage;
import ru.dramerex.android.core.storage.staging.StagingTestStorage;
import ru.dramerex.android.core.storage.widget.WidgetStorage;
import ru.dramerex.android.feature.address.pick.mapper.AddressStringFormatter;
import ru.dramerex.android.feature.dashboard.deeplink.DeeplinkHelper;
import ru.dramerex.android.feature.dashboard.di.DashboardModule;
import ru.dramerex.android.feature.dashboard.di.DashboardModule_ProvideDashboardServiceFactory;
import ru.dramerex.android.feature.dashboard.mapper.ActiveOrderNotificationMapper;
import ru.dramerex.android.feature.dashboard.service.DashboardService;
import ru.dramerex.android.feature.dashboard.usecase.PutFCMTokenUseCase;
import ru.dramerex.android.feature.push.ActiveOrderNotification;
import ru.dramerex.android.feature.push.DefaultNotificationFactory;
import ru.dramerex.android.feature.push.FCMService;
import ru.dramerex.android.feature.push.FCMService_MembersInjector;
import ru.dramerex.android.feature.push.NotificationFactory;
import ru.dramerex.android.feature.push.OrderRateNotificationFactory;
import ru.dramerex.android.feature.push.OrderRateReceiver;
import ru.dramerex.android.feature.push.channels.DefaultChannelProvider;
import ru.dramerex.android.feature.push.channels.NotificationChannelHandler;
import ru.dramerex.android.v2.core.insider.InsiderClient;
import ru.dramerex.android.v2.core.insider.InsiderClient_MembersInjector;
import ru.dramerex.android.v2.core.mapper.deliverytime.CommonOrderDeliveryTimeMapper;
import ru.dramerex.android.v2.feature.widget.AppWidgetStateMapper;

public final class DaggerPushNotificationComponent {
  private DaggerPushNotificationComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the component's inputs; both setters reject null with an exception at once and return
   * the same builder, so calls chain.
   */
  public static final class Builder {
    private ApplicationProvider applicationProvider;

    private DashboardModule dashboardModule;

    private Builder() {
    }

    public Builder applicationProvider(ApplicationProvider applicationProvider) {
      this.applicationProvider = Preconditions.checkNotNull(applicationProvider);
      return this;
    }

    public Builder dashboardModule(DashboardModule dashboardModule) {
      this.dashboardModule = Preconditions.checkNotNull(dashboardModule);
      return this;
    }

    public PushNotificationComponent build() {
      // DashboardModule is optional: when no module was supplied, a default one is created here,
      // so dashboardService() always has a module to call.
      if (dashboardModule == null) {
        this.dashboardModule = new DashboardModule();
      }
      // ApplicationProvider has no default, so build() throws an IllegalStateException when
      // applicationProvider(...) was never called before it.
      Preconditions.checkBuilderRequirement(applicationProvider, ApplicationProvider.class);
      return new PushNotificationComponentImpl(dashboardModule, applicationProvider);
    }
  }

  /**
   * Keeps only the two inputs from the builder; every dependency below is rebuilt on each request
   * rather than stored.
   */
  private static final class PushNotificationComponentImpl implements PushNotificationComponent {
    private final ApplicationProvider applicationProvider;

    private final DashboardModule dashboardModule;

    private final PushNotificationComponentImpl pushNotificationComponentImpl = this;

    PushNotificationComponentImpl(DashboardModule dashboardModuleParam,
        ApplicationProvider applicationProviderParam) {
      this.applicationProvider = applicationProviderParam;
      this.dashboardModule = dashboardModuleParam;
    }

    SharedPreferencesWrapper sharedPreferencesWrapper() {
      // Each call makes a separate SharedPreferencesWrapper over the application's
      // SharedPreferences and Gson; checkNotNullFromComponent throws a NullPointerException if the
      // ApplicationProvider returns null for either.
      return new SharedPreferencesWrapper(Preconditions.checkNotNullFromComponent(applicationProvider.provideSharedPreferences()), Preconditions.checkNotNullFromComponent(applicationProvider.provideGson()));
    }

    PushServiceIdStorage pushServiceIdStorage() {
      return new PushServiceIdStorage(sharedPreferencesWrapper());
    }

    DashboardService dashboardService() {
      // The module builds the service from the application's Retrofit instance; with no caching,
      // each PutFCMTokenUseCase gets its own DashboardService.
      return DashboardModule_ProvideDashboardServiceFactory.provideDashboardService(dashboardModule, Preconditions.checkNotNullFromComponent(applicationProvider.provideRetrofit()));
    }

    EncryptedSharedPreferencesWrapper encryptedSharedPreferencesWrapper() {
      return new EncryptedSharedPreferencesWrapper(Preconditions.checkNotNullFromComponent(applicationProvider.provideSharedPreferences()));
    }

    TokenStorage tokenStorage() {
      // TokenStorage works through an EncryptedSharedPreferencesWrapper built over the
      // SharedPreferences the ApplicationProvider returns; two calls yield two storages with
      // separate wrappers.
      return new TokenStorage(encryptedSharedPreferencesWrapper());
    }

    PutFCMTokenUseCase putFCMTokenUseCase() {
      // Combines three independent branches: a fresh DashboardService, a fresh TokenStorage and
      // the application Context; this TokenStorage is a different object from the one injected
      // directly into FCMService.
      return new PutFCMTokenUseCase(dashboardService(), tokenStorage(), Preconditions.checkNotNullFromComponent(applicationProvider.provideContext()));
    }

    ResourcesWrapper resourcesWrapper() {
      return new ResourcesWrapper(Preconditions.checkNotNullFromComponent(applicationProvider.provideContext()));
    }

    DefaultChannelProvider defaultChannelProvider() {
      return new DefaultChannelProvider(resourcesWrapper());
    }

    NotificationChannelHandler notificationChannelHandler() {
      // Each handler gets a new BuildWrapper and a DefaultChannelProvider resting on its own
      // ResourcesWrapper; the BuildWrapper injected into FCMService is a separate instance.
      return new NotificationChannelHandler(defaultChannelProvider(), new BuildWrapper(), Preconditions.checkNotNullFromComponent(applicationProvider.provideContext()));
    }

    DefaultNotificationFactory defaultNotificationFactory() {
      return new DefaultNotificationFactory(resourcesWrapper(), Preconditions.checkNotNullFromComponent(applicationProvider.provideGson()), new DeeplinkHelper());
    }

    OrderRateNotificationFactory orderRateNotificationFactory() {
      return new OrderRateNotificationFactory(resourcesWrapper());
    }

    NotificationFactory notificationFactory() {
      // NotificationFactory gets its own PushServiceIdStorage, distinct from the one injected into
      // FCMService, plus two sub-factories that each build their own ResourcesWrapper.
      return new NotificationFactory(defaultNotificationFactory(), orderRateNotificationFactory(), pushServiceIdStorage(), Preconditions.checkNotNullFromComponent(applicationProvider.provideGson()));
    }

    ChatStorage chatStorage() {
      return new ChatStorage(sharedPreferencesWrapper());
    }

    AddressStringFormatter addressStringFormatter() {
      return new AddressStringFormatter(resourcesWrapper());
    }

    AddressStorage addressStorage() {
      return new AddressStorage(sharedPreferencesWrapper());
    }

    SettingStorage settingStorage() {
      return new SettingStorage(Preconditions.checkNotNullFromComponent(applicationProvider.provideContext()), sharedPreferencesWrapper());
    }

    CommonOrderDeliveryTimeMapper commonOrderDeliveryTimeMapper() {
      // Both CommonOrderDeliveryTimeMapper and AppWidgetStateMapper pull a new SettingStorage,
      // each wrapping its own SharedPreferencesWrapper, so the two mappers never share a storage
      // object.
      return new CommonOrderDeliveryTimeMapper(resourcesWrapper(), Preconditions.checkNotNullFromComponent(applicationProvider.provideContext()), settingStorage());
    }

    ActiveOrderNotificationMapper activeOrderNotificationMapper() {
      // Builds the deepest chain in this component: three ResourcesWrapper objects (its own, the
      // formatter's and the delivery-time mapper's) and two SharedPreferencesWrapper objects (for
      // AddressStorage and SettingStorage).
      return new ActiveOrderNotificationMapper(resourcesWrapper(), addressStringFormatter(), addressStorage(), commonOrderDeliveryTimeMapper());
    }

    AppWidgetStateMapper appWidgetStateMapper() {
      return new AppWidgetStateMapper(resourcesWrapper(), addressStringFormatter(), addressStorage(), settingStorage());
    }

    ActiveOrderNotification activeOrderNotification() {
      return new ActiveOrderNotification(Preconditions.checkNotNullFromComponent(applicationProvider.provideContext()), resourcesWrapper());
    }

    StagingTestStorage stagingTestStorage() {
      return new StagingTestStorage(sharedPreferencesWrapper());
    }

    WidgetStorage widgetStorage() {
      return new WidgetStorage(sharedPreferencesWrapper());
    }

    ProfileStorage profileStorage() {
      return new ProfileStorage(sharedPreferencesWrapper());
    }

    @Override
    public void inject(FCMService fcmService) {
      injectFCMService(fcmService);
    }

    @Override
    public void inject(InsiderClient insiderClient) {
      injectInsiderClient(insiderClient);
    }

    /**
     * Sets eighteen members in a fixed order, each from a newly built graph. Counting through the
     * factory methods above, one call creates ten SharedPreferencesWrapper objects: two for
     * PushServiceIdStorage (direct and inside NotificationFactory), one for ChatStorage, two per
     * mapper for AddressStorage and SettingStorage, and one each for StagingTestStorage,
     * WidgetStorage and AddressStorage. It also creates nine ResourcesWrapper objects.
     */
    private FCMService injectFCMService(FCMService instance) {
      FCMService_MembersInjector.injectPushServiceIdStorage(instance, pushServiceIdStorage());
      FCMService_MembersInjector.injectPutFcmTokenUseCase(instance, putFCMTokenUseCase());
      FCMService_MembersInjector.injectTokenStorage(instance, tokenStorage());
      FCMService_MembersInjector.injectGson(instance, Preconditions.checkNotNullFromComponent(applicationProvider.provideGson()));
      FCMService_MembersInjector.injectNotificationChannelHandler(instance, notificationChannelHandler());
      FCMService_MembersInjector.injectNotificationFactory(instance, notificationFactory());
      // The chat, profile, order and dish services come straight from the ApplicationProvider, so
      // whether they are shared is decided there, not by this component; a null from any of them
      // stops injection with a NullPointerException.
      FCMService_MembersInjector.injectChatService(instance, Preconditions.checkNotNullFromComponent(applicationProvider.provideChatService()));
      FCMService_MembersInjector.injectChatStorage(instance, chatStorage());
      FCMService_MembersInjector.injectActiveOrderNotificationMapper(instance, activeOrderNotificationMapper());
      FCMService_MembersInjector.injectAppWidgetStateMapper(instance, appWidgetStateMapper());
      FCMService_MembersInjector.injectOnGoingNotification(instance, activeOrderNotification());
      FCMService_MembersInjector.injectProfileInteractor(instance, Preconditions.checkNotNullFromComponent(applicationProvider.provideProfileInteractor()));
      FCMService_MembersInjector.injectOrderService(instance, Preconditions.checkNotNullFromComponent(applicationProvider.provideOrderService()));
      FCMService_MembersInjector.injectBuildWrapper(instance, new BuildWrapper());
      FCMService_MembersInjector.injectStagingTestStorage(instance, stagingTestStorage());
      FCMService_MembersInjector.injectWidgetStorage(instance, widgetStorage());
      FCMService_MembersInjector.injectDishService(instance, Preconditions.checkNotNullFromComponent(applicationProvider.provideDishService()));
      FCMService_MembersInjector.injectAddressStorage(instance, addressStorage());
      return instance;
    }

    private InsiderClient injectInsiderClient(InsiderClient instance) {
      // InsiderClient receives a single member, a ProfileStorage over a new
      // SharedPreferencesWrapper.
      InsiderClient_MembersInjector.injectProfileStorage(instance, profileStorage());
      return instance;
    }

    /**
     * This overload sets no members, so the OrderRateReceiver is left as passed in.
     */
    @Override
    public void inject(OrderRateReceiver orderRateReceiver) {
    }
  }
}
