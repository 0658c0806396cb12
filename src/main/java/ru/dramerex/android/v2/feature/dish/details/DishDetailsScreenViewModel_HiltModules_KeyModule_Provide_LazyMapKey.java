/*
 * Holds the class name that KeyModule's lazy class key stands for, next to a field of that type.
 */
package ru.dramerex.android.v2.feature.dish.details;

public final class DishDetailsScreenViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "ru.dramerex.android.v2.feature.dish.details.DishDetailsScreenViewModel";
  static DishDetailsScreenViewModel keepFieldType;
}
