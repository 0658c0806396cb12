/*
 * Serves the KeyModule flag as a Dagger factory. get() and the static provide() both forward to
 * KeyModule.provide(), which always returns true, and create() always hands back one shared
 * instance.
 */
package ru.dramerex.android.v2.feature.profile.compliments.cart;

import dagger.internal.Factory;

public final class ComplimentsCartViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // The primitive true from provide() is autoboxed to a Boolean to match Factory<Boolean>.
    return provide();
  }

  public static ComplimentsCartViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Java loads InstanceHolder only on its first use, so the single instance is built lazily on
    // the first create() call and the JVM's class initialization makes that thread-safe.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ComplimentsCartViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final ComplimentsCartViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ComplimentsCartViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
