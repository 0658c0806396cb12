/*
 * Names CreateOrderViewModel as the string map key for KeyModule's lazy class-key entry; the
 * string must match the class's fully qualified name.
 */
package ru.dramerex.android.v2.feature.order.create;

public final class CreateOrderViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @SuppressWarnings("unused")
  static CreateOrderViewModel keepFieldType;

  public static String lazyClassKeyName = "ru.dramerex.android.v2.feature.order.create.CreateOrderViewModel" ;
}
