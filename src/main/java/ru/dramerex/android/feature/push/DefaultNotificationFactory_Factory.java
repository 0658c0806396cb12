/*
 * Builds DefaultNotificationFactory instances from three providers: resources, a Gson instance and
 * a DeeplinkHelper. The providers are stored at construction and read only inside get(), so the
 * dependencies are resolved lazily, once per call.
 */
package ru.dramerex.android.feature.push;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.framework.ResourcesWrapper;
import ru.dramerex.android.feature.dashboard.deeplink.DeeplinkHelper;

public final class DefaultNotificationFactory_Factory implements Factory<DefaultNotificationFactory> {
  private final Provider<ResourcesWrapper> resourcesWrapperProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<DeeplinkHelper> deeplinkHelperProvider;

  public DefaultNotificationFactory_Factory(Provider<ResourcesWrapper> resourcesWrapperProvider,
      Provider<Gson> gsonProvider, Provider<DeeplinkHelper> deeplinkHelperProvider) {
    this.resourcesWrapperProvider = resourcesWrapperProvider;
    this.gsonProvider = gsonProvider;
    this.deeplinkHelperProvider = deeplinkHelperProvider;
  }

  @Override
  public DefaultNotificationFactory get() {
    // Each provider is queried once per call, in constructor order. A failure in any of them stops
    // construction before the DefaultNotificationFactory exists.
    return newInstance(resourcesWrapperProvider.get(), gsonProvider.get(), deeplinkHelperProvider.get());
  }

  public static DefaultNotificationFactory_Factory create(
      Provider<ResourcesWrapper> resourcesWrapperProvider, Provider<Gson> gsonProvider,
      Provider<DeeplinkHelper> deeplinkHelperProvider) {
    return new DefaultNotificationFactory_Factory(resourcesWrapperProvider, gsonProvider, deeplinkHelperProvider);
  }

  /**
   * Used by get(), and callable directly when the three dependencies are already at hand.
   */
  public static DefaultNotificationFactory newInstance(ResourcesWrapper resources, Gson gson,
      DeeplinkHelper deeplinkHelper) {
    return new DefaultNotificationFactory(resources, gson, deeplinkHelper);
  }
}
