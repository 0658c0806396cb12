/*
 * Builds TableOrderView instances whose only dependency is a ResourcesWrapper, taken from the
 * stored provider on each get call and passed to the view's constructor through newInstance.
 */
package ru.dramerex.android.feature.tableorder.order.view;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.framework.ResourcesWrapper;

@SuppressWarnings("nullness")
public final class TableOrderView_Factory implements Factory<TableOrderView> {
  private final Provider<ResourcesWrapper> resourcesWrapperProvider;

  public TableOrderView_Factory(Provider<ResourcesWrapper> resourcesWrapperProvider) {
    this.resourcesWrapperProvider = resourcesWrapperProvider;
  }

  @Override
  public TableOrderView get() {
    return newInstance(resourcesWrapperProvider.get());
  }

  /**
   * Returns a new factory per call rather than a shared one, since each factory is tied to the
   * provider passed in.
   */
  public static TableOrderView_Factory create(
      Provider<ResourcesWrapper> resourcesWrapperProvider) {
    return new TableOrderView_Factory(resourcesWrapperProvider);
  }

  public static TableOrderView newInstance(ResourcesWrapper resourcesWrapper) {
    return new TableOrderView(resourcesWrapper);
  }
}
