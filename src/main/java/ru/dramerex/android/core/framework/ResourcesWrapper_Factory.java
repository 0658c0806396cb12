/*
 * Builds a ResourcesWrapper for Dagger from an Android Context taken from a provider when get()
 * runs.
 */
package ru.dramerex.android.core.framework;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ResourcesWrapper_Factory implements Factory<ResourcesWrapper> {
  private final Provider<Context> contextProvider;

  public ResourcesWrapper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ResourcesWrapper get() {
    // Resolves the Context again on each call and wraps it in a new ResourcesWrapper, so which
    // Context is used is up to the provider.
    return newInstance(contextProvider.get());
  }

  public static ResourcesWrapper_Factory create(Provider<Context> contextProvider) {
    return new ResourcesWrapper_Factory(contextProvider);
  }

  public static ResourcesWrapper newInstance(Context context) {
    return new ResourcesWrapper(context);
  }
}
