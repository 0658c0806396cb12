/*
 * Builds LoyaltyProgramViewModel instances from twelve dependency providers. The constructor or
 * create captures the providers. Each get() call resolves every provider once and passes the
 * values in a fixed order to newInstance, which calls the view model constructor. The arguments
 * are positional, so their order in get, create and newInstance must stay aligned with the view
 * model constructor.
 */
package ru.dramerex.android.v2.feature.loyalty.main;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.android.build.BuildWrapper;
import ru.dramerex.android.core.storage.auth.ProfileStorage;
import ru.dramerex.android.core.storage.settings.SettingStorage;
import ru.dramerex.android.core.storage.staging.StagingTestStorage;
import ru.dramerex.android.v2.core.analytics.AnalyticsActions;
import ru.dramerex.android.v2.feature.loyalty.main.mapper.LoyaltyBloodLustMapper;
import ru.dramerex.android.v2.feature.loyalty.main.mapper.LoyaltyCardModelMapper;
import ru.dramerex.android.v2.feature.loyalty.main.mapper.LoyaltyLevelModelMapper;
import ru.dramerex.android.v2.service.LoyaltyService;
import ru.dramerex.android.v2.service.RefsService;
import ru.dramerex.android.v2.state.LoyaltyInteractor;
import ru.dramerex.android.v2.state.ProfileInteractor;

public final class LoyaltyProgramViewModel_Factory implements Factory<LoyaltyProgramViewModel> {
  /**
   * The three mapper providers come first, matching the first three constructor parameters of the
   * view model.
   */
  private final Provider<LoyaltyCardModelMapper> cardModelMapperProvider;

  private final Provider<LoyaltyLevelModelMapper> loyaltyLevelModelMapperProvider;

  private final Provider<LoyaltyBloodLustMapper> loyaltyBloodLustMapperProvider;

  private final Provider<ProfileStorage> profileStorageProvider;

  private final Provider<ProfileInteractor> profileInteractorProvider;

  private final Provider<LoyaltyService> loyaltyServiceProvider;

  private final Provider<RefsService> refsServiceProvider;

  private final Provider<AnalyticsActions> analyticsProvider;

  /**
   * SettingStorage is also injected into LoyaltyProgramFragment. The view model and the fragment
   * each receive whatever instance the bound provider returns.
   */
  private final Provider<SettingStorage> settingStorageProvider;

  private final Provider<LoyaltyInteractor> loyaltyInteractorProvider;

  /**
   * BuildWrapper and StagingTestStorage are also handed to LoyaltyLevelModelMapper by its own
   * factory, so both the view model and that mapper take them from the graph's providers.
   */
  private final Provider<BuildWrapper> buildWrapperProvider;

  private final Provider<StagingTestStorage> stagingTestStorageProvider;

  public LoyaltyProgramViewModel_Factory(Provider<LoyaltyCardModelMapper> cardModelMapperProvider,
      Provider<LoyaltyLevelModelMapper> loyaltyLevelModelMapperProvider,
      Provider<LoyaltyBloodLustMapper> loyaltyBloodLustMapperProvider,
      Provider<ProfileStorage> profileStorageProvider,
      Provider<ProfileInteractor> profileInteractorProvider,
      Provider<LoyaltyService> loyaltyServiceProvider,
      Provider<RefsService> refsServiceProvider, Provider<AnalyticsActions> analyticsProvider,
      Provider<SettingStorage> settingStorageProvider,
      Provider<LoyaltyInteractor> loyaltyInteractorProvider,
      Provider<BuildWrapper> buildWrapperProvider,
      Provider<StagingTestStorage> stagingTestStorageProvider) {
    // Providers are only stored here and nothing is resolved until get() runs, so building the
    // factory never creates any dependency.
    this.cardModelMapperProvider = cardModelMapperProvider;
    this.loyaltyLevelModelMapperProvider = loyaltyLevelModelMapperProvider;
    this.loyaltyBloodLustMapperProvider = loyaltyBloodLustMapperProvider;
    this.profileStorageProvider = profileStorageProvider;
    this.profileInteractorProvider = profileInteractorProvider;
    this.loyaltyServiceProvider = loyaltyServiceProvider;
    this.refsServiceProvider = refsServiceProvider;
    this.analyticsProvider = analyticsProvider;
    this.settingStorageProvider = settingStorageProvider;
    this.loyaltyInteractorProvider = loyaltyInteractorProvider;
    this.buildWrapperProvider = buildWrapperProvider;
    this.stagingTestStorageProvider = stagingTestStorageProvider;
  }

  @Override
  public LoyaltyProgramViewModel get() {
    // Builds a new view model on every call. The twelve provider lookups run in parameter order,
    // so an exception from refsServiceProvider, for example, stops construction before
    // analyticsProvider and the later providers are asked. If the mapper providers are unscoped,
    // each call also builds fresh mappers, and those resolve their own providers in turn.
    return newInstance(cardModelMapperProvider.get(), loyaltyLevelModelMapperProvider.get(), loyaltyBloodLustMapperProvider.get(), profileStorageProvider.get(), profileInteractorProvider.get(), loyaltyServiceProvider.get(), refsServiceProvider.get(), analyticsProvider.get(), settingStorageProvider.get(), loyaltyInteractorProvider.get(), buildWrapperProvider.get(), stagingTestStorageProvider.get());
  }

  /**
   * This static entry point only wraps the constructor and adds no caching, so each call returns a
   * distinct factory.
   */
  public static LoyaltyProgramViewModel_Factory create(
      Provider<LoyaltyCardModelMapper> cardModelMapperProvider,
      Provider<LoyaltyLevelModelMapper> loyaltyLevelModelMapperProvider,
      Provider<LoyaltyBloodLustMapper> loyaltyBloodLustMapperProvider,
      Provider<ProfileStorage> profileStorageProvider,
      Provider<ProfileInteractor> profileInteractorProvider,
      Provider<LoyaltyService> loyaltyServiceProvider,
      Provider<RefsService> refsServiceProvider, Provider<AnalyticsActions> analyticsProvider,
      Provider<SettingStorage> settingStorageProvider,
      Provider<LoyaltyInteractor> loyaltyInteractorProvider,
      Provider<BuildWrapper> buildWrapperProvider,
      Provider<StagingTestStorage> stagingTestStorageProvider) {
    return new LoyaltyProgramViewModel_Factory(cardModelMapperProvider, loyaltyLevelModelMapperProvider, loyaltyBloodLustMapperProvider, profileStorageProvider, profileInteractorProvider, loyaltyServiceProvider, refsServiceProvider, analyticsProvider, settingStorageProvider, loyaltyInteractorProvider, buildWrapperProvider, stagingTestStorageProvider);
  }

  /**
   * Passes the already resolved objects straight to the view model constructor with no null
   * checks, so any null handling is left to LoyaltyProgramViewModel.
   */
  public static LoyaltyProgramViewModel newInstance(LoyaltyCardModelMapper cardModelMapper,
      LoyaltyLevelModelMapper loyaltyLevelModelMapper,
      LoyaltyBloodLustMapper loyaltyBloodLustMapper, ProfileStorage profileStorage,
      ProfileInteractor profileInteractor, LoyaltyService loyaltyService,
      RefsService refsService, AnalyticsActions analytics, SettingStorage settingStorage,
      LoyaltyInteractor loyaltyInteractor, BuildWrapper buildWrapper,
      StagingTestStorage stagingTestStorage) {
    return new LoyaltyProgramViewModel(cardModelMapper, loyaltyLevelModelMapper, loyaltyBloodLustMapper, profileStorage, profileInteractor, loyaltyService, refsService, analytics, settingStorage, loyaltyInteractor, buildWrapper, stagingTestStorage);
  }
}
