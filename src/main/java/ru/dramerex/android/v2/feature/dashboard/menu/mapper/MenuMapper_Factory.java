/*
 * Assembles MenuMapper from three providers for dish mapping, the cart use case and order presets.
 * The factory stores providers only; each get() resolves all three in turn and passes them
 * positionally to the MenuMapper constructor, so every call yields a new mapper. Callers already
 * holding the instances can skip the providers through newInstance().
 */
package ru.dramerex.android.v2.feature.dashboard.menu.mapper;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.feature.restaurant.details.fragment.menu.mapper.DishResponseMapper;
import ru.dramerex.android.v2.feature.dashboard.menu.usecase.CartUseCase;
import ru.dramerex.android.v2.state.OrderPresetsInteractor;

public final class MenuMapper_Factory implements Factory<MenuMapper> {
  private final Provider<DishResponseMapper> dishResponseMapperProvider;

  private final Provider<CartUseCase> cartUseCaseProvider;

  private final Provider<OrderPresetsInteractor> orderPresetsInteractorProvider;

  public MenuMapper_Factory(Provider<DishResponseMapper> dishResponseMapperProvider,
      Provider<CartUseCase> cartUseCaseProvider,
      Provider<OrderPresetsInteractor> orderPresetsInteractorProvider) {
    this.dishResponseMapperProvider = dishResponseMapperProvider;
    this.cartUseCaseProvider = cartUseCaseProvider;
    this.orderPresetsInteractorProvider = orderPresetsInteractorProvider;
  }

  @Override
  public MenuMapper get() {
    // Providers are queried left to right; if one throws, later ones are not asked and no mapper
    // is built.
    return newInstance(dishResponseMapperProvider.get(), cartUseCaseProvider.get(), orderPresetsInteractorProvider.get());
  }

  public static MenuMapper_Factory create(Provider<DishResponseMapper> dishResponseMapperProvider,
      Provider<CartUseCase> cartUseCaseProvider,
      Provider<OrderPresetsInteractor> orderPresetsInteractorProvider) {
    return new MenuMapper_Factory(dishResponseMapperProvider, cartUseCaseProvider, orderPresetsInteractorProvider);
  }

  /**
   * Argument order must follow MenuMapper's constructor.
   */
  public static MenuMapper newInstance(DishResponseMapper dishResponseMapper,
      CartUseCase cartUseCase, OrderPresetsInteractor orderPresetsInteractor) {
    return new MenuMapper(dishResponseMapper, cartUseCase, orderPresetsInteractor);
  }
}
