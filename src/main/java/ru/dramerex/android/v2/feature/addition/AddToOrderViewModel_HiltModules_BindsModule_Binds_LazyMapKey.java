/*
 * Holds AddToOrderViewModel's fully qualified class name as the string form of its lazy class key.
 */
package ru.dramerex.android.v2.feature.addition;

public final class AddToOrderViewModel_HiltModules_BindsModule_Binds_LazyMapKey  {
  public static String lazyClassKeyName = "ru.dramerex.android.v2.feature.addition.AddToOrderViewModel";

  static AddToOrderViewModel keepFieldType;
}
