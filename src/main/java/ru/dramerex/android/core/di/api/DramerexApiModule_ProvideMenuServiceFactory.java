/*
 * Adapts DramerexApiModule.provideMenuService() to a Dagger Factory. get() asks the module again on every call,
 * and checkNotNullFromProvides throws on a null result.
 */
package ru.dramerex.android.core.di.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import retrofit2.Retrofit;
import ru.dramerex.android.v2.service.MenuService;

/**
 * Creates MenuService through the module, using a Retrofit pulled from retrofitProvider. create()
 * and the constructor do nothing but store two references; all work is deferred to get(), which
 * delegates to the static provideMenuService so the null check lives in one place.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DramerexApiModule_ProvideMenuServiceFactory implements Factory<MenuService> {
  private final DramerexApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  // No argument checks happen here; a null module surfaces only in get().
  public DramerexApiModule_ProvideMenuServiceFactory(DramerexApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MenuService get() {
    // retrofitProvider is consulted on every call, before the module.
    return provideMenuService(module, retrofitProvider.get());
  }

  public static DramerexApiModule_ProvideMenuServiceFactory create(DramerexApiModule module, Provider<Retrofit> retrofitProvider) {
    return new DramerexApiModule_ProvideMenuServiceFactory(module, retrofitProvider);
  }

  public static MenuService provideMenuService(DramerexApiModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideMenuService(retrofit));
  }
}
