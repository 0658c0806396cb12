/*
 * Holds the class-name string that serves as the lazy map key for BindsModule's DepositsViewModel
 * binding.
 */
package ru.dramerex.android.v2.feature.deposits;

public final class DepositsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName =
      "ru.dramerex.android.v2.feature.deposits.DepositsViewModel";

  static DepositsViewModel keepFieldType;
}
