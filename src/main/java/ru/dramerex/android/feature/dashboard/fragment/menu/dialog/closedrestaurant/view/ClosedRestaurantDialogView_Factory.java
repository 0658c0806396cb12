/*
 * Builds ClosedRestaurantDialogView instances for Dagger. get pulls a ResourcesWrapper from the
 * held provider and passes it to newInstance, which runs the view constructor. Each call therefore
 * returns a new view.
 */
package ru.dramerex.android.feature.dashboard.fragment.menu.dialog.closedrestaurant.view;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.framework.ResourcesWrapper;

public final class ClosedRestaurantDialogView_Factory implements Factory<ClosedRestaurantDialogView> {
  private final Provider<ResourcesWrapper> resourcesWrapperProvider;

  public ClosedRestaurantDialogView_Factory(
      Provider<ResourcesWrapper> resourcesWrapperProvider) {
    this.resourcesWrapperProvider = resourcesWrapperProvider;
  }

  @Override
  public ClosedRestaurantDialogView get() {
    return newInstance(resourcesWrapperProvider.get());
  }

  public static ClosedRestaurantDialogView_Factory create(
      Provider<ResourcesWrapper> resourcesWrapperProvider) {
    return new ClosedRestaurantDialogView_Factory(resourcesWrapperProvider);
  }

  /**
   * Skips the provider entirely, so the caller chooses which ResourcesWrapper the view receives.
   */
  public static ClosedRestaurantDialogView newInstance(ResourcesWrapper resourcesWrapper) {
    return new ClosedRestaurantDialogView(resourcesWrapper);
  }
}
