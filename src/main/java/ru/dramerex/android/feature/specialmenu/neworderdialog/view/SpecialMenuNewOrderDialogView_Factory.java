/*
 * Builds SpecialMenuNewOrderDialogView instances for Dagger from a Boolean provider. Each get call
 * reads the provider again and passes the value to a new view, so successive views can differ if
 * the provider's answer changes.
 */
package ru.dramerex.android.feature.specialmenu.neworderdialog.view;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SpecialMenuNewOrderDialogView_Factory implements Factory<SpecialMenuNewOrderDialogView> {
  private final Provider<Boolean> shortTypeProvider;

  public SpecialMenuNewOrderDialogView_Factory(Provider<Boolean> shortTypeProvider) {
    this.shortTypeProvider = shortTypeProvider;
  }

  @Override
  public SpecialMenuNewOrderDialogView get() {
    // The Boolean is unboxed here, so a provider that returns null throws NullPointerException
    // before any view is built.
    return newInstance(shortTypeProvider.get());
  }

  public static SpecialMenuNewOrderDialogView_Factory create(
      Provider<Boolean> shortTypeProvider) {
    return new SpecialMenuNewOrderDialogView_Factory(shortTypeProvider);
  }

  public static SpecialMenuNewOrderDialogView newInstance(boolean shortType) {
    return new SpecialMenuNewOrderDialogView(shortType);
  }
}
