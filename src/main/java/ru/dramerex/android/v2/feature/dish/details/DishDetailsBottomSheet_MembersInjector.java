/*
 * Fills three fields of an existing DishDetailsBottomSheet: the special-menu event mapper, the
 * storage service and the error handler factory. injectMembers pulls one value from each provider
 * and writes it through the static setters. Those setters assign the sheet's fields directly, so
 * the fields must not be private, and they keep their earlier values until injection runs.
 */
package ru.dramerex.android.v2.feature.dish.details;

import dagger.MembersInjector;
import dagger.internal.Provider;

import ru.dramerex.android.core.errorhandler.ErrorHandlerFactory;
import ru.dramerex.android.core.storage.StorageService;
import ru.dramerex.android.feature.specialmenu.event.mapper.SpecialMenuEventMapper;

public final class DishDetailsBottomSheet_MembersInjector implements MembersInjector<DishDetailsBottomSheet> {
  private final Provider<SpecialMenuEventMapper> specialMenuEventMapperProvider;

  private final Provider<StorageService> storageServiceProvider;

  private final Provider<ErrorHandlerFactory> errorHandlerFactoryProvider;

  public DishDetailsBottomSheet_MembersInjector(
      Provider<SpecialMenuEventMapper> specialMenuEventMapperProvider,
      Provider<StorageService> storageServiceProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider) {
    this.specialMenuEventMapperProvider = specialMenuEventMapperProvider;
    this.storageServiceProvider = storageServiceProvider;
    this.errorHandlerFactoryProvider = errorHandlerFactoryProvider;
  }

  /**
   * Returns the injector as a MembersInjector. The providers are kept, not called, until
   * injectMembers runs.
   */
  public static MembersInjector<DishDetailsBottomSheet> create(
      Provider<SpecialMenuEventMapper> specialMenuEventMapperProvider,
      Provider<StorageService> storageServiceProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider) {
    return new DishDetailsBottomSheet_MembersInjector(specialMenuEventMapperProvider, storageServiceProvider, errorHandlerFactoryProvider);
  }

  @Override
  public void injectMembers(DishDetailsBottomSheet instance) {
    // Fields are written in this fixed order, each from a fresh provider call. Code in the sheet
    // that reads them before this method returns sees whatever they held before.
    injectSpecialMenuEventMapper(instance, specialMenuEventMapperProvider.get());
    injectStorageService(instance, storageServiceProvider.get());
    injectErrorHandlerFactory(instance, errorHandlerFactoryProvider.get());
  }

  /**
   * The static setters let other code set one field without a provider. They do no null check, so
   * a null argument is stored as it is.
   */
  public static void injectSpecialMenuEventMapper(DishDetailsBottomSheet instance,
      SpecialMenuEventMapper specialMenuEventMapper) {
    instance.specialMenuEventMapper = specialMenuEventMapper;
  }

  public static void injectStorageService(DishDetailsBottomSheet instance,
      StorageService storageService) {
    instance.storageService = storageService;
  }

  public static void injectErrorHandlerFactory(DishDetailsBottomSheet instance,
      ErrorHandlerFactory errorHandlerFactory) {
    instance.errorHandlerFactory = errorHandlerFactory;
  }
}
