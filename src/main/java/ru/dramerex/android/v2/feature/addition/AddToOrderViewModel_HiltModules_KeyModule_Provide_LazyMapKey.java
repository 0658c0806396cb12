/*
 * Holds the class name string that keys the KeyModule flag for AddToOrderViewModel.
 */
package ru.dramerex.android.v2.feature.addition;

public final class AddToOrderViewModel_HiltModules_KeyModule_Provide_LazyMapKey  {
  public static String lazyClassKeyName = "ru.dramerex.android.v2.feature.addition.AddToOrderViewModel";

  static AddToOrderViewModel keepFieldType;
}
