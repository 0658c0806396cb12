/*
 * Names AuthBottomSheetViewModel by string for KeyModule's map key. The typed field ties that name
 * to the class.
 */
package ru.dramerex.android.v2.feature.auth;

public final class AuthBottomSheetViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static AuthBottomSheetViewModel keepFieldType;

  public static String lazyClassKeyName =
      "ru.dramerex.android.v2.feature.auth.AuthBottomSheetViewModel";
}
