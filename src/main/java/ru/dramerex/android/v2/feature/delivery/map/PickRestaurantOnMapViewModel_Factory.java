/*
 * Builds PickRestaurantOnMapViewModel instances for Dagger from sixteen dependency providers,
 * which cover location, address, restaurant mapping, storage, pre-check and special-menu interval
 * pieces. The constructor or create() stores one Provider per dependency. get() then resolves all
 * sixteen in a fixed order and hands them to newInstance, which calls the view model constructor.
 * No value is cached, so each get() yields a new view model, and sharing of the dependencies
 * depends on each Provider's scope. Parameter order is positional and must stay identical across
 * the constructor, create, get and newInstance.
 */
package ru.dramerex.android.v2.feature.delivery.map;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.android.sharedprefs.CreateOrderStorage;
import ru.dramerex.android.core.gis.CustomLocationManager;
import ru.dramerex.android.core.gis.GisController;
import ru.dramerex.android.core.storage.StorageService;
import ru.dramerex.android.core.storage.address.AddressStorage;
import ru.dramerex.android.core.storage.beztarelok.BezTarelokStorage;
import ru.dramerex.android.core.storage.settings.SettingStorage;
import ru.dramerex.android.core.storage.specialmenu.SpecialMenuStorage;
import ru.dramerex.android.feature.delivery.type.presenter.DishIntervalFilter;
import ru.dramerex.android.feature.restaurant.map.mapper.RestaurantMarkerMapper;
import ru.dramerex.android.feature.restaurant.pick.mapper.RestaurantCloseTimeMapper;
import ru.dramerex.android.feature.restaurant.pick.mapper.RestaurantMapper;
import ru.dramerex.android.feature.specialmenu.delivery.type.presenter.SpecialMenuIntervalGenerator;
import ru.dramerex.android.feature.specialmenu.event.mapper.SpecialMenuEventMapper;
import ru.dramerex.android.v2.feature.dashboard.menu.usecase.PreCheckUseCase;
import ru.dramerex.android.v2.feature.specialmenu.filter.SpecialMenuCategoriesFilter;

public final class PickRestaurantOnMapViewModel_Factory implements Factory<PickRestaurantOnMapViewModel> {
  /**
   * Every field is a final Provider assigned once in the constructor. Holding providers defers the
   * creation of each dependency until get() runs.
   */
  private final Provider<GisController> gisControllerProvider;

  private final Provider<CustomLocationManager> customLocationManagerProvider;

  private final Provider<AddressStorage> addressStorageProvider;

  private final Provider<RestaurantMarkerMapper> restaurantMarkerMapperProvider;

  private final Provider<RestaurantMapper> restaurantMapperProvider;

  private final Provider<StorageService> storageServiceProvider;

  private final Provider<BezTarelokStorage> bezTarelokStorageProvider;

  private final Provider<SpecialMenuStorage> specialMenuStorageProvider;

  private final Provider<RestaurantCloseTimeMapper> restaurantCloseTimeMapperProvider;

  private final Provider<PreCheckUseCase> preCheckUseCaseProvider;

  private final Provider<CreateOrderStorage> createOrderStorageProvider;

  private final Provider<SpecialMenuCategoriesFilter> specialMenuCategoriesFilterProvider;

  private final Provider<SpecialMenuEventMapper> specialMenuEventMapperProvider;

  private final Provider<SpecialMenuIntervalGenerator> specialMenuIntervalGeneratorProvider;

  private final Provider<SettingStorage> settingStorageProvider;

  /**
   * The field name intervalFilterProvider differs from its type, DishIntervalFilter. It is the
   * sixteenth and last argument in every signature of this class.
   */
  private final Provider<DishIntervalFilter> intervalFilterProvider;

  /**
   * Stores the sixteen providers and calls none of them, so constructing the factory has no effect
   * on the dependency graph. A null provider is not rejected here and would surface as a
   * NullPointerException at the first get().
   */
  public PickRestaurantOnMapViewModel_Factory(Provider<GisController> gisControllerProvider,
      Provider<CustomLocationManager> customLocationManagerProvider,
      Provider<AddressStorage> addressStorageProvider,
      Provider<RestaurantMarkerMapper> restaurantMarkerMapperProvider,
      Provider<RestaurantMapper> restaurantMapperProvider,
      Provider<StorageService> storageServiceProvider,
      Provider<BezTarelokStorage> bezTarelokStorageProvider,
      Provider<SpecialMenuStorage> specialMenuStorageProvider,
      Provider<RestaurantCloseTimeMapper> restaurantCloseTimeMapperProvider,
      Provider<PreCheckUseCase> preCheckUseCaseProvider,
      Provider<CreateOrderStorage> createOrderStorageProvider,
      Provider<SpecialMenuCategoriesFilter> specialMenuCategoriesFilterProvider,
      Provider<SpecialMenuEventMapper> specialMenuEventMapperProvider,
      Provider<SpecialMenuIntervalGenerator> specialMenuIntervalGeneratorProvider,
      Provider<SettingStorage> settingStorageProvider,
      Provider<DishIntervalFilter> intervalFilterProvider) {
    // The assignments follow parameter order. Because the fields are final, the factory's
    // dependencies cannot change after construction.
    this.gisControllerProvider = gisControllerProvider;
    this.customLocationManagerProvider = customLocationManagerProvider;
    this.addressStorageProvider = addressStorageProvider;
    this.restaurantMarkerMapperProvider = restaurantMarkerMapperProvider;
    this.restaurantMapperProvider = restaurantMapperProvider;
    this.storageServiceProvider = storageServiceProvider;
    this.bezTarelokStorageProvider = bezTarelokStorageProvider;
    this.specialMenuStorageProvider = specialMenuStorageProvider;
    this.restaurantCloseTimeMapperProvider = restaurantCloseTimeMapperProvider;
    this.preCheckUseCaseProvider = preCheckUseCaseProvider;
    this.createOrderStorageProvider = createOrderStorageProvider;
    this.specialMenuCategoriesFilterProvider = specialMenuCategoriesFilterProvider;
    this.specialMenuEventMapperProvider = specialMenuEventMapperProvider;
    this.specialMenuIntervalGeneratorProvider = specialMenuIntervalGeneratorProvider;
    this.settingStorageProvider = settingStorageProvider;
    this.intervalFilterProvider = intervalFilterProvider;
  }

  /**
   * Resolves the providers left to right in declaration order, from gisControllerProvider first to
   * intervalFilterProvider sixteenth, then passes the results to newInstance. If any provider
   * throws, the providers after it are not called and no view model is created. For example, a
   * failure in preCheckUseCaseProvider, the tenth, leaves createOrderStorage and the five
   * dependencies after it unresolved.
   */
  @Override
  public PickRestaurantOnMapViewModel get() {
    return newInstance(gisControllerProvider.get(), customLocationManagerProvider.get(), addressStorageProvider.get(), restaurantMarkerMapperProvider.get(), restaurantMapperProvider.get(), storageServiceProvider.get(), bezTarelokStorageProvider.get(), specialMenuStorageProvider.get(), restaurantCloseTimeMapperProvider.get(), preCheckUseCaseProvider.get(), createOrderStorageProvider.get(), specialMenuCategoriesFilterProvider.get(), specialMenuEventMapperProvider.get(), specialMenuIntervalGeneratorProvider.get(), settingStorageProvider.get(), intervalFilterProvider.get());
  }

  /**
   * Static counterpart of the constructor, with the same sixteen parameters in the same order. It
   * returns a new factory on every call, never a shared one.
   */
  public static PickRestaurantOnMapViewModel_Factory create(
      Provider<GisController> gisControllerProvider,
      Provider<CustomLocationManager> customLocationManagerProvider,
      Provider<AddressStorage> addressStorageProvider,
      Provider<RestaurantMarkerMapper> restaurantMarkerMapperProvider,
      Provider<RestaurantMapper> restaurantMapperProvider,
      Provider<StorageService> storageServiceProvider,
      Provider<BezTarelokStorage> bezTarelokStorageProvider,
      Provider<SpecialMenuStorage> specialMenuStorageProvider,
      Provider<RestaurantCloseTimeMapper> restaurantCloseTimeMapperProvider,
      Provider<PreCheckUseCase> preCheckUseCaseProvider,
      Provider<CreateOrderStorage> createOrderStorageProvider,
      Provider<SpecialMenuCategoriesFilter> specialMenuCategoriesFilterProvider,
      Provider<SpecialMenuEventMapper> specialMenuEventMapperProvider,
      Provider<SpecialMenuIntervalGenerator> specialMenuIntervalGeneratorProvider,
      Provider<SettingStorage> settingStorageProvider,
      Provider<DishIntervalFilter> intervalFilterProvider) {
    return new PickRestaurantOnMapViewModel_Factory(gisControllerProvider, customLocationManagerProvider, addressStorageProvider, restaurantMarkerMapperProvider, restaurantMapperProvider, storageServiceProvider, bezTarelokStorageProvider, specialMenuStorageProvider, restaurantCloseTimeMapperProvider, preCheckUseCaseProvider, createOrderStorageProvider, specialMenuCategoriesFilterProvider, specialMenuEventMapperProvider, specialMenuIntervalGeneratorProvider, settingStorageProvider, intervalFilterProvider);
  }

  /**
   * Builds the view model from values that are already resolved, without touching any Provider, so
   * a caller holding all sixteen dependencies can construct it directly. The argument list passes
   * each value to the view model constructor position by position, so the two must change
   * together.
   */
  public static PickRestaurantOnMapViewModel newInstance(GisController gisController,
      CustomLocationManager customLocationManager, AddressStorage addressStorage,
      RestaurantMarkerMapper restaurantMarkerMapper, RestaurantMapper restaurantMapper,
      StorageService storageService, BezTarelokStorage bezTarelokStorage,
      SpecialMenuStorage specialMenuStorage, RestaurantCloseTimeMapper restaurantCloseTimeMapper,
      PreCheckUseCase preCheckUseCase, CreateOrderStorage createOrderStorage,
      SpecialMenuCategoriesFilter specialMenuCategoriesFilter,
      SpecialMenuEventMapper specialMenuEventMapper,
      SpecialMenuIntervalGenerator specialMenuIntervalGenerator, SettingStorage settingStorage,
      DishIntervalFilter intervalFilter) {
    return new PickRestaurantOnMapViewModel(gisController, customLocationManager, addressStorage, restaurantMarkerMapper, restaurantMapper, storageService, bezTarelokStorage, specialMenuStorage, restaurantCloseTimeMapper, preCheckUseCase, createOrderStorage, specialMenuCategoriesFilter, specialMenuEventMapper, specialMenuIntervalGenerator, settingStorage, intervalFilter);
  }
}
