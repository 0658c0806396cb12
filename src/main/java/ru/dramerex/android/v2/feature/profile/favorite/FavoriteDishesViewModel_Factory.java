/*
 * Builds FavoriteDishesViewModel instances for Dagger from seven dependency providers. The
 * constructor only stores the providers, and get() asks each one for a value at call time and
 * passes the results to newInstance, which calls the ViewModel constructor with them in the same
 * order. create() is the static way to build the factory. newInstance can be used on its own when
 * the dependencies are already at hand. The stored providers are the only state the class keeps.
 */
package ru.dramerex.android.v2.feature.profile.favorite;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.storage.address.AddressStorage;
import ru.dramerex.android.core.storage.auth.AnimationStorage;
import ru.dramerex.android.core.storage.dish.PreferredDishesStorage;
import ru.dramerex.android.feature.restaurant.details.fragment.menu.mapper.DishResponseMapper;
import ru.dramerex.android.v2.core.android.errorhandler.ComposeErrorHandler;
import ru.dramerex.android.v2.feature.dashboard.menu.mapper.MenuMapper;
import ru.dramerex.android.v2.state.ProfileInteractor;

public final class FavoriteDishesViewModel_Factory implements Factory<FavoriteDishesViewModel> {
  /**
   * Kept unresolved so that nothing is fetched until get() runs; the six provider fields below
   * follow the same rule.
   */
  private final Provider<DishResponseMapper> mapperProvider;

  private final Provider<PreferredDishesStorage> preferredDishesStorageProvider;

  private final Provider<AddressStorage> addressStorageProvider;

  private final Provider<ComposeErrorHandler> errorHandlerProvider;

  private final Provider<ProfileInteractor> profileInteractorProvider;

  private final Provider<AnimationStorage> animationStorageProvider;

  private final Provider<MenuMapper> menuMapperProvider;

  public FavoriteDishesViewModel_Factory(Provider<DishResponseMapper> mapperProvider,
      Provider<PreferredDishesStorage> preferredDishesStorageProvider,
      Provider<AddressStorage> addressStorageProvider,
      Provider<ComposeErrorHandler> errorHandlerProvider,
      Provider<ProfileInteractor> profileInteractorProvider,
      Provider<AnimationStorage> animationStorageProvider,
      Provider<MenuMapper> menuMapperProvider) {
    this.mapperProvider = mapperProvider;
    this.preferredDishesStorageProvider = preferredDishesStorageProvider;
    this.addressStorageProvider = addressStorageProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.profileInteractorProvider = profileInteractorProvider;
    this.animationStorageProvider = animationStorageProvider;
    this.menuMapperProvider = menuMapperProvider;
  }

  @Override
  public FavoriteDishesViewModel get() {
    // Each call resolves all seven providers again and constructs a new ViewModel, so whether two
    // instances share a dependency depends on how each provider is bound, not on this factory. The
    // order matches the constructor: mapper, preferred dishes storage, address storage, error
    // handler, profile interactor, animation storage, menu mapper.
    return newInstance(mapperProvider.get(), preferredDishesStorageProvider.get(), addressStorageProvider.get(), errorHandlerProvider.get(), profileInteractorProvider.get(), animationStorageProvider.get(), menuMapperProvider.get());
  }

  /**
   * Does the same as the constructor and checks nothing, so a null provider only fails with a
   * NullPointerException once get() calls it.
   */
  public static FavoriteDishesViewModel_Factory create(
      Provider<DishResponseMapper> mapperProvider,
      Provider<PreferredDishesStorage> preferredDishesStorageProvider,
      Provider<AddressStorage> addressStorageProvider,
      Provider<ComposeErrorHandler> errorHandlerProvider,
      Provider<ProfileInteractor> profileInteractorProvider,
      Provider<AnimationStorage> animationStorageProvider,
      Provider<MenuMapper> menuMapperProvider) {
    return new FavoriteDishesViewModel_Factory(mapperProvider, preferredDishesStorageProvider, addressStorageProvider, errorHandlerProvider, profileInteractorProvider, animationStorageProvider, menuMapperProvider);
  }

  /**
   * Skips the providers and hands the given instances straight to the ViewModel constructor.
   */
  public static FavoriteDishesViewModel newInstance(DishResponseMapper mapper,
      PreferredDishesStorage preferredDishesStorage, AddressStorage addressStorage,
      ComposeErrorHandler errorHandler, ProfileInteractor profileInteractor,
      AnimationStorage animationStorage, MenuMapper menuMapper) {
    return new FavoriteDishesViewModel(mapper, preferredDishesStorage, addressStorage, errorHandler, profileInteractor, animationStorage, menuMapper);
  }
}
