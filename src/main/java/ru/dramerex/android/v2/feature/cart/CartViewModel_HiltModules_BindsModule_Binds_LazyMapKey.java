/*
 * Holds CartViewModel's fully qualified name as the key string for BindsModule's lazy class-keyed
 * binding.
 */
package ru.dramerex.android.v2.feature.cart;

public final class CartViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @SuppressWarnings("unused")
  static CartViewModel keepFieldType;

  public static String lazyClassKeyName = "ru.dramerex.android.v2.feature.cart.CartViewModel";
}
