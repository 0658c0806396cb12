/*
 * Provides GetBannersUseCase instances to Dagger: a single lazily initialized factory comes from
 * create(), and each get() call returns a newly constructed use case that needs no dependencies.
 */
package ru.dramerex.android.feature.dashboard.fragment.menu.usecase;

import dagger.internal.Factory;

public final class GetBannersUseCase_Factory implements Factory<GetBannersUseCase> {
  @Override
  public GetBannersUseCase get() {
    return newInstance();
  }

  public static GetBannersUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GetBannersUseCase newInstance() {
    return new GetBannersUseCase();
  }

  private static final class InstanceHolder {
    static final GetBannersUseCase_Factory INSTANCE = new GetBannersUseCase_Factory();
  }
}
