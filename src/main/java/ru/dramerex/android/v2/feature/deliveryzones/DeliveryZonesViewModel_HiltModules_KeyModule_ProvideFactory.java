/*
 * Exposes KeyModule's constant true through a Boolean factory. get() boxes the result of
 * provide(), which always delegates to KeyModule.
 */
package ru.dramerex.android.v2.feature.deliveryzones;

import dagger.internal.Factory;

public final class DeliveryZonesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DeliveryZonesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DeliveryZonesViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * With the holder-class idiom, the one shared instance is built the first time create() runs.
     * JVM class initialization makes that step thread-safe.
     */
    static final DeliveryZonesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DeliveryZonesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
