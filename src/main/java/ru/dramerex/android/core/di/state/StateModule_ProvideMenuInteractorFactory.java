/*
 * Supplies MenuInteractor from StateModule.provideMenuInteractor; that method takes no
 * dependencies, so the factory holds only the module.
 */
package ru.dramerex.android.core.di.state;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.dramerex.android.v2.state.MenuInteractor;

public final class StateModule_ProvideMenuInteractorFactory implements Factory<MenuInteractor> {
  private final StateModule module;

  public StateModule_ProvideMenuInteractorFactory(StateModule module) {
    this.module = module;
  }

  @Override
  public MenuInteractor get() {
    // Calls the module on every get(), and provideMenuInteractor rejects a null result with
    // NullPointerException.
    return provideMenuInteractor(module);
  }

  public static StateModule_ProvideMenuInteractorFactory create(StateModule module) {
    return new StateModule_ProvideMenuInteractorFactory(module);
  }

  public static MenuInteractor provideMenuInteractor(StateModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideMenuInteractor());
  }
}
