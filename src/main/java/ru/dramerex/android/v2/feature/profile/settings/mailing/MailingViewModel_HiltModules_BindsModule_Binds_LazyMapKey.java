/*
 * Names the class behind BindsModule's lazy map key; the unused typed field keeps that class
 * referenced.
 */
package ru.dramerex.android.v2.feature.profile.settings.mailing;

public final class MailingViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @SuppressWarnings("unused")
  static MailingViewModel keepFieldType;

  public static String lazyClassKeyName = "ru.dramerex.android.v2.feature.profile.settings.mailing.MailingViewModel";
}
