/*
 * Creates TimerStorage instances from two injected providers, an Android Context and a
 * SharedPreferencesWrapper, rather than the single wrapper the other storages here take.
 */
package ru.dramerex.android.core.storage.auth;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.android.sharedprefs.SharedPreferencesWrapper;

public final class TimerStorage_Factory implements Factory<TimerStorage> {
  /**
   * Resolved lazily alongside the wrapper provider; both are read on every get().
   */
  private final Provider<Context> contextProvider;

  private final Provider<SharedPreferencesWrapper> sharedPreferencesWrapperProvider;

  public TimerStorage_Factory(Provider<Context> contextProvider,
      Provider<SharedPreferencesWrapper> sharedPreferencesWrapperProvider) {
    this.contextProvider = contextProvider;
    this.sharedPreferencesWrapperProvider = sharedPreferencesWrapperProvider;
  }

  @Override
  public TimerStorage get() {
    // Arguments are evaluated left to right, so the Context is requested before the wrapper; their
    // order must match TimerStorage's constructor.
    return newInstance(contextProvider.get(), sharedPreferencesWrapperProvider.get());
  }

  public static TimerStorage_Factory create(Provider<Context> contextProvider,
      Provider<SharedPreferencesWrapper> sharedPreferencesWrapperProvider) {
    return new TimerStorage_Factory(contextProvider, sharedPreferencesWrapperProvider);
  }

  public static TimerStorage newInstance(Context context,
      SharedPreferencesWrapper sharedPreferencesWrapper) {
    return new TimerStorage(context, sharedPreferencesWrapper);
  }
}
