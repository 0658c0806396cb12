/*
 * Fills the three injected fields of a LoyaltyProgramFragment from Dagger providers. The
 * constructor or create only stores the providers. Each injectMembers call then asks every
 * provider once and hands the result to the matching static setter, which writes straight into the
 * fragment's field. The static setters can also be called on their own with values already in
 * hand, with no providers involved.
 */
package ru.dramerex.android.v2.feature.loyalty.main;

import dagger.MembersInjector;
import dagger.internal.Provider;

import ru.dramerex.android.core.storage.settings.SettingStorage;
import ru.dramerex.android.feature.web.screen.factory.WebViewModelFactory;
import ru.dramerex.android.v2.core.analytics.AnalyticsActions;

public final class LoyaltyProgramFragment_MembersInjector implements MembersInjector<LoyaltyProgramFragment> {
  private final Provider<WebViewModelFactory> webViewModelFactoryProvider;

  private final Provider<SettingStorage> settingStorageProvider;

  private final Provider<AnalyticsActions> analyticsProvider;

  public LoyaltyProgramFragment_MembersInjector(
      Provider<WebViewModelFactory> webViewModelFactoryProvider,
      Provider<SettingStorage> settingStorageProvider,
      Provider<AnalyticsActions> analyticsProvider) {
    this.webViewModelFactoryProvider = webViewModelFactoryProvider;
    this.settingStorageProvider = settingStorageProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<LoyaltyProgramFragment> create(
      Provider<WebViewModelFactory> webViewModelFactoryProvider,
      Provider<SettingStorage> settingStorageProvider,
      Provider<AnalyticsActions> analyticsProvider) {
    return new LoyaltyProgramFragment_MembersInjector(webViewModelFactoryProvider, settingStorageProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(LoyaltyProgramFragment instance) {
    // Each call asks the provider again, so whether the fragment gets a shared or a fresh object
    // depends on how that provider is scoped. The fields are set in this order, so if a provider
    // throws, the fields after it stay unset.
    injectWebViewModelFactory(instance, webViewModelFactoryProvider.get());
    injectSettingStorage(instance, settingStorageProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectWebViewModelFactory(LoyaltyProgramFragment instance,
      WebViewModelFactory webViewModelFactory) {
    // This is a direct field write, so the fragment's field must stay visible from this package.
    // No null check is made.
    instance.webViewModelFactory = webViewModelFactory;
  }

  public static void injectSettingStorage(LoyaltyProgramFragment instance,
      SettingStorage settingStorage) {
    instance.settingStorage = settingStorage;
  }

  public static void injectAnalytics(LoyaltyProgramFragment instance, AnalyticsActions analytics) {
    instance.analytics = analytics;
  }
}
