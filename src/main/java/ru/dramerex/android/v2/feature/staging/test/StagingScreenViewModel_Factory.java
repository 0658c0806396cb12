/*
 * Creates StagingScreenViewModel instances for Dagger from eight providers. They cover error
 * handling, profile, staging test, animation, cart and notification storage, and the order and
 * references services. The providers are stored at construction and resolved only inside get(),
 * then passed to newInstance(), which invokes the view model constructor. No instance is cached,
 * so each get() yields a new view model. Whether the dependencies are shared depends only on how
 * each provider is scoped.
 */
package ru.dramerex.android.v2.feature.staging.test;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.storage.auth.AnimationStorage;
import ru.dramerex.android.core.storage.auth.ProfileStorage;
import ru.dramerex.android.core.storage.cart.CartStorage;
import ru.dramerex.android.core.storage.notifications.NotificationsStorage;
import ru.dramerex.android.core.storage.staging.StagingTestStorage;
import ru.dramerex.android.v2.core.android.errorhandler.ComposeErrorHandler;
import ru.dramerex.android.v2.service.OrderService;
import ru.dramerex.android.v2.service.RefsService;

public final class StagingScreenViewModel_Factory implements Factory<StagingScreenViewModel> {
  /**
   * Set once in the constructor and read on every get(), so all eight providers must be supplied
   * even if the view model uses a dependency rarely.
   */
  private final Provider<ComposeErrorHandler> errorHandlerProvider;

  private final Provider<ProfileStorage> profileStorageProvider;

  private final Provider<StagingTestStorage> stagingTestStorageProvider;

  private final Provider<AnimationStorage> animationStorageProvider;

  private final Provider<OrderService> orderServiceProvider;

  private final Provider<CartStorage> cartStorageProvider;

  private final Provider<NotificationsStorage> notificationsStorageProvider;

  private final Provider<RefsService> refsServiceProvider;

  public StagingScreenViewModel_Factory(Provider<ComposeErrorHandler> errorHandlerProvider,
      Provider<ProfileStorage> profileStorageProvider,
      Provider<StagingTestStorage> stagingTestStorageProvider,
      Provider<AnimationStorage> animationStorageProvider,
      Provider<OrderService> orderServiceProvider, Provider<CartStorage> cartStorageProvider,
      Provider<NotificationsStorage> notificationsStorageProvider,
      Provider<RefsService> refsServiceProvider) {
    this.errorHandlerProvider = errorHandlerProvider;
    this.profileStorageProvider = profileStorageProvider;
    this.stagingTestStorageProvider = stagingTestStorageProvider;
    this.animationStorageProvider = animationStorageProvider;
    this.orderServiceProvider = orderServiceProvider;
    this.cartStorageProvider = cartStorageProvider;
    this.notificationsStorageProvider = notificationsStorageProvider;
    this.refsServiceProvider = refsServiceProvider;
  }

  @Override
  public StagingScreenViewModel get() {
    // Arguments are evaluated left to right, so the eight providers are queried in this order.
    // Their positions must match the constructor parameters used in newInstance().
    return newInstance(errorHandlerProvider.get(), profileStorageProvider.get(), stagingTestStorageProvider.get(), animationStorageProvider.get(), orderServiceProvider.get(), cartStorageProvider.get(), notificationsStorageProvider.get(), refsServiceProvider.get());
  }

  /**
   * Same as calling the constructor, offered as a static entry point with the same eight providers
   * in the same order.
   */
  public static StagingScreenViewModel_Factory create(
      Provider<ComposeErrorHandler> errorHandlerProvider,
      Provider<ProfileStorage> profileStorageProvider,
      Provider<StagingTestStorage> stagingTestStorageProvider,
      Provider<AnimationStorage> animationStorageProvider,
      Provider<OrderService> orderServiceProvider, Provider<CartStorage> cartStorageProvider,
      Provider<NotificationsStorage> notificationsStorageProvider,
      Provider<RefsService> refsServiceProvider) {
    return new StagingScreenViewModel_Factory(errorHandlerProvider, profileStorageProvider, stagingTestStorageProvider, animationStorageProvider, orderServiceProvider, cartStorageProvider, notificationsStorageProvider, refsServiceProvider);
  }

  /**
   * Builds the view model from ready dependencies, bypassing the providers. The parameter order
   * follows the view model constructor exactly.
   */
  public static StagingScreenViewModel newInstance(ComposeErrorHandler errorHandler,
      ProfileStorage profileStorage, StagingTestStorage stagingTestStorage,
      AnimationStorage animationStorage, OrderService orderService, CartStorage cartStorage,
      NotificationsStorage notificationsStorage, RefsService refsService) {
    return new StagingScreenViewModel(errorHandler, profileStorage, stagingTestStorage, animationStorage, orderService, cartStorage, notificationsStorage, refsService);
  }
}
