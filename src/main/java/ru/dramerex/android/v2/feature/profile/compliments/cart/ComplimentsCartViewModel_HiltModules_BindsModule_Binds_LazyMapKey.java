/*
 * Holds, as a string, the fully qualified class name that keys the BindsModule map entry, plus a
 * field typed with that view model class.
 */
package ru.dramerex.android.v2.feature.profile.compliments.cart;

public final class ComplimentsCartViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "ru.dramerex.android.v2.feature.profile.compliments.cart.ComplimentsCartViewModel";

  static ComplimentsCartViewModel keepFieldType;
}
