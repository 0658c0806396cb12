/*
 * Supplies CreateRecipientView instances through Dagger's Factory interface. One lazily held
 * shared factory hands out a brand-new no-argument view each time get or newInstance is called.
 */
package ru.dramerex.android.feature.recipient.create.view;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CreateRecipientView_Factory implements Factory<CreateRecipientView> {
  @Override
  public CreateRecipientView get() {
    return newInstance();
  }

  public static CreateRecipientView_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CreateRecipientView newInstance() {
    return new CreateRecipientView();
  }

  private static final class InstanceHolder {
    static final CreateRecipientView_Factory INSTANCE = new CreateRecipientView_Factory();
  }
}
