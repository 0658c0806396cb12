/*
 * Holds the fully qualified class name used as the lazy map key for KeyModule's boolean entry.
 */
package ru.dramerex.android.v2.feature.address.pick;

public final class ProfileAddressesViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "ru.dramerex.android.v2.feature.address.pick.ProfileAddressesViewModel";

  static ProfileAddressesViewModel keepFieldType;
}
