/*
 * Builds TotalSumMapper from a resources wrapper, a price formatter and a strike-through spannable
 * builder, and StrikeThroughSpannableBuilder_Factory can supply the last of these. create() only
 * captures the three providers; get() resolves them and returns a new mapper on every call.
 */
package ru.dramerex.android.feature.cart.mapper;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.framework.ResourcesWrapper;
import ru.dramerex.android.feature.dish.details.mapper.PriceFormatter;

public final class TotalSumMapper_Factory implements Factory<TotalSumMapper> {
  private final Provider<ResourcesWrapper> resourcesWrapperProvider;

  private final Provider<PriceFormatter> priceFormatterProvider;

  private final Provider<StrikeThroughSpannableBuilder> strikeThroughSpannableBuilderProvider;

  public TotalSumMapper_Factory(Provider<ResourcesWrapper> resourcesWrapperProvider,
      Provider<PriceFormatter> priceFormatterProvider,
      Provider<StrikeThroughSpannableBuilder> strikeThroughSpannableBuilderProvider) {
    this.resourcesWrapperProvider = resourcesWrapperProvider;
    this.priceFormatterProvider = priceFormatterProvider;
    this.strikeThroughSpannableBuilderProvider = strikeThroughSpannableBuilderProvider;
  }

  /**
   * Dependencies are fetched in constructor order: resources wrapper, price formatter, then
   * spannable builder; if an earlier provider throws, the later ones are never asked and no mapper
   * is built.
   */
  @Override
  public TotalSumMapper get() {
    return newInstance(resourcesWrapperProvider.get(), priceFormatterProvider.get(), strikeThroughSpannableBuilderProvider.get());
  }

  public static TotalSumMapper_Factory create(
      Provider<ResourcesWrapper> resourcesWrapperProvider,
      Provider<PriceFormatter> priceFormatterProvider,
      Provider<StrikeThroughSpannableBuilder> strikeThroughSpannableBuilderProvider) {
    return new TotalSumMapper_Factory(resourcesWrapperProvider, priceFormatterProvider, strikeThroughSpannableBuilderProvider);
  }

  /**
   * get() routes through this method, so a change to the mapper's constructor signature means
   * changing this method and the provider fields together.
   */
  public static TotalSumMapper newInstance(ResourcesWrapper resourcesWrapper,
      PriceFormatter priceFormatter, StrikeThroughSpannableBuilder strikeThroughSpannableBuilder) {
    return new TotalSumMapper(resourcesWrapper, priceFormatter, strikeThroughSpannableBuilder);
  }
}
