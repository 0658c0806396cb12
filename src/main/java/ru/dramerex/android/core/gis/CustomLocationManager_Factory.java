/*
 * Builds a CustomLocationManager for Dagger from a Context provider that is only asked when get()
 * runs.
 */
package ru.dramerex.android.core.gis;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CustomLocationManager_Factory implements Factory<CustomLocationManager> {
  /**
   * Holds whichever Context provider the binding supplies; the parameter name suggests the
   * application context, but this class does not enforce it.
   */
  private final Provider<Context> applicationContextProvider;

  public CustomLocationManager_Factory(Provider<Context> applicationContextProvider) {
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public CustomLocationManager get() {
    // Each call asks for the Context and builds a new CustomLocationManager, keeping nothing
    // between calls.
    return newInstance(applicationContextProvider.get());
  }

  public static CustomLocationManager_Factory create(
      Provider<Context> applicationContextProvider) {
    return new CustomLocationManager_Factory(applicationContextProvider);
  }

  public static CustomLocationManager newInstance(Context applicationContext) {
    return new CustomLocationManager(applicationContext);
  }
}
