/*
 * Builds a UserAgentStringBuilder for Dagger from a BuildWrapper provider that is only asked when
 * get() runs.
 */
package ru.dramerex.android.core.network.interceptors;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.android.build.BuildWrapper;

public final class UserAgentStringBuilder_Factory implements Factory<UserAgentStringBuilder> {
  private final Provider<BuildWrapper> buildWrapperProvider;

  public UserAgentStringBuilder_Factory(Provider<BuildWrapper> buildWrapperProvider) {
    this.buildWrapperProvider = buildWrapperProvider;
  }

  @Override
  public UserAgentStringBuilder get() {
    // Each call resolves the BuildWrapper again and creates a separate UserAgentStringBuilder from
    // it.
    return newInstance(buildWrapperProvider.get());
  }

  public static UserAgentStringBuilder_Factory create(
      Provider<BuildWrapper> buildWrapperProvider) {
    return new UserAgentStringBuilder_Factory(buildWrapperProvider);
  }

  public static UserAgentStringBuilder newInstance(BuildWrapper buildWrapper) {
    return new UserAgentStringBuilder(buildWrapper);
  }
}
