/*
 * Fills LoyaltySignUpFragment's settingStorage, webViewModelFactory and analytics fields from
 * three providers that are held from construction onward. injectMembers pulls one value from each
 * provider on every call, always in the same order, and hands it to the matching static setter.
 * The static setters can also be called alone to set a single field.
 */
package ru.dramerex.android.v2.feature.loyalty.signup;

import dagger.MembersInjector;
import dagger.internal.Provider;

import ru.dramerex.android.core.storage.settings.SettingStorage;
import ru.dramerex.android.feature.web.screen.factory.WebViewModelFactory;
import ru.dramerex.android.v2.core.analytics.AnalyticsActions;

public final class LoyaltySignUpFragment_MembersInjector implements MembersInjector<LoyaltySignUpFragment> {
  private final Provider<SettingStorage> settingStorageProvider;

  private final Provider<WebViewModelFactory> webViewModelFactoryProvider;

  private final Provider<AnalyticsActions> analyticsProvider;

  public LoyaltySignUpFragment_MembersInjector(Provider<SettingStorage> settingStorageProvider,
      Provider<WebViewModelFactory> webViewModelFactoryProvider,
      Provider<AnalyticsActions> analyticsProvider) {
    this.settingStorageProvider = settingStorageProvider;
    this.webViewModelFactoryProvider = webViewModelFactoryProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<LoyaltySignUpFragment> create(
      Provider<SettingStorage> settingStorageProvider,
      Provider<WebViewModelFactory> webViewModelFactoryProvider,
      Provider<AnalyticsActions> analyticsProvider) {
    // Wraps the constructor and returns a new injector on every call; nothing is cached.
    return new LoyaltySignUpFragment_MembersInjector(settingStorageProvider, webViewModelFactoryProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(LoyaltySignUpFragment instance) {
    // Each provider is asked again on every injection, so whether two fragments share one instance
    // depends on that provider's own scoping.
    injectSettingStorage(instance, settingStorageProvider.get());
    injectWebViewModelFactory(instance, webViewModelFactoryProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  /**
   * Writes the field directly, so the fragment's field must be non-private and reachable from this
   * package.
   */
  public static void injectSettingStorage(LoyaltySignUpFragment instance,
      SettingStorage settingStorage) {
    instance.settingStorage = settingStorage;
  }

  public static void injectWebViewModelFactory(LoyaltySignUpFragment instance,
      WebViewModelFactory webViewModelFactory) {
    instance.webViewModelFactory = webViewModelFactory;
  }

  public static void injectAnalytics(LoyaltySignUpFragment instance, AnalyticsActions analytics) {
    instance.analytics = analytics;
  }
}
