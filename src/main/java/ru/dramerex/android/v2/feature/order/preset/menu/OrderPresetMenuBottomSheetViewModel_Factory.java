/*
 * Creates OrderPresetMenuBottomSheetViewModel instances for Dagger from fifteen providers. They
 * cover error handling, dish and address services, menu, restaurant and cart mappers, price and
 * address formatters, several storages, and the presets and profile interactors. The factory keeps
 * only providers, so building it resolves no dependency until get() is called. Each get() resolves
 * all fifteen providers in a fixed order and hands them to newInstance(), which calls the view
 * model constructor directly. create() builds the factory from the same providers, and
 * newInstance() also serves callers that already hold resolved dependencies.
 */
package ru.dramerex.android.v2.feature.order.preset.menu;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.framework.ResourcesWrapper;
import ru.dramerex.android.core.storage.StorageService;
import ru.dramerex.android.core.storage.auth.AnimationStorage;
import ru.dramerex.android.core.storage.dish.PreferredDishesStorage;
import ru.dramerex.android.core.storage.refs.RefsStorage;
import ru.dramerex.android.feature.address.pick.mapper.AddressStringFormatter;
import ru.dramerex.android.feature.dish.details.mapper.CartItemMapper;
import ru.dramerex.android.feature.dish.details.mapper.PriceFormatter;
import ru.dramerex.android.feature.restaurant.pick.mapper.RestaurantMapper;
import ru.dramerex.android.v2.core.android.errorhandler.ComposeErrorHandler;
import ru.dramerex.android.v2.feature.dashboard.menu.mapper.MenuMapper;
import ru.dramerex.android.v2.service.AddressService;
import ru.dramerex.android.v2.service.DishService;
import ru.dramerex.android.v2.state.OrderPresetsInteractor;
import ru.dramerex.android.v2.state.ProfileInteractor;

public final class OrderPresetMenuBottomSheetViewModel_Factory implements Factory<OrderPresetMenuBottomSheetViewModel> {
  /**
   * Each field holds one provider and is read only inside get(). The fields are final, so the set
   * of sources is fixed for the factory's lifetime.
   */
  private final Provider<ComposeErrorHandler> errorHandlerProvider;

  private final Provider<DishService> dishServiceProvider;

  private final Provider<MenuMapper> menuMapperProvider;

  private final Provider<AnimationStorage> animationStorageProvider;

  private final Provider<OrderPresetsInteractor> orderPresetsInteractorProvider;

  private final Provider<PreferredDishesStorage> preferredDishesStorageProvider;

  private final Provider<ResourcesWrapper> resourcesWrapperProvider;

  private final Provider<PriceFormatter> priceFormatterProvider;

  private final Provider<AddressStringFormatter> addressStringFormatterProvider;

  private final Provider<RestaurantMapper> restaurantMapperProvider;

  private final Provider<AddressService> addressServiceProvider;

  private final Provider<StorageService> storageServiceProvider;

  private final Provider<RefsStorage> refsStorageProvider;

  private final Provider<ProfileInteractor> profileInteractorProvider;

  private final Provider<CartItemMapper> cartItemMapperProvider;

  /**
   * Parameter order must match create() and newInstance(). All fifteen types differ, so a
   * misordered argument fails to compile instead of silently wiring the wrong object.
   */
  public OrderPresetMenuBottomSheetViewModel_Factory(
      Provider<ComposeErrorHandler> errorHandlerProvider,
      Provider<DishService> dishServiceProvider, Provider<MenuMapper> menuMapperProvider,
      Provider<AnimationStorage> animationStorageProvider,
      Provider<OrderPresetsInteractor> orderPresetsInteractorProvider,
      Provider<PreferredDishesStorage> preferredDishesStorageProvider,
      Provider<ResourcesWrapper> resourcesWrapperProvider,
      Provider<PriceFormatter> priceFormatterProvider,
      Provider<AddressStringFormatter> addressStringFormatterProvider,
      Provider<RestaurantMapper> restaurantMapperProvider,
      Provider<AddressService> addressServiceProvider,
      Provider<StorageService> storageServiceProvider, Provider<RefsStorage> refsStorageProvider,
      Provider<ProfileInteractor> profileInteractorProvider,
      Provider<CartItemMapper> cartItemMapperProvider) {
    // The constructor stores the providers without calling them. A provider that throws therefore
    // does so only later, inside get(), not while the factory is being built.
    this.errorHandlerProvider = errorHandlerProvider;
    this.dishServiceProvider = dishServiceProvider;
    this.menuMapperProvider = menuMapperProvider;
    this.animationStorageProvider = animationStorageProvider;
    this.orderPresetsInteractorProvider = orderPresetsInteractorProvider;
    this.preferredDishesStorageProvider = preferredDishesStorageProvider;
    this.resourcesWrapperProvider = resourcesWrapperProvider;
    this.priceFormatterProvider = priceFormatterProvider;
    this.addressStringFormatterProvider = addressStringFormatterProvider;
    this.restaurantMapperProvider = restaurantMapperProvider;
    this.addressServiceProvider = addressServiceProvider;
    this.storageServiceProvider = storageServiceProvider;
    this.refsStorageProvider = refsStorageProvider;
    this.profileInteractorProvider = profileInteractorProvider;
    this.cartItemMapperProvider = cartItemMapperProvider;
  }

  @Override
  public OrderPresetMenuBottomSheetViewModel get() {
    // Resolves all fifteen providers left to right on every call, so three calls yield three view
    // models and forty-five provider lookups. Whether the dependencies themselves are shared
    // depends on each provider's scope. If any provider throws, the later ones are never reached
    // and no view model is built.
    return newInstance(errorHandlerProvider.get(), dishServiceProvider.get(), menuMapperProvider.get(), animationStorageProvider.get(), orderPresetsInteractorProvider.get(), preferredDishesStorageProvider.get(), resourcesWrapperProvider.get(), priceFormatterProvider.get(), addressStringFormatterProvider.get(), restaurantMapperProvider.get(), addressServiceProvider.get(), storageServiceProvider.get(), refsStorageProvider.get(), profileInteractorProvider.get(), cartItemMapperProvider.get());
  }

  /**
   * Static entry point that mirrors the constructor, so wiring code can build the factory without
   * naming the constructor.
   */
  public static OrderPresetMenuBottomSheetViewModel_Factory create(
      Provider<ComposeErrorHandler> errorHandlerProvider,
      Provider<DishService> dishServiceProvider, Provider<MenuMapper> menuMapperProvider,
      Provider<AnimationStorage> animationStorageProvider,
      Provider<OrderPresetsInteractor> orderPresetsInteractorProvider,
      Provider<PreferredDishesStorage> preferredDishesStorageProvider,
      Provider<ResourcesWrapper> resourcesWrapperProvider,
      Provider<PriceFormatter> priceFormatterProvider,
      Provider<AddressStringFormatter> addressStringFormatterProvider,
      Provider<RestaurantMapper> restaurantMapperProvider,
      Provider<AddressService> addressServiceProvider,
      Provider<StorageService> storageServiceProvider, Provider<RefsStorage> refsStorageProvider,
      Provider<ProfileInteractor> profileInteractorProvider,
      Provider<CartItemMapper> cartItemMapperProvider) {
    // This is a plain constructor call with no caching, so each call returns a separate factory
    // holding the given providers.
    return new OrderPresetMenuBottomSheetViewModel_Factory(errorHandlerProvider, dishServiceProvider, menuMapperProvider, animationStorageProvider, orderPresetsInteractorProvider, preferredDishesStorageProvider, resourcesWrapperProvider, priceFormatterProvider, addressStringFormatterProvider, restaurantMapperProvider, addressServiceProvider, storageServiceProvider, refsStorageProvider, profileInteractorProvider, cartItemMapperProvider);
  }

  /**
   * Can be used without any provider, for example when fifteen ready objects are passed in
   * directly.
   */
  public static OrderPresetMenuBottomSheetViewModel newInstance(
      ComposeErrorHandler errorHandler, DishService dishService, MenuMapper menuMapper,
      AnimationStorage animationStorage, OrderPresetsInteractor orderPresetsInteractor,
      PreferredDishesStorage preferredDishesStorage, ResourcesWrapper resourcesWrapper,
      PriceFormatter priceFormatter, AddressStringFormatter addressStringFormatter,
      RestaurantMapper restaurantMapper, AddressService addressService,
      StorageService storageService, RefsStorage refsStorage, ProfileInteractor profileInteractor,
      CartItemMapper cartItemMapper) {
    // Passes the dependencies through unchanged in the constructor's order; no null checks are
    // made here.
    return new OrderPresetMenuBottomSheetViewModel(errorHandler, dishService, menuMapper, animationStorage, orderPresetsInteractor, preferredDishesStorage, resourcesWrapper, priceFormatter, addressStringFormatter, restaurantMapper, addressService, storageService, refsStorage, profileInteractor, cartItemMapper);
  }
}
