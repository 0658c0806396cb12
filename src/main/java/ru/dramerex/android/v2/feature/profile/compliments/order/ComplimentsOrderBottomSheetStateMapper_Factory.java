/*
 * Builds ComplimentsOrderBottomSheetStateMapper for Dagger from two providers, one for
 * DishResponseMapper and one for StorageService. The constructor only stores them, and each get()
 * asks both for a value and passes the pair to newInstance.
 */
package ru.dramerex.android.v2.feature.profile.compliments.order;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.storage.StorageService;
import ru.dramerex.android.feature.restaurant.details.fragment.menu.mapper.DishResponseMapper;

public final class ComplimentsOrderBottomSheetStateMapper_Factory implements Factory<ComplimentsOrderBottomSheetStateMapper> {
  private final Provider<DishResponseMapper> dishResponseMapperProvider;

  private final Provider<StorageService> storageServiceProvider;

  public ComplimentsOrderBottomSheetStateMapper_Factory(
      Provider<DishResponseMapper> dishResponseMapperProvider,
      Provider<StorageService> storageServiceProvider) {
    this.dishResponseMapperProvider = dishResponseMapperProvider;
    this.storageServiceProvider = storageServiceProvider;
  }

  @Override
  public ComplimentsOrderBottomSheetStateMapper get() {
    // Both providers are queried again on every call and nothing is cached, so whether mappers
    // share a DishResponseMapper or StorageService depends only on how those providers are bound.
    // A null provider fails here with a NullPointerException, not at construction.
    return newInstance(dishResponseMapperProvider.get(), storageServiceProvider.get());
  }

  public static ComplimentsOrderBottomSheetStateMapper_Factory create(
      Provider<DishResponseMapper> dishResponseMapperProvider,
      Provider<StorageService> storageServiceProvider) {
    return new ComplimentsOrderBottomSheetStateMapper_Factory(dishResponseMapperProvider, storageServiceProvider);
  }

  /**
   * The argument order matches the mapper constructor. The two parameter types differ, so a swap
   * would not compile.
   */
  public static ComplimentsOrderBottomSheetStateMapper newInstance(
      DishResponseMapper dishResponseMapper, StorageService storageService) {
    return new ComplimentsOrderBottomSheetStateMapper(dishResponseMapper, storageService);
  }
}
