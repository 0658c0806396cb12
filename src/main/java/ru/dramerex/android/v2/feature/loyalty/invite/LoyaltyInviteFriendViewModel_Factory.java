/*
 * Builds LoyaltyInviteFriendViewModel for Dagger from five dependencies: a QrCodeGenerator,
 * LoyaltyService, ProfileStorage, SettingStorage and AnalyticsActions. Each is held as a provider.
 * get() resolves all five at once and passes them to newInstance, which calls the constructor in
 * that fixed order. The constructor and create only store providers, so nothing is resolved until
 * get() runs.
 */
package ru.dramerex.android.v2.feature.loyalty.invite;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.storage.auth.ProfileStorage;
import ru.dramerex.android.core.storage.settings.SettingStorage;
import ru.dramerex.android.v2.core.analytics.AnalyticsActions;
import ru.dramerex.android.v2.service.LoyaltyService;

public final class LoyaltyInviteFriendViewModel_Factory implements Factory<LoyaltyInviteFriendViewModel> {
  /**
   * The QrCodeGenerator itself comes from QrCodeGenerator_Factory, built from a Context.
   */
  private final Provider<QrCodeGenerator> qrCodeGeneratorProvider;

  private final Provider<LoyaltyService> loyaltyServiceProvider;

  private final Provider<ProfileStorage> profileStorageProvider;

  private final Provider<SettingStorage> settingStorageProvider;

  private final Provider<AnalyticsActions> analyticsProvider;

  public LoyaltyInviteFriendViewModel_Factory(Provider<QrCodeGenerator> qrCodeGeneratorProvider,
      Provider<LoyaltyService> loyaltyServiceProvider,
      Provider<ProfileStorage> profileStorageProvider,
      Provider<SettingStorage> settingStorageProvider,
      Provider<AnalyticsActions> analyticsProvider) {
    this.qrCodeGeneratorProvider = qrCodeGeneratorProvider;
    this.loyaltyServiceProvider = loyaltyServiceProvider;
    this.profileStorageProvider = profileStorageProvider;
    this.settingStorageProvider = settingStorageProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public LoyaltyInviteFriendViewModel get() {
    // Providers are resolved left to right on every call, so each view model receives whatever
    // instances the bindings yield at that moment. A failing provider aborts creation before the
    // constructor runs.
    return newInstance(qrCodeGeneratorProvider.get(), loyaltyServiceProvider.get(), profileStorageProvider.get(), settingStorageProvider.get(), analyticsProvider.get());
  }

  public static LoyaltyInviteFriendViewModel_Factory create(
      Provider<QrCodeGenerator> qrCodeGeneratorProvider,
      Provider<LoyaltyService> loyaltyServiceProvider,
      Provider<ProfileStorage> profileStorageProvider,
      Provider<SettingStorage> settingStorageProvider,
      Provider<AnalyticsActions> analyticsProvider) {
    return new LoyaltyInviteFriendViewModel_Factory(qrCodeGeneratorProvider, loyaltyServiceProvider, profileStorageProvider, settingStorageProvider, analyticsProvider);
  }

  /**
   * A static entry usable without providers; the argument order matches the view model constructor
   * exactly.
   */
  public static LoyaltyInviteFriendViewModel newInstance(QrCodeGenerator qrCodeGenerator,
      LoyaltyService loyaltyService, ProfileStorage profileStorage, SettingStorage settingStorage,
      AnalyticsActions analytics) {
    return new LoyaltyInviteFriendViewModel(qrCodeGenerator, loyaltyService, profileStorage, settingStorage, analytics);
  }
}
