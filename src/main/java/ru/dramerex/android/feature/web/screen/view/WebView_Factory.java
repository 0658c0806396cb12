/*
 * Builds WebView objects from two ResourcesWrapper providers. Each get call pulls a fresh value
 * from both providers and hands them to the constructor, so how long those values live depends on
 * how the providers were bound.
 */
package ru.dramerex.android.feature.web.screen.view;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.framework.ResourcesWrapper;

public final class WebView_Factory implements Factory<WebView> {
  private final Provider<ResourcesWrapper> wrapperProvider;

  private final Provider<ResourcesWrapper> resourcesWrapperProvider;

  public WebView_Factory(Provider<ResourcesWrapper> wrapperProvider,
      Provider<ResourcesWrapper> resourcesWrapperProvider) {
    this.wrapperProvider = wrapperProvider;
    this.resourcesWrapperProvider = resourcesWrapperProvider;
  }

  @Override
  public WebView get() {
    // The order of the arguments matters. Both parameters have the type ResourcesWrapper, so
    // swapping the providers would still compile but would put each value in the wrong constructor
    // slot.
    return newInstance(wrapperProvider.get(), resourcesWrapperProvider.get());
  }

  public static WebView_Factory create(Provider<ResourcesWrapper> wrapperProvider,
      Provider<ResourcesWrapper> resourcesWrapperProvider) {
    return new WebView_Factory(wrapperProvider, resourcesWrapperProvider);
  }

  public static WebView newInstance(ResourcesWrapper wrapper, ResourcesWrapper resourcesWrapper) {
    return new WebView(wrapper, resourcesWrapper);
  }
}
