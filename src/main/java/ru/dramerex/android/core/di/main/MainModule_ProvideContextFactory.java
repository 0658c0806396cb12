/*
 * Adapts MainModule.provideContext() to a Dagger Factory. get() asks the module again on every
 * call, and checkNotNullFromProvides throws on a null result.
 */
package ru.dramerex.android.core.di.main;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MainModule_ProvideContextFactory implements Factory<Context> {
  private final MainModule module;

  public MainModule_ProvideContextFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }

  public static MainModule_ProvideContextFactory create(MainModule module) {
    return new MainModule_ProvideContextFactory(module);
  }

  public static Context provideContext(MainModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideContext());
  }
}
