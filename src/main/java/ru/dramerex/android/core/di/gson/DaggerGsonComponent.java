/*
 * Builds a GsonComponent that exposes a single Gson and a GsonConverterFactory made from that same
 * Gson. Both are created lazily through switching providers wrapped in DoubleCheck, so each module
 * method runs at most once per component. Requesting the converter factory first also creates and
 * caches the Gson.
 */
package ru.dramerex.android.core.di.gson;

import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.converter.gson.GsonConverterFactory;

public final class DaggerGsonComponent {
  private DaggerGsonComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static GsonComponent create() {
    return new Builder().build();
  }

  public static final class Builder {
    private GsonModule gsonModule;

    private Builder() {
    }

    public Builder gsonModule(GsonModule gsonModule) {
      this.gsonModule = Preconditions.checkNotNull(gsonModule);
      return this;
    }

    /**
     * Falls back to a default GsonModule when none was supplied through gsonModule(...).
     */
    public GsonComponent build() {
      if (gsonModule == null) {
        this.gsonModule = new GsonModule();
      }
      return new GsonComponentImpl(gsonModule);
    }
  }

  private static final class GsonComponentImpl implements GsonComponent {
    private final GsonComponentImpl gsonComponentImpl = this;

    private final GsonModule gsonModule;

    Provider<Gson> provideGsonProvider;

    Provider<GsonConverterFactory> provideGsonConverterFactoryProvider;

    GsonComponentImpl(GsonModule gsonModule) {
      this.gsonModule = gsonModule;
      initialize(gsonModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final GsonModule gsonModule) {
      // Branch 1 reads this field when it runs. It is assigned before any get() can run, because
      // nothing is fetched during initialize.
      this.provideGsonProvider = DoubleCheck.provider(new SwitchingProvider<Gson>(gsonComponentImpl, 0));
      this.provideGsonConverterFactoryProvider = DoubleCheck.provider(new SwitchingProvider<GsonConverterFactory>(gsonComponentImpl, 1));
    }

    @Override
    public Gson provideGson() {
      return provideGsonProvider.get();
    }

    @Override
    public GsonConverterFactory provideGsonConverterFactory() {
      return provideGsonConverterFactoryProvider.get();
    }

    private static final class SwitchingProvider<T> implements Provider<T> {
      private final GsonComponentImpl gsonComponentImpl;

      private final int id;

      SwitchingProvider(GsonComponentImpl gsonComponentImpl, int id) {
        this.gsonComponentImpl = gsonComponentImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // com.google.gson.Gson 
          return (T) GsonModule_ProvideGsonFactory.provideGson(gsonComponentImpl.gsonModule);

          case 1: // retrofit2.converter.gson.GsonConverterFactory 
          // This branch reuses the cached Gson through provideGsonProvider instead of calling the
          // module's Gson method again. As a result, the converter factory and provideGson() share
          // one instance.
          return (T) GsonModule_ProvideGsonConverterFactoryFactory.provideGsonConverterFactory(gsonComponentImpl.gsonModule, gsonComponentImpl.provideGsonProvider.get());

          // Only ids 0 and 1 are wired in initialize, and any other id throws.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
