/*
 * Holds the class-name string used as the lazy map key for KeyModule's marker entry; it matches
 * the BindsModule key string.
 */
package ru.dramerex.android.v2.feature.order.history;

public final class OrderHistoryViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static OrderHistoryViewModel keepFieldType;

  public static String lazyClassKeyName = "ru.dramerex.android.v2.feature.order.history.OrderHistoryViewModel";
}
