/*
 * Builds CartUseCase from thirteen dependencies spanning the cart service, several cart and order
 * storages, token, address, airport and compliments storage, and the profile and settings
 * interactors. The factory is created once through create() with one provider per dependency and
 * keeps them unresolved; each get() then asks every provider for a value and forwards the results
 * to newInstance(), which calls the CartUseCase constructor. Every get() therefore returns a new
 * CartUseCase, and the constructor, newInstance() and the get() call list must all keep the same
 * parameter order.
 */
package ru.dramerex.android.v2.feature.dashboard.menu.usecase;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.android.sharedprefs.CreateOrderStorage;
import ru.dramerex.android.core.auth.TokenStorage;
import ru.dramerex.android.core.storage.StorageService;
import ru.dramerex.android.core.storage.address.AddressStorage;
import ru.dramerex.android.core.storage.airport.AirportStorage;
import ru.dramerex.android.core.storage.beztarelok.BezTarelokStorage;
import ru.dramerex.android.core.storage.cart.CartStorage;
import ru.dramerex.android.core.storage.cart.SpecialCartStorage;
import ru.dramerex.android.core.storage.cart.TableCartStorage;
import ru.dramerex.android.core.storage.compliments.ComplimentsStorage;
import ru.dramerex.android.v2.service.CartService;
import ru.dramerex.android.v2.state.ProfileInteractor;
import ru.dramerex.android.v2.state.SettingsInteractor;

/**
 * Holds no state besides the providers, so one factory can serve any number of get() calls.
 */
public final class CartUseCase_Factory implements Factory<CartUseCase> {
  /**
   * All thirteen provider fields are final and set only in the constructor; none is resolved until
   * get() runs.
   */
  private final Provider<CartService> cartServiceProvider;

  private final Provider<CartStorage> cartStorageProvider;

  private final Provider<TableCartStorage> tableCartStorageProvider;

  private final Provider<SpecialCartStorage> specialCartStorageProvider;

  private final Provider<BezTarelokStorage> bezTarelokStorageProvider;

  private final Provider<AirportStorage> airportStorageProvider;

  private final Provider<StorageService> storageServiceProvider;

  private final Provider<AddressStorage> addressStorageProvider;

  private final Provider<ComplimentsStorage> complimentsStorageProvider;

  private final Provider<TokenStorage> tokenStorageProvider;

  private final Provider<ProfileInteractor> profileInteractorProvider;

  private final Provider<CreateOrderStorage> createOrderStorageProvider;

  private final Provider<SettingsInteractor> settingsInteractorProvider;

  /**
   * Stores the providers without calling them, so constructing the factory triggers no storage or
   * service creation; the parameter order here is the one create() and get() rely on.
   */
  public CartUseCase_Factory(Provider<CartService> cartServiceProvider,
      Provider<CartStorage> cartStorageProvider,
      Provider<TableCartStorage> tableCartStorageProvider,
      Provider<SpecialCartStorage> specialCartStorageProvider,
      Provider<BezTarelokStorage> bezTarelokStorageProvider,
      Provider<AirportStorage> airportStorageProvider,
      Provider<StorageService> storageServiceProvider,
      Provider<AddressStorage> addressStorageProvider,
      Provider<ComplimentsStorage> complimentsStorageProvider,
      Provider<TokenStorage> tokenStorageProvider,
      Provider<ProfileInteractor> profileInteractorProvider,
      Provider<CreateOrderStorage> createOrderStorageProvider,
      Provider<SettingsInteractor> settingsInteractorProvider) {
    this.cartServiceProvider = cartServiceProvider;
    this.cartStorageProvider = cartStorageProvider;
    this.tableCartStorageProvider = tableCartStorageProvider;
    this.specialCartStorageProvider = specialCartStorageProvider;
    this.bezTarelokStorageProvider = bezTarelokStorageProvider;
    this.airportStorageProvider = airportStorageProvider;
    this.storageServiceProvider = storageServiceProvider;
    this.addressStorageProvider = addressStorageProvider;
    this.complimentsStorageProvider = complimentsStorageProvider;
    this.tokenStorageProvider = tokenStorageProvider;
    this.profileInteractorProvider = profileInteractorProvider;
    this.createOrderStorageProvider = createOrderStorageProvider;
    this.settingsInteractorProvider = settingsInteractorProvider;
  }

  /**
   * Resolves dependencies on every call rather than caching them, so whether two use cases share,
   * say, one CartStorage depends entirely on how that provider is bound.
   */
  @Override
  public CartUseCase get() {
    // Providers are asked in argument order, CartService first and SettingsInteractor last; an
    // exception from any provider aborts the call before CartUseCase is constructed.
    return newInstance(cartServiceProvider.get(), cartStorageProvider.get(), tableCartStorageProvider.get(), specialCartStorageProvider.get(), bezTarelokStorageProvider.get(), airportStorageProvider.get(), storageServiceProvider.get(), addressStorageProvider.get(), complimentsStorageProvider.get(), tokenStorageProvider.get(), profileInteractorProvider.get(), createOrderStorageProvider.get(), settingsInteractorProvider.get());
  }

  /**
   * Static entry point that simply wraps the constructor; every call yields a separate factory
   * holding the given providers.
   */
  public static CartUseCase_Factory create(Provider<CartService> cartServiceProvider,
      Provider<CartStorage> cartStorageProvider,
      Provider<TableCartStorage> tableCartStorageProvider,
      Provider<SpecialCartStorage> specialCartStorageProvider,
      Provider<BezTarelokStorage> bezTarelokStorageProvider,
      Provider<AirportStorage> airportStorageProvider,
      Provider<StorageService> storageServiceProvider,
      Provider<AddressStorage> addressStorageProvider,
      Provider<ComplimentsStorage> complimentsStorageProvider,
      Provider<TokenStorage> tokenStorageProvider,
      Provider<ProfileInteractor> profileInteractorProvider,
      Provider<CreateOrderStorage> createOrderStorageProvider,
      Provider<SettingsInteractor> settingsInteractorProvider) {
    return new CartUseCase_Factory(cartServiceProvider, cartStorageProvider, tableCartStorageProvider, specialCartStorageProvider, bezTarelokStorageProvider, airportStorageProvider, storageServiceProvider, addressStorageProvider, complimentsStorageProvider, tokenStorageProvider, profileInteractorProvider, createOrderStorageProvider, settingsInteractorProvider);
  }

  /**
   * Builds a CartUseCase directly from ready instances, bypassing providers; get() routes through
   * here so both paths construct the object the same way.
   */
  public static CartUseCase newInstance(CartService cartService, CartStorage cartStorage,
      TableCartStorage tableCartStorage, SpecialCartStorage specialCartStorage,
      BezTarelokStorage bezTarelokStorage, AirportStorage airportStorage,
      StorageService storageService, AddressStorage addressStorage,
      ComplimentsStorage complimentsStorage, TokenStorage tokenStorage,
      ProfileInteractor profileInteractor, CreateOrderStorage createOrderStorage,
      SettingsInteractor settingsInteractor) {
    // Arguments are passed in the same thirteen-slot order as received, matching the CartUseCase
    // constructor.
    return new CartUseCase(cartService, cartStorage, tableCartStorage, specialCartStorage, bezTarelokStorage, airportStorage, storageService, addressStorage, complimentsStorage, tokenStorage, profileInteractor, createOrderStorage, settingsInteractor);
  }
}
