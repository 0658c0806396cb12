/*
 * Fills in the profileStorage field of an InsiderClient that already exists, instead of
 * constructing one. injectMembers resolves the provider and hands the value to the static helper.
 * The helper can also be used directly when the storage is already in hand.
 */
package ru.dramerex.android.v2.core.insider;

import dagger.MembersInjector;
import dagger.internal.Provider;

import ru.dramerex.android.core.storage.auth.ProfileStorage;

public final class InsiderClient_MembersInjector implements MembersInjector<InsiderClient> {
  private final Provider<ProfileStorage> profileStorageProvider;

  public InsiderClient_MembersInjector(Provider<ProfileStorage> profileStorageProvider) {
    this.profileStorageProvider = profileStorageProvider;
  }

  public static MembersInjector<InsiderClient> create(
      Provider<ProfileStorage> profileStorageProvider) {
    return new InsiderClient_MembersInjector(profileStorageProvider);
  }

  @Override
  public void injectMembers(InsiderClient instance) {
    injectProfileStorage(instance, profileStorageProvider.get());
  }

  public static void injectProfileStorage(InsiderClient instance, ProfileStorage profileStorage) {
    // Assigns the field directly, so the field must stay non-private in the same package. A null
    // instance causes a NullPointerException here.
    instance.profileStorage = profileStorage;
  }
}
