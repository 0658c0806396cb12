/*
 * Builds QrCodeGenerator instances for Dagger from an Android Context: get() resolves the context
 * provider and passes the result to newInstance, which calls the constructor. Each get() call
 * yields a new generator, and which Context it receives depends on how that provider is bound.
 */
package ru.dramerex.android.v2.feature.loyalty.invite;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class QrCodeGenerator_Factory implements Factory<QrCodeGenerator> {
  private final Provider<Context> contextProvider;

  public QrCodeGenerator_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public QrCodeGenerator get() {
    return newInstance(contextProvider.get());
  }

  public static QrCodeGenerator_Factory create(Provider<Context> contextProvider) {
    return new QrCodeGenerator_Factory(contextProvider);
  }

  public static QrCodeGenerator newInstance(Context context) {
    return new QrCodeGenerator(context);
  }
}
