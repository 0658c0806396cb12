/*
 * Supplies ReferencesInteractor from StateModule.provideReferencesInteractor, feeding it two
 * services (RefsService and PromoService) and six storages for addresses, special menu, dish
 * cards, categories, refs and stories. The constructor and create() hold the module plus one
 * provider per dependency without resolving any of them. get() resolves all eight and forwards
 * them to the static provideReferencesInteractor, the entry point for callers that already have
 * the values.
 */
package ru.dramerex.android.core.di.state;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.dramerex.android.core.storage.address.AddressStorage;
import ru.dramerex.android.core.storage.category.CategoryStorage;
import ru.dramerex.android.core.storage.dish.DishCardStorage;
import ru.dramerex.android.core.storage.refs.RefsStorage;
import ru.dramerex.android.core.storage.specialmenu.SpecialMenuStorage;
import ru.dramerex.android.core.storage.story.StoriesStorage;
import ru.dramerex.android.v2.service.PromoService;
import ru.dramerex.android.v2.service.RefsService;
import ru.dramerex.android.v2.state.ReferencesInteractor;

public final class StateModule_ProvideReferencesInteractorFactory implements Factory<ReferencesInteractor> {
  private final StateModule module;

  private final Provider<RefsService> refsServiceProvider;

  private final Provider<AddressStorage> addressStorageProvider;

  private final Provider<SpecialMenuStorage> specialMenuStorageProvider;

  private final Provider<DishCardStorage> dishCardStorageProvider;

  /**
   * Named categoriesStorage but typed CategoryStorage; it is the module's fifth argument.
   */
  private final Provider<CategoryStorage> categoriesStorageProvider;

  private final Provider<RefsStorage> refsStorageProvider;

  /**
   * PromoService sits among the storages in the argument list, seventh of eight.
   */
  private final Provider<PromoService> promoServiceProvider;

  private final Provider<StoriesStorage> storiesStorageProvider;

  /**
   * Stores references only; no provider is touched until get().
   */
  public StateModule_ProvideReferencesInteractorFactory(StateModule module,
      Provider<RefsService> refsServiceProvider, Provider<AddressStorage> addressStorageProvider,
      Provider<SpecialMenuStorage> specialMenuStorageProvider,
      Provider<DishCardStorage> dishCardStorageProvider,
      Provider<CategoryStorage> categoriesStorageProvider,
      Provider<RefsStorage> refsStorageProvider, Provider<PromoService> promoServiceProvider,
      Provider<StoriesStorage> storiesStorageProvider) {
    this.module = module;
    this.refsServiceProvider = refsServiceProvider;
    this.addressStorageProvider = addressStorageProvider;
    this.specialMenuStorageProvider = specialMenuStorageProvider;
    this.dishCardStorageProvider = dishCardStorageProvider;
    this.categoriesStorageProvider = categoriesStorageProvider;
    this.refsStorageProvider = refsStorageProvider;
    this.promoServiceProvider = promoServiceProvider;
    this.storiesStorageProvider = storiesStorageProvider;
  }

  @Override
  public ReferencesInteractor get() {
    // All eight providers are resolved in argument order on each call, with no caching in this
    // class; an exception from one stops the rest, and no interactor is created.
    return provideReferencesInteractor(module, refsServiceProvider.get(), addressStorageProvider.get(), specialMenuStorageProvider.get(), dishCardStorageProvider.get(), categoriesStorageProvider.get(), refsStorageProvider.get(), promoServiceProvider.get(), storiesStorageProvider.get());
  }

  public static StateModule_ProvideReferencesInteractorFactory create(StateModule module,
      Provider<RefsService> refsServiceProvider, Provider<AddressStorage> addressStorageProvider,
      Provider<SpecialMenuStorage> specialMenuStorageProvider,
      Provider<DishCardStorage> dishCardStorageProvider,
      Provider<CategoryStorage> categoriesStorageProvider,
      Provider<RefsStorage> refsStorageProvider, Provider<PromoService> promoServiceProvider,
      Provider<StoriesStorage> storiesStorageProvider) {
    // Providers are passed through unchanged in constructor order.
    return new StateModule_ProvideReferencesInteractorFactory(module, refsServiceProvider, addressStorageProvider, specialMenuStorageProvider, dishCardStorageProvider, categoriesStorageProvider, refsStorageProvider, promoServiceProvider, storiesStorageProvider);
  }

  public static ReferencesInteractor provideReferencesInteractor(StateModule module,
      RefsService refsService, AddressStorage addressStorage,
      SpecialMenuStorage specialMenuStorage, DishCardStorage dishCardStorage,
      CategoryStorage categoriesStorage, RefsStorage refsStorage, PromoService promoService,
      StoriesStorage storiesStorage) {
    // A null ReferencesInteractor from the module raises NullPointerException, so get() never
    // returns null.
    return Preconditions.checkNotNullFromProvides(module.provideReferencesInteractor(refsService, addressStorage, specialMenuStorage, dishCardStorage, categoriesStorage, refsStorage, promoService, storiesStorage));
  }
}
