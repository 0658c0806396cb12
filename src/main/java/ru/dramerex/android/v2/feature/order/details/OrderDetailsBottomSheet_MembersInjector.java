/*
 * Fills the uriGenerator field of an OrderDetailsBottomSheet with a NavigationAppsGenerator for
 * Dagger member injection. injectMembers takes one value from the provider and passes it to the
 * static injectUriGenerator, which writes the field directly. That direct write only compiles if
 * the field is visible from this package.
 */
package ru.dramerex.android.v2.feature.order.details;

import dagger.MembersInjector;
import dagger.internal.Provider;

import ru.dramerex.android.feature.restaurant.details.bottomsheet.selectnavigation.generator.NavigationAppsGenerator;

public final class OrderDetailsBottomSheet_MembersInjector implements MembersInjector<OrderDetailsBottomSheet> {
  private final Provider<NavigationAppsGenerator> uriGeneratorProvider;

  public OrderDetailsBottomSheet_MembersInjector(
      Provider<NavigationAppsGenerator> uriGeneratorProvider) {
    this.uriGeneratorProvider = uriGeneratorProvider;
  }

  public static MembersInjector<OrderDetailsBottomSheet> create(
      Provider<NavigationAppsGenerator> uriGeneratorProvider) {
    return new OrderDetailsBottomSheet_MembersInjector(uriGeneratorProvider);
  }

  @Override
  public void injectMembers(OrderDetailsBottomSheet instance) {
    // The provider is called again on every injection, so each sheet gets whatever the provider
    // returns at that moment.
    injectUriGenerator(instance, uriGeneratorProvider.get());
  }

  public static void injectUriGenerator(OrderDetailsBottomSheet instance,
      NavigationAppsGenerator uriGenerator) {
    instance.uriGenerator = uriGenerator;
  }
}
