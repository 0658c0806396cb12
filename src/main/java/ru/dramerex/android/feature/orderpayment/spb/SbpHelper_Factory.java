/*
 * Builds SbpHelper instances for Dagger by taking a Context from the held provider on each get()
 * and passing it to the SbpHelper constructor.
 */
package ru.dramerex.android.feature.orderpayment.spb;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings("unchecked")
public final class SbpHelper_Factory implements Factory<SbpHelper> {
  private final Provider<Context> contextProvider;

  public SbpHelper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SbpHelper get() {
    return newInstance(contextProvider.get());
  }

  public static SbpHelper_Factory create(Provider<Context> contextProvider) {
    return new SbpHelper_Factory(contextProvider);
  }

  /**
   * This static entry point lets a component build an SbpHelper directly, without creating a
   * factory object first.
   */
  public static SbpHelper newInstance(Context context) {
    return new SbpHelper(context);
  }
}
