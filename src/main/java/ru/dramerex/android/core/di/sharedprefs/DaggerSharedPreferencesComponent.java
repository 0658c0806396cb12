/*
 * Builds a small object graph that hands out one android SharedPreferences per component instance.
 * Callers go through builder(), must pass a MainProvider, may pass a SharedPreferencesModule, and
 * then call build(). provideSharedPreferences() reads from a DoubleCheck-wrapped
 * SwitchingProvider, so the module's provider method runs only until it first succeeds. That call
 * combines the context from MainProvider with a freshly built SharedPreferencesNameProvider.
 */
package ru.dramerex.android.core.di.sharedprefs;

import android.content.SharedPreferences;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.dramerex.android.core.android.build.BuildWrapper;
import ru.dramerex.android.core.di.main.MainProvider;

public final class DaggerSharedPreferencesComponent {
  private DaggerSharedPreferencesComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private SharedPreferencesModule sharedPreferencesModule;

    private MainProvider mainProvider;

    private Builder() {
    }

    public Builder sharedPreferencesModule(SharedPreferencesModule sharedPreferencesModule) {
      // checkNotNull throws at once, so a null module fails here and is not replaced by the
      // default in build().
      this.sharedPreferencesModule = Preconditions.checkNotNull(sharedPreferencesModule);
      return this;
    }

    public Builder mainProvider(MainProvider mainProvider) {
      this.mainProvider = Preconditions.checkNotNull(mainProvider);
      return this;
    }

    public SharedPreferencesComponent build() {
      if (sharedPreferencesModule == null) {
        // The module is optional; if none was set, a no-argument instance is used.
        this.sharedPreferencesModule = new SharedPreferencesModule();
      }
      // MainProvider has no default: build() throws IllegalStateException naming MainProvider if
      // mainProvider(...) was never called.
      Preconditions.checkBuilderRequirement(mainProvider, MainProvider.class);
      return new SharedPreferencesComponentImpl(sharedPreferencesModule, mainProvider);
    }
  }

  private static final class SharedPreferencesComponentImpl implements SharedPreferencesComponent {
    private final SharedPreferencesModule sharedPreferencesModule;

    /**
     * Self reference handed to SwitchingProvider so the static nested class can reach this
     * component's module, mainProvider and sharedPreferencesNameProvider().
     */
    private final SharedPreferencesComponentImpl sharedPreferencesComponentImpl = this;

    Provider<SharedPreferences> provideSharedPreferencesProvider;

    private final MainProvider mainProvider;

    SharedPreferencesComponentImpl(SharedPreferencesModule sharedPreferencesModule,
        MainProvider mainProviderParam) {
      this.sharedPreferencesModule = sharedPreferencesModule;
      this.mainProvider = mainProviderParam;
      initialize(sharedPreferencesModule, mainProviderParam);

    }

    SharedPreferencesNameProvider sharedPreferencesNameProvider() {
      // Nothing is cached here: each call builds a new name provider over a new BuildWrapper, and
      // the DoubleCheck wrapper limits how often that happens.
      return new SharedPreferencesNameProvider(new BuildWrapper());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SharedPreferencesModule sharedPreferencesModule,
        final MainProvider mainProviderParam) {
      // DoubleCheck keeps the first successful result, so every provideSharedPreferences() call on
      // this component returns the same instance; id 0 selects the SharedPreferences branch in
      // SwitchingProvider.get().
      this.provideSharedPreferencesProvider = DoubleCheck.provider(new SwitchingProvider<SharedPreferences>(sharedPreferencesComponentImpl, 0));
    }

    @Override
    public SharedPreferences provideSharedPreferences() {
      return provideSharedPreferencesProvider.get();
    }

    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SharedPreferencesComponentImpl sharedPreferencesComponentImpl;

      private final int id;

      SwitchingProvider(SharedPreferencesComponentImpl sharedPreferencesComponentImpl, int id) {
        this.sharedPreferencesComponentImpl = sharedPreferencesComponentImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // android.content.SharedPreferences 
          // The context is read from mainProvider here, on the first request and not at build
          // time; a null context throws before the module is called.
          return (T) SharedPreferencesModule_ProvideSharedPreferencesFactory.provideSharedPreferences(sharedPreferencesComponentImpl.sharedPreferencesModule, Preconditions.checkNotNullFromComponent(sharedPreferencesComponentImpl.mainProvider.provideContext()), sharedPreferencesComponentImpl.sharedPreferencesNameProvider());

          // Only id 0 is wired in initialize(), so any other id is treated as impossible.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
