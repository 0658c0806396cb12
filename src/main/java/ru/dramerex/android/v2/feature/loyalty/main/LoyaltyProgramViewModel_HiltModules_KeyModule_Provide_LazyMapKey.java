/*
 * Supplies the fully qualified view model class name that serves as the lazy class key for the
 * KeyModule map entry.
 */
package ru.dramerex.android.v2.feature.loyalty.main;

public final class LoyaltyProgramViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static LoyaltyProgramViewModel keepFieldType;

  public static String lazyClassKeyName = "ru.dramerex.android.v2.feature.loyalty.main.LoyaltyProgramViewModel";
}
