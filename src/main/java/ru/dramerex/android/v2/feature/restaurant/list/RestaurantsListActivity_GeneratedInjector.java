/*
 * Dagger injection entry point declaring how a RestaurantsListActivity receives its dependencies.
 */
package ru.dramerex.android.v2.feature.restaurant.list;

public interface RestaurantsListActivity_GeneratedInjector {
  void injectRestaurantsListActivity(RestaurantsListActivity restaurantsListActivity);
}
