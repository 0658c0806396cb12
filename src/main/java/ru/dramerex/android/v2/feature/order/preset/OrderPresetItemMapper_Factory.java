/*
 * Builds OrderPresetItemMapper instances from five providers: a ProfileInteractor, an address
 * string formatter, a resources wrapper, a price formatter and a DishUrlMapper. The constructor
 * records the providers, get resolves each one at call time, and newInstance calls the mapper
 * constructor with the resolved values. OrderHistoryViewModel_Factory takes an
 * OrderPresetItemMapper provider as one of its inputs.
 */
package ru.dramerex.android.v2.feature.order.preset;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.framework.ResourcesWrapper;
import ru.dramerex.android.feature.address.pick.mapper.AddressStringFormatter;
import ru.dramerex.android.feature.dish.details.mapper.PriceFormatter;
import ru.dramerex.android.feature.restaurant.details.fragment.menu.mapper.DishUrlMapper;
import ru.dramerex.android.v2.state.ProfileInteractor;

public final class OrderPresetItemMapper_Factory implements Factory<OrderPresetItemMapper> {
  /**
   * Providers are held and not called until get runs, so creating the factory triggers no
   * dependency construction.
   */
  private final Provider<ProfileInteractor> profileInteractorProvider;

  private final Provider<AddressStringFormatter> addressStringFormatterProvider;

  private final Provider<ResourcesWrapper> resourcesWrapperProvider;

  private final Provider<PriceFormatter> priceFormatterProvider;

  private final Provider<DishUrlMapper> dishUrlMapperProvider;

  public OrderPresetItemMapper_Factory(Provider<ProfileInteractor> profileInteractorProvider,
      Provider<AddressStringFormatter> addressStringFormatterProvider,
      Provider<ResourcesWrapper> resourcesWrapperProvider,
      Provider<PriceFormatter> priceFormatterProvider,
      Provider<DishUrlMapper> dishUrlMapperProvider) {
    this.profileInteractorProvider = profileInteractorProvider;
    this.addressStringFormatterProvider = addressStringFormatterProvider;
    this.resourcesWrapperProvider = resourcesWrapperProvider;
    this.priceFormatterProvider = priceFormatterProvider;
    this.dishUrlMapperProvider = dishUrlMapperProvider;
  }

  @Override
  public OrderPresetItemMapper get() {
    // Resolves the five dependencies left to right on every call and always builds a new mapper;
    // an exception from any provider aborts before construction.
    return newInstance(profileInteractorProvider.get(), addressStringFormatterProvider.get(), resourcesWrapperProvider.get(), priceFormatterProvider.get(), dishUrlMapperProvider.get());
  }

  /**
   * Only wraps the providers; a null provider is not rejected here and fails with
   * NullPointerException on the first get.
   */
  public static OrderPresetItemMapper_Factory create(
      Provider<ProfileInteractor> profileInteractorProvider,
      Provider<AddressStringFormatter> addressStringFormatterProvider,
      Provider<ResourcesWrapper> resourcesWrapperProvider,
      Provider<PriceFormatter> priceFormatterProvider,
      Provider<DishUrlMapper> dishUrlMapperProvider) {
    return new OrderPresetItemMapper_Factory(profileInteractorProvider, addressStringFormatterProvider, resourcesWrapperProvider, priceFormatterProvider, dishUrlMapperProvider);
  }

  /**
   * Bypasses the providers and builds the mapper from concrete instances, so the parameter order
   * must stay aligned with the OrderPresetItemMapper constructor.
   */
  public static OrderPresetItemMapper newInstance(ProfileInteractor profileInteractor,
      AddressStringFormatter addressStringFormatter, ResourcesWrapper resourcesWrapper,
      PriceFormatter priceFormatter, DishUrlMapper dishUrlMapper) {
    return new OrderPresetItemMapper(profileInteractor, addressStringFormatter, resourcesWrapper, priceFormatter, dishUrlMapper);
  }
}
