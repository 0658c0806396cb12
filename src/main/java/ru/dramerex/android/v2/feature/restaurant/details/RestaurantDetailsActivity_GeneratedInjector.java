/*
 * Declares the method that fills the injected members of a given RestaurantDetailsActivity
 * instance.
 */
package ru.dramerex.android.v2.feature.restaurant.details;

public interface RestaurantDetailsActivity_GeneratedInjector {
  void injectRestaurantDetailsActivity(RestaurantDetailsActivity restaurantDetailsActivity);
}
