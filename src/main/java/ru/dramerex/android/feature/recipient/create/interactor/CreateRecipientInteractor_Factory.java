/*
 * Supplies CreateRecipientInteractor, which needs no dependencies. create() always returns one
 * shared factory, while get() and newInstance() return a new interactor on every call.
 */
package ru.dramerex.android.feature.recipient.create.interactor;

import dagger.internal.Factory;

public final class CreateRecipientInteractor_Factory implements Factory<CreateRecipientInteractor> {
  @Override
  public CreateRecipientInteractor get() {
    return newInstance();
  }

  public static CreateRecipientInteractor_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CreateRecipientInteractor newInstance() {
    return new CreateRecipientInteractor();
  }

  /**
   * The holder class is initialised on the first create() call, so the shared factory is made
   * lazily and once.
   */
  private static final class InstanceHolder {
    static final CreateRecipientInteractor_Factory INSTANCE = new CreateRecipientInteractor_Factory();
  }
}
