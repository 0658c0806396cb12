/*
 * Supplies CreateRecipientRouter instances through Dagger's Factory interface. One shared factory,
 * created on first use of the nested holder, builds a new no-argument router on every get call.
 */
package ru.dramerex.android.feature.recipient.create.router;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CreateRecipientRouter_Factory implements Factory<CreateRecipientRouter> {
  @Override
  public CreateRecipientRouter get() {
    return newInstance();
  }

  public static CreateRecipientRouter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CreateRecipientRouter newInstance() {
    return new CreateRecipientRouter();
  }

  private static final class InstanceHolder {
    static final CreateRecipientRouter_Factory INSTANCE = new CreateRecipientRouter_Factory();
  }
}
