/*
 * Dagger factory for ShowPasscodeView, whose only dependency is a ResourcesWrapper. The get method
 * asks the provider for a ResourcesWrapper on every call and passes it to the constructor, so any
 * sharing of the wrapper depends on that provider.
 */
package ru.dramerex.android.feature.passcode.show.view;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.framework.ResourcesWrapper;

public final class ShowPasscodeView_Factory implements Factory<ShowPasscodeView> {
  private final Provider<ResourcesWrapper> resourcesWrapperProvider;

  public ShowPasscodeView_Factory(Provider<ResourcesWrapper> resourcesWrapperProvider) {
    this.resourcesWrapperProvider = resourcesWrapperProvider;
  }

  @Override
  public ShowPasscodeView get() {
    return newInstance(resourcesWrapperProvider.get());
  }

  public static ShowPasscodeView_Factory create(
      Provider<ResourcesWrapper> resourcesWrapperProvider) {
    return new ShowPasscodeView_Factory(resourcesWrapperProvider);
  }

  /**
   * Constructor-only path that skips the provider; get delegates here with the provider's value.
   */
  public static ShowPasscodeView newInstance(ResourcesWrapper resourcesWrapper) {
    return new ShowPasscodeView(resourcesWrapper);
  }
}
