/*
 * Builds SelectedRestaurantDialogView objects for Dagger from two injected providers, one for a
 * SelectedRestaurantModel and one for a ResourcesWrapper. The providers are stored at construction
 * and read only in get(), so each call assembles a new view from whatever the providers yield at
 * that moment.
 */
package ru.dramerex.android.feature.dashboard.fragment.menu.dialog.selectrestaurant.view;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.framework.ResourcesWrapper;
import ru.dramerex.android.feature.dashboard.fragment.menu.dialog.selectrestaurant.model.SelectedRestaurantModel;

public final class SelectedRestaurantDialogView_Factory implements Factory<SelectedRestaurantDialogView> {
  private final Provider<SelectedRestaurantModel> modelProvider;

  private final Provider<ResourcesWrapper> resourceWrapperProvider;

  public SelectedRestaurantDialogView_Factory(
      Provider<SelectedRestaurantModel> modelProvider,
      Provider<ResourcesWrapper> resourceWrapperProvider) {
    this.modelProvider = modelProvider;
    this.resourceWrapperProvider = resourceWrapperProvider;
  }

  @Override
  public SelectedRestaurantDialogView get() {
    // Each call constructs a new view, fetching the model before the resources wrapper to match
    // the constructor's parameter order.
    return newInstance(modelProvider.get(), resourceWrapperProvider.get());
  }

  public static SelectedRestaurantDialogView_Factory create(
      Provider<SelectedRestaurantModel> modelProvider,
      Provider<ResourcesWrapper> resourceWrapperProvider) {
    return new SelectedRestaurantDialogView_Factory(modelProvider, resourceWrapperProvider);
  }

  /**
   * Static entry point that skips the providers, for callers that already hold both dependencies.
   */
  public static SelectedRestaurantDialogView newInstance(SelectedRestaurantModel model, ResourcesWrapper resourceWrapper) {
    return new SelectedRestaurantDialogView(model, resourceWrapper);
  }
}
