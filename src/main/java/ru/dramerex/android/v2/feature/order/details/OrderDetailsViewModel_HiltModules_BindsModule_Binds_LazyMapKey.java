/*
 * Gives the BindsModule map entry its key as a class-name string, and keeps OrderDetailsViewModel
 * referenced through a typed field.
 */
package ru.dramerex.android.v2.feature.order.details;

public final class OrderDetailsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "ru.dramerex.android.v2.feature.order.details.OrderDetailsViewModel";

  static OrderDetailsViewModel keepFieldType;
}
