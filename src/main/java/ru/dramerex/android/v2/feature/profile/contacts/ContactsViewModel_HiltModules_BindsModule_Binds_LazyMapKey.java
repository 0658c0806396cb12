/*
 * Holds, as a string, the fully qualified class name that keys the BindsModule map entry, plus a
 * field of that type.
 */
package ru.dramerex.android.v2.feature.profile.contacts;

public final class ContactsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "ru.dramerex.android.v2.feature.profile.contacts.ContactsViewModel";

  static ContactsViewModel keepFieldType;
}
