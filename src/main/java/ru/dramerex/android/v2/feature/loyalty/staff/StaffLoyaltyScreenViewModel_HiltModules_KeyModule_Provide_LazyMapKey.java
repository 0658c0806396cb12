/*
 * Holds the string form of the class key under which KeyModule registers its marker for
 * StaffLoyaltyScreenViewModel.
 */
package ru.dramerex.android.v2.feature.loyalty.staff;

/**
 * Holds the {@link dagger.multibindings.LazyClassKey} name for
 * {@link StaffLoyaltyScreenViewModel}.
 */
public final class StaffLoyaltyScreenViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static StaffLoyaltyScreenViewModel keepFieldType;

  /**
   * This string must match the BindsModule key string.
   */
  public static String lazyClassKeyName = "ru.dramerex.android.v2.feature.loyalty.staff.StaffLoyaltyScreenViewModel";
}
