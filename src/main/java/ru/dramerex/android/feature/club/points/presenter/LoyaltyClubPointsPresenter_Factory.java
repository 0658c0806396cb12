/*
 * Builds LoyaltyClubPointsPresenter objects for Dagger in two stages: it first constructs the
 * presenter from setting storage, the first-tab flag and analytics, then sets the router, token
 * storage and error handler factory through BaseRoutingPresenter_MembersInjector. Every get() call
 * asks each provider again, so whether those objects are shared depends only on the providers
 * passed in.
 */
package ru.dramerex.android.feature.club.points.presenter;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.android.mvp.presenter.BaseRoutingPresenter_MembersInjector;
import ru.dramerex.android.core.auth.TokenStorage;
import ru.dramerex.android.core.errorhandler.ErrorHandlerFactory;
import ru.dramerex.android.core.storage.settings.SettingStorage;
import ru.dramerex.android.feature.club.points.router.LoyaltyClubPointsRouter;
import ru.dramerex.android.v2.core.analytics.AnalyticsActions;

public final class LoyaltyClubPointsPresenter_Factory implements Factory<LoyaltyClubPointsPresenter> {
  private final Provider<SettingStorage> settingStorageProvider;

  /**
   * The Boolean is unboxed when it is passed to newInstance, so a provider that returns null fails
   * there with a NullPointerException.
   */
  private final Provider<Boolean> firstTabProvider;

  private final Provider<AnalyticsActions> analyticsProvider;

  private final Provider<LoyaltyClubPointsRouter> routerProvider;

  private final Provider<TokenStorage> tokenStorageProvider;

  private final Provider<ErrorHandlerFactory> errorHandlerFactoryProvider;

  public LoyaltyClubPointsPresenter_Factory(Provider<SettingStorage> settingStorageProvider,
      Provider<Boolean> firstTabProvider, Provider<AnalyticsActions> analyticsProvider,
      Provider<LoyaltyClubPointsRouter> routerProvider,
      Provider<TokenStorage> tokenStorageProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider) {
    this.settingStorageProvider = settingStorageProvider;
    this.firstTabProvider = firstTabProvider;
    this.analyticsProvider = analyticsProvider;
    this.routerProvider = routerProvider;
    this.tokenStorageProvider = tokenStorageProvider;
    this.errorHandlerFactoryProvider = errorHandlerFactoryProvider;
  }

  @Override
  public LoyaltyClubPointsPresenter get() {
    // The presenter has to exist before the three setters below can run; the constructor arguments
    // are resolved in the order settingStorage, firstTab, analytics.
    LoyaltyClubPointsPresenter instance = newInstance(settingStorageProvider.get(), firstTabProvider.get(), analyticsProvider.get());
    // All three members are set before the instance is returned, so a caller of get() never
    // receives a presenter with them unset.
    BaseRoutingPresenter_MembersInjector.injectRouter(instance, routerProvider.get());
    BaseRoutingPresenter_MembersInjector.injectTokenStorage(instance, tokenStorageProvider.get());
    BaseRoutingPresenter_MembersInjector.injectErrorHandlerFactory(instance, errorHandlerFactoryProvider.get());
    return instance;
  }

  public static LoyaltyClubPointsPresenter_Factory create(
      Provider<SettingStorage> settingStorageProvider, Provider<Boolean> firstTabProvider,
      Provider<AnalyticsActions> analyticsProvider, Provider<LoyaltyClubPointsRouter> routerProvider,
      Provider<TokenStorage> tokenStorageProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider) {
    return new LoyaltyClubPointsPresenter_Factory(settingStorageProvider, firstTabProvider, analyticsProvider, routerProvider, tokenStorageProvider, errorHandlerFactoryProvider);
  }

  /**
   * Runs the constructor only; a caller that uses this directly must set the router, token storage
   * and error handler factory itself, for example through
   * LoyaltyClubPointsPresenter_MembersInjector.
   */
  public static LoyaltyClubPointsPresenter newInstance(SettingStorage settingStorage,
      boolean firstTab, AnalyticsActions analytics) {
    return new LoyaltyClubPointsPresenter(settingStorage, firstTab, analytics);
  }
}
