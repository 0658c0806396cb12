/*
 * Supplies SelectNspkMemberView objects for Dagger, each built around a CreateOrderStorage taken
 * from the provider at the moment get() runs.
 */
package ru.dramerex.android.feature.orderpayment.fragments.nspkmembers.view;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.android.sharedprefs.CreateOrderStorage;

public final class SelectNspkMemberView_Factory implements Factory<SelectNspkMemberView> {
  private final Provider<CreateOrderStorage> createOrderStorageProvider;

  public SelectNspkMemberView_Factory(Provider<CreateOrderStorage> createOrderStorageProvider) {
    this.createOrderStorageProvider = createOrderStorageProvider;
  }

  @Override
  public SelectNspkMemberView get() {
    // The storage is read from the provider on every call rather than once in the constructor, so
    // each view gets whatever the provider yields at that time.
    return newInstance(createOrderStorageProvider.get());
  }

  public static SelectNspkMemberView_Factory create(
      Provider<CreateOrderStorage> createOrderStorageProvider) {
    return new SelectNspkMemberView_Factory(createOrderStorageProvider);
  }

  public static SelectNspkMemberView newInstance(CreateOrderStorage createOrderStorage) {
    return new SelectNspkMemberView(createOrderStorage);
  }
}
