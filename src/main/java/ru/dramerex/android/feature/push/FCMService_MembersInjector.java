/*
 * Fills the dependency fields of an already constructed FCMService instead of passing them through
 * a constructor. The constructor or create() captures eighteen providers. Later, injectMembers()
 * pulls one value from each provider and hands it to a matching static inject method, which
 * assigns a single field on the service. Because the fields are written directly from here, they
 * must be visible to this package, and any FCMService code that reads them relies on
 * injectMembers() having already run on that instance.
 */
package ru.dramerex.android.feature.push;

import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.Provider;

import ru.dramerex.android.core.android.build.BuildWrapper;
import ru.dramerex.android.core.android.sharedprefs.PushServiceIdStorage;
import ru.dramerex.android.core.auth.TokenStorage;
import ru.dramerex.android.core.storage.address.AddressStorage;
import ru.dramerex.android.core.storage.chat.ChatStorage;
import ru.dramerex.android.core.storage.staging.StagingTestStorage;
import ru.dramerex.android.core.storage.widget.WidgetStorage;
import ru.dramerex.android.feature.dashboard.mapper.ActiveOrderNotificationMapper;
import ru.dramerex.android.feature.dashboard.usecase.PutFCMTokenUseCase;
import ru.dramerex.android.feature.push.channels.NotificationChannelHandler;
import ru.dramerex.android.v2.feature.widget.AppWidgetStateMapper;
import ru.dramerex.android.v2.service.ChatService;
import ru.dramerex.android.v2.service.DishService;
import ru.dramerex.android.v2.service.OrderService;
import ru.dramerex.android.v2.state.ProfileInteractor;

/**
 * Holds only providers, never resolved values. One injector can therefore be reused on several
 * FCMService instances, each triggering its own round of provider calls.
 */
public final class FCMService_MembersInjector implements MembersInjector<FCMService> {
  /**
   * Supplies the same PushServiceIdStorage type that NotificationFactory_Factory receives under
   * the name notificationIdStorageProvider. Whether both receive one object depends on the
   * binding.
   */
  private final Provider<PushServiceIdStorage> pushServiceIdStorageProvider;

  private final Provider<PutFCMTokenUseCase> putFcmTokenUseCaseProvider;

  private final Provider<TokenStorage> tokenStorageProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<NotificationChannelHandler> notificationChannelHandlerProvider;

  /**
   * Typed to NotificationFactory, so the service receives that factory rather than
   * DefaultNotificationFactory or OrderRateNotificationFactory directly.
   */
  private final Provider<NotificationFactory> notificationFactoryProvider;

  private final Provider<ChatService> chatServiceProvider;

  private final Provider<ChatStorage> chatStorageProvider;

  private final Provider<ActiveOrderNotificationMapper> activeOrderNotificationMapperProvider;

  private final Provider<AppWidgetStateMapper> appWidgetStateMapperProvider;

  /**
   * Despite its name, this provider supplies the ActiveOrderNotification that injectMembers stores
   * in the service's onGoingNotification field.
   */
  private final Provider<ActiveOrderNotification> onGoingNotificationProvider;

  private final Provider<ProfileInteractor> profileInteractorProvider;

  private final Provider<OrderService> orderServiceProvider;

  private final Provider<BuildWrapper> buildWrapperProvider;

  private final Provider<StagingTestStorage> stagingTestStorageProvider;

  private final Provider<WidgetStorage> widgetStorageProvider;

  private final Provider<DishService> dishServiceProvider;

  private final Provider<AddressStorage> addressStorageProvider;

  /**
   * Only stores the providers and resolves nothing, so building the injector cannot fail because
   * of a dependency.
   */
  public FCMService_MembersInjector(Provider<PushServiceIdStorage> pushServiceIdStorageProvider,
      Provider<PutFCMTokenUseCase> putFcmTokenUseCaseProvider,
      Provider<TokenStorage> tokenStorageProvider, Provider<Gson> gsonProvider,
      Provider<NotificationChannelHandler> notificationChannelHandlerProvider,
      Provider<NotificationFactory> notificationFactoryProvider,
      Provider<ChatService> chatServiceProvider, Provider<ChatStorage> chatStorageProvider,
      Provider<ActiveOrderNotificationMapper> activeOrderNotificationMapperProvider,
      Provider<AppWidgetStateMapper> appWidgetStateMapperProvider,
      Provider<ActiveOrderNotification> onGoingNotificationProvider,
      Provider<ProfileInteractor> profileInteractorProvider,
      Provider<OrderService> orderServiceProvider, Provider<BuildWrapper> buildWrapperProvider,
      Provider<StagingTestStorage> stagingTestStorageProvider,
      Provider<WidgetStorage> widgetStorageProvider, Provider<DishService> dishServiceProvider,
      Provider<AddressStorage> addressStorageProvider) {
    // Every provider must be non-null for injectMembers to work, since each one is dereferenced
    // there without a check.
    this.pushServiceIdStorageProvider = pushServiceIdStorageProvider;
    this.putFcmTokenUseCaseProvider = putFcmTokenUseCaseProvider;
    this.tokenStorageProvider = tokenStorageProvider;
    this.gsonProvider = gsonProvider;
    this.notificationChannelHandlerProvider = notificationChannelHandlerProvider;
    this.notificationFactoryProvider = notificationFactoryProvider;
    this.chatServiceProvider = chatServiceProvider;
    this.chatStorageProvider = chatStorageProvider;
    this.activeOrderNotificationMapperProvider = activeOrderNotificationMapperProvider;
    this.appWidgetStateMapperProvider = appWidgetStateMapperProvider;
    this.onGoingNotificationProvider = onGoingNotificationProvider;
    this.profileInteractorProvider = profileInteractorProvider;
    this.orderServiceProvider = orderServiceProvider;
    this.buildWrapperProvider = buildWrapperProvider;
    this.stagingTestStorageProvider = stagingTestStorageProvider;
    this.widgetStorageProvider = widgetStorageProvider;
    this.dishServiceProvider = dishServiceProvider;
    this.addressStorageProvider = addressStorageProvider;
  }

  /**
   * Returns the injector as the MembersInjector interface. Arguments must follow the constructor's
   * order, and because all eighteen provider types differ, the compiler rejects a misordered call.
   */
  public static MembersInjector<FCMService> create(
      Provider<PushServiceIdStorage> pushServiceIdStorageProvider,
      Provider<PutFCMTokenUseCase> putFcmTokenUseCaseProvider,
      Provider<TokenStorage> tokenStorageProvider, Provider<Gson> gsonProvider,
      Provider<NotificationChannelHandler> notificationChannelHandlerProvider,
      Provider<NotificationFactory> notificationFactoryProvider,
      Provider<ChatService> chatServiceProvider, Provider<ChatStorage> chatStorageProvider,
      Provider<ActiveOrderNotificationMapper> activeOrderNotificationMapperProvider,
      Provider<AppWidgetStateMapper> appWidgetStateMapperProvider,
      Provider<ActiveOrderNotification> onGoingNotificationProvider,
      Provider<ProfileInteractor> profileInteractorProvider,
      Provider<OrderService> orderServiceProvider, Provider<BuildWrapper> buildWrapperProvider,
      Provider<StagingTestStorage> stagingTestStorageProvider,
      Provider<WidgetStorage> widgetStorageProvider, Provider<DishService> dishServiceProvider,
      Provider<AddressStorage> addressStorageProvider) {
    return new FCMService_MembersInjector(pushServiceIdStorageProvider, putFcmTokenUseCaseProvider, tokenStorageProvider, gsonProvider, notificationChannelHandlerProvider, notificationFactoryProvider, chatServiceProvider, chatStorageProvider, activeOrderNotificationMapperProvider, appWidgetStateMapperProvider, onGoingNotificationProvider, profileInteractorProvider, orderServiceProvider, buildWrapperProvider, stagingTestStorageProvider, widgetStorageProvider, dishServiceProvider, addressStorageProvider);
  }

  /**
   * Resolves the providers in declaration order and assigns each value immediately. If one
   * provider throws, the fields set before it stay set and the later ones are left untouched, so
   * the service can end up partly injected.
   */
  @Override
  public void injectMembers(FCMService instance) {
    // Calling get() here rather than in the constructor means each service receives whatever the
    // provider yields at injection time.
    injectPushServiceIdStorage(instance, pushServiceIdStorageProvider.get());
    injectPutFcmTokenUseCase(instance, putFcmTokenUseCaseProvider.get());
    injectTokenStorage(instance, tokenStorageProvider.get());
    injectGson(instance, gsonProvider.get());
    injectNotificationChannelHandler(instance, notificationChannelHandlerProvider.get());
    injectNotificationFactory(instance, notificationFactoryProvider.get());
    // ChatService and ChatStorage are injected one after the other but remain independent fields,
    // and neither inject method reads the other.
    injectChatService(instance, chatServiceProvider.get());
    injectChatStorage(instance, chatStorageProvider.get());
    injectActiveOrderNotificationMapper(instance, activeOrderNotificationMapperProvider.get());
    injectAppWidgetStateMapper(instance, appWidgetStateMapperProvider.get());
    injectOnGoingNotification(instance, onGoingNotificationProvider.get());
    injectProfileInteractor(instance, profileInteractorProvider.get());
    injectOrderService(instance, orderServiceProvider.get());
    injectBuildWrapper(instance, buildWrapperProvider.get());
    injectStagingTestStorage(instance, stagingTestStorageProvider.get());
    injectWidgetStorage(instance, widgetStorageProvider.get());
    injectDishService(instance, dishServiceProvider.get());
    // A null value from any provider is stored as is, because the inject methods perform no
    // checks.
    injectAddressStorage(instance, addressStorageProvider.get());
  }

  /**
   * Each static inject method writes exactly one field and touches no others. It can be called on
   * its own to replace a single dependency while leaving the rest as they are.
   */
  public static void injectPushServiceIdStorage(FCMService instance,
      PushServiceIdStorage pushServiceIdStorage) {
    instance.pushServiceIdStorage = pushServiceIdStorage;
  }

  public static void injectPutFcmTokenUseCase(FCMService instance,
      PutFCMTokenUseCase putFcmTokenUseCase) {
    instance.putFcmTokenUseCase = putFcmTokenUseCase;
  }

  public static void injectTokenStorage(FCMService instance, TokenStorage tokenStorage) {
    instance.tokenStorage = tokenStorage;
  }

  /**
   * This Gson is set on the service separately from the Gson given to NotificationFactory_Factory
   * and DefaultNotificationFactory_Factory. Whether they share one object depends on the binding.
   */
  public static void injectGson(FCMService instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectNotificationChannelHandler(FCMService instance,
      NotificationChannelHandler notificationChannelHandler) {
    instance.notificationChannelHandler = notificationChannelHandler;
  }

  public static void injectNotificationFactory(FCMService instance,
      NotificationFactory notificationFactory) {
    instance.notificationFactory = notificationFactory;
  }

  public static void injectChatService(FCMService instance, ChatService chatService) {
    instance.chatService = chatService;
  }

  public static void injectChatStorage(FCMService instance, ChatStorage chatStorage) {
    instance.chatStorage = chatStorage;
  }

  public static void injectActiveOrderNotificationMapper(FCMService instance,
      ActiveOrderNotificationMapper activeOrderNotificationMapper) {
    instance.activeOrderNotificationMapper = activeOrderNotificationMapper;
  }

  public static void injectAppWidgetStateMapper(FCMService instance,
      AppWidgetStateMapper appWidgetStateMapper) {
    instance.appWidgetStateMapper = appWidgetStateMapper;
  }

  public static void injectOnGoingNotification(FCMService instance,
      ActiveOrderNotification onGoingNotification) {
    instance.onGoingNotification = onGoingNotification;
  }

  public static void injectProfileInteractor(FCMService instance,
      ProfileInteractor profileInteractor) {
    instance.profileInteractor = profileInteractor;
  }

  public static void injectOrderService(FCMService instance, OrderService orderService) {
    instance.orderService = orderService;
  }

  public static void injectBuildWrapper(FCMService instance, BuildWrapper buildWrapper) {
    instance.buildWrapper = buildWrapper;
  }

  public static void injectStagingTestStorage(FCMService instance,
      StagingTestStorage stagingTestStorage) {
    instance.stagingTestStorage = stagingTestStorage;
  }

  public static void injectWidgetStorage(FCMService instance, WidgetStorage widgetStorage) {
    instance.widgetStorage = widgetStorage;
  }

  public static void injectDishService(FCMService instance, DishService dishService) {
    instance.dishService = dishService;
  }

  /**
   * Last assignment performed by injectMembers; once it returns, all eighteen fields have been
   * written.
   */
  public static void injectAddressStorage(FCMService instance, AddressStorage addressStorage) {
    instance.addressStorage = addressStorage;
  }
}
