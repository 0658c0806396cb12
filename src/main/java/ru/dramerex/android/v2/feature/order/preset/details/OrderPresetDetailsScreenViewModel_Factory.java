/*
 * Builds OrderPresetDetailsScreenViewModel objects from eight stored providers. The constructor or
 * create only saves the providers. Each get call resolves all eight, in the order of the view
 * model's constructor parameters, and passes them to newInstance, which calls that constructor.
 * Every get returns a new view model, and whether dependencies are shared depends on each
 * provider's scope.
 */
package ru.dramerex.android.v2.feature.order.preset.details;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.feature.address.pick.mapper.AddressStringFormatter;
import ru.dramerex.android.feature.dish.details.mapper.PriceFormatter;
import ru.dramerex.android.feature.restaurant.pick.mapper.RestaurantPhotoUrlMapper;
import ru.dramerex.android.v2.core.android.errorhandler.ComposeErrorHandler;
import ru.dramerex.android.v2.feature.dashboard.menu.mapper.MenuMapper;
import ru.dramerex.android.v2.feature.dashboard.menu.usecase.CartUseCase;
import ru.dramerex.android.v2.state.OrderPresetsInteractor;
import ru.dramerex.android.v2.state.ProfileInteractor;

public final class OrderPresetDetailsScreenViewModel_Factory implements Factory<OrderPresetDetailsScreenViewModel> {
  private final Provider<ComposeErrorHandler> errorHandlerProvider;

  private final Provider<MenuMapper> menuMapperProvider;

  private final Provider<OrderPresetsInteractor> orderPresetsInteractorProvider;

  private final Provider<AddressStringFormatter> addressStringFormatterProvider;

  private final Provider<RestaurantPhotoUrlMapper> restaurantPhotoUrlMapperProvider;

  private final Provider<PriceFormatter> priceFormatterProvider;

  private final Provider<ProfileInteractor> profileInteractorProvider;

  private final Provider<CartUseCase> cartUseCaseProvider;

  /**
   * The providers are stored without being called or checked, so they are first touched in get.
   */
  public OrderPresetDetailsScreenViewModel_Factory(
      Provider<ComposeErrorHandler> errorHandlerProvider,
      Provider<MenuMapper> menuMapperProvider,
      Provider<OrderPresetsInteractor> orderPresetsInteractorProvider,
      Provider<AddressStringFormatter> addressStringFormatterProvider,
      Provider<RestaurantPhotoUrlMapper> restaurantPhotoUrlMapperProvider,
      Provider<PriceFormatter> priceFormatterProvider,
      Provider<ProfileInteractor> profileInteractorProvider,
      Provider<CartUseCase> cartUseCaseProvider) {
    this.errorHandlerProvider = errorHandlerProvider;
    this.menuMapperProvider = menuMapperProvider;
    this.orderPresetsInteractorProvider = orderPresetsInteractorProvider;
    this.addressStringFormatterProvider = addressStringFormatterProvider;
    this.restaurantPhotoUrlMapperProvider = restaurantPhotoUrlMapperProvider;
    this.priceFormatterProvider = priceFormatterProvider;
    this.profileInteractorProvider = profileInteractorProvider;
    this.cartUseCaseProvider = cartUseCaseProvider;
  }

  @Override
  public OrderPresetDetailsScreenViewModel get() {
    // The dependencies are resolved left to right on each call. If any provider throws, the
    // remaining providers are not called and no view model is returned.
    return newInstance(errorHandlerProvider.get(), menuMapperProvider.get(), orderPresetsInteractorProvider.get(), addressStringFormatterProvider.get(), restaurantPhotoUrlMapperProvider.get(), priceFormatterProvider.get(), profileInteractorProvider.get(), cartUseCaseProvider.get());
  }

  /**
   * Does the same job as the constructor with the same parameter order. Each call returns a
   * separate factory.
   */
  public static OrderPresetDetailsScreenViewModel_Factory create(
      Provider<ComposeErrorHandler> errorHandlerProvider,
      Provider<MenuMapper> menuMapperProvider,
      Provider<OrderPresetsInteractor> orderPresetsInteractorProvider,
      Provider<AddressStringFormatter> addressStringFormatterProvider,
      Provider<RestaurantPhotoUrlMapper> restaurantPhotoUrlMapperProvider,
      Provider<PriceFormatter> priceFormatterProvider,
      Provider<ProfileInteractor> profileInteractorProvider,
      Provider<CartUseCase> cartUseCaseProvider) {
    return new OrderPresetDetailsScreenViewModel_Factory(errorHandlerProvider, menuMapperProvider, orderPresetsInteractorProvider, addressStringFormatterProvider, restaurantPhotoUrlMapperProvider, priceFormatterProvider, profileInteractorProvider, cartUseCaseProvider);
  }

  /**
   * Builds the view model from ready dependencies, skipping the providers. Both get and this
   * method must follow the view model constructor's parameter order.
   */
  public static OrderPresetDetailsScreenViewModel newInstance(ComposeErrorHandler errorHandler,
      MenuMapper menuMapper, OrderPresetsInteractor orderPresetsInteractor,
      AddressStringFormatter addressStringFormatter,
      RestaurantPhotoUrlMapper restaurantPhotoUrlMapper, PriceFormatter priceFormatter,
      ProfileInteractor profileInteractor, CartUseCase cartUseCase) {
    return new OrderPresetDetailsScreenViewModel(errorHandler, menuMapper, orderPresetsInteractor, addressStringFormatter, restaurantPhotoUrlMapper, priceFormatter, profileInteractor, cartUseCase);
  }
}
