/*
 * Builds BookingSuccessBottomSheetViewModel instances from four providers held as fields. get()
 * fetches a RestaurantMapper, StorageService, DateParser and ResourcesWrapper and passes them to
 * newInstance, which calls the constructor; create() is a static alternative to the public
 * constructor and takes the same arguments.
 */
package ru.dramerex.android.v2.feature.restaurant.book;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.converters.DateParser;
import ru.dramerex.android.core.framework.ResourcesWrapper;
import ru.dramerex.android.core.storage.StorageService;
import ru.dramerex.android.feature.restaurant.pick.mapper.RestaurantMapper;

public final class BookingSuccessBottomSheetViewModel_Factory implements Factory<BookingSuccessBottomSheetViewModel> {
  private final Provider<RestaurantMapper> restaurantMapperProvider;

  private final Provider<StorageService> storageServiceProvider;

  private final Provider<DateParser> dateParserProvider;

  private final Provider<ResourcesWrapper> resourcesWrapperProvider;

  /**
   * Providers are only stored here; no dependency is resolved until get() runs.
   */
  public BookingSuccessBottomSheetViewModel_Factory(
      Provider<RestaurantMapper> restaurantMapperProvider,
      Provider<StorageService> storageServiceProvider, Provider<DateParser> dateParserProvider,
      Provider<ResourcesWrapper> resourcesWrapperProvider) {
    this.restaurantMapperProvider = restaurantMapperProvider;
    this.storageServiceProvider = storageServiceProvider;
    this.dateParserProvider = dateParserProvider;
    this.resourcesWrapperProvider = resourcesWrapperProvider;
  }

  @Override
  public BookingSuccessBottomSheetViewModel get() {
    // Each call fetches all four dependencies anew from the providers; whether they are shared
    // across view models depends on how each provider is scoped.
    return newInstance(restaurantMapperProvider.get(), storageServiceProvider.get(), dateParserProvider.get(), resourcesWrapperProvider.get());
  }

  public static BookingSuccessBottomSheetViewModel_Factory create(
      Provider<RestaurantMapper> restaurantMapperProvider,
      Provider<StorageService> storageServiceProvider, Provider<DateParser> dateParserProvider,
      Provider<ResourcesWrapper> resourcesWrapperProvider) {
    return new BookingSuccessBottomSheetViewModel_Factory(restaurantMapperProvider, storageServiceProvider, dateParserProvider, resourcesWrapperProvider);
  }

  /**
   * Parameter order must mirror the view model's constructor: mapper, storage service, date
   * parser, resources wrapper.
   */
  public static BookingSuccessBottomSheetViewModel newInstance(RestaurantMapper restaurantMapper,
      StorageService storageService, DateParser dateParser,
      ResourcesWrapper resourcesWrapper) {
    return new BookingSuccessBottomSheetViewModel(restaurantMapper, storageService, dateParser, resourcesWrapper);
  }
}
