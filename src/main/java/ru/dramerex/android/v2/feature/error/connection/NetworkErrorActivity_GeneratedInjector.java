/*
 * Hilt entry point through which the component injects a NetworkErrorActivity.
 */
package ru.dramerex.android.v2.feature.error.connection;

public interface NetworkErrorActivity_GeneratedInjector {
  void injectNetworkErrorActivity(NetworkErrorActivity hiltGeneratedInjectedParameter);
}
