/*
 * Builds a PickRestaurantViewModel from fifteen dependencies, each reached through its own
 * Provider. The constructor or create captures the providers once. Every get() then takes one
 * value from each provider and hands them to newInstance, which calls the view-model constructor.
 * Callers that already hold the objects can call newInstance directly and skip the providers. The
 * factory keeps no state besides the providers, so one factory can serve any number of get()
 * calls.
 */
package ru.dramerex.android.v2.feature.delivery.pickup;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.android.sharedprefs.CreateOrderStorage;
import ru.dramerex.android.core.storage.StorageService;
import ru.dramerex.android.core.storage.address.AddressStorage;
import ru.dramerex.android.core.storage.beztarelok.BezTarelokStorage;
import ru.dramerex.android.core.storage.settings.SettingStorage;
import ru.dramerex.android.core.storage.specialmenu.SpecialMenuStorage;
import ru.dramerex.android.feature.delivery.type.presenter.DishIntervalFilter;
import ru.dramerex.android.feature.restaurant.list.mapper.RestaurantDistanceMapper;
import ru.dramerex.android.feature.restaurant.list.mapper.RestaurantLocationMapper;
import ru.dramerex.android.feature.restaurant.pick.mapper.RestaurantCloseTimeMapper;
import ru.dramerex.android.feature.restaurant.pick.mapper.RestaurantMapper;
import ru.dramerex.android.feature.specialmenu.delivery.type.presenter.SpecialMenuIntervalGenerator;
import ru.dramerex.android.feature.specialmenu.event.mapper.SpecialMenuEventMapper;
import ru.dramerex.android.v2.feature.dashboard.menu.usecase.PreCheckUseCase;
import ru.dramerex.android.v2.feature.specialmenu.filter.SpecialMenuCategoriesFilter;

public final class PickRestaurantViewModel_Factory implements Factory<PickRestaurantViewModel> {
  /**
   * Each field holds the provider for one constructor argument. The fields are declared in the
   * same order as the arguments of newInstance and the view-model constructor, and get() calls
   * them in that same order.
   */
  private final Provider<AddressStorage> addressStorageProvider;

  private final Provider<RestaurantMapper> restaurantMapperProvider;

  private final Provider<RestaurantDistanceMapper> distanceMapperProvider;

  private final Provider<RestaurantLocationMapper> locationTextMapperProvider;

  private final Provider<BezTarelokStorage> bezTarelokStorageProvider;

  private final Provider<SpecialMenuStorage> specialMenuStorageProvider;

  private final Provider<StorageService> storageServiceProvider;

  private final Provider<RestaurantCloseTimeMapper> restaurantCloseTimeMapperProvider;

  private final Provider<PreCheckUseCase> preCheckUseCaseProvider;

  private final Provider<CreateOrderStorage> createOrderStorageProvider;

  private final Provider<SpecialMenuCategoriesFilter> specialMenuCategoriesFilterProvider;

  private final Provider<SpecialMenuEventMapper> specialMenuEventMapperProvider;

  private final Provider<SpecialMenuIntervalGenerator> specialMenuIntervalGeneratorProvider;

  private final Provider<SettingStorage> settingStorageProvider;

  private final Provider<DishIntervalFilter> intervalFilterProvider;

  /**
   * Stores the providers as given, without checking them. A null provider goes unnoticed here and
   * only throws a NullPointerException when get() dereferences it. Adding or removing a dependency
   * means changing this constructor, create, get and newInstance together, because all four list
   * the same fifteen dependencies in the same positions.
   */
  public PickRestaurantViewModel_Factory(Provider<AddressStorage> addressStorageProvider,
      Provider<RestaurantMapper> restaurantMapperProvider,
      Provider<RestaurantDistanceMapper> distanceMapperProvider,
      Provider<RestaurantLocationMapper> locationTextMapperProvider,
      Provider<BezTarelokStorage> bezTarelokStorageProvider,
      Provider<SpecialMenuStorage> specialMenuStorageProvider,
      Provider<StorageService> storageServiceProvider,
      Provider<RestaurantCloseTimeMapper> restaurantCloseTimeMapperProvider,
      Provider<PreCheckUseCase> preCheckUseCaseProvider,
      Provider<CreateOrderStorage> createOrderStorageProvider,
      Provider<SpecialMenuCategoriesFilter> specialMenuCategoriesFilterProvider,
      Provider<SpecialMenuEventMapper> specialMenuEventMapperProvider,
      Provider<SpecialMenuIntervalGenerator> specialMenuIntervalGeneratorProvider,
      Provider<SettingStorage> settingStorageProvider,
      Provider<DishIntervalFilter> intervalFilterProvider) {
    this.addressStorageProvider = addressStorageProvider;
    this.restaurantMapperProvider = restaurantMapperProvider;
    this.distanceMapperProvider = distanceMapperProvider;
    this.locationTextMapperProvider = locationTextMapperProvider;
    this.bezTarelokStorageProvider = bezTarelokStorageProvider;
    this.specialMenuStorageProvider = specialMenuStorageProvider;
    this.storageServiceProvider = storageServiceProvider;
    this.restaurantCloseTimeMapperProvider = restaurantCloseTimeMapperProvider;
    this.preCheckUseCaseProvider = preCheckUseCaseProvider;
    this.createOrderStorageProvider = createOrderStorageProvider;
    this.specialMenuCategoriesFilterProvider = specialMenuCategoriesFilterProvider;
    this.specialMenuEventMapperProvider = specialMenuEventMapperProvider;
    this.specialMenuIntervalGeneratorProvider = specialMenuIntervalGeneratorProvider;
    this.settingStorageProvider = settingStorageProvider;
    this.intervalFilterProvider = intervalFilterProvider;
  }

  @Override
  public PickRestaurantViewModel get() {
    // Calls get() on every provider exactly once per view model, left to right as written. A
    // provider that hands out a new object on each call gives this view model its own copy, and
    // one that returns a shared object shares it with others. That choice belongs to the
    // providers, not to this factory. If any provider throws, the later providers are not asked
    // and no view model is built.
    return newInstance(addressStorageProvider.get(), restaurantMapperProvider.get(), distanceMapperProvider.get(), locationTextMapperProvider.get(), bezTarelokStorageProvider.get(), specialMenuStorageProvider.get(), storageServiceProvider.get(), restaurantCloseTimeMapperProvider.get(), preCheckUseCaseProvider.get(), createOrderStorageProvider.get(), specialMenuCategoriesFilterProvider.get(), specialMenuEventMapperProvider.get(), specialMenuIntervalGeneratorProvider.get(), settingStorageProvider.get(), intervalFilterProvider.get());
  }

  /**
   * Static entry point that only forwards to the constructor. It caches nothing, so two calls with
   * the same providers give two separate factory objects that build view models independently.
   */
  public static PickRestaurantViewModel_Factory create(
      Provider<AddressStorage> addressStorageProvider,
      Provider<RestaurantMapper> restaurantMapperProvider,
      Provider<RestaurantDistanceMapper> distanceMapperProvider,
      Provider<RestaurantLocationMapper> locationTextMapperProvider,
      Provider<BezTarelokStorage> bezTarelokStorageProvider,
      Provider<SpecialMenuStorage> specialMenuStorageProvider,
      Provider<StorageService> storageServiceProvider,
      Provider<RestaurantCloseTimeMapper> restaurantCloseTimeMapperProvider,
      Provider<PreCheckUseCase> preCheckUseCaseProvider,
      Provider<CreateOrderStorage> createOrderStorageProvider,
      Provider<SpecialMenuCategoriesFilter> specialMenuCategoriesFilterProvider,
      Provider<SpecialMenuEventMapper> specialMenuEventMapperProvider,
      Provider<SpecialMenuIntervalGenerator> specialMenuIntervalGeneratorProvider,
      Provider<SettingStorage> settingStorageProvider,
      Provider<DishIntervalFilter> intervalFilterProvider) {
    return new PickRestaurantViewModel_Factory(addressStorageProvider, restaurantMapperProvider, distanceMapperProvider, locationTextMapperProvider, bezTarelokStorageProvider, specialMenuStorageProvider, storageServiceProvider, restaurantCloseTimeMapperProvider, preCheckUseCaseProvider, createOrderStorageProvider, specialMenuCategoriesFilterProvider, specialMenuEventMapperProvider, specialMenuIntervalGeneratorProvider, settingStorageProvider, intervalFilterProvider);
  }

  /**
   * Creates the view model directly from dependencies that are already built, in the same fifteen
   * positions as the PickRestaurantViewModel constructor. get() also goes through here, so both
   * paths build the object the same way. Nothing here checks the arguments for null, so what a
   * null does depends on the view-model constructor.
   */
  public static PickRestaurantViewModel newInstance(AddressStorage addressStorage,
      RestaurantMapper restaurantMapper, RestaurantDistanceMapper distanceMapper,
      RestaurantLocationMapper locationTextMapper, BezTarelokStorage bezTarelokStorage,
      SpecialMenuStorage specialMenuStorage, StorageService storageService,
      RestaurantCloseTimeMapper restaurantCloseTimeMapper, PreCheckUseCase preCheckUseCase,
      CreateOrderStorage createOrderStorage,
      SpecialMenuCategoriesFilter specialMenuCategoriesFilter,
      SpecialMenuEventMapper specialMenuEventMapper,
      SpecialMenuIntervalGenerator specialMenuIntervalGenerator, SettingStorage settingStorage,
      DishIntervalFilter intervalFilter) {
    return new PickRestaurantViewModel(addressStorage, restaurantMapper, distanceMapper, locationTextMapper, bezTarelokStorage, specialMenuStorage, storageService, restaurantCloseTimeMapper, preCheckUseCase, createOrderStorage, specialMenuCategoriesFilter, specialMenuEventMapper, specialMenuIntervalGenerator, settingStorage, intervalFilter);
  }
}
