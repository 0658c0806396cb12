/*
 * Creates LoyaltyClubPointsView from a ResourcesWrapper and a BuildWrapper taken from their
 * providers on each get(). No member injection follows, so the view is complete once its
 * constructor returns.
 */
package ru.dramerex.android.feature.club.points.view;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.android.build.BuildWrapper;
import ru.dramerex.android.core.framework.ResourcesWrapper;

public final class LoyaltyClubPointsView_Factory implements Factory<LoyaltyClubPointsView> {
  private final Provider<ResourcesWrapper> resourcesWrapperProvider;

  private final Provider<BuildWrapper> buildWrapperProvider;

  public LoyaltyClubPointsView_Factory(Provider<ResourcesWrapper> resourcesWrapperProvider,
      Provider<BuildWrapper> buildWrapperProvider) {
    this.resourcesWrapperProvider = resourcesWrapperProvider;
    this.buildWrapperProvider = buildWrapperProvider;
  }

  @Override
  public LoyaltyClubPointsView get() {
    // The resources wrapper is requested before the build wrapper, the same order as the
    // constructor parameters.
    return newInstance(resourcesWrapperProvider.get(), buildWrapperProvider.get());
  }

  public static LoyaltyClubPointsView_Factory create(
      Provider<ResourcesWrapper> resourcesWrapperProvider,
      Provider<BuildWrapper> buildWrapperProvider) {
    return new LoyaltyClubPointsView_Factory(resourcesWrapperProvider, buildWrapperProvider);
  }

  /**
   * Lets a caller that already holds both wrappers build the view without any providers.
   */
  public static LoyaltyClubPointsView newInstance(ResourcesWrapper resourcesWrapper,
      BuildWrapper buildWrapper) {
    return new LoyaltyClubPointsView(resourcesWrapper, buildWrapper);
  }
}
