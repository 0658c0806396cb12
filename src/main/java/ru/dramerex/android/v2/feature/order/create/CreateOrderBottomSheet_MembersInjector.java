/*
 * Fills CreateOrderBottomSheet's injected fields after the object already exists. injectMembers
 * pulls a StorageService and a SpecialCartStorage from its providers and writes them through the
 * two static helpers. Because those helpers assign the fields directly, the fields must remain
 * non-private and the class must stay in this package.
 */
package ru.dramerex.android.v2.feature.order.create;

import dagger.MembersInjector;
import dagger.internal.Provider;

import ru.dramerex.android.core.storage.StorageService;
import ru.dramerex.android.core.storage.cart.SpecialCartStorage;

public final class CreateOrderBottomSheet_MembersInjector implements MembersInjector<CreateOrderBottomSheet> {
  private final Provider<StorageService> storageServiceProvider;

  private final Provider<SpecialCartStorage> specialCartStorageProvider;

  public CreateOrderBottomSheet_MembersInjector(Provider<StorageService> storageServiceProvider,
      Provider<SpecialCartStorage> specialCartStorageProvider) {
    this.storageServiceProvider = storageServiceProvider;
    this.specialCartStorageProvider = specialCartStorageProvider;
  }

  public static MembersInjector<CreateOrderBottomSheet> create(
      Provider<StorageService> storageServiceProvider,
      Provider<SpecialCartStorage> specialCartStorageProvider) {
    return new CreateOrderBottomSheet_MembersInjector(storageServiceProvider, specialCartStorageProvider);
  }

  @Override
  public void injectMembers(CreateOrderBottomSheet instance) {
    // The storage service is resolved and assigned before the special cart storage. If this first
    // provider throws, neither field is set.
    injectStorageService(instance, storageServiceProvider.get());
    injectSpecialCartStorage(instance, specialCartStorageProvider.get());
  }

  public static void injectStorageService(CreateOrderBottomSheet instance,
      StorageService storageService) {
    // Plain field assignment with no null check, so calling it again replaces the earlier value.
    instance.storageService = storageService;
  }

  public static void injectSpecialCartStorage(CreateOrderBottomSheet instance,
      SpecialCartStorage specialCartStorage) {
    instance.specialCartStorage = specialCartStorage;
  }
}
