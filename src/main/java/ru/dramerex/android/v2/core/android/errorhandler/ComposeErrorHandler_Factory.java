/*
 * Creates ComposeErrorHandler instances, each constructed around a ResourcesWrapper that is taken
 * from a provider at the moment get is called.
 */
package ru.dramerex.android.v2.core.android.errorhandler;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.framework.ResourcesWrapper;

public final class ComposeErrorHandler_Factory implements Factory<ComposeErrorHandler> {
  private final Provider<ResourcesWrapper> resourcesWrapperProvider;

  public ComposeErrorHandler_Factory(Provider<ResourcesWrapper> resourcesWrapperProvider) {
    this.resourcesWrapperProvider = resourcesWrapperProvider;
  }

  @Override
  public ComposeErrorHandler get() {
    return newInstance(resourcesWrapperProvider.get());
  }

  /**
   * Returns a new factory on every call, unlike the argument-free factories in this package,
   * because each factory must hold its own provider.
   */
  public static ComposeErrorHandler_Factory create(
      Provider<ResourcesWrapper> resourcesWrapperProvider) {
    return new ComposeErrorHandler_Factory(resourcesWrapperProvider);
  }

  public static ComposeErrorHandler newInstance(ResourcesWrapper resourcesWrapper) {
    return new ComposeErrorHandler(resourcesWrapper);
  }
}
