/*
 * Holds CreateAddressViewModel's fully qualified class name as the string form of the key used by
 * BindsModule.
 */
package ru.dramerex.android.v2.feature.address.create;

public final class CreateAddressViewModel_HiltModules_BindsModule_Binds_LazyMapKey  {
  public static String lazyClassKeyName = "ru.dramerex.android.v2.feature.address.create.CreateAddressViewModel";

  static CreateAddressViewModel keepFieldType;
}
