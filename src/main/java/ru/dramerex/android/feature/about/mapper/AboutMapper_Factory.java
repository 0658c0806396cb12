/*
 * Builds AboutMapper objects for Dagger by pulling a ResourcesWrapper from the stored provider on
 * each request. create only wraps a provider, while newInstance builds straight from a wrapper it
 * is given.
 */
package ru.dramerex.android.feature.about.mapper;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.framework.ResourcesWrapper;

public final class AboutMapper_Factory implements Factory<AboutMapper> {
  private final Provider<ResourcesWrapper> resourcesWrapperProvider;

  public AboutMapper_Factory(Provider<ResourcesWrapper> resourcesWrapperProvider) {
    this.resourcesWrapperProvider = resourcesWrapperProvider;
  }

  @Override
  public AboutMapper get() {
    // Every call constructs a new mapper, and nothing is cached here.
    return newInstance(resourcesWrapperProvider.get());
  }

  public static AboutMapper_Factory create(Provider<ResourcesWrapper> resourcesWrapperProvider) {
    return new AboutMapper_Factory(resourcesWrapperProvider);
  }

  public static AboutMapper newInstance(ResourcesWrapper resourcesWrapper) {
    return new AboutMapper(resourcesWrapper);
  }
}
