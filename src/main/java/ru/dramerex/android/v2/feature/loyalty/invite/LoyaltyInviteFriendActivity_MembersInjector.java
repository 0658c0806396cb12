/*
 * Fills the webViewModelFactory field of a LoyaltyInviteFriendActivity. injectMembers resolves the
 * provider and passes the result to the static injectWebViewModelFactory, which assigns the field
 * directly, so that field cannot be private. The field stays unset until injection runs, so the
 * activity must not read it before then.
 */
package ru.dramerex.android.v2.feature.loyalty.invite;

import dagger.MembersInjector;
import dagger.internal.Provider;

import ru.dramerex.android.feature.web.screen.factory.WebViewModelFactory;

public final class LoyaltyInviteFriendActivity_MembersInjector implements MembersInjector<LoyaltyInviteFriendActivity> {
  private final Provider<WebViewModelFactory> webViewModelFactoryProvider;

  public LoyaltyInviteFriendActivity_MembersInjector(
      Provider<WebViewModelFactory> webViewModelFactoryProvider) {
    this.webViewModelFactoryProvider = webViewModelFactoryProvider;
  }

  public static MembersInjector<LoyaltyInviteFriendActivity> create(
      Provider<WebViewModelFactory> webViewModelFactoryProvider) {
    return new LoyaltyInviteFriendActivity_MembersInjector(webViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(LoyaltyInviteFriendActivity instance) {
    injectWebViewModelFactory(instance, webViewModelFactoryProvider.get());
  }

  public static void injectWebViewModelFactory(LoyaltyInviteFriendActivity instance,
      WebViewModelFactory webViewModelFactory) {
    instance.webViewModelFactory = webViewModelFactory;
  }
}
