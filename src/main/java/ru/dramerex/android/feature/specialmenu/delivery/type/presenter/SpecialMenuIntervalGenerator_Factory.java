/*
 * Builds SpecialMenuIntervalGenerator objects from five held providers, taking one fresh value
 * from each every time get() is called. The providers are stored once in the constructor and never
 * replaced, so every get() call constructs a new generator. Whether the resources, storages and
 * mappers are shared between generators depends only on what the supplied providers return.
 * create() wraps a set of providers into a factory, while newInstance() skips providers entirely
 * and builds a generator from values the caller already holds.
 */
package ru.dramerex.android.feature.specialmenu.delivery.type.presenter;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.framework.ResourcesWrapper;
import ru.dramerex.android.core.storage.address.AddressStorage;
import ru.dramerex.android.core.storage.settings.SettingStorage;
import ru.dramerex.android.feature.restaurant.pick.mapper.RestaurantCloseTimeMapper;
import ru.dramerex.android.feature.restaurant.pick.mapper.RestaurantWorkTimeMapper;

public final class SpecialMenuIntervalGenerator_Factory implements Factory<SpecialMenuIntervalGenerator> {
  private final Provider<ResourcesWrapper> resourcesWrapperProvider;

  private final Provider<AddressStorage> addressStorageProvider;

  private final Provider<RestaurantWorkTimeMapper> restaurantWorkTimeMapperProvider;

  private final Provider<RestaurantCloseTimeMapper> restaurantCloseTimeMapperProvider;

  private final Provider<SettingStorage> settingStorageProvider;

  public SpecialMenuIntervalGenerator_Factory(
      Provider<ResourcesWrapper> resourcesWrapperProvider,
      Provider<AddressStorage> addressStorageProvider,
      Provider<RestaurantWorkTimeMapper> restaurantWorkTimeMapperProvider,
      Provider<RestaurantCloseTimeMapper> restaurantCloseTimeMapperProvider,
      Provider<SettingStorage> settingStorageProvider) {
    this.resourcesWrapperProvider = resourcesWrapperProvider;
    this.addressStorageProvider = addressStorageProvider;
    this.restaurantWorkTimeMapperProvider = restaurantWorkTimeMapperProvider;
    this.restaurantCloseTimeMapperProvider = restaurantCloseTimeMapperProvider;
    this.settingStorageProvider = settingStorageProvider;
  }

  @Override
  public SpecialMenuIntervalGenerator get() {
    // Each provider is asked exactly once per call, in constructor-parameter order (resources,
    // address storage, work-time mapper, close-time mapper, settings). A provider that creates a
    // new object on every request therefore gives each generator its own dependency.
    return newInstance(
        resourcesWrapperProvider.get(), addressStorageProvider.get(), restaurantWorkTimeMapperProvider.get(), restaurantCloseTimeMapperProvider.get(), settingStorageProvider.get());
  }

  /**
   * Only stores the providers. Nothing is resolved until get() runs, so a provider that would fail
   * only fails at that later point.
   */
  public static SpecialMenuIntervalGenerator_Factory create(
      Provider<ResourcesWrapper> resourcesWrapperProvider,
      Provider<AddressStorage> addressStorageProvider,
      Provider<RestaurantWorkTimeMapper> restaurantWorkTimeMapperProvider,
      Provider<RestaurantCloseTimeMapper> restaurantCloseTimeMapperProvider,
      Provider<SettingStorage> settingStorageProvider) {
    return new SpecialMenuIntervalGenerator_Factory(resourcesWrapperProvider, addressStorageProvider, restaurantWorkTimeMapperProvider, restaurantCloseTimeMapperProvider, settingStorageProvider);
  }

  /**
   * Direct construction with no provider lookups, for callers that already have the five
   * dependencies in hand.
   */
  public static SpecialMenuIntervalGenerator newInstance(ResourcesWrapper resourcesWrapper,
      AddressStorage addressStorage, RestaurantWorkTimeMapper restaurantWorkTimeMapper,
      RestaurantCloseTimeMapper restaurantCloseTimeMapper, SettingStorage settingStorage) {
    return new SpecialMenuIntervalGenerator(resourcesWrapper, addressStorage, restaurantWorkTimeMapper, restaurantCloseTimeMapper, settingStorage);
  }
}
