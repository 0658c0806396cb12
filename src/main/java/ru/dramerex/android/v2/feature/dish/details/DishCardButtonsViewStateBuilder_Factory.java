/*
 * Creates DishCardButtonsViewStateBuilder objects for Dagger from seven dependencies: a resources
 * wrapper, address and create-order storages, a storage service, a dish availability mapper,
 * BezTarelokStorage and an address service. The constructor and create() only keep the providers.
 * get() resolves every provider and hands the values to newInstance, which calls the builder's
 * constructor. DishDetailsScreenViewModel_Factory takes a provider of this same builder type as
 * its buttonsStateBuilderProvider.
 */
package ru.dramerex.android.v2.feature.dish.details;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.android.sharedprefs.CreateOrderStorage;
import ru.dramerex.android.core.framework.ResourcesWrapper;
import ru.dramerex.android.core.storage.StorageService;
import ru.dramerex.android.core.storage.address.AddressStorage;
import ru.dramerex.android.core.storage.beztarelok.BezTarelokStorage;
import ru.dramerex.android.feature.dish.details.mapper.DishAvailableMapper;
import ru.dramerex.android.v2.service.AddressService;

public final class DishCardButtonsViewStateBuilder_Factory implements Factory<DishCardButtonsViewStateBuilder> {
  /**
   * Each field supplies one constructor parameter of the builder. All the fields are final, so the
   * sources a factory uses never change after it is built.
   */
  private final Provider<ResourcesWrapper> resourcesWrapperProvider;

  private final Provider<AddressStorage> addressStorageProvider;

  private final Provider<CreateOrderStorage> createOrderStorageProvider;

  private final Provider<StorageService> storageServiceProvider;

  private final Provider<DishAvailableMapper> dishAvailableMapperProvider;

  private final Provider<BezTarelokStorage> bezTarelokStorageProvider;

  private final Provider<AddressService> addressServiceProvider;

  /**
   * The constructor stores the providers without calling them, so building the factory looks
   * nothing up, and any failure to build a dependency appears only later, in get().
   */
  public DishCardButtonsViewStateBuilder_Factory(Provider<ResourcesWrapper> resourcesWrapperProvider,
      Provider<AddressStorage> addressStorageProvider,
      Provider<CreateOrderStorage> createOrderStorageProvider,
      Provider<StorageService> storageServiceProvider,
      Provider<DishAvailableMapper> dishAvailableMapperProvider,
      Provider<BezTarelokStorage> bezTarelokStorageProvider,
      Provider<AddressService> addressServiceProvider) {
    this.resourcesWrapperProvider = resourcesWrapperProvider;
    this.addressStorageProvider = addressStorageProvider;
    this.createOrderStorageProvider = createOrderStorageProvider;
    this.storageServiceProvider = storageServiceProvider;
    this.dishAvailableMapperProvider = dishAvailableMapperProvider;
    this.bezTarelokStorageProvider = bezTarelokStorageProvider;
    this.addressServiceProvider = addressServiceProvider;
  }

  @Override
  public DishCardButtonsViewStateBuilder get() {
    // Every call queries all seven providers in the constructor's parameter order and returns a
    // new builder. Whether two builders share, for example, one AddressService depends only on how
    // that provider is scoped.
    return newInstance(resourcesWrapperProvider.get(), addressStorageProvider.get(), createOrderStorageProvider.get(), storageServiceProvider.get(), dishAvailableMapperProvider.get(), bezTarelokStorageProvider.get(), addressServiceProvider.get());
  }

  /**
   * Works the same as calling the constructor: it performs no checks on the providers it receives
   * and returns a new factory on every call.
   */
  public static DishCardButtonsViewStateBuilder_Factory create(
      Provider<ResourcesWrapper> resourcesWrapperProvider,
      Provider<AddressStorage> addressStorageProvider,
      Provider<CreateOrderStorage> createOrderStorageProvider,
      Provider<StorageService> storageServiceProvider,
      Provider<DishAvailableMapper> dishAvailableMapperProvider,
      Provider<BezTarelokStorage> bezTarelokStorageProvider,
      Provider<AddressService> addressServiceProvider) {
    return new DishCardButtonsViewStateBuilder_Factory(resourcesWrapperProvider, addressStorageProvider, createOrderStorageProvider, storageServiceProvider, dishAvailableMapperProvider, bezTarelokStorageProvider, addressServiceProvider);
  }

  /**
   * Builds the builder from values that are already resolved, bypassing the providers, so callers
   * that hold their own instances can use it directly. The argument order must match the builder's
   * constructor.
   */
  public static DishCardButtonsViewStateBuilder newInstance(ResourcesWrapper resourcesWrapper,
      AddressStorage addressStorage, CreateOrderStorage createOrderStorage,
      StorageService storageService, DishAvailableMapper dishAvailableMapper,
      BezTarelokStorage bezTarelokStorage, AddressService addressService) {
    return new DishCardButtonsViewStateBuilder(resourcesWrapper, addressStorage, createOrderStorage, storageService, dishAvailableMapper, bezTarelokStorage, addressService);
  }
}
