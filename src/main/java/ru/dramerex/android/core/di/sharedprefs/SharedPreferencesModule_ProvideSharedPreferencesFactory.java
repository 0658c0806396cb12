/*
 * Supplies SharedPreferences from SharedPreferencesModule in two ways. A Factory instance's get()
 * pulls a context and a name provider from its two providers. The static provideSharedPreferences
 * takes values that are already resolved, and the sharedprefs component calls it directly.
 */
package ru.dramerex.android.core.di.sharedprefs;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SharedPreferencesModule_ProvideSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final SharedPreferencesModule module;

  private final Provider<Context> contextProvider;

  private final Provider<SharedPreferencesNameProvider> nameProvider;

  public SharedPreferencesModule_ProvideSharedPreferencesFactory(SharedPreferencesModule module,
      Provider<Context> contextProvider, Provider<SharedPreferencesNameProvider> nameProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.nameProvider = nameProvider;
  }

  @Override
  public SharedPreferences get() {
    // No caching: every get() resolves both providers afresh and calls the module again.
    return provideSharedPreferences(module, contextProvider.get(), nameProvider.get());
  }

  public static SharedPreferencesModule_ProvideSharedPreferencesFactory create(
      SharedPreferencesModule module, Provider<Context> contextProvider,
      Provider<SharedPreferencesNameProvider> nameProvider) {
    return new SharedPreferencesModule_ProvideSharedPreferencesFactory(module, contextProvider, nameProvider);
  }

  public static SharedPreferences provideSharedPreferences(SharedPreferencesModule module,
      Context context, SharedPreferencesNameProvider nameProvider) {
    // A null return from the module throws NullPointerException here, so callers never receive
    // null.
    return Preconditions.checkNotNullFromProvides(module.provideSharedPreferences(context, nameProvider));
  }
}
