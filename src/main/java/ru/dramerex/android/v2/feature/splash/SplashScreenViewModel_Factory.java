/*
 * Creates SplashScreenViewModel instances for Dagger from five providers: an error handler, the
 * references, settings and profile interactors, and token storage. The constructor and create()
 * only store the providers. Each get() call resolves all five in turn and hands them to
 * newInstance(), which calls the view model constructor. Because nothing is cached, every get()
 * produces a new view model, and any sharing comes from the providers' own scoping.
 */
package ru.dramerex.android.v2.feature.splash;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.auth.TokenStorage;
import ru.dramerex.android.v2.core.android.errorhandler.ComposeErrorHandler;
import ru.dramerex.android.v2.state.ProfileInteractor;
import ru.dramerex.android.v2.state.ReferencesInteractor;
import ru.dramerex.android.v2.state.SettingsInteractor;

public final class SplashScreenViewModel_Factory implements Factory<SplashScreenViewModel> {
  /**
   * Providers are kept unresolved so that each dependency is fetched when get() runs, not when the
   * factory is built.
   */
  private final Provider<ComposeErrorHandler> errorHandlerProvider;

  private final Provider<ReferencesInteractor> refsInteractorProvider;

  private final Provider<SettingsInteractor> settingsInteractorProvider;

  private final Provider<ProfileInteractor> profileInteractorProvider;

  private final Provider<TokenStorage> tokenStorageProvider;

  public SplashScreenViewModel_Factory(Provider<ComposeErrorHandler> errorHandlerProvider,
      Provider<ReferencesInteractor> refsInteractorProvider,
      Provider<SettingsInteractor> settingsInteractorProvider,
      Provider<ProfileInteractor> profileInteractorProvider,
      Provider<TokenStorage> tokenStorageProvider) {
    this.errorHandlerProvider = errorHandlerProvider;
    this.refsInteractorProvider = refsInteractorProvider;
    this.settingsInteractorProvider = settingsInteractorProvider;
    this.profileInteractorProvider = profileInteractorProvider;
    this.tokenStorageProvider = tokenStorageProvider;
  }

  @Override
  public SplashScreenViewModel get() {
    // Positions must line up with the view model constructor. All five types differ, so the
    // compiler catches any misordering here.
    return newInstance(errorHandlerProvider.get(), refsInteractorProvider.get(), settingsInteractorProvider.get(), profileInteractorProvider.get(), tokenStorageProvider.get());
  }

  public static SplashScreenViewModel_Factory create(
      Provider<ComposeErrorHandler> errorHandlerProvider,
      Provider<ReferencesInteractor> refsInteractorProvider,
      Provider<SettingsInteractor> settingsInteractorProvider,
      Provider<ProfileInteractor> profileInteractorProvider,
      Provider<TokenStorage> tokenStorageProvider) {
    return new SplashScreenViewModel_Factory(errorHandlerProvider, refsInteractorProvider, settingsInteractorProvider, profileInteractorProvider, tokenStorageProvider);
  }

  /**
   * Usable without providers when the caller already has all five dependencies.
   */
  public static SplashScreenViewModel newInstance(ComposeErrorHandler errorHandler,
      ReferencesInteractor refsInteractor, SettingsInteractor settingsInteractor,
      ProfileInteractor profileInteractor, TokenStorage tokenStorage) {
    return new SplashScreenViewModel(errorHandler, refsInteractor, settingsInteractor, profileInteractor, tokenStorage);
  }
}
