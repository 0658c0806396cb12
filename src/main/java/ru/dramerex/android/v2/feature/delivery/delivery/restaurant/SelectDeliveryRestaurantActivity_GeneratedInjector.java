/*
 * Declares one entry point through which a SelectDeliveryRestaurantActivity receives its injected
 * members.
 */
package ru.dramerex.android.v2.feature.delivery.delivery.restaurant;

public interface SelectDeliveryRestaurantActivity_GeneratedInjector {
  void injectSelectDeliveryRestaurantActivity(
      SelectDeliveryRestaurantActivity selectDeliveryRestaurantActivity);
}
