/*
 * Holds the lazy map key's class name next to a static field typed as the view model.
 */
package ru.dramerex.android.v2.feature.beztarelok;

public final class BezTarelokScreenViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static BezTarelokScreenViewModel keepFieldType;

  public static String lazyClassKeyName = "ru.dramerex.android.v2.feature.beztarelok.BezTarelokScreenViewModel";
}
