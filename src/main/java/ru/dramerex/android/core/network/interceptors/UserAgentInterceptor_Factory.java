/*
 * Builds a UserAgentInterceptor for Dagger from a UserAgentStringBuilder provider. That builder in
 * turn comes from the factory below, which feeds it a BuildWrapper.
 */
package ru.dramerex.android.core.network.interceptors;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class UserAgentInterceptor_Factory implements Factory<UserAgentInterceptor> {
  private final Provider<UserAgentStringBuilder> userAgentStringBuilderProvider;

  public UserAgentInterceptor_Factory(
      Provider<UserAgentStringBuilder> userAgentStringBuilderProvider) {
    this.userAgentStringBuilderProvider = userAgentStringBuilderProvider;
  }

  @Override
  public UserAgentInterceptor get() {
    // Resolves the string builder on every call and wraps it in a new interceptor, so nothing is
    // shared between interceptors by this class.
    return newInstance(userAgentStringBuilderProvider.get());
  }

  public static UserAgentInterceptor_Factory create(
      Provider<UserAgentStringBuilder> userAgentStringBuilderProvider) {
    return new UserAgentInterceptor_Factory(userAgentStringBuilderProvider);
  }

  /**
   * Direct construction path for callers that already hold a string builder; no null check is
   * made.
   */
  public static UserAgentInterceptor newInstance(
      UserAgentStringBuilder userAgentStringBuilder) {
    return new UserAgentInterceptor(userAgentStringBuilder);
  }
}
