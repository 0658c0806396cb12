/*
 * Supplies CreateTableCartUseCase objects, which have no dependencies. create returns the single
 * factory kept in InstanceHolder, created on first access to that holder class, and each get call
 * builds a new use case through newInstance.
 */
package ru.dramerex.android.feature.tableorder.order.usecase;

import dagger.internal.Factory;

@SuppressWarnings("nullness")
public final class CreateTableCartUseCase_Factory implements Factory<CreateTableCartUseCase> {
  @Override
  public CreateTableCartUseCase get() {
    return newInstance();
  }

  public static CreateTableCartUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CreateTableCartUseCase newInstance() {
    return new CreateTableCartUseCase();
  }

  private static final class InstanceHolder {
    static final CreateTableCartUseCase_Factory INSTANCE = new CreateTableCartUseCase_Factory();
  }
}
