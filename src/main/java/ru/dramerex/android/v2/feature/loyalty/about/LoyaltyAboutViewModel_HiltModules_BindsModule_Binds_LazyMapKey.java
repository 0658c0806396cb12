/*
 * Supplies BindsModule's lazy map key as a class-name string; the typed field keeps the view model
 * class referenced.
 */
package ru.dramerex.android.v2.feature.loyalty.about;

public final class LoyaltyAboutViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static LoyaltyAboutViewModel keepFieldType;

  public static String lazyClassKeyName = "ru.dramerex.android.v2.feature.loyalty.about.LoyaltyAboutViewModel";
}
