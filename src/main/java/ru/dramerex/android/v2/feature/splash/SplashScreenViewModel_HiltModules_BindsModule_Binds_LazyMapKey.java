/*
 * Gives the ViewModel binding's map key as a class-name string, with keepFieldType holding the
 * typed reference.
 */
package ru.dramerex.android.v2.feature.splash;

public final class SplashScreenViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static SplashScreenViewModel keepFieldType;

  public static String lazyClassKeyName = "ru.dramerex.android.v2.feature.splash.SplashScreenViewModel";
}
