/*
 * Builds AirportsScreenViewModel from three dependencies: analytics actions, animation storage and
 * a mapper for the compliments order bottom sheet state. The factory keeps one Provider per
 * dependency and asks each for a value only when get() runs, then passes the values to
 * newInstance, which calls the view model constructor. The parameter order must stay the same in
 * the constructor, create, get and newInstance.
 */
package ru.dramerex.android.v2.feature.airports;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.storage.auth.AnimationStorage;
import ru.dramerex.android.v2.core.analytics.AnalyticsActions;
import ru.dramerex.android.v2.feature.profile.compliments.order.ComplimentsOrderBottomSheetStateMapper;

public final class AirportsScreenViewModel_Factory implements Factory<AirportsScreenViewModel> {
  /**
   * Providers are stored instead of values, so no dependency is resolved until get(); nothing
   * checks for null here, so a null provider only fails inside get().
   */
  private final Provider<AnalyticsActions> analyticsProvider;

  private final Provider<AnimationStorage> animationStorageProvider;

  private final Provider<ComplimentsOrderBottomSheetStateMapper> complimentsOrderBottomSheetStateMapperProvider;

  public AirportsScreenViewModel_Factory(Provider<AnalyticsActions> analyticsProvider,
      Provider<AnimationStorage> animationStorageProvider,
      Provider<ComplimentsOrderBottomSheetStateMapper> complimentsOrderBottomSheetStateMapperProvider) {
    this.analyticsProvider = analyticsProvider;
    this.animationStorageProvider = animationStorageProvider;
    this.complimentsOrderBottomSheetStateMapperProvider = complimentsOrderBottomSheetStateMapperProvider;
  }

  @Override
  public AirportsScreenViewModel get() {
    // Java evaluates arguments left to right, so analytics is resolved first, then animation
    // storage, then the mapper, and every call builds a new view model.
    return newInstance(analyticsProvider.get(), animationStorageProvider.get(), complimentsOrderBottomSheetStateMapperProvider.get());
  }

  public static AirportsScreenViewModel_Factory create(
      Provider<AnalyticsActions> analyticsProvider,
      Provider<AnimationStorage> animationStorageProvider,
      Provider<ComplimentsOrderBottomSheetStateMapper> complimentsOrderBottomSheetStateMapperProvider) {
    return new AirportsScreenViewModel_Factory(analyticsProvider, animationStorageProvider, complimentsOrderBottomSheetStateMapperProvider);
  }

  public static AirportsScreenViewModel newInstance(AnalyticsActions analytics,
      AnimationStorage animationStorage,
      ComplimentsOrderBottomSheetStateMapper complimentsOrderBottomSheetStateMapper) {
    return new AirportsScreenViewModel(analytics, animationStorage, complimentsOrderBottomSheetStateMapper);
  }
}
