/*
 * Supplies the class-name string used as the KeyModule map key for LoyaltySignUpCongratsViewModel,
 * matching the string in the BindsModule key class.
 */
package ru.dramerex.android.v2.feature.loyalty.signup.congrats;

public final class LoyaltySignUpCongratsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  // Keeps a reference to the keyed type.
  static LoyaltySignUpCongratsViewModel keepFieldType;

  // Class name used as the lazy map key.
  public static String lazyClassKeyName = "ru.dramerex.android.v2.feature.loyalty.signup.congrats.LoyaltySignUpCongratsViewModel";
}
