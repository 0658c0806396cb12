/*
 * Supplies the loyalty club points view, whose only dependency is a resource wrapper. get() asks
 * the stored provider for a wrapper on each call and passes it to the view's constructor. create()
 * wraps a provider in a new factory, while newInstance() takes a ready wrapper and bypasses the
 * provider.
 */
package ru.dramerex.android.feature.club.points.fragment.view;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.framework.ResourcesWrapper;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class LoyaltyClubPointsWebViewFragmentView_Factory implements Factory<LoyaltyClubPointsWebViewFragmentView> {
  private final Provider<ResourcesWrapper> resourcesWrapperProvider;

  public LoyaltyClubPointsWebViewFragmentView_Factory(
      Provider<ResourcesWrapper> resourcesWrapperProvider) {
    this.resourcesWrapperProvider = resourcesWrapperProvider;
  }

  @Override
  public LoyaltyClubPointsWebViewFragmentView get() {
    // A new view comes back on every call; whether views share a wrapper depends on the provider.
    return newInstance(resourcesWrapperProvider.get());
  }

  public static LoyaltyClubPointsWebViewFragmentView_Factory create(
      Provider<ResourcesWrapper> resourcesWrapperProvider) {
    // Not cached, so each call yields a distinct factory that still uses the given provider.
    return new LoyaltyClubPointsWebViewFragmentView_Factory(resourcesWrapperProvider);
  }

  public static LoyaltyClubPointsWebViewFragmentView newInstance(
      ResourcesWrapper resourcesWrapper) {
    return new LoyaltyClubPointsWebViewFragmentView(resourcesWrapper);
  }
}
