/*
 * Assembles a NotificationFactory from two more specialised factories, a PushServiceIdStorage and
 * a Gson instance. Each get() resolves all four providers and constructs a new
 * NotificationFactory. Because the two factory dependencies also arrive through providers, their
 * construction is deferred until get() runs.
 */
package ru.dramerex.android.feature.push;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.android.sharedprefs.PushServiceIdStorage;

public final class NotificationFactory_Factory implements Factory<NotificationFactory> {
  private final Provider<DefaultNotificationFactory> defaultNotificationFactoryProvider;

  private final Provider<OrderRateNotificationFactory> orderRateNotificationFactoryProvider;

  /**
   * The field is named notificationIdStorageProvider but supplies a PushServiceIdStorage, the same
   * type FCMService_MembersInjector receives as pushServiceIdStorageProvider.
   */
  private final Provider<PushServiceIdStorage> notificationIdStorageProvider;

  private final Provider<Gson> gsonProvider;

  public NotificationFactory_Factory(
      Provider<DefaultNotificationFactory> defaultNotificationFactoryProvider,
      Provider<OrderRateNotificationFactory> orderRateNotificationFactoryProvider,
      Provider<PushServiceIdStorage> notificationIdStorageProvider, Provider<Gson> gsonProvider) {
    this.defaultNotificationFactoryProvider = defaultNotificationFactoryProvider;
    this.orderRateNotificationFactoryProvider = orderRateNotificationFactoryProvider;
    this.notificationIdStorageProvider = notificationIdStorageProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public NotificationFactory get() {
    // Providers are resolved in this order: default factory, order-rate factory, id storage, then
    // Gson. An exception from a later provider discards the objects already produced by the
    // earlier ones.
    return newInstance(defaultNotificationFactoryProvider.get(), orderRateNotificationFactoryProvider.get(), notificationIdStorageProvider.get(), gsonProvider.get());
  }

  public static NotificationFactory_Factory create(
      Provider<DefaultNotificationFactory> defaultNotificationFactoryProvider,
      Provider<OrderRateNotificationFactory> orderRateNotificationFactoryProvider,
      Provider<PushServiceIdStorage> notificationIdStorageProvider, Provider<Gson> gsonProvider) {
    return new NotificationFactory_Factory(defaultNotificationFactoryProvider, orderRateNotificationFactoryProvider, notificationIdStorageProvider, gsonProvider);
  }

  /**
   * Argument order matches the constructor, and because the two factory parameters have different
   * types, they cannot be swapped by mistake.
   */
  public static NotificationFactory newInstance(DefaultNotificationFactory defaultNotificationFactory,
      OrderRateNotificationFactory orderRateNotificationFactory,
      PushServiceIdStorage notificationIdStorage, Gson gson) {
    return new NotificationFactory(defaultNotificationFactory, orderRateNotificationFactory, notificationIdStorage, gson);
  }
}
