/*
 * Creates ReplaceDishBottomSheetViewModel instances for Dagger from seven providers covering error
 * handling, dish data, storage, menu mapping, reference storage, menu state and resources. Nothing
 * is resolved at construction; get pulls one value from each provider and passes them to
 * newInstance. The Hilt modules alongside this file bind a ReplaceDishBottomSheetViewModel into a
 * map keyed by its class name, and that is the type this factory produces.
 */
package ru.dramerex.android.v2.feature.cart.replacedish;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.framework.ResourcesWrapper;
import ru.dramerex.android.core.storage.StorageService;
import ru.dramerex.android.core.storage.refs.RefsStorage;
import ru.dramerex.android.v2.core.android.errorhandler.ComposeErrorHandler;
import ru.dramerex.android.v2.feature.dashboard.menu.mapper.MenuMapper;
import ru.dramerex.android.v2.service.DishService;
import ru.dramerex.android.v2.state.MenuInteractor;

public final class ReplaceDishBottomSheetViewModel_Factory implements Factory<ReplaceDishBottomSheetViewModel> {
  private final Provider<ComposeErrorHandler> errorHandlerProvider;

  private final Provider<DishService> dishServiceProvider;

  private final Provider<StorageService> storageServiceProvider;

  private final Provider<MenuMapper> menuMapperProvider;

  private final Provider<RefsStorage> refsStorageProvider;

  private final Provider<MenuInteractor> menuInteractorProvider;

  private final Provider<ResourcesWrapper> resourcesWrapperProvider;

  /**
   * Stores the seven providers without checking them, so a null provider surfaces only as a
   * NullPointerException in get.
   */
  public ReplaceDishBottomSheetViewModel_Factory(Provider<ComposeErrorHandler> errorHandlerProvider,
      Provider<DishService> dishServiceProvider, Provider<StorageService> storageServiceProvider,
      Provider<MenuMapper> menuMapperProvider, Provider<RefsStorage> refsStorageProvider,
      Provider<MenuInteractor> menuInteractorProvider,
      Provider<ResourcesWrapper> resourcesWrapperProvider) {
    this.errorHandlerProvider = errorHandlerProvider;
    this.dishServiceProvider = dishServiceProvider;
    this.storageServiceProvider = storageServiceProvider;
    this.menuMapperProvider = menuMapperProvider;
    this.refsStorageProvider = refsStorageProvider;
    this.menuInteractorProvider = menuInteractorProvider;
    this.resourcesWrapperProvider = resourcesWrapperProvider;
  }

  @Override
  public ReplaceDishBottomSheetViewModel get() {
    // Each call builds a new view model and queries all seven providers again in constructor
    // order. The factory keeps nothing between calls, so any reuse of a view model instance has to
    // be handled by whoever calls get.
    return newInstance(errorHandlerProvider.get(), dishServiceProvider.get(), storageServiceProvider.get(), menuMapperProvider.get(), refsStorageProvider.get(), menuInteractorProvider.get(), resourcesWrapperProvider.get());
  }

  public static ReplaceDishBottomSheetViewModel_Factory create(
      Provider<ComposeErrorHandler> errorHandlerProvider,
      Provider<DishService> dishServiceProvider,
      Provider<StorageService> storageServiceProvider, Provider<MenuMapper> menuMapperProvider,
      Provider<RefsStorage> refsStorageProvider, Provider<MenuInteractor> menuInteractorProvider,
      Provider<ResourcesWrapper> resourcesWrapperProvider) {
    return new ReplaceDishBottomSheetViewModel_Factory(errorHandlerProvider, dishServiceProvider, storageServiceProvider, menuMapperProvider, refsStorageProvider, menuInteractorProvider, resourcesWrapperProvider);
  }

  public static ReplaceDishBottomSheetViewModel newInstance(ComposeErrorHandler errorHandler,
      DishService dishService, StorageService storageService, MenuMapper menuMapper,
      RefsStorage refsStorage, MenuInteractor menuInteractor, ResourcesWrapper resourcesWrapper) {
    // Makes a positional call to the view model constructor. Since the seven types all differ, a
    // misordered argument cannot compile, so changes to the constructor must be mirrored here and
    // in get.
    return new ReplaceDishBottomSheetViewModel(errorHandler, dishService, storageService, menuMapper, refsStorage, menuInteractor, resourcesWrapper);
  }
}
