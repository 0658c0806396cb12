/*
 * Exposes KeyModule's constant true as a Dagger Factory. create() always returns one shared
 * instance, built by the nested holder class on first use, since the factory has no state. get()
 * boxes the result of KeyModule.provide().
 */
package ru.dramerex.android.v2.feature.airports.selection;

import dagger.internal.Factory;

public final class SelectAirportViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SelectAirportViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SelectAirportViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final SelectAirportViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SelectAirportViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
