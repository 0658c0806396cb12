/*
 * Supplies SpecialMenuEventMapper objects, each one built from whatever ResourcesWrapper the held
 * provider returns at the moment get() is called.
 */
package ru.dramerex.android.feature.specialmenu.event.mapper;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.framework.ResourcesWrapper;

public final class SpecialMenuEventMapper_Factory implements Factory<SpecialMenuEventMapper> {
  private final Provider<ResourcesWrapper> resourcesWrapperProvider;

  public SpecialMenuEventMapper_Factory(Provider<ResourcesWrapper> resourcesWrapperProvider) {
    this.resourcesWrapperProvider = resourcesWrapperProvider;
  }

  @Override
  public SpecialMenuEventMapper get() {
    return newInstance(resourcesWrapperProvider.get());
  }

  /**
   * Only wraps the provider. No ResourcesWrapper is requested until get().
   */
  public static SpecialMenuEventMapper_Factory create(
      Provider<ResourcesWrapper> resourcesWrapperProvider) {
    return new SpecialMenuEventMapper_Factory(resourcesWrapperProvider);
  }

  public static SpecialMenuEventMapper newInstance(ResourcesWrapper resourcesWrapper) {
    return new SpecialMenuEventMapper(resourcesWrapper);
  }
}
