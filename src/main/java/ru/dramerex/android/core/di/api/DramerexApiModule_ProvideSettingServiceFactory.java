/*
 * Adapts DramerexApiModule.provideSettingService() to a Dagger Factory. get() asks the module again on every call,
 * and checkNotNullFromProvides throws on a null result.
 */
package ru.dramerex.android.core.di.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import retrofit2.Retrofit;
import ru.dramerex.android.v2.service.SettingsService;

/**
 * Supplies SettingsService through the module's provideSettingService, fed a Retrofit from
 * retrofitProvider. The constructor and create() only record the module and provider; get()
 * fetches the Retrofit and goes through the static provideSettingService, where the module call
 * and null check happen.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DramerexApiModule_ProvideSettingServiceFactory implements Factory<SettingsService> {
  private final DramerexApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  // No null checks on entry; a null module throws only once get() calls it.
  public DramerexApiModule_ProvideSettingServiceFactory(DramerexApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SettingsService get() {
    // retrofitProvider is asked again on every call.
    return provideSettingService(module, retrofitProvider.get());
  }

  public static DramerexApiModule_ProvideSettingServiceFactory create(DramerexApiModule module, Provider<Retrofit> retrofitProvider) {
    return new DramerexApiModule_ProvideSettingServiceFactory(module, retrofitProvider);
  }

  public static SettingsService provideSettingService(DramerexApiModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideSettingService(retrofit));
  }
}
