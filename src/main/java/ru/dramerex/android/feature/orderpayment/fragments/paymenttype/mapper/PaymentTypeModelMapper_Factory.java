/*
 * Supplies PaymentTypeModelMapper instances to Dagger. Each get call pulls a RefsStorage from the
 * held provider and passes it to newInstance, so every call builds a new mapper over whatever
 * storage the provider returns at that moment.
 */
package ru.dramerex.android.feature.orderpayment.fragments.paymenttype.mapper;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.storage.refs.RefsStorage;

public final class PaymentTypeModelMapper_Factory implements Factory<PaymentTypeModelMapper> {
  private final Provider<RefsStorage> refsStorageProvider;

  public PaymentTypeModelMapper_Factory(Provider<RefsStorage> refsStorageProvider) {
    this.refsStorageProvider = refsStorageProvider;
  }

  @Override
  public PaymentTypeModelMapper get() {
    return newInstance(refsStorageProvider.get());
  }

  public static PaymentTypeModelMapper_Factory create(
      Provider<RefsStorage> refsStorageProvider) {
    return new PaymentTypeModelMapper_Factory(refsStorageProvider);
  }

  public static PaymentTypeModelMapper newInstance(RefsStorage refsStorage) {
    return new PaymentTypeModelMapper(refsStorage);
  }
}
