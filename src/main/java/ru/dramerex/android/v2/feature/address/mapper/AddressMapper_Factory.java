/*
 * Supplies AddressMapper instances, which need no dependencies; create() returns one shared
 * factory held by a lazily loaded holder class, and each get() builds a new mapper.
 */
package ru.dramerex.android.v2.feature.address.mapper;

import dagger.internal.Factory;

public final class AddressMapper_Factory implements Factory<AddressMapper> {
  @Override
  public AddressMapper get() {
    return newInstance();
  }

  public static AddressMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AddressMapper newInstance() {
    return new AddressMapper();
  }

  private static final class InstanceHolder {
    static final AddressMapper_Factory INSTANCE = new AddressMapper_Factory();
  }
}
