/*
 * Builds WebDialogView objects from two ResourcesWrapper providers: get pulls one value from each
 * provider at call time and passes both to newInstance, which calls the constructor in that same
 * order.
 */
package ru.dramerex.android.feature.web.dialog.view;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.framework.ResourcesWrapper;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WebDialogView_Factory implements Factory<WebDialogView> {
  private final Provider<ResourcesWrapper> wrapperProvider;

  private final Provider<ResourcesWrapper> resourcesWrapperProvider;

  public WebDialogView_Factory(Provider<ResourcesWrapper> wrapperProvider,
      Provider<ResourcesWrapper> resourcesWrapperProvider) {
    this.wrapperProvider = wrapperProvider;
    this.resourcesWrapperProvider = resourcesWrapperProvider;
  }

  @Override
  public WebDialogView get() {
    // Providers are read on every call, so each view gets whatever the providers hand out at that
    // moment; wrapperProvider fills the first constructor argument and resourcesWrapperProvider
    // the second.
    return newInstance(wrapperProvider.get(), resourcesWrapperProvider.get());
  }

  public static WebDialogView_Factory create(Provider<ResourcesWrapper> wrapperProvider,
      Provider<ResourcesWrapper> resourcesWrapperProvider) {
    return new WebDialogView_Factory(wrapperProvider, resourcesWrapperProvider);
  }

  public static WebDialogView newInstance(ResourcesWrapper wrapper,
      ResourcesWrapper resourcesWrapper) {
    return new WebDialogView(wrapper, resourcesWrapper);
  }
}
