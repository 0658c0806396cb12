/*
 * Supplies the menu KeyModule's constant true as a Boolean. create() always returns the one
 * instance in InstanceHolder, which is built when that nested class is first used, so all callers
 * share one stateless factory.
 */
package ru.dramerex.android.v2.feature.beztarelok.menu;

import dagger.internal.Factory;

public final class BezTarelokMenuScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static BezTarelokMenuScreenViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BezTarelokMenuScreenViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final BezTarelokMenuScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BezTarelokMenuScreenViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
