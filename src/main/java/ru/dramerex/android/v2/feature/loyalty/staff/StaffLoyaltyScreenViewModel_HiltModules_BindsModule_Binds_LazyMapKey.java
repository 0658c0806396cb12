/*
 * Holds the string form of the class key under which BindsModule registers
 * StaffLoyaltyScreenViewModel.
 */
package ru.dramerex.android.v2.feature.loyalty.staff;

/**
 * Holds the {@link dagger.multibindings.LazyClassKey} name for
 * {@link StaffLoyaltyScreenViewModel}.
 */
public final class StaffLoyaltyScreenViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static StaffLoyaltyScreenViewModel keepFieldType;

  /**
   * This string must stay equal to the view model's fully qualified name.
   */
  public static String lazyClassKeyName = "ru.dramerex.android.v2.feature.loyalty.staff.StaffLoyaltyScreenViewModel";
}
