/*
 * Builds SpecialMenuScreenViewModel instances for Dagger. The factory holds five providers, one
 * for each constructor argument. Each get() pulls a value from every provider and passes them to
 * newInstance(), which calls the constructor in a fixed argument order. The component uses
 * create() to wire the providers in. newInstance() can also be called directly with ready objects,
 * which bypasses the providers.
 */
package ru.dramerex.android.v2.feature.specialmenu;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.storage.auth.AnimationStorage;
import ru.dramerex.android.feature.specialmenu.event.mapper.SpecialMenuEventMapper;
import ru.dramerex.android.v2.core.analytics.AnalyticsActions;
import ru.dramerex.android.v2.feature.dashboard.menu.usecase.CartUseCase;
import ru.dramerex.android.v2.feature.specialmenu.filter.SpecialMenuCategoriesFilter;

public final class SpecialMenuScreenViewModel_Factory implements Factory<SpecialMenuScreenViewModel> {
  /**
   * The factory stores providers rather than values, so each dependency is resolved at get() time.
   * Whether that gives a shared object or a new one depends on how the component scopes the
   * provider.
   */
  private final Provider<SpecialMenuEventMapper> specialMenuEventMapperProvider;

  private final Provider<CartUseCase> cartUseCaseProvider;

  private final Provider<SpecialMenuCategoriesFilter> specialMenuCategoriesFilterProvider;

  private final Provider<AnimationStorage> animationStorageProvider;

  private final Provider<AnalyticsActions> analyticsProvider;

  public SpecialMenuScreenViewModel_Factory(
      Provider<SpecialMenuEventMapper> specialMenuEventMapperProvider,
      Provider<CartUseCase> cartUseCaseProvider,
      Provider<SpecialMenuCategoriesFilter> specialMenuCategoriesFilterProvider,
      Provider<AnimationStorage> animationStorageProvider,
      Provider<AnalyticsActions> analyticsProvider) {
    this.specialMenuEventMapperProvider = specialMenuEventMapperProvider;
    this.cartUseCaseProvider = cartUseCaseProvider;
    this.specialMenuCategoriesFilterProvider = specialMenuCategoriesFilterProvider;
    this.animationStorageProvider = animationStorageProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public SpecialMenuScreenViewModel get() {
    // Resolves the providers left to right in constructor order. If any provider throws, no view
    // model is built and the exception propagates to the caller.
    return newInstance(specialMenuEventMapperProvider.get(), cartUseCaseProvider.get(), specialMenuCategoriesFilterProvider.get(), animationStorageProvider.get(), analyticsProvider.get());
  }

  public static SpecialMenuScreenViewModel_Factory create(
      Provider<SpecialMenuEventMapper> specialMenuEventMapperProvider,
      Provider<CartUseCase> cartUseCaseProvider,
      Provider<SpecialMenuCategoriesFilter> specialMenuCategoriesFilterProvider,
      Provider<AnimationStorage> animationStorageProvider,
      Provider<AnalyticsActions> analyticsProvider) {
    return new SpecialMenuScreenViewModel_Factory(specialMenuEventMapperProvider, cartUseCaseProvider, specialMenuCategoriesFilterProvider, animationStorageProvider, analyticsProvider);
  }

  /**
   * This argument order must match the view model constructor exactly. Changing the constructor
   * means changing this method, get(), create() and this factory's constructor to match.
   */
  public static SpecialMenuScreenViewModel newInstance(SpecialMenuEventMapper specialMenuEventMapper,
      CartUseCase cartUseCase, SpecialMenuCategoriesFilter specialMenuCategoriesFilter,
      AnimationStorage animationStorage, AnalyticsActions analytics) {
    return new SpecialMenuScreenViewModel(specialMenuEventMapper, cartUseCase, specialMenuCategoriesFilter, animationStorage, analytics);
  }
}
