/*
 * Contract through which a RestaurantsMapActivity receives its injected dependencies.
 */
package ru.dramerex.android.v2.feature.restaurant.map;

public interface RestaurantsMapActivity_GeneratedInjector {
  void injectRestaurantsMapActivity(RestaurantsMapActivity restaurantsMapActivity);
}
