/*
 * Supplies WebViewModelFactory objects from four providers: get reads the build wrapper, resources
 * wrapper, Android Context and SettingStorage once each and hands them to newInstance, which calls
 * the constructor in that order. The factory keeps the providers rather than their values, so each
 * get may see different instances.
 */
package ru.dramerex.android.feature.web.screen.factory;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.android.build.BuildWrapper;
import ru.dramerex.android.core.framework.ResourcesWrapper;
import ru.dramerex.android.core.storage.settings.SettingStorage;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WebViewModelFactory_Factory implements Factory<WebViewModelFactory> {
  private final Provider<BuildWrapper> buildWrapperProvider;

  private final Provider<ResourcesWrapper> resourcesWrapperProvider;

  private final Provider<Context> contextProvider;

  private final Provider<SettingStorage> settingStorageProvider;

  public WebViewModelFactory_Factory(Provider<BuildWrapper> buildWrapperProvider,
      Provider<ResourcesWrapper> resourcesWrapperProvider, Provider<Context> contextProvider,
      Provider<SettingStorage> settingStorageProvider) {
    this.buildWrapperProvider = buildWrapperProvider;
    this.resourcesWrapperProvider = resourcesWrapperProvider;
    this.contextProvider = contextProvider;
    this.settingStorageProvider = settingStorageProvider;
  }

  @Override
  public WebViewModelFactory get() {
    // Providers are read left to right in constructor order; a provider that throws stops creation
    // before any later provider is read.
    return newInstance(buildWrapperProvider.get(), resourcesWrapperProvider.get(), contextProvider.get(), settingStorageProvider.get());
  }

  public static WebViewModelFactory_Factory create(Provider<BuildWrapper> buildWrapperProvider,
      Provider<ResourcesWrapper> resourcesWrapperProvider, Provider<Context> contextProvider,
      Provider<SettingStorage> settingStorageProvider) {
    return new WebViewModelFactory_Factory(buildWrapperProvider, resourcesWrapperProvider, contextProvider, settingStorageProvider);
  }

  public static WebViewModelFactory newInstance(BuildWrapper buildWrapper,
      ResourcesWrapper resourcesWrapper, Context context, SettingStorage settingStorage) {
    // Static entry point that bypasses the providers, for callers that already hold all four
    // values.
    return new WebViewModelFactory(buildWrapper, resourcesWrapper, context, settingStorage);
  }
}
