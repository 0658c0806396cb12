/*
 * Builds MailingViewModel instances from two providers: get() pulls a ProfileStorage and a
 * ProfileInteractor from them on each call and hands both to newInstance, which calls the
 * constructor.
 */
package ru.dramerex.android.v2.feature.profile.settings.mailing;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.storage.auth.ProfileStorage;
import ru.dramerex.android.v2.state.ProfileInteractor;

public final class MailingViewModel_Factory implements Factory<MailingViewModel> {
  private final Provider<ProfileStorage> profileStorageProvider;

  private final Provider<ProfileInteractor> profileInteractorProvider;

  public MailingViewModel_Factory(Provider<ProfileStorage> profileStorageProvider,
      Provider<ProfileInteractor> profileInteractorProvider) {
    this.profileStorageProvider = profileStorageProvider;
    this.profileInteractorProvider = profileInteractorProvider;
  }

  @Override
  public MailingViewModel get() {
    // Dependencies are fetched on every call rather than cached, so the providers' own scoping
    // decides whether instances are shared between view models.
    return newInstance(profileStorageProvider.get(), profileInteractorProvider.get());
  }

  public static MailingViewModel_Factory create(Provider<ProfileStorage> profileStorageProvider,
      Provider<ProfileInteractor> profileInteractorProvider) {
    return new MailingViewModel_Factory(profileStorageProvider, profileInteractorProvider);
  }

  /**
   * Argument order must match the MailingViewModel constructor: storage first, interactor second.
   */
  public static MailingViewModel newInstance(ProfileStorage profileStorage,
      ProfileInteractor profileInteractor) {
    return new MailingViewModel(profileStorage, profileInteractor);
  }
}
