/*
 * Dagger factory for NetworkInfoProvider, which needs an Android Context. Each get reads the
 * context provider once and constructs a new NetworkInfoProvider with it.
 */
package ru.dramerex.android.v2.feature.error.connection;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NetworkInfoProvider_Factory implements Factory<NetworkInfoProvider> {
  private final Provider<Context> contextProvider;

  public NetworkInfoProvider_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NetworkInfoProvider get() {
    return newInstance(contextProvider.get());
  }

  public static NetworkInfoProvider_Factory create(Provider<Context> contextProvider) {
    // A new factory is made per create call, because each one holds its own context provider.
    return new NetworkInfoProvider_Factory(contextProvider);
  }

  public static NetworkInfoProvider newInstance(Context context) {
    return new NetworkInfoProvider(context);
  }
}
