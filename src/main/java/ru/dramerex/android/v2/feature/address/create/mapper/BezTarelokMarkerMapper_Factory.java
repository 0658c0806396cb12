/*
 * Builds BezTarelokMarkerMapper instances for Dagger: the constructor stores a GisController
 * provider, and each get() call pulls a GisController from it and hands it to newInstance, which
 * calls the mapper's constructor.
 */
package ru.dramerex.android.v2.feature.address.create.mapper;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.gis.GisController;

public final class BezTarelokMarkerMapper_Factory implements Factory<BezTarelokMarkerMapper> {
  private final Provider<GisController> gisControllerProvider;

  public BezTarelokMarkerMapper_Factory(Provider<GisController> gisControllerProvider) {
    this.gisControllerProvider = gisControllerProvider;
  }

  @Override
  public BezTarelokMarkerMapper get() {
    // Resolves the provider on every call and caches no mapper, so whether mappers share one
    // GisController depends only on how that provider is scoped.
    return newInstance(gisControllerProvider.get());
  }

  public static BezTarelokMarkerMapper_Factory create(Provider<GisController> gisControllerProvider) {
    return new BezTarelokMarkerMapper_Factory(gisControllerProvider);
  }

  public static BezTarelokMarkerMapper newInstance(GisController gisController) {
    return new BezTarelokMarkerMapper(gisController);
  }
}
