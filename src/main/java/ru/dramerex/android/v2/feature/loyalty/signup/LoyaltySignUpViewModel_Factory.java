/*
 * Builds LoyaltySignUpViewModel from thirteen dependencies, each reached through its own provider
 * stored at construction. get() resolves every provider once, in the order of the constructor's
 * parameters, and passes the results to newInstance, which calls the view model's constructor
 * directly. create is the static entry point for wiring the factory. newInstance can also be
 * called on its own with ready-made objects, skipping the providers entirely.
 */
package ru.dramerex.android.v2.feature.loyalty.signup;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.android.build.BuildWrapper;
import ru.dramerex.android.core.framework.ResourcesWrapper;
import ru.dramerex.android.core.storage.auth.ProfileStorage;
import ru.dramerex.android.core.storage.refs.RefsStorage;
import ru.dramerex.android.core.storage.staging.StagingTestStorage;
import ru.dramerex.android.feature.loyalty.signup.mapper.DatePickModelProvider;
import ru.dramerex.android.feature.order.create.domain.EmailValidator;
import ru.dramerex.android.v2.core.android.errorhandler.ComposeErrorHandler;
import ru.dramerex.android.v2.feature.loyalty.signup.congrats.mapper.LoyaltySignUpCongratsModelMapper;
import ru.dramerex.android.v2.feature.loyalty.signup.mapper.LoyaltyInfoCardMapper;
import ru.dramerex.android.v2.service.LoyaltyService;
import ru.dramerex.android.v2.service.RefsService;
import ru.dramerex.android.v2.state.ProfileInteractor;

public final class LoyaltySignUpViewModel_Factory implements Factory<LoyaltySignUpViewModel> {
  /**
   * Providers are held rather than values, so no dependency is obtained until get() runs, and each
   * later get() asks every provider again.
   */
  private final Provider<LoyaltyInfoCardMapper> loyaltyInfoCardMapperProvider;

  private final Provider<DatePickModelProvider> datePickModelProvider;

  private final Provider<ProfileStorage> profileStorageProvider;

  private final Provider<ResourcesWrapper> resourcesWrapperProvider;

  private final Provider<EmailValidator> emailValidatorProvider;

  private final Provider<ComposeErrorHandler> errorHandlerProvider;

  private final Provider<LoyaltySignUpCongratsModelMapper> loyaltySignUpCongratsModelMapperProvider;

  private final Provider<RefsService> refsServiceProvider;

  private final Provider<ProfileInteractor> profileInteractorProvider;

  private final Provider<LoyaltyService> loyaltyServiceProvider;

  private final Provider<RefsStorage> refsStorageProvider;

  private final Provider<BuildWrapper> buildWrapperProvider;

  private final Provider<StagingTestStorage> stagingTestStorageProvider;

  /**
   * Each parameter is stored unchanged and none is checked here. A null provider therefore only
   * shows up as a NullPointerException once get() dereferences it.
   */
  public LoyaltySignUpViewModel_Factory(
      Provider<LoyaltyInfoCardMapper> loyaltyInfoCardMapperProvider,
      Provider<DatePickModelProvider> datePickModelProvider,
      Provider<ProfileStorage> profileStorageProvider,
      Provider<ResourcesWrapper> resourcesWrapperProvider,
      Provider<EmailValidator> emailValidatorProvider,
      Provider<ComposeErrorHandler> errorHandlerProvider,
      Provider<LoyaltySignUpCongratsModelMapper> loyaltySignUpCongratsModelMapperProvider,
      Provider<RefsService> refsServiceProvider,
      Provider<ProfileInteractor> profileInteractorProvider,
      Provider<LoyaltyService> loyaltyServiceProvider, Provider<RefsStorage> refsStorageProvider,
      Provider<BuildWrapper> buildWrapperProvider,
      Provider<StagingTestStorage> stagingTestStorageProvider) {
    // The fields are final, so the set of providers is fixed once the factory exists, and the same
    // factory can be asked for any number of view models.
    this.loyaltyInfoCardMapperProvider = loyaltyInfoCardMapperProvider;
    this.datePickModelProvider = datePickModelProvider;
    this.profileStorageProvider = profileStorageProvider;
    this.resourcesWrapperProvider = resourcesWrapperProvider;
    this.emailValidatorProvider = emailValidatorProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.loyaltySignUpCongratsModelMapperProvider = loyaltySignUpCongratsModelMapperProvider;
    this.refsServiceProvider = refsServiceProvider;
    this.profileInteractorProvider = profileInteractorProvider;
    this.loyaltyServiceProvider = loyaltyServiceProvider;
    this.refsStorageProvider = refsStorageProvider;
    this.buildWrapperProvider = buildWrapperProvider;
    this.stagingTestStorageProvider = stagingTestStorageProvider;
  }

  @Override
  public LoyaltySignUpViewModel get() {
    // Java evaluates the arguments left to right, from loyaltyInfoCardMapperProvider through
    // stagingTestStorageProvider. An exception from any provider stops construction before the
    // view model constructor runs, though the providers before it will already have been called.
    return newInstance(loyaltyInfoCardMapperProvider.get(), datePickModelProvider.get(), profileStorageProvider.get(), resourcesWrapperProvider.get(), emailValidatorProvider.get(), errorHandlerProvider.get(), loyaltySignUpCongratsModelMapperProvider.get(), refsServiceProvider.get(), profileInteractorProvider.get(), loyaltyServiceProvider.get(), refsStorageProvider.get(), buildWrapperProvider.get(), stagingTestStorageProvider.get());
  }

  /**
   * Returns a new factory on every call, unlike the dependency-free factories that share one
   * instance. The providers given here stay captured for the factory's whole lifetime.
   */
  public static LoyaltySignUpViewModel_Factory create(
      Provider<LoyaltyInfoCardMapper> loyaltyInfoCardMapperProvider,
      Provider<DatePickModelProvider> datePickModelProvider,
      Provider<ProfileStorage> profileStorageProvider,
      Provider<ResourcesWrapper> resourcesWrapperProvider,
      Provider<EmailValidator> emailValidatorProvider,
      Provider<ComposeErrorHandler> errorHandlerProvider,
      Provider<LoyaltySignUpCongratsModelMapper> loyaltySignUpCongratsModelMapperProvider,
      Provider<RefsService> refsServiceProvider,
      Provider<ProfileInteractor> profileInteractorProvider,
      Provider<LoyaltyService> loyaltyServiceProvider, Provider<RefsStorage> refsStorageProvider,
      Provider<BuildWrapper> buildWrapperProvider,
      Provider<StagingTestStorage> stagingTestStorageProvider) {
    return new LoyaltySignUpViewModel_Factory(loyaltyInfoCardMapperProvider, datePickModelProvider, profileStorageProvider, resourcesWrapperProvider, emailValidatorProvider, errorHandlerProvider, loyaltySignUpCongratsModelMapperProvider, refsServiceProvider, profileInteractorProvider, loyaltyServiceProvider, refsStorageProvider, buildWrapperProvider, stagingTestStorageProvider);
  }

  /**
   * Passes its thirteen arguments straight to the LoyaltySignUpViewModel constructor in the same
   * order; none of them are validated here.
   */
  public static LoyaltySignUpViewModel newInstance(LoyaltyInfoCardMapper loyaltyInfoCardMapper,
      DatePickModelProvider datePickModelProvider, ProfileStorage profileStorage,
      ResourcesWrapper resourcesWrapper, EmailValidator emailValidator,
      ComposeErrorHandler errorHandler,
      LoyaltySignUpCongratsModelMapper loyaltySignUpCongratsModelMapper, RefsService refsService,
      ProfileInteractor profileInteractor, LoyaltyService loyaltyService,
      RefsStorage refsStorage, BuildWrapper buildWrapper, StagingTestStorage stagingTestStorage) {
    // The argument order mirrors newInstance's parameter list, and the view model constructor must
    // accept them in this sequence.
    return new LoyaltySignUpViewModel(loyaltyInfoCardMapper, datePickModelProvider, profileStorage, resourcesWrapper, emailValidator, errorHandler, loyaltySignUpCongratsModelMapper, refsService, profileInteractor, loyaltyService, refsStorage, buildWrapper, stagingTestStorage);
  }
}
