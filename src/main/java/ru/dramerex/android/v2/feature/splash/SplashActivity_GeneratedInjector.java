/*
 * Declares the hook through which Hilt injects fields into a SplashActivity.
 */
package ru.dramerex.android.v2.feature.splash;

public interface SplashActivity_GeneratedInjector {
  void injectSplashActivity(SplashActivity splashActivity);
}
