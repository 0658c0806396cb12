/*
 * Creates StaffLoyaltyScreenViewModel instances for Dagger from eight dependency providers held in
 * final fields. The constructor and create only store the providers, and nothing is resolved until
 * get(). get() calls each provider once, in constructor-parameter order, and passes the results to
 * newInstance. newInstance is the single place that calls the view model constructor, so its
 * argument order must match that constructor.
 */
package ru.dramerex.android.v2.feature.loyalty.staff;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.storage.auth.ProfileStorage;
import ru.dramerex.android.core.storage.settings.SettingStorage;
import ru.dramerex.android.feature.order.details.formatter.UserNameFormatter;
import ru.dramerex.android.v2.core.analytics.AnalyticsActions;
import ru.dramerex.android.v2.core.android.errorhandler.ComposeErrorHandler;
import ru.dramerex.android.v2.feature.loyalty.invite.QrCodeGenerator;
import ru.dramerex.android.v2.state.LoyaltyInteractor;
import ru.dramerex.android.v2.state.ProfileInteractor;

public final class StaffLoyaltyScreenViewModel_Factory implements Factory<StaffLoyaltyScreenViewModel> {
  /**
   * Providers are stored instead of resolved values, so each get() receives whatever instance the
   * graph supplies at that moment.
   */
  private final Provider<ComposeErrorHandler> errorHandlerProvider;

  private final Provider<SettingStorage> settingStorageProvider;

  private final Provider<AnalyticsActions> analyticsProvider;

  private final Provider<QrCodeGenerator> qrCodeGeneratorProvider;

  private final Provider<ProfileStorage> profileStorageProvider;

  private final Provider<UserNameFormatter> userNameFormatterProvider;

  private final Provider<ProfileInteractor> profileInteractorProvider;

  private final Provider<LoyaltyInteractor> loyaltyInteractorProvider;

  public StaffLoyaltyScreenViewModel_Factory(Provider<ComposeErrorHandler> errorHandlerProvider,
      Provider<SettingStorage> settingStorageProvider,
      Provider<AnalyticsActions> analyticsProvider,
      Provider<QrCodeGenerator> qrCodeGeneratorProvider,
      Provider<ProfileStorage> profileStorageProvider,
      Provider<UserNameFormatter> userNameFormatterProvider,
      Provider<ProfileInteractor> profileInteractorProvider,
      Provider<LoyaltyInteractor> loyaltyInteractorProvider) {
    this.errorHandlerProvider = errorHandlerProvider;
    this.settingStorageProvider = settingStorageProvider;
    this.analyticsProvider = analyticsProvider;
    this.qrCodeGeneratorProvider = qrCodeGeneratorProvider;
    this.profileStorageProvider = profileStorageProvider;
    this.userNameFormatterProvider = userNameFormatterProvider;
    this.profileInteractorProvider = profileInteractorProvider;
    this.loyaltyInteractorProvider = loyaltyInteractorProvider;
  }

  @Override
  public StaffLoyaltyScreenViewModel get() {
    // Resolution follows the argument list: error handler, setting storage, analytics, QR
    // generator, profile storage, name formatter, profile interactor, then loyalty interactor. If
    // any provider throws, no view model is built and the objects already resolved are dropped.
    return newInstance(errorHandlerProvider.get(), settingStorageProvider.get(), analyticsProvider.get(), qrCodeGeneratorProvider.get(), profileStorageProvider.get(), userNameFormatterProvider.get(), profileInteractorProvider.get(), loyaltyInteractorProvider.get());
  }

  /**
   * Equivalent to the constructor and performs no null checks. A null provider surfaces only
   * later, as a NullPointerException inside get().
   */
  public static StaffLoyaltyScreenViewModel_Factory create(
      Provider<ComposeErrorHandler> errorHandlerProvider,
      Provider<SettingStorage> settingStorageProvider,
      Provider<AnalyticsActions> analyticsProvider,
      Provider<QrCodeGenerator> qrCodeGeneratorProvider,
      Provider<ProfileStorage> profileStorageProvider,
      Provider<UserNameFormatter> userNameFormatterProvider,
      Provider<ProfileInteractor> profileInteractorProvider,
      Provider<LoyaltyInteractor> loyaltyInteractorProvider) {
    return new StaffLoyaltyScreenViewModel_Factory(errorHandlerProvider, settingStorageProvider, analyticsProvider, qrCodeGeneratorProvider, profileStorageProvider, userNameFormatterProvider, profileInteractorProvider, loyaltyInteractorProvider);
  }

  /**
   * All eight parameter types are distinct, so passing arguments in the wrong order fails to
   * compile instead of silently swapping dependencies.
   */
  public static StaffLoyaltyScreenViewModel newInstance(ComposeErrorHandler errorHandler,
      SettingStorage settingStorage, AnalyticsActions analytics, QrCodeGenerator qrCodeGenerator,
      ProfileStorage profileStorage, UserNameFormatter userNameFormatter,
      ProfileInteractor profileInteractor, LoyaltyInteractor loyaltyInteractor) {
    return new StaffLoyaltyScreenViewModel(errorHandler, settingStorage, analytics, qrCodeGenerator, profileStorage, userNameFormatter, profileInteractor, loyaltyInteractor);
  }
}
