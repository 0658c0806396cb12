/*
 * Names CreateOrderViewModel as the string map key for BindsModule's lazy class-key binding, so
 * the class itself is not the key.
 */
package ru.dramerex.android.v2.feature.order.create;

public final class CreateOrderViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @SuppressWarnings("unused")
  static CreateOrderViewModel keepFieldType;

  public static String lazyClassKeyName = "ru.dramerex.android.v2.feature.order.create.CreateOrderViewModel" ;
}
