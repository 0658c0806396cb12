/*
 * Provides GetAddressUseCase instances to Dagger: create() always returns the one lazily built
 * factory, and get() constructs a new use case on every call, since the use case needs no
 * dependencies.
 */
package ru.dramerex.android.feature.dashboard.fragment.menu.usecase;

import dagger.internal.Factory;

public final class GetAddressUseCase_Factory implements Factory<GetAddressUseCase> {
  @Override
  public GetAddressUseCase get() {
    return newInstance();
  }

  public static GetAddressUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GetAddressUseCase newInstance() {
    return new GetAddressUseCase();
  }

  private static final class InstanceHolder {
    static final GetAddressUseCase_Factory INSTANCE = new GetAddressUseCase_Factory();
  }
}
