/*
 * Builds LoyaltyAboutViewModel instances for Dagger: get() pulls a WebViewModelFactory from the
 * stored provider and hands it to newInstance, which calls the view model constructor. create only
 * wraps a provider, so nothing is resolved until get() runs, and each get() call yields a fresh
 * view model.
 */
package ru.dramerex.android.v2.feature.loyalty.about;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.feature.web.screen.factory.WebViewModelFactory;

public final class LoyaltyAboutViewModel_Factory implements Factory<LoyaltyAboutViewModel> {
  private final Provider<WebViewModelFactory> webViewModelFactoryProvider;

  public LoyaltyAboutViewModel_Factory(Provider<WebViewModelFactory> webViewModelFactoryProvider) {
    this.webViewModelFactoryProvider = webViewModelFactoryProvider;
  }

  @Override
  public LoyaltyAboutViewModel get() {
    // The provider is resolved on every call, so whether the web factory is shared depends on how
    // that provider is bound.
    return newInstance(webViewModelFactoryProvider.get());
  }

  public static LoyaltyAboutViewModel_Factory create(
      Provider<WebViewModelFactory> webViewModelFactoryProvider) {
    return new LoyaltyAboutViewModel_Factory(webViewModelFactoryProvider);
  }

  public static LoyaltyAboutViewModel newInstance(WebViewModelFactory webViewModelFactory) {
    return new LoyaltyAboutViewModel(webViewModelFactory);
  }
}
