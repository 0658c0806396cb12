/*
 * Builds ActiveOrderNotification objects from an Android Context and a ResourcesWrapper. Both are
 * fetched from providers only when get() runs, not when the factory is created.
 */
package ru.dramerex.android.feature.push;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.framework.ResourcesWrapper;

public final class ActiveOrderNotification_Factory implements Factory<ActiveOrderNotification> {
  private final Provider<Context> contextProvider;

  private final Provider<ResourcesWrapper> resourcesWrapperProvider;

  public ActiveOrderNotification_Factory(Provider<Context> contextProvider,
      Provider<ResourcesWrapper> resourcesWrapperProvider) {
    this.contextProvider = contextProvider;
    this.resourcesWrapperProvider = resourcesWrapperProvider;
  }

  @Override
  public ActiveOrderNotification get() {
    // Context is fetched before resources, matching the constructor's parameter order, and each
    // call produces a separate ActiveOrderNotification.
    return newInstance(contextProvider.get(), resourcesWrapperProvider.get());
  }

  public static ActiveOrderNotification_Factory create(Provider<Context> contextProvider,
      Provider<ResourcesWrapper> resourcesWrapperProvider) {
    return new ActiveOrderNotification_Factory(contextProvider, resourcesWrapperProvider);
  }

  /**
   * Static entry point that skips the providers, for callers that already hold both dependencies.
   */
  public static ActiveOrderNotification newInstance(Context context, ResourcesWrapper resources) {
    return new ActiveOrderNotification(context, resources);
  }
}
