/*
 * Supplies GetPreferredRestaurantUseCase objects, which take no constructor arguments, and each
 * get call builds a new one.
 */
package ru.dramerex.android.feature.address.create.usecase;

import dagger.internal.Factory;

public final class GetPreferredRestaurantUseCase_Factory implements Factory<GetPreferredRestaurantUseCase> {
  @Override
  public GetPreferredRestaurantUseCase get() {
    return newInstance();
  }

  /**
   * Always returns the same stateless factory from the holder, which is initialised on first use.
   */
  public static GetPreferredRestaurantUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GetPreferredRestaurantUseCase newInstance() {
    return new GetPreferredRestaurantUseCase();
  }

  private static final class InstanceHolder {
    static final GetPreferredRestaurantUseCase_Factory INSTANCE = new GetPreferredRestaurantUseCase_Factory();
  }
}
