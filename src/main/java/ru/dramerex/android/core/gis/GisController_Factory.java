/*
 * Builds a GisController for Dagger from the DramerexApplication object, which it fetches from
 * a provider each time get() runs.
 */
package ru.dramerex.android.core.gis;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.android.application.DramerexApplication;

public final class GisController_Factory implements Factory<GisController> {
  private final Provider<DramerexApplication> appProvider;

  public GisController_Factory(Provider<DramerexApplication> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public GisController get() {
    // The application is looked up on every call, and each call constructs a separate
    // GisController around it.
    return newInstance(appProvider.get());
  }

  public static GisController_Factory create(Provider<DramerexApplication> appProvider) {
    return new GisController_Factory(appProvider);
  }

  public static GisController newInstance(DramerexApplication app) {
    return new GisController(app);
  }
}
