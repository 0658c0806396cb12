/*
 * Builds DashboardRouter objects for Dagger by pulling a NotificationChannelHandler and a
 * WebViewModelFactory from two providers and passing them to the router's constructor; get() reads
 * both providers on every call, while newInstance lets a caller that already holds the two
 * dependencies build the router directly.
 */
package ru.dramerex.android.feature.dashboard.router;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.feature.push.channels.NotificationChannelHandler;
import ru.dramerex.android.feature.web.screen.factory.WebViewModelFactory;

public final class DashboardRouter_Factory implements Factory<DashboardRouter> {
  private final Provider<NotificationChannelHandler> notificationChannelHandlerProvider;

  private final Provider<WebViewModelFactory> webViewModelFactoryProvider;

  public DashboardRouter_Factory(
      Provider<NotificationChannelHandler> notificationChannelHandlerProvider,
      Provider<WebViewModelFactory> webViewModelFactoryProvider) {
    this.notificationChannelHandlerProvider = notificationChannelHandlerProvider;
    this.webViewModelFactoryProvider = webViewModelFactoryProvider;
  }

  @Override
  public DashboardRouter get() {
    // Each call asks both providers again, so whether routers share dependencies depends on the
    // providers' own scoping; arguments are fetched in constructor order, handler first.
    return newInstance(notificationChannelHandlerProvider.get(), webViewModelFactoryProvider.get());
  }

  public static DashboardRouter_Factory create(
      Provider<NotificationChannelHandler> notificationChannelHandlerProvider,
      Provider<WebViewModelFactory> webViewModelFactoryProvider) {
    return new DashboardRouter_Factory(notificationChannelHandlerProvider, webViewModelFactoryProvider);
  }

  public static DashboardRouter newInstance(NotificationChannelHandler notificationChannelHandler,
      WebViewModelFactory webViewModelFactory) {
    return new DashboardRouter(notificationChannelHandler, webViewModelFactory);
  }
}
