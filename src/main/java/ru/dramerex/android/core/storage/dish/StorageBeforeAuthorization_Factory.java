/*
 * Constructs StorageBeforeAuthorization for Dagger from an Android Context and a Gson instance,
 * both taken from providers only when an instance is requested.
 */
package ru.dramerex.android.core.storage.dish;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class StorageBeforeAuthorization_Factory implements Factory<StorageBeforeAuthorization> {
  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  public StorageBeforeAuthorization_Factory(Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public StorageBeforeAuthorization get() {
    // Context is resolved before Gson to match the constructor's parameter order, and a fresh
    // object is built on each call.
    return newInstance(contextProvider.get(), gsonProvider.get());
  }

  public static StorageBeforeAuthorization_Factory create(Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    // Only stores the two providers, so neither dependency is touched yet.
    return new StorageBeforeAuthorization_Factory(contextProvider, gsonProvider);
  }

  public static StorageBeforeAuthorization newInstance(Context context, Gson gson) {
    return new StorageBeforeAuthorization(context, gson);
  }
}
