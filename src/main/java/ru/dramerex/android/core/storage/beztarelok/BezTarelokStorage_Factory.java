/*
 * Supplies BezTarelokStorage objects to the injection graph, each constructed around the
 * SharedPreferencesWrapper its provider yields on request.
 */
package ru.dramerex.android.core.storage.beztarelok;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.android.sharedprefs.SharedPreferencesWrapper;

public final class BezTarelokStorage_Factory implements Factory<BezTarelokStorage> {
  /**
   * Final and set once in the constructor, so a factory is bound to one provider for its whole
   * life.
   */
  private final Provider<SharedPreferencesWrapper> sharedPreferencesWrapperProvider;

  public BezTarelokStorage_Factory(Provider<SharedPreferencesWrapper> sharedPreferencesWrapperProvider) {
    this.sharedPreferencesWrapperProvider = sharedPreferencesWrapperProvider;
  }

  @Override
  public BezTarelokStorage get() {
    // Creates a new storage per call by delegating to newInstance.
    return newInstance(sharedPreferencesWrapperProvider.get());
  }

  public static BezTarelokStorage_Factory create(
      Provider<SharedPreferencesWrapper> sharedPreferencesWrapperProvider) {
    return new BezTarelokStorage_Factory(sharedPreferencesWrapperProvider);
  }

  public static BezTarelokStorage newInstance(SharedPreferencesWrapper sharedPreferencesWrapper) {
    return new BezTarelokStorage(sharedPreferencesWrapper);
  }
}
