/*
 * Builds StoriesView objects for Dagger by taking a StoriesStorage, a ProfileInteractor and a
 * ProfileStorage from three providers and passing them to the StoriesView constructor. create
 * wraps the providers in a factory, get resolves them, and newInstance is the plain construction
 * step that both paths end in.
 */
package ru.dramerex.android.feature.stories.view;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.storage.auth.ProfileStorage;
import ru.dramerex.android.core.storage.story.StoriesStorage;
import ru.dramerex.android.v2.state.ProfileInteractor;

public final class StoriesView_Factory implements Factory<StoriesView> {
  private final Provider<StoriesStorage> storiesStorageProvider;

  private final Provider<ProfileInteractor> profileInteractorProvider;

  private final Provider<ProfileStorage> profileStorageProvider;

  public StoriesView_Factory(Provider<StoriesStorage> storiesStorageProvider,
      Provider<ProfileInteractor> profileInteractorProvider,
      Provider<ProfileStorage> profileStorageProvider) {
    this.storiesStorageProvider = storiesStorageProvider;
    this.profileInteractorProvider = profileInteractorProvider;
    this.profileStorageProvider = profileStorageProvider;
  }

  @Override
  public StoriesView get() {
    // Each call asks all three providers again, so whether two StoriesView objects share a storage
    // depends on how the providers are scoped, not on this factory.
    return newInstance(storiesStorageProvider.get(), profileInteractorProvider.get(), profileStorageProvider.get());
  }

  public static StoriesView_Factory create(Provider<StoriesStorage> storiesStorageProvider,
      Provider<ProfileInteractor> profileInteractorProvider,
      Provider<ProfileStorage> profileStorageProvider) {
    return new StoriesView_Factory(storiesStorageProvider, profileInteractorProvider, profileStorageProvider);
  }

  /**
   * Bypasses the providers; a caller that already holds the three dependencies can build the view
   * directly.
   */
  public static StoriesView newInstance(StoriesStorage storiesStorage,
      ProfileInteractor profileInteractor, ProfileStorage profileStorage) {
    return new StoriesView(storiesStorage, profileInteractor, profileStorage);
  }
}
