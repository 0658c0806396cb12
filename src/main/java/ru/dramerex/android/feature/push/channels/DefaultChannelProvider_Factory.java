/*
 * Builds DefaultChannelProvider objects for Dagger: the factory holds a provider of
 * ResourcesWrapper and, on each get(), pulls a ResourcesWrapper from it and passes it to the
 * constructor.
 */
package ru.dramerex.android.feature.push.channels;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.framework.ResourcesWrapper;

public final class DefaultChannelProvider_Factory implements Factory<DefaultChannelProvider> {
  private final Provider<ResourcesWrapper> resourcesWrapperProvider;

  public DefaultChannelProvider_Factory(Provider<ResourcesWrapper> resourcesWrapperProvider) {
    this.resourcesWrapperProvider = resourcesWrapperProvider;
  }

  @Override
  public DefaultChannelProvider get() {
    // Nothing is cached here, so every call yields a new DefaultChannelProvider.
    return newInstance(resourcesWrapperProvider.get());
  }

  public static DefaultChannelProvider_Factory create(
      Provider<ResourcesWrapper> resourcesWrapperProvider) {
    return new DefaultChannelProvider_Factory(resourcesWrapperProvider);
  }

  public static DefaultChannelProvider newInstance(ResourcesWrapper resourcesWrapper) {
    return new DefaultChannelProvider(resourcesWrapper);
  }
}
