/*
 * Builds CreateAddressViewModel instances from twelve dependencies. These cover location
 * (GisController, CustomLocationManager), stored data (AddressStorage, BezTarelokStorage,
 * SpecialMenuStorage), mappers, error handling, two services and OrderPresetsInteractor. The
 * factory holds a provider for each dependency and resolves all twelve only when get() is called.
 * It then passes them positionally to the view model constructor. The static create method wraps a
 * set of providers without an instance. The static newInstance method skips providers and takes
 * finished objects directly. Each get() call resolves every provider again, so a view model shares
 * instances with earlier ones only where a provider's binding returns the same object.
 */
package ru.dramerex.android.v2.feature.address.create;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.gis.CustomLocationManager;
import ru.dramerex.android.core.gis.GisController;
import ru.dramerex.android.core.storage.address.AddressStorage;
import ru.dramerex.android.core.storage.beztarelok.BezTarelokStorage;
import ru.dramerex.android.core.storage.specialmenu.SpecialMenuStorage;
import ru.dramerex.android.v2.core.android.errorhandler.ComposeErrorHandler;
import ru.dramerex.android.v2.feature.address.create.mapper.BezTarelokMarkerMapper;
import ru.dramerex.android.v2.feature.address.mapper.AddressMapper;
import ru.dramerex.android.v2.feature.address.mapper.PinMapper;
import ru.dramerex.android.v2.service.AddressService;
import ru.dramerex.android.v2.service.RefsService;
import ru.dramerex.android.v2.state.OrderPresetsInteractor;

public final class CreateAddressViewModel_Factory implements Factory<CreateAddressViewModel> {
  /**
   * Each dependency is kept as a provider rather than a resolved value, so nothing in the graph is
   * built until a view model is requested.
   */
  private final Provider<GisController> gisControllerProvider;

  private final Provider<CustomLocationManager> customLocationManagerProvider;

  private final Provider<AddressStorage> addressStorageProvider;

  private final Provider<AddressMapper> addressMapperProvider;

  /**
   * This field and its parameter are named mapPinMapper, but the type is PinMapper, which
   * newInstance passes in the fifth position.
   */
  private final Provider<PinMapper> mapPinMapperProvider;

  private final Provider<BezTarelokMarkerMapper> bezTarelokMarkerMapperProvider;

  private final Provider<BezTarelokStorage> bezTarelokStorageProvider;

  private final Provider<SpecialMenuStorage> specialMenuStorageProvider;

  private final Provider<ComposeErrorHandler> errorHandlerProvider;

  private final Provider<AddressService> addressServiceProvider;

  private final Provider<RefsService> refsServiceProvider;

  private final Provider<OrderPresetsInteractor> orderPresetsInteractorProvider;

  /**
   * Only stores the providers and resolves none of them, so building the factory has no side
   * effects on storage, location or services.
   */
  public CreateAddressViewModel_Factory(Provider<GisController> gisControllerProvider,
      Provider<CustomLocationManager> customLocationManagerProvider,
      Provider<AddressStorage> addressStorageProvider,
      Provider<AddressMapper> addressMapperProvider, Provider<PinMapper> mapPinMapperProvider,
      Provider<BezTarelokMarkerMapper> bezTarelokMarkerMapperProvider,
      Provider<BezTarelokStorage> bezTarelokStorageProvider,
      Provider<SpecialMenuStorage> specialMenuStorageProvider,
      Provider<ComposeErrorHandler> errorHandlerProvider,
      Provider<AddressService> addressServiceProvider, Provider<RefsService> refsServiceProvider,
      Provider<OrderPresetsInteractor> orderPresetsInteractorProvider) {
    this.gisControllerProvider = gisControllerProvider;
    this.customLocationManagerProvider = customLocationManagerProvider;
    this.addressStorageProvider = addressStorageProvider;
    this.addressMapperProvider = addressMapperProvider;
    this.mapPinMapperProvider = mapPinMapperProvider;
    this.bezTarelokMarkerMapperProvider = bezTarelokMarkerMapperProvider;
    this.bezTarelokStorageProvider = bezTarelokStorageProvider;
    this.specialMenuStorageProvider = specialMenuStorageProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.addressServiceProvider = addressServiceProvider;
    this.refsServiceProvider = refsServiceProvider;
    this.orderPresetsInteractorProvider = orderPresetsInteractorProvider;
  }

  /**
   * Builds a new view model per call. A provider that throws while resolving its dependency makes
   * get() throw before the constructor runs.
   */
  @Override
  public CreateAddressViewModel get() {
    // Arguments follow the constructor's parameter order exactly, and the types are distinct, so a
    // wrong order would not compile.
    return newInstance(gisControllerProvider.get(), customLocationManagerProvider.get(), addressStorageProvider.get(), addressMapperProvider.get(), mapPinMapperProvider.get(), bezTarelokMarkerMapperProvider.get(), bezTarelokStorageProvider.get(), specialMenuStorageProvider.get(), errorHandlerProvider.get(), addressServiceProvider.get(), refsServiceProvider.get(), orderPresetsInteractorProvider.get());
  }

  /**
   * Equivalent to calling the constructor. It exists so callers can build the factory through a
   * static method without naming the class's constructor.
   */
  public static CreateAddressViewModel_Factory create(
      Provider<GisController> gisControllerProvider,
      Provider<CustomLocationManager> customLocationManagerProvider,
      Provider<AddressStorage> addressStorageProvider,
      Provider<AddressMapper> addressMapperProvider, Provider<PinMapper> mapPinMapperProvider,
      Provider<BezTarelokMarkerMapper> bezTarelokMarkerMapperProvider,
      Provider<BezTarelokStorage> bezTarelokStorageProvider,
      Provider<SpecialMenuStorage> specialMenuStorageProvider,
      Provider<ComposeErrorHandler> errorHandlerProvider,
      Provider<AddressService> addressServiceProvider, Provider<RefsService> refsServiceProvider,
      Provider<OrderPresetsInteractor> orderPresetsInteractorProvider) {
    return new CreateAddressViewModel_Factory(gisControllerProvider, customLocationManagerProvider, addressStorageProvider, addressMapperProvider, mapPinMapperProvider, bezTarelokMarkerMapperProvider, bezTarelokStorageProvider, specialMenuStorageProvider, errorHandlerProvider, addressServiceProvider, refsServiceProvider, orderPresetsInteractorProvider);
  }

  /**
   * Takes already-resolved dependencies in the same order as get() passes them. This allows a view
   * model to be built, for example in a test, with chosen instances and no providers.
   */
  public static CreateAddressViewModel newInstance(GisController gisController,
      CustomLocationManager customLocationManager, AddressStorage addressStorage,
      AddressMapper addressMapper, PinMapper mapPinMapper,
      BezTarelokMarkerMapper bezTarelokMarkerMapper, BezTarelokStorage bezTarelokStorage,
      SpecialMenuStorage specialMenuStorage, ComposeErrorHandler errorHandler,
      AddressService addressService, RefsService refsService,
      OrderPresetsInteractor orderPresetsInteractor) {
    return new CreateAddressViewModel(gisController, customLocationManager, addressStorage, addressMapper, mapPinMapper, bezTarelokMarkerMapper, bezTarelokStorage, specialMenuStorage, errorHandler, addressService, refsService, orderPresetsInteractor);
  }
}
