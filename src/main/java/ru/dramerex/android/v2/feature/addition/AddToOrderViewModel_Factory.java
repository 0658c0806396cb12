/*
 * Builds AddToOrderViewModel instances for the dependency graph. The factory keeps one provider
 * per constructor argument and resolves none of them until get() is called. Each get() then asks
 * every provider for a value and hands the six results to the view model constructor. Whether a
 * value is new or shared is decided by that provider's binding, not here. The static create and
 * newInstance methods let callers build the factory from providers, or the view model from
 * finished objects, without an instance of this class.
 */
package ru.dramerex.android.v2.feature.addition;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.feature.dish.details.mapper.CartItemMapper;
import ru.dramerex.android.v2.core.analytics.AnalyticsActions;
import ru.dramerex.android.v2.core.analytics.AnalyticsItemCategoryStringBuilder;
import ru.dramerex.android.v2.core.android.errorhandler.ComposeErrorHandler;
import ru.dramerex.android.v2.feature.cart.mapper.CartItemModelMapper;
import ru.dramerex.android.v2.feature.dashboard.menu.usecase.CartUseCase;

public final class AddToOrderViewModel_Factory implements Factory<AddToOrderViewModel> {
  /**
   * Providers are stored instead of instances so each dependency is looked up per get() call
   * rather than once when the factory is built.
   */
  private final Provider<ComposeErrorHandler> errorHandlerProvider;

  private final Provider<CartUseCase> cartUseCaseProvider;

  private final Provider<CartItemModelMapper> cartItemModelMapperProvider;

  private final Provider<CartItemMapper> cartItemMapperProvider;

  private final Provider<AnalyticsItemCategoryStringBuilder> analyticsItemCategoryStringBuilderProvider;

  private final Provider<AnalyticsActions> analyticsProvider;

  public AddToOrderViewModel_Factory(Provider<ComposeErrorHandler> errorHandlerProvider,
      Provider<CartUseCase> cartUseCaseProvider,
      Provider<CartItemModelMapper> cartItemModelMapperProvider,
      Provider<CartItemMapper> cartItemMapperProvider,
      Provider<AnalyticsItemCategoryStringBuilder> analyticsItemCategoryStringBuilderProvider,
      Provider<AnalyticsActions> analyticsProvider) {
    this.errorHandlerProvider = errorHandlerProvider;
    this.cartUseCaseProvider = cartUseCaseProvider;
    this.cartItemModelMapperProvider = cartItemModelMapperProvider;
    this.cartItemMapperProvider = cartItemMapperProvider;
    this.analyticsItemCategoryStringBuilderProvider = analyticsItemCategoryStringBuilderProvider;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * The six providers are queried in the constructor's parameter order, and every call yields a
   * separate view model built from whatever those providers return at that moment.
   */
  @Override
  public AddToOrderViewModel get() {
    return newInstance(errorHandlerProvider.get(), cartUseCaseProvider.get(), cartItemModelMapperProvider.get(), cartItemMapperProvider.get(), analyticsItemCategoryStringBuilderProvider.get(), analyticsProvider.get());
  }

  /**
   * Only wraps the given providers, so a provider that cannot supply its value yet does not fail
   * here; any failure shows up on the first get().
   */
  public static AddToOrderViewModel_Factory create(
      Provider<ComposeErrorHandler> errorHandlerProvider,
      Provider<CartUseCase> cartUseCaseProvider,
      Provider<CartItemModelMapper> cartItemModelMapperProvider,
      Provider<CartItemMapper> cartItemMapperProvider,
      Provider<AnalyticsItemCategoryStringBuilder> analyticsItemCategoryStringBuilderProvider,
      Provider<AnalyticsActions> analyticsProvider) {
    return new AddToOrderViewModel_Factory(errorHandlerProvider, cartUseCaseProvider, cartItemModelMapperProvider, cartItemMapperProvider, analyticsItemCategoryStringBuilderProvider, analyticsProvider);
  }

  /**
   * Skips the providers entirely, so the caller must pass already-built dependencies in the same
   * order as the AddToOrderViewModel constructor.
   */
  public static AddToOrderViewModel newInstance(ComposeErrorHandler errorHandler,
      CartUseCase cartUseCase, CartItemModelMapper cartItemModelMapper,
      CartItemMapper cartItemMapper,
      AnalyticsItemCategoryStringBuilder analyticsItemCategoryStringBuilder,
      AnalyticsActions analytics) {
    return new AddToOrderViewModel(errorHandler, cartUseCase, cartItemModelMapper, cartItemMapper, analyticsItemCategoryStringBuilder, analytics);
  }
}
