/*
 * Builds PreCheckUseCase from seven dependencies: address, token, special-menu, create-order,
 * BezTarelok and airport storages plus the cart service, most of which CartUseCase also takes. The
 * factory keeps one provider per dependency, resolves all seven on each get() and passes them to
 * newInstance(), so every call produces a new use case. Its parameter order differs from
 * CartUseCase_Factory, starting with AddressStorage and ending with AirportStorage, and must match
 * the PreCheckUseCase constructor.
 */
package ru.dramerex.android.v2.feature.dashboard.menu.usecase;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.android.sharedprefs.CreateOrderStorage;
import ru.dramerex.android.core.auth.TokenStorage;
import ru.dramerex.android.core.storage.address.AddressStorage;
import ru.dramerex.android.core.storage.airport.AirportStorage;
import ru.dramerex.android.core.storage.beztarelok.BezTarelokStorage;
import ru.dramerex.android.core.storage.specialmenu.SpecialMenuStorage;
import ru.dramerex.android.v2.service.CartService;

public final class PreCheckUseCase_Factory implements Factory<PreCheckUseCase> {
  /**
   * Provider fields are final and assigned once; values are drawn from them only inside get().
   */
  private final Provider<AddressStorage> addressStorageProvider;

  private final Provider<TokenStorage> tokenStorageProvider;

  private final Provider<SpecialMenuStorage> specialMenuStorageProvider;

  private final Provider<CreateOrderStorage> createOrderStorageProvider;

  private final Provider<BezTarelokStorage> bezTarelokStorageProvider;

  private final Provider<CartService> cartServiceProvider;

  private final Provider<AirportStorage> airportStorageProvider;

  /**
   * Only records the providers, so building the factory creates none of the storages.
   */
  public PreCheckUseCase_Factory(Provider<AddressStorage> addressStorageProvider,
      Provider<TokenStorage> tokenStorageProvider,
      Provider<SpecialMenuStorage> specialMenuStorageProvider,
      Provider<CreateOrderStorage> createOrderStorageProvider,
      Provider<BezTarelokStorage> bezTarelokStorageProvider,
      Provider<CartService> cartServiceProvider,
      Provider<AirportStorage> airportStorageProvider) {
    this.addressStorageProvider = addressStorageProvider;
    this.tokenStorageProvider = tokenStorageProvider;
    this.specialMenuStorageProvider = specialMenuStorageProvider;
    this.createOrderStorageProvider = createOrderStorageProvider;
    this.bezTarelokStorageProvider = bezTarelokStorageProvider;
    this.cartServiceProvider = cartServiceProvider;
    this.airportStorageProvider = airportStorageProvider;
  }

  @Override
  public PreCheckUseCase get() {
    // Queries providers from AddressStorage through AirportStorage; a failure in any of them
    // leaves no PreCheckUseCase built.
    return newInstance(addressStorageProvider.get(), tokenStorageProvider.get(), specialMenuStorageProvider.get(), createOrderStorageProvider.get(), bezTarelokStorageProvider.get(), cartServiceProvider.get(), airportStorageProvider.get());
  }

  /**
   * Static wrapper around the constructor; each call returns a separate factory.
   */
  public static PreCheckUseCase_Factory create(Provider<AddressStorage> addressStorageProvider,
      Provider<TokenStorage> tokenStorageProvider,
      Provider<SpecialMenuStorage> specialMenuStorageProvider,
      Provider<CreateOrderStorage> createOrderStorageProvider,
      Provider<BezTarelokStorage> bezTarelokStorageProvider,
      Provider<CartService> cartServiceProvider,
      Provider<AirportStorage> airportStorageProvider) {
    return new PreCheckUseCase_Factory(addressStorageProvider, tokenStorageProvider, specialMenuStorageProvider, createOrderStorageProvider, bezTarelokStorageProvider, cartServiceProvider, airportStorageProvider);
  }

  /**
   * Direct construction path for callers that already hold the seven instances; get() uses it too.
   */
  public static PreCheckUseCase newInstance(AddressStorage addressStorage,
      TokenStorage tokenStorage, SpecialMenuStorage specialMenuStorage,
      CreateOrderStorage createOrderStorage, BezTarelokStorage bezTarelokStorage,
      CartService cartService, AirportStorage airportStorage) {
    return new PreCheckUseCase(addressStorage, tokenStorage, specialMenuStorage, createOrderStorage, bezTarelokStorage, cartService, airportStorage);
  }
}
