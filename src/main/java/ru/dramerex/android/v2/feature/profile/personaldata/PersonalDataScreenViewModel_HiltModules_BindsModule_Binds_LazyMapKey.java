/*
 * Holds PersonalDataScreenViewModel's fully qualified class name as a string for the binds-side
 * lazy class key.
 */
package ru.dramerex.android.v2.feature.profile.personaldata;

public final class PersonalDataScreenViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static PersonalDataScreenViewModel keepFieldType;

  public static String lazyClassKeyName = "ru.dramerex.android.v2.feature.profile.personaldata.PersonalDataScreenViewModel";
}
