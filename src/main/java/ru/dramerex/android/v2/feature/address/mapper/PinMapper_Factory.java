/*
 * Builds PinMapper instances from an Android Context and a GisController, both fetched from
 * providers stored at construction; get() resolves them and passes them, context first, to
 * newInstance, which calls the PinMapper constructor.
 */
package ru.dramerex.android.v2.feature.address.mapper;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.gis.GisController;

public final class PinMapper_Factory implements Factory<PinMapper> {
  private final Provider<Context> contextProvider;

  private final Provider<GisController> gisControllerProvider;

  public PinMapper_Factory(Provider<Context> contextProvider,
      Provider<GisController> gisControllerProvider) {
    this.contextProvider = contextProvider;
    this.gisControllerProvider = gisControllerProvider;
  }

  @Override
  public PinMapper get() {
    // Both providers are queried on every call, context before GisController, so this factory
    // caches neither the mapper nor its dependencies.
    return newInstance(contextProvider.get(), gisControllerProvider.get());
  }

  public static PinMapper_Factory create(Provider<Context> contextProvider,
      Provider<GisController> gisControllerProvider) {
    return new PinMapper_Factory(contextProvider, gisControllerProvider);
  }

  public static PinMapper newInstance(Context context, GisController gisController) {
    return new PinMapper(context, gisController);
  }
}
