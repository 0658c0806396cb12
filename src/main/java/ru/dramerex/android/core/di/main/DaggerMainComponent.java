/*
 * Builds a MainComponent that supplies a Context, a PackageManager taken from that Context, and a
 * GisController. Each one sits in a switching provider wrapped in DoubleCheck, so the matching
 * MainModule method runs lazily and at most once per component. The PackageManager branch reads
 * the cached Context provider, so both accessors rely on the same Context.
 */
package ru.dramerex.android.core.di.main;

import android.content.Context;
import android.content.pm.PackageManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.dramerex.android.core.gis.GisController;

public final class DaggerMainComponent {
  private DaggerMainComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static MainComponent create() {
    return new Builder().build();
  }

  public static final class Builder {
    private MainModule mainModule;

    private Builder() {
    }

    public Builder mainModule(MainModule mainModule) {
      this.mainModule = Preconditions.checkNotNull(mainModule);
      return this;
    }

    /**
     * Uses the given MainModule, or a new default one when mainModule(...) was never called.
     * Passing null to mainModule(...) throws at once through checkNotNull.
     */
    public MainComponent build() {
      if (mainModule == null) {
        this.mainModule = new MainModule();
      }
      return new MainComponentImpl(mainModule);
    }
  }

  private static final class MainComponentImpl implements MainComponent {
    /**
     * Lets each SwitchingProvider reach the module and the other cached providers of this same
     * component.
     */
    private final MainComponentImpl mainComponentImpl = this;

    private final MainModule mainModule;

    Provider<Context> provideContextProvider;

    Provider<PackageManager> providePackageManagerProvider;

    Provider<GisController> provideGisControllerProvider;

    MainComponentImpl(MainModule mainModule) {
      this.mainModule = mainModule;
      initialize(mainModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final MainModule mainModule) {
      // The providers read these fields only when get() is called, so all three are assigned
      // before any of them can run.
      this.provideContextProvider = DoubleCheck.provider(new SwitchingProvider<Context>(mainComponentImpl, 0));
      this.providePackageManagerProvider = DoubleCheck.provider(new SwitchingProvider<PackageManager>(mainComponentImpl, 1));
      this.provideGisControllerProvider = DoubleCheck.provider(new SwitchingProvider<GisController>(mainComponentImpl, 2));
    }

    @Override
    public Context provideContext() {
      return provideContextProvider.get();
    }

    @Override
    public PackageManager providePackageManager() {
      return providePackageManagerProvider.get();
    }

    @Override
    public GisController provideGisController() {
      return provideGisControllerProvider.get();
    }

    private static final class SwitchingProvider<T> implements Provider<T> {
      private final MainComponentImpl mainComponentImpl;

      private final int id;

      SwitchingProvider(MainComponentImpl mainComponentImpl, int id) {
        this.mainComponentImpl = mainComponentImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Id 0 builds the Context, 1 the PackageManager and 2 the GisController. Each id is fixed
        // when its provider is created in initialize.
        switch (id) {
          case 0: // android.content.Context 
          return (T) MainModule_ProvideContextFactory.provideContext(mainComponentImpl.mainModule);

          case 1: // android.content.pm.PackageManager 
          // The Context comes from the cached provider. Calling providePackageManager() first
          // therefore also creates the Context, and both accessors share it.
          return (T) MainModule_ProvidePackageManagerFactory.providePackageManager(mainComponentImpl.mainModule, mainComponentImpl.provideContextProvider.get());

          case 2: // ru.dramerex.android.core.gis.GisController 
          return (T) MainModule_ProvideGisControllerFactory.provideGisController(mainComponentImpl.mainModule);

          default: throw new AssertionError(id);
        }
      }
    }
  }
}
