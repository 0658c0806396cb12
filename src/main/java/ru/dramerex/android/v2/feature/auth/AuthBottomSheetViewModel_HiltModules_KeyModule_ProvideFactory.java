/*
 * Wraps KeyModule's constant true in a Dagger Factory. create() always returns one stateless
 * shared instance, initialized by the nested holder class on first access, and get() boxes the
 * result of KeyModule.provide().
 */
package ru.dramerex.android.v2.feature.auth;

import dagger.internal.Factory;

public final class AuthBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AuthBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AuthBottomSheetViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final AuthBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AuthBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
