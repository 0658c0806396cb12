/*
 * Builds a GooglePayComponent that supplies one GooglePayVersion and one merchant id string per
 * component instance. The builder takes an optional GooglePayModule. The component wraps two
 * switching providers in DoubleCheck, and the public accessors read from those cached providers.
 * Each value is created lazily on first access, not when build() runs.
 */
package ru.dramerex.android.core.di.googlepay;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.dramerex.android.core.android.build.BuildWrapper;

public final class DaggerGooglePayComponent {
  private DaggerGooglePayComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static GooglePayComponent create() {
    return new Builder().build();
  }

  public static final class Builder {
    private GooglePayModule googlePayModule;

    private Builder() {
    }

    public Builder googlePayModule(GooglePayModule googlePayModule) {
      this.googlePayModule = Preconditions.checkNotNull(googlePayModule);
      return this;
    }

    /**
     * A module passed in earlier is kept, and otherwise a default GooglePayModule is made here, so
     * create() and builder().build() behave the same.
     */
    public GooglePayComponent build() {
      if (googlePayModule == null) {
        this.googlePayModule = new GooglePayModule();
      }
      return new GooglePayComponentImpl(googlePayModule);
    }
  }

  private static final class GooglePayComponentImpl implements GooglePayComponent {
    /**
     * This self reference is handed to each SwitchingProvider so it can reach the module held by
     * this component.
     */
    private final GooglePayComponentImpl googlePayComponentImpl = this;

    private final GooglePayModule googlePayModule;

    Provider<GooglePayVersion> provideGooglePayApiVersionProvider;

    Provider<String> provideGooglePayMerchantIdProvider;

    GooglePayComponentImpl(GooglePayModule googlePayModule) {
      this.googlePayModule = googlePayModule;
      initialize(googlePayModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final GooglePayModule googlePayModule) {
      // DoubleCheck caches the first result, so repeated provideGooglePayApiVersion() calls on one
      // component return the same instance.
      this.provideGooglePayApiVersionProvider = DoubleCheck.provider(new SwitchingProvider<GooglePayVersion>(googlePayComponentImpl, 0));
      this.provideGooglePayMerchantIdProvider = DoubleCheck.provider(new SwitchingProvider<String>(googlePayComponentImpl, 1));
    }

    @Override
    public GooglePayVersion provideGooglePayApiVersion() {
      return provideGooglePayApiVersionProvider.get();
    }

    @Override
    public String provideGooglePayMerchantId() {
      return provideGooglePayMerchantIdProvider.get();
    }

    private static final class SwitchingProvider<T> implements Provider<T> {
      private final GooglePayComponentImpl googlePayComponentImpl;

      private final int id;

      SwitchingProvider(GooglePayComponentImpl googlePayComponentImpl, int id) {
        this.googlePayComponentImpl = googlePayComponentImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // The id fixed in initialize picks the module method: 0 for the API version and 1 for the
        // merchant id. Any other id fails with an AssertionError.
        switch (id) {
          case 0: // ru.dramerex.android.core.di.googlepay.GooglePayVersion 
          return (T) GooglePayModule_ProvideGooglePayApiVersionFactory.provideGooglePayApiVersion(googlePayComponentImpl.googlePayModule);

          case 1: // java.lang.String 
          // A new BuildWrapper is built on each pass, but DoubleCheck lets this branch run only
          // once per component.
          return (T) GooglePayModule_ProvideGooglePayMerchantIdFactory.provideGooglePayMerchantId(googlePayComponentImpl.googlePayModule, new BuildWrapper());

          default: throw new AssertionError(id);
        }
      }
    }
  }
}
