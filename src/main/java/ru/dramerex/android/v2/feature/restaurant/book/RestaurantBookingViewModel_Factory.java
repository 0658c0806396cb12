/*
 * Builds RestaurantBookingViewModel instances from six providers: an error handler, restaurant
 * mapper, profile interactor, profile service, time-interval generator and settings interactor.
 * The constructor and create() only store the providers; get() resolves all six in a fixed order
 * and forwards them to newInstance, which invokes the view model constructor. Nothing is cached,
 * so each get() yields a new view model.
 */
package ru.dramerex.android.v2.feature.restaurant.book;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.feature.restaurant.pick.mapper.RestaurantMapper;
import ru.dramerex.android.v2.core.android.errorhandler.ComposeErrorHandler;
import ru.dramerex.android.v2.feature.restaurant.intervals.RestaurantTimeIntervalsGenerator;
import ru.dramerex.android.v2.service.ProfileService;
import ru.dramerex.android.v2.state.ProfileInteractor;
import ru.dramerex.android.v2.state.SettingsInteractor;

public final class RestaurantBookingViewModel_Factory implements Factory<RestaurantBookingViewModel> {
  private final Provider<ComposeErrorHandler> errorHandlerProvider;

  private final Provider<RestaurantMapper> restaurantMapperProvider;

  private final Provider<ProfileInteractor> profileInteractorProvider;

  private final Provider<ProfileService> profileServiceProvider;

  private final Provider<RestaurantTimeIntervalsGenerator> restaurantTimeIntervalsGeneratorProvider;

  private final Provider<SettingsInteractor> settingsInteractorProvider;

  /**
   * Stores providers without resolving them, so building the factory never triggers creation of
   * any dependency.
   */
  public RestaurantBookingViewModel_Factory(Provider<ComposeErrorHandler> errorHandlerProvider,
      Provider<RestaurantMapper> restaurantMapperProvider,
      Provider<ProfileInteractor> profileInteractorProvider,
      Provider<ProfileService> profileServiceProvider,
      Provider<RestaurantTimeIntervalsGenerator> restaurantTimeIntervalsGeneratorProvider,
      Provider<SettingsInteractor> settingsInteractorProvider) {
    this.errorHandlerProvider = errorHandlerProvider;
    this.restaurantMapperProvider = restaurantMapperProvider;
    this.profileInteractorProvider = profileInteractorProvider;
    this.profileServiceProvider = profileServiceProvider;
    this.restaurantTimeIntervalsGeneratorProvider = restaurantTimeIntervalsGeneratorProvider;
    this.settingsInteractorProvider = settingsInteractorProvider;
  }

  @Override
  public RestaurantBookingViewModel get() {
    // Providers are queried left to right on every call; if any provider throws, no view model is
    // created and the exception reaches the caller.
    return newInstance(errorHandlerProvider.get(), restaurantMapperProvider.get(), profileInteractorProvider.get(), profileServiceProvider.get(), restaurantTimeIntervalsGeneratorProvider.get(), settingsInteractorProvider.get());
  }

  public static RestaurantBookingViewModel_Factory create(
      Provider<ComposeErrorHandler> errorHandlerProvider,
      Provider<RestaurantMapper> restaurantMapperProvider,
      Provider<ProfileInteractor> profileInteractorProvider,
      Provider<ProfileService> profileServiceProvider,
      Provider<RestaurantTimeIntervalsGenerator> restaurantTimeIntervalsGeneratorProvider,
      Provider<SettingsInteractor> settingsInteractorProvider) {
    // Equivalent to calling the constructor, with the same six providers in the same order.
    return new RestaurantBookingViewModel_Factory(errorHandlerProvider, restaurantMapperProvider, profileInteractorProvider, profileServiceProvider, restaurantTimeIntervalsGeneratorProvider, settingsInteractorProvider);
  }

  /**
   * Parameter order must stay aligned with the RestaurantBookingViewModel constructor, since
   * arguments are forwarded by position; the six types are all distinct, so a mismatch fails to
   * compile rather than wiring the wrong dependency.
   */
  public static RestaurantBookingViewModel newInstance(ComposeErrorHandler errorHandler,
      RestaurantMapper restaurantMapper, ProfileInteractor profileInteractor,
      ProfileService profileService,
      RestaurantTimeIntervalsGenerator restaurantTimeIntervalsGenerator,
      SettingsInteractor settingsInteractor) {
    return new RestaurantBookingViewModel(errorHandler, restaurantMapper, profileInteractor, profileService, restaurantTimeIntervalsGenerator, settingsInteractor);
  }
}
