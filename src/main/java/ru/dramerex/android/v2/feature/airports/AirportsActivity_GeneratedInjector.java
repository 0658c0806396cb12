/*
 * Declares the single method that injects dependencies into an AirportsActivity instance.
 */
package ru.dramerex.android.v2.feature.airports;

public interface AirportsActivity_GeneratedInjector {
  void injectAirportsActivity(AirportsActivity airportsActivity);
}
