/*
 * Builds RestaurantMenuViewModel instances from four providers: dishes, error handling, menu
 * mapping and animation storage. Providers are stored at construction and resolved only when get
 * runs. Each get passes the four fresh values through newInstance to the view-model constructor,
 * so every call yields a new view model. newInstance also serves callers that already hold the
 * values.
 */
package ru.dramerex.android.v2.feature.restaurant.details;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.storage.auth.AnimationStorage;
import ru.dramerex.android.v2.core.android.errorhandler.ComposeErrorHandler;
import ru.dramerex.android.v2.feature.dashboard.menu.mapper.MenuMapper;
import ru.dramerex.android.v2.service.DishService;

public final class RestaurantMenuViewModel_Factory implements Factory<RestaurantMenuViewModel> {
  /**
   * Providers rather than values are kept so that resolution happens at each get and not when the
   * factory is built.
   */
  private final Provider<DishService> dishServiceProvider;

  private final Provider<ComposeErrorHandler> errorHandlerProvider;

  private final Provider<MenuMapper> menuMapperProvider;

  private final Provider<AnimationStorage> animationStorageProvider;

  public RestaurantMenuViewModel_Factory(Provider<DishService> dishServiceProvider,
      Provider<ComposeErrorHandler> errorHandlerProvider, Provider<MenuMapper> menuMapperProvider,
      Provider<AnimationStorage> animationStorageProvider) {
    this.dishServiceProvider = dishServiceProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.menuMapperProvider = menuMapperProvider;
    this.animationStorageProvider = animationStorageProvider;
  }

  /**
   * Calls the four providers once each, in constructor-parameter order. If any of them throws, the
   * exception propagates and no view model is created.
   */
  @Override
  public RestaurantMenuViewModel get() {
    return newInstance(dishServiceProvider.get(), errorHandlerProvider.get(), menuMapperProvider.get(), animationStorageProvider.get());
  }

  /**
   * Allocates a new factory on every call, unlike the shared key-module factory, because each one
   * carries its own providers.
   */
  public static RestaurantMenuViewModel_Factory create(Provider<DishService> dishServiceProvider,
      Provider<ComposeErrorHandler> errorHandlerProvider, Provider<MenuMapper> menuMapperProvider,
      Provider<AnimationStorage> animationStorageProvider) {
    return new RestaurantMenuViewModel_Factory(dishServiceProvider, errorHandlerProvider, menuMapperProvider, animationStorageProvider);
  }

  /**
   * Forwards the arguments unchanged and in order to the view-model constructor, with no checks.
   */
  public static RestaurantMenuViewModel newInstance(DishService dishService,
      ComposeErrorHandler errorHandler, MenuMapper menuMapper, AnimationStorage animationStorage) {
    return new RestaurantMenuViewModel(dishService, errorHandler, menuMapper, animationStorage);
  }
}
