/*
 * Adapts MainModule.provideGisController() to a Dagger Factory. Each call to get() or the static
 * method asks the module again without caching, and checkNotNullFromProvides throws on a null
 * result. DaggerMainComponent calls the static method and caches the result itself.
 */
package ru.dramerex.android.core.di.main;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.dramerex.android.core.gis.GisController;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MainModule_ProvideGisControllerFactory implements Factory<GisController> {
  private final MainModule module;

  public MainModule_ProvideGisControllerFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public GisController get() {
    return provideGisController(module);
  }

  public static MainModule_ProvideGisControllerFactory create(MainModule module) {
    return new MainModule_ProvideGisControllerFactory(module);
  }

  public static GisController provideGisController(MainModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideGisController());
  }
}
