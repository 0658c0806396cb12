/*
 * Creates StagingService instances for Dagger from a single Context provider. get resolves the
 * Context on each call and hands it to newInstance, which calls the service constructor directly.
 */
package ru.dramerex.android.v2.service;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class StagingService_Factory implements Factory<StagingService> {
  private final Provider<Context> contextProvider;

  public StagingService_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public StagingService get() {
    // Each call yields a new StagingService.
    return newInstance(contextProvider.get());
  }

  public static StagingService_Factory create(Provider<Context> contextProvider) {
    return new StagingService_Factory(contextProvider);
  }

  public static StagingService newInstance(Context context) {
    return new StagingService(context);
  }
}
