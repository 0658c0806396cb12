/*
 * Dagger members injector for HomeMenuFragment. injectMembers takes a DeeplinkHelper from the
 * provider and writes it into the fragment's deeplinkHelper field.
 */
package ru.dramerex.android.v2.feature.home.menu;

import dagger.MembersInjector;
import dagger.internal.Provider;

import ru.dramerex.android.feature.dashboard.deeplink.DeeplinkHelper;

public final class HomeMenuFragment_MembersInjector implements MembersInjector<HomeMenuFragment> {
  private final Provider<DeeplinkHelper> deeplinkHelperProvider;

  public HomeMenuFragment_MembersInjector(Provider<DeeplinkHelper> deeplinkHelperProvider) {
    this.deeplinkHelperProvider = deeplinkHelperProvider;
  }

  public static MembersInjector<HomeMenuFragment> create(
      Provider<DeeplinkHelper> deeplinkHelperProvider) {
    return new HomeMenuFragment_MembersInjector(deeplinkHelperProvider);
  }

  @Override
  public void injectMembers(HomeMenuFragment instance) {
    // The provider is read on each injection. Whether the same helper comes back each time depends
    // on the provider's scope.
    injectDeeplinkHelper(instance, deeplinkHelperProvider.get());
  }

  /**
   * Assigns the field directly, so deeplinkHelper must be visible to this package. It is set only
   * when this method runs.
   */
  public static void injectDeeplinkHelper(HomeMenuFragment instance,
      DeeplinkHelper deeplinkHelper) {
    instance.deeplinkHelper = deeplinkHelper;
  }
}
