/*
 * Supplies the class-name string used as the BindsModule map key for LoyaltySignUpViewModel, plus
 * a field that references that type.
 */
package ru.dramerex.android.v2.feature.loyalty.signup;

public final class LoyaltySignUpViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  // Keeps a reference to the keyed type.
  static LoyaltySignUpViewModel keepFieldType;

  // Class name used as the lazy map key.
  public static String lazyClassKeyName = "ru.dramerex.android.v2.feature.loyalty.signup.LoyaltySignUpViewModel";
}
