/*
 * Provides GetTagGroupsUseCase instances to Dagger; create() always returns the same
 * holder-initialized factory, and get() creates a separate, dependency-free use case on each call.
 */
package ru.dramerex.android.feature.dashboard.fragment.menu.usecase;

import dagger.internal.Factory;

public final class GetTagGroupsUseCase_Factory implements Factory<GetTagGroupsUseCase> {
  @Override
  public GetTagGroupsUseCase get() {
    return newInstance();
  }

  public static GetTagGroupsUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GetTagGroupsUseCase newInstance() {
    return new GetTagGroupsUseCase();
  }

  private static final class InstanceHolder {
    static final GetTagGroupsUseCase_Factory INSTANCE = new GetTagGroupsUseCase_Factory();
  }
}
