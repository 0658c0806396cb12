/*
 * Supplies the class-name string used as the BindsModule map key for
 * LoyaltySignUpCongratsViewModel, alongside a static field whose type references that class.
 */
package ru.dramerex.android.v2.feature.loyalty.signup.congrats;

public final class LoyaltySignUpCongratsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  // Keeps a reference to the keyed type.
  static LoyaltySignUpCongratsViewModel keepFieldType;

  // Class name used as the lazy map key.
  public static String lazyClassKeyName = "ru.dramerex.android.v2.feature.loyalty.signup.congrats.LoyaltySignUpCongratsViewModel";
}
