/*
 * Assembles ReferencesInteractor objects for Dagger's Factory contract from eight dependencies: a
 * refs service, a promo service and six storages. The constructor keeps the providers in final
 * fields, and create offers a static way to build the factory. get resolves every provider, and
 * newInstance passes the resolved objects straight to the interactor constructor. Nothing is
 * memoized here, so each get call produces a separate interactor, and sharing one instance has to
 * happen outside this class.
 */
package ru.dramerex.android.v2.state;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.storage.address.AddressStorage;
import ru.dramerex.android.core.storage.category.CategoryStorage;
import ru.dramerex.android.core.storage.dish.DishCardStorage;
import ru.dramerex.android.core.storage.refs.RefsStorage;
import ru.dramerex.android.core.storage.specialmenu.SpecialMenuStorage;
import ru.dramerex.android.core.storage.story.StoriesStorage;
import ru.dramerex.android.v2.service.PromoService;
import ru.dramerex.android.v2.service.RefsService;

public final class ReferencesInteractor_Factory implements Factory<ReferencesInteractor> {
  private final Provider<RefsService> refsServiceProvider;

  private final Provider<SpecialMenuStorage> specialMenuStorageProvider;

  private final Provider<AddressStorage> addressStorageProvider;

  private final Provider<DishCardStorage> dishCardStorageProvider;

  private final Provider<CategoryStorage> categoriesStorageProvider;

  private final Provider<RefsStorage> refsStorageProvider;

  private final Provider<PromoService> promoServiceProvider;

  private final Provider<StoriesStorage> storiesStorageProvider;

  /**
   * The constructor only stores the providers and resolves none of them. Building the factory
   * therefore calls no provider, and a null provider surfaces only when get is called.
   */
  public ReferencesInteractor_Factory(Provider<RefsService> refsServiceProvider,
      Provider<SpecialMenuStorage> specialMenuStorageProvider,
      Provider<AddressStorage> addressStorageProvider,
      Provider<DishCardStorage> dishCardStorageProvider,
      Provider<CategoryStorage> categoriesStorageProvider,
      Provider<RefsStorage> refsStorageProvider, Provider<PromoService> promoServiceProvider,
      Provider<StoriesStorage> storiesStorageProvider) {
    this.refsServiceProvider = refsServiceProvider;
    this.specialMenuStorageProvider = specialMenuStorageProvider;
    this.addressStorageProvider = addressStorageProvider;
    this.dishCardStorageProvider = dishCardStorageProvider;
    this.categoriesStorageProvider = categoriesStorageProvider;
    this.refsStorageProvider = refsStorageProvider;
    this.promoServiceProvider = promoServiceProvider;
    this.storiesStorageProvider = storiesStorageProvider;
  }

  @Override
  public ReferencesInteractor get() {
    // Providers are queried left to right in constructor order, refsServiceProvider first and
    // storiesStorageProvider last. Any provider that creates its value lazily does so in that
    // sequence.
    return newInstance(refsServiceProvider.get(), specialMenuStorageProvider.get(), addressStorageProvider.get(), dishCardStorageProvider.get(), categoriesStorageProvider.get(), refsStorageProvider.get(), promoServiceProvider.get(), storiesStorageProvider.get());
  }

  public static ReferencesInteractor_Factory create(Provider<RefsService> refsServiceProvider,
      Provider<SpecialMenuStorage> specialMenuStorageProvider,
      Provider<AddressStorage> addressStorageProvider,
      Provider<DishCardStorage> dishCardStorageProvider,
      Provider<CategoryStorage> categoriesStorageProvider,
      Provider<RefsStorage> refsStorageProvider, Provider<PromoService> promoServiceProvider,
      Provider<StoriesStorage> storiesStorageProvider) {
    return new ReferencesInteractor_Factory(refsServiceProvider, specialMenuStorageProvider, addressStorageProvider, dishCardStorageProvider, categoriesStorageProvider, refsStorageProvider, promoServiceProvider, storiesStorageProvider);
  }

  /**
   * The parameter list mirrors the ReferencesInteractor constructor one to one, and the
   * categoriesStorage argument fills the CategoryStorage slot. Because all eight types differ,
   * reordering parameters here without also changing the constructor breaks compilation instead of
   * silently swapping dependencies.
   */
  public static ReferencesInteractor newInstance(RefsService refsService,
      SpecialMenuStorage specialMenuStorage, AddressStorage addressStorage,
      DishCardStorage dishCardStorage, CategoryStorage categoriesStorage, RefsStorage refsStorage,
      PromoService promoService, StoriesStorage storiesStorage) {
    return new ReferencesInteractor(refsService, specialMenuStorage, addressStorage, dishCardStorage, categoriesStorage, refsStorage, promoService, storiesStorage);
  }
}
