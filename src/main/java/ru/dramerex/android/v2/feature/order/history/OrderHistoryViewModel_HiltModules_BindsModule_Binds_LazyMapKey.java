/*
 * Holds the class-name string that serves as the lazy map key for BindsModule's view model entry.
 */
package ru.dramerex.android.v2.feature.order.history;

public final class OrderHistoryViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static OrderHistoryViewModel keepFieldType;

  public static String lazyClassKeyName = "ru.dramerex.android.v2.feature.order.history.OrderHistoryViewModel";
}
