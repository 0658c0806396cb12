/*
 * Supplies ProfileInteractor from StateModule.provideProfileInteractor, which takes ten
 * collaborators: ProfileService and AddressService; profile, passcode, token and preferred-dish
 * storages; analytics actions with a category string builder; a VibrationWrapper; and a
 * SharedPreferencesWrapper. Construction and create() just store the module with one provider per
 * collaborator. Every get() resolves all ten and forwards them through the static
 * provideProfileInteractor, which can also be called directly with resolved values.
 */
package ru.dramerex.android.core.di.state;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.dramerex.android.core.android.sharedprefs.SharedPreferencesWrapper;
import ru.dramerex.android.core.android.vibration.VibrationWrapper;
import ru.dramerex.android.core.auth.TokenStorage;
import ru.dramerex.android.core.storage.auth.ProfileStorage;
import ru.dramerex.android.core.storage.dish.PreferredDishesStorage;
import ru.dramerex.android.feature.passcode.storage.PasscodeStorage;
import ru.dramerex.android.v2.core.analytics.AnalyticsActions;
import ru.dramerex.android.v2.core.analytics.AnalyticsItemCategoryStringBuilder;
import ru.dramerex.android.v2.service.AddressService;
import ru.dramerex.android.v2.service.ProfileService;
import ru.dramerex.android.v2.state.ProfileInteractor;

public final class StateModule_ProvideProfileInteractorFactory implements Factory<ProfileInteractor> {
  private final StateModule module;

  private final Provider<ProfileService> profileServiceProvider;

  private final Provider<ProfileStorage> profileStorageProvider;

  /**
   * PasscodeStorage is imported from the passcode feature package rather than core storage; the
   * module receives it third.
   */
  private final Provider<PasscodeStorage> passcodeStorageProvider;

  private final Provider<TokenStorage> tokenStorageProvider;

  private final Provider<PreferredDishesStorage> preferredDishesStorageProvider;

  /**
   * Named analyticsProvider, but it yields AnalyticsActions, which is passed to the module as the
   * analytics argument.
   */
  private final Provider<AnalyticsActions> analyticsProvider;

  private final Provider<AnalyticsItemCategoryStringBuilder> analyticsItemCategoryStringBuilderProvider;

  private final Provider<VibrationWrapper> vibrationWrapperProvider;

  private final Provider<AddressService> addressServiceProvider;

  /**
   * Despite the name, this provides a SharedPreferencesWrapper, not android SharedPreferences; it
   * is the module's last argument.
   */
  private final Provider<SharedPreferencesWrapper> sharedPreferencesProvider;

  /**
   * Only stores references; no provider is called here, so every dependency is looked up lazily on
   * the first get().
   */
  public StateModule_ProvideProfileInteractorFactory(StateModule module,
      Provider<ProfileService> profileServiceProvider,
      Provider<ProfileStorage> profileStorageProvider,
      Provider<PasscodeStorage> passcodeStorageProvider,
      Provider<TokenStorage> tokenStorageProvider,
      Provider<PreferredDishesStorage> preferredDishesStorageProvider,
      Provider<AnalyticsActions> analyticsProvider,
      Provider<AnalyticsItemCategoryStringBuilder> analyticsItemCategoryStringBuilderProvider,
      Provider<VibrationWrapper> vibrationWrapperProvider,
      Provider<AddressService> addressServiceProvider,
      Provider<SharedPreferencesWrapper> sharedPreferencesProvider) {
    this.module = module;
    this.profileServiceProvider = profileServiceProvider;
    this.profileStorageProvider = profileStorageProvider;
    this.passcodeStorageProvider = passcodeStorageProvider;
    this.tokenStorageProvider = tokenStorageProvider;
    this.preferredDishesStorageProvider = preferredDishesStorageProvider;
    this.analyticsProvider = analyticsProvider;
    this.analyticsItemCategoryStringBuilderProvider = analyticsItemCategoryStringBuilderProvider;
    this.vibrationWrapperProvider = vibrationWrapperProvider;
    this.addressServiceProvider = addressServiceProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public ProfileInteractor get() {
    // Resolves the ten providers left to right on every call, with no caching here; if one throws,
    // the rest are not resolved and no interactor is built.
    return provideProfileInteractor(module, profileServiceProvider.get(), profileStorageProvider.get(), passcodeStorageProvider.get(), tokenStorageProvider.get(), preferredDishesStorageProvider.get(), analyticsProvider.get(), analyticsItemCategoryStringBuilderProvider.get(), vibrationWrapperProvider.get(), addressServiceProvider.get(), sharedPreferencesProvider.get());
  }

  public static StateModule_ProvideProfileInteractorFactory create(StateModule module,
      Provider<ProfileService> profileServiceProvider,
      Provider<ProfileStorage> profileStorageProvider,
      Provider<PasscodeStorage> passcodeStorageProvider,
      Provider<TokenStorage> tokenStorageProvider,
      Provider<PreferredDishesStorage> preferredDishesStorageProvider,
      Provider<AnalyticsActions> analyticsProvider,
      Provider<AnalyticsItemCategoryStringBuilder> analyticsItemCategoryStringBuilderProvider,
      Provider<VibrationWrapper> vibrationWrapperProvider,
      Provider<AddressService> addressServiceProvider,
      Provider<SharedPreferencesWrapper> sharedPreferencesProvider) {
    // Forwards the providers unchanged in constructor order.
    return new StateModule_ProvideProfileInteractorFactory(module, profileServiceProvider, profileStorageProvider, passcodeStorageProvider, tokenStorageProvider, preferredDishesStorageProvider, analyticsProvider, analyticsItemCategoryStringBuilderProvider, vibrationWrapperProvider, addressServiceProvider, sharedPreferencesProvider);
  }

  /**
   * Takes already resolved dependencies in the same order as the providers; get() uses it, and it
   * can also be called directly.
   */
  public static ProfileInteractor provideProfileInteractor(StateModule module,
      ProfileService profileService, ProfileStorage profileStorage,
      PasscodeStorage passcodeStorage, TokenStorage tokenStorage,
      PreferredDishesStorage preferredDishesStorage, AnalyticsActions analytics,
      AnalyticsItemCategoryStringBuilder analyticsItemCategoryStringBuilder,
      VibrationWrapper vibrationWrapper, AddressService addressService,
      SharedPreferencesWrapper sharedPreferences) {
    // The module result must be non-null; a null raises NullPointerException instead of being
    // returned.
    return Preconditions.checkNotNullFromProvides(module.provideProfileInteractor(profileService, profileStorage, passcodeStorage, tokenStorage, preferredDishesStorage, analytics, analyticsItemCategoryStringBuilder, vibrationWrapper, addressService, sharedPreferences));
  }
}
