/*
 * Holds the same CartViewModel class-name key string for KeyModule's lazy class-keyed boolean
 * entry.
 */
package ru.dramerex.android.v2.feature.cart;

public final class CartViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @SuppressWarnings("unused")
  static CartViewModel keepFieldType;

  public static String lazyClassKeyName = "ru.dramerex.android.v2.feature.cart.CartViewModel";
}
