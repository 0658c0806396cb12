/*
 * Builds VibrationWrapper objects for the dependency graph by taking a Context from the stored
 * provider each time get() runs, so every call makes a new wrapper.
 */
package ru.dramerex.android.core.android.vibration;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class VibrationWrapper_Factory implements Factory<VibrationWrapper> {
  private final Provider<Context> contextProvider;

  public VibrationWrapper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public VibrationWrapper get() {
    // The Context is asked for here, not in the constructor, so the provider is consulted once per
    // get() call.
    return newInstance(contextProvider.get());
  }

  public static VibrationWrapper_Factory create(Provider<Context> contextProvider) {
    return new VibrationWrapper_Factory(contextProvider);
  }

  public static VibrationWrapper newInstance(Context context) {
    return new VibrationWrapper(context);
  }
}
