/*
 * Adapts MainModule.providePackageManager(Context) to a Dagger Factory. get() first pulls a
 * Context from the injected provider and then calls the static helper. DaggerMainComponent skips
 * the instance form and calls the helper with its own cached Context. No result is cached here,
 * and a null PackageManager from the module throws.
 */
package ru.dramerex.android.core.di.main;

import android.content.Context;
import android.content.pm.PackageManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MainModule_ProvidePackageManagerFactory implements Factory<PackageManager> {
  private final MainModule module;

  private final Provider<Context> contextProvider;

  public MainModule_ProvidePackageManagerFactory(MainModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PackageManager get() {
    return providePackageManager(module, contextProvider.get());
  }

  public static MainModule_ProvidePackageManagerFactory create(MainModule module,
      Provider<Context> contextProvider) {
    return new MainModule_ProvidePackageManagerFactory(module, contextProvider);
  }

  public static PackageManager providePackageManager(MainModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.providePackageManager(context));
  }
}
