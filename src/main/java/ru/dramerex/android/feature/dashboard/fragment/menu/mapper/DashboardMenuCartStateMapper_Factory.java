/*
 * Creates DashboardMenuCartStateMapper objects for Dagger from four providers: a price formatter,
 * a resources wrapper, profile storage and a delivery price calculator. The constructor and
 * create() only store the providers, and nothing is resolved until get(). At that point get()
 * pulls one value from each provider and hands all four to newInstance. Every get() call yields a
 * separate mapper, because newInstance always uses new.
 */
package ru.dramerex.android.feature.dashboard.fragment.menu.mapper;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.framework.ResourcesWrapper;
import ru.dramerex.android.core.storage.auth.ProfileStorage;
import ru.dramerex.android.feature.dish.details.mapper.PriceFormatter;
import ru.dramerex.android.v2.feature.dashboard.menu.deliverycost.DeliveryPriceCalculator;

public final class DashboardMenuCartStateMapper_Factory implements Factory<DashboardMenuCartStateMapper> {
  private final Provider<PriceFormatter> priceFormatterProvider;

  private final Provider<ResourcesWrapper> resourcesWrapperProvider;

  private final Provider<ProfileStorage> profileStorageProvider;

  private final Provider<DeliveryPriceCalculator> deliveryPriceCalculatorProvider;

  public DashboardMenuCartStateMapper_Factory(
      Provider<PriceFormatter> priceFormatterProvider,
      Provider<ResourcesWrapper> resourcesWrapperProvider,
      Provider<ProfileStorage> profileStorageProvider,
      Provider<DeliveryPriceCalculator> deliveryPriceCalculatorProvider) {
    this.priceFormatterProvider = priceFormatterProvider;
    this.resourcesWrapperProvider = resourcesWrapperProvider;
    this.profileStorageProvider = profileStorageProvider;
    this.deliveryPriceCalculatorProvider = deliveryPriceCalculatorProvider;
  }

  @Override
  public DashboardMenuCartStateMapper get() {
    // Providers are queried in the order of the constructor's parameters; the mapper takes them
    // positionally, so any change to its signature must be reflected here.
    return newInstance(priceFormatterProvider.get(), resourcesWrapperProvider.get(), profileStorageProvider.get(), deliveryPriceCalculatorProvider.get());
  }

  /**
   * Builds a new factory on each call because it must capture these particular providers, unlike
   * the shared no-argument factories.
   */
  public static DashboardMenuCartStateMapper_Factory create(
      Provider<PriceFormatter> priceFormatterProvider,
      Provider<ResourcesWrapper> resourcesWrapperProvider,
      Provider<ProfileStorage> profileStorageProvider,
      Provider<DeliveryPriceCalculator> deliveryPriceCalculatorProvider) {
    return new DashboardMenuCartStateMapper_Factory(priceFormatterProvider, resourcesWrapperProvider, profileStorageProvider, deliveryPriceCalculatorProvider);
  }

  /**
   * Also usable directly when all four dependencies are already at hand, bypassing the providers.
   */
  public static DashboardMenuCartStateMapper newInstance(PriceFormatter priceFormatter,
      ResourcesWrapper resourcesWrapper, ProfileStorage profileStorage,
      DeliveryPriceCalculator deliveryPriceCalculator) {
    return new DashboardMenuCartStateMapper(priceFormatter, resourcesWrapper, profileStorage, deliveryPriceCalculator);
  }
}
