/*
 * Entry point through which PickRestaurantOnMapActivity receives its injected members.
 */
package ru.dramerex.android.v2.feature.delivery.map;

public interface PickRestaurantOnMapActivity_GeneratedInjector {
  void injectPickRestaurantOnMapActivity(PickRestaurantOnMapActivity pickRestaurantOnMapActivity);
}
