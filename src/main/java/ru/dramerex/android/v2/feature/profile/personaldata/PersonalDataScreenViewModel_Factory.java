/*
 * Builds PersonalDataScreenViewModel instances for Dagger from nine dependency providers. The
 * constructor only stores the providers, and get() resolves every one of them at call time and
 * forwards the values to newInstance, which calls the ViewModel constructor in the same positional
 * order. create() is the static way to build the factory. newInstance can be called directly when
 * the dependencies already exist, without any providers. The factory keeps no state beyond these
 * providers.
 */
package ru.dramerex.android.v2.feature.profile.personaldata;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.android.build.BuildWrapper;
import ru.dramerex.android.core.framework.ResourcesWrapper;
import ru.dramerex.android.core.storage.auth.ProfileStorage;
import ru.dramerex.android.core.storage.settings.SettingStorage;
import ru.dramerex.android.core.storage.staging.StagingTestStorage;
import ru.dramerex.android.feature.loyalty.signup.mapper.DatePickModelProvider;
import ru.dramerex.android.feature.order.create.domain.EmailValidator;
import ru.dramerex.android.v2.core.android.errorhandler.ComposeErrorHandler;
import ru.dramerex.android.v2.state.ProfileInteractor;

public final class PersonalDataScreenViewModel_Factory implements Factory<PersonalDataScreenViewModel> {
  /**
   * Each provider field stays unresolved until get() runs, so building the factory never creates
   * any dependency.
   */
  private final Provider<ComposeErrorHandler> errorHandlerProvider;

  /**
   * Its get() returns a DatePickModelProvider, which reaches newInstance as datePickModel; here
   * the field name and the provided type both end in Provider.
   */
  private final Provider<DatePickModelProvider> datePickModelProvider;

  private final Provider<ProfileStorage> profileStorageProvider;

  private final Provider<ProfileInteractor> profileInteractorProvider;

  private final Provider<ResourcesWrapper> resourcesWrapperProvider;

  private final Provider<EmailValidator> emailValidatorProvider;

  private final Provider<SettingStorage> settingsStorageProvider;

  private final Provider<BuildWrapper> buildWrapperProvider;

  private final Provider<StagingTestStorage> stagingTestStorageProvider;

  public PersonalDataScreenViewModel_Factory(Provider<ComposeErrorHandler> errorHandlerProvider,
      Provider<DatePickModelProvider> datePickModelProvider,
      Provider<ProfileStorage> profileStorageProvider,
      Provider<ProfileInteractor> profileInteractorProvider,
      Provider<ResourcesWrapper> resourcesWrapperProvider,
      Provider<EmailValidator> emailValidatorProvider,
      Provider<SettingStorage> settingsStorageProvider, Provider<BuildWrapper> buildWrapperProvider,
      Provider<StagingTestStorage> stagingTestStorageProvider) {
    this.errorHandlerProvider = errorHandlerProvider;
    this.datePickModelProvider = datePickModelProvider;
    this.profileStorageProvider = profileStorageProvider;
    this.profileInteractorProvider = profileInteractorProvider;
    this.resourcesWrapperProvider = resourcesWrapperProvider;
    this.emailValidatorProvider = emailValidatorProvider;
    // The field is named settingsStorageProvider, but its value reaches newInstance as
    // settingStorage.
    this.settingsStorageProvider = settingsStorageProvider;
    this.buildWrapperProvider = buildWrapperProvider;
    this.stagingTestStorageProvider = stagingTestStorageProvider;
  }

  @Override
  public PersonalDataScreenViewModel get() {
    // Each call resolves all nine providers again and builds a new ViewModel, so whether two
    // instances share a dependency depends on how each provider is bound. The positional order is
    // error handler, date pick model, profile storage, profile interactor, resources wrapper,
    // email validator, settings, build wrapper, staging test storage.
    return newInstance(errorHandlerProvider.get(), datePickModelProvider.get(), profileStorageProvider.get(), profileInteractorProvider.get(), resourcesWrapperProvider.get(), emailValidatorProvider.get(), settingsStorageProvider.get(), buildWrapperProvider.get(), stagingTestStorageProvider.get());
  }

  /**
   * Does the same as the constructor and validates nothing, so a null provider only shows up as a
   * NullPointerException once get() calls it.
   */
  public static PersonalDataScreenViewModel_Factory create(
      Provider<ComposeErrorHandler> errorHandlerProvider,
      Provider<DatePickModelProvider> datePickModelProvider,
      Provider<ProfileStorage> profileStorageProvider,
      Provider<ProfileInteractor> profileInteractorProvider,
      Provider<ResourcesWrapper> resourcesWrapperProvider,
      Provider<EmailValidator> emailValidatorProvider,
      Provider<SettingStorage> settingsStorageProvider,
      Provider<BuildWrapper> buildWrapperProvider,
      Provider<StagingTestStorage> stagingTestStorageProvider) {
    return new PersonalDataScreenViewModel_Factory(errorHandlerProvider, datePickModelProvider, profileStorageProvider, profileInteractorProvider, resourcesWrapperProvider, emailValidatorProvider, settingsStorageProvider, buildWrapperProvider, stagingTestStorageProvider);
  }

  /**
   * Skips the providers and passes the given instances straight to the ViewModel constructor in
   * the same order as get().
   */
  public static PersonalDataScreenViewModel newInstance(ComposeErrorHandler errorHandler,
      DatePickModelProvider datePickModel, ProfileStorage profileStorage,
      ProfileInteractor profileInteractor, ResourcesWrapper resourcesWrapper,
      EmailValidator emailValidator, SettingStorage settingStorage, BuildWrapper buildWrapper,
      StagingTestStorage stagingTestStorage) {
    return new PersonalDataScreenViewModel(errorHandler, datePickModel, profileStorage, profileInteractor, resourcesWrapper, emailValidator, settingStorage, buildWrapper, stagingTestStorage);
  }
}
