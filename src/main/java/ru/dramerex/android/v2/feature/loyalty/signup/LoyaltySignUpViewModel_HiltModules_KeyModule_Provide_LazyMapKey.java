/*
 * Supplies the class-name string used as the KeyModule map key for LoyaltySignUpViewModel,
 * matching the BindsModule key string.
 */
package ru.dramerex.android.v2.feature.loyalty.signup;

public final class LoyaltySignUpViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  // Keeps a reference to the keyed type.
  static LoyaltySignUpViewModel keepFieldType;

  // Class name used as the lazy map key.
  public static String lazyClassKeyName = "ru.dramerex.android.v2.feature.loyalty.signup.LoyaltySignUpViewModel";
}
