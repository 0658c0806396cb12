/*
 * Builds UserNameFormatter instances for a Dagger graph, taking the Context from the supplied
 * provider.
 */
package ru.dramerex.android.feature.order.details.formatter;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class UserNameFormatter_Factory implements Factory<UserNameFormatter> {
  private final Provider<Context> contextProvider;

  public UserNameFormatter_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public UserNameFormatter get() {
    // Each call asks the provider for a Context and returns a new formatter, because this factory
    // keeps no instance of its own.
    return newInstance(contextProvider.get());
  }

  public static UserNameFormatter_Factory create(Provider<Context> contextProvider) {
    return new UserNameFormatter_Factory(contextProvider);
  }

  public static UserNameFormatter newInstance(Context context) {
    return new UserNameFormatter(context);
  }
}
