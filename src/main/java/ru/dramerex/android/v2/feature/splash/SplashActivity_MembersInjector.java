/*
 * Fills SplashActivity's deeplinkHelper field with a DeeplinkHelper taken from the stored provider
 * each time injectMembers runs. The static injectDeeplinkHelper does the plain assignment, so it
 * can be called directly with an instance already in hand.
 */
package ru.dramerex.android.v2.feature.splash;

import dagger.MembersInjector;
import dagger.internal.Provider;

import ru.dramerex.android.feature.dashboard.deeplink.DeeplinkHelper;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<DeeplinkHelper> deeplinkHelperProvider;

  public SplashActivity_MembersInjector(Provider<DeeplinkHelper> deeplinkHelperProvider) {
    this.deeplinkHelperProvider = deeplinkHelperProvider;
  }

  public static MembersInjector<SplashActivity> create(
      Provider<DeeplinkHelper> deeplinkHelperProvider) {
    return new SplashActivity_MembersInjector(deeplinkHelperProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    injectDeeplinkHelper(instance, deeplinkHelperProvider.get());
  }

  public static void injectDeeplinkHelper(SplashActivity instance,
      DeeplinkHelper deeplinkHelper) {
    // Assigns the field directly, so deeplinkHelper must stay non-private and visible from this
    // package.
    instance.deeplinkHelper = deeplinkHelper;
  }
}
