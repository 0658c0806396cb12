/*
 * Wraps KeyModule.provide() in a stateless Factory<Boolean>, so one shared instance serves every
 * request and each get() returns true, boxed.
 */
package ru.dramerex.android.v2.feature.order.create;

import dagger.internal.Factory;

@SuppressWarnings("KotlinInternal")
public final class CreateOrderViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CreateOrderViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CreateOrderViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * This holder class delays creating the single instance until create() first touches it; JVM
   * class initialization makes that creation happen only once, even across threads.
   */
  private static final class InstanceHolder {
    static final CreateOrderViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CreateOrderViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
