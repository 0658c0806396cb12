/*
 * Supplies PutFCMTokenUseCase instances to Dagger, combining a DashboardService, a TokenStorage
 * and an Android Context taken from three providers; get() resolves them on each request, and
 * newInstance does the same construction from ready objects.
 */
package ru.dramerex.android.feature.dashboard.usecase;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.auth.TokenStorage;
import ru.dramerex.android.feature.dashboard.service.DashboardService;

public final class PutFCMTokenUseCase_Factory implements Factory<PutFCMTokenUseCase> {
  private final Provider<DashboardService> apiProvider;

  private final Provider<TokenStorage> storageProvider;

  private final Provider<Context> contextProvider;

  public PutFCMTokenUseCase_Factory(Provider<DashboardService> apiProvider,
      Provider<TokenStorage> storageProvider, Provider<Context> contextProvider) {
    this.apiProvider = apiProvider;
    this.storageProvider = storageProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public PutFCMTokenUseCase get() {
    // The three providers are read in the order the use case's constructor expects, api, storage
    // and context, and nothing is cached here, so every get() yields a new use case.
    return newInstance(apiProvider.get(), storageProvider.get(), contextProvider.get());
  }

  public static PutFCMTokenUseCase_Factory create(Provider<DashboardService> apiProvider,
      Provider<TokenStorage> storageProvider, Provider<Context> contextProvider) {
    return new PutFCMTokenUseCase_Factory(apiProvider, storageProvider, contextProvider);
  }

  public static PutFCMTokenUseCase newInstance(DashboardService api, TokenStorage storage,
      Context context) {
    return new PutFCMTokenUseCase(api, storage, context);
  }
}
