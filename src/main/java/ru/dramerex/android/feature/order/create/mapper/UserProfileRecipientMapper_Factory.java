/*
 * Builds UserProfileRecipientMapper objects around a UserNameFormatter taken from its provider
 * when get() runs; the factory holds nothing else.
 */
package ru.dramerex.android.feature.order.create.mapper;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.feature.order.details.formatter.UserNameFormatter;

public final class UserProfileRecipientMapper_Factory implements Factory<UserProfileRecipientMapper> {
  private final Provider<UserNameFormatter> userNameFormatterProvider;

  public UserProfileRecipientMapper_Factory(
      Provider<UserNameFormatter> userNameFormatterProvider) {
    this.userNameFormatterProvider = userNameFormatterProvider;
  }

  @Override
  public UserProfileRecipientMapper get() {
    // Each call returns a fresh mapper. Whether mappers share one formatter is decided by the
    // provider, not here.
    return newInstance(userNameFormatterProvider.get());
  }

  public static UserProfileRecipientMapper_Factory create(
      Provider<UserNameFormatter> userNameFormatterProvider) {
    return new UserProfileRecipientMapper_Factory(userNameFormatterProvider);
  }

  /**
   * Static constructor path for callers that already have a formatter.
   */
  public static UserProfileRecipientMapper newInstance(UserNameFormatter userNameFormatter) {
    return new UserProfileRecipientMapper(userNameFormatter);
  }
}
