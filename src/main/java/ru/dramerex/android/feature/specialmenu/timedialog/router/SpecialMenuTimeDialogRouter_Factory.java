/*
 * Builds SpecialMenuTimeDialogRouter instances from a stored provider of StorageService: each get
 * pulls a StorageService from that provider and hands it to newInstance, which calls the router's
 * constructor.
 */
package ru.dramerex.android.feature.specialmenu.timedialog.router;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.storage.StorageService;

public final class SpecialMenuTimeDialogRouter_Factory implements Factory<SpecialMenuTimeDialogRouter> {
  private final Provider<StorageService> storageServiceProvider;

  public SpecialMenuTimeDialogRouter_Factory(Provider<StorageService> storageServiceProvider) {
    this.storageServiceProvider = storageServiceProvider;
  }

  @Override
  public SpecialMenuTimeDialogRouter get() {
    // A new router is built on every call and nothing is cached here, so whether routers share a
    // StorageService depends only on the provider.
    return newInstance(storageServiceProvider.get());
  }

  public static SpecialMenuTimeDialogRouter_Factory create(
      Provider<StorageService> storageServiceProvider) {
    return new SpecialMenuTimeDialogRouter_Factory(storageServiceProvider);
  }

  public static SpecialMenuTimeDialogRouter newInstance(StorageService storageService) {
    return new SpecialMenuTimeDialogRouter(storageService);
  }
}
