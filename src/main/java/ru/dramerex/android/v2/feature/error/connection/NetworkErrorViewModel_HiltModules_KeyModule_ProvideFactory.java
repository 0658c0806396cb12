/*
 * Dagger factory for KeyModule's map entry. Both get and the static provide delegate to
 * KeyModule.provide, so every call yields true.
 */
package ru.dramerex.android.v2.feature.error.connection;

import dagger.internal.Factory;

public final class NetworkErrorViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static NetworkErrorViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return NetworkErrorViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: the JVM creates the one stateless instance on the first call to create, with no
   * explicit locking.
   */
  private static final class InstanceHolder {
    static final NetworkErrorViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NetworkErrorViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
