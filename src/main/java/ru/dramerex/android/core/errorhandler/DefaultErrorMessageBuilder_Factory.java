/*
 * Builds a DefaultErrorMessageBuilder for Dagger from a ResourcesWrapper and a BuildWrapper
 * supplied through providers. The providers are stored at construction time and only asked when
 * get() runs.
 */
package ru.dramerex.android.core.errorhandler;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.android.build.BuildWrapper;
import ru.dramerex.android.core.framework.ResourcesWrapper;

public final class DefaultErrorMessageBuilder_Factory implements Factory<DefaultErrorMessageBuilder> {
  private final Provider<ResourcesWrapper> resourcesWrapperProvider;

  private final Provider<BuildWrapper> buildWrapperProvider;

  public DefaultErrorMessageBuilder_Factory(Provider<ResourcesWrapper> resourcesWrapperProvider,
      Provider<BuildWrapper> buildWrapperProvider) {
    this.resourcesWrapperProvider = resourcesWrapperProvider;
    this.buildWrapperProvider = buildWrapperProvider;
  }

  @Override
  public DefaultErrorMessageBuilder get() {
    // Resolves both providers on every call, resources first and then the build wrapper, and calls
    // the constructor directly, so each get() yields a new builder.
    return newInstance(resourcesWrapperProvider.get(), buildWrapperProvider.get());
  }

  public static DefaultErrorMessageBuilder_Factory create(
      Provider<ResourcesWrapper> resourcesWrapperProvider,
      Provider<BuildWrapper> buildWrapperProvider) {
    return new DefaultErrorMessageBuilder_Factory(resourcesWrapperProvider, buildWrapperProvider);
  }

  /**
   * Skips providers entirely, so it needs the two instances already built; nothing here checks
   * them for null.
   */
  public static DefaultErrorMessageBuilder newInstance(ResourcesWrapper resourcesWrapper,
      BuildWrapper buildWrapper) {
    return new DefaultErrorMessageBuilder(resourcesWrapper, buildWrapper);
  }
}
