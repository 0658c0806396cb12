/*
 * Builds an ErrorHandlerFactory for Dagger from one DefaultErrorMessageBuilder provider. The chain
 * from resources to handler factory runs through this class and the factory above it whenever
 * get() is called.
 */
package ru.dramerex.android.core.errorhandler;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ErrorHandlerFactory_Factory implements Factory<ErrorHandlerFactory> {
  private final Provider<DefaultErrorMessageBuilder> defaultErrorMessageBuilderProvider;

  public ErrorHandlerFactory_Factory(
      Provider<DefaultErrorMessageBuilder> defaultErrorMessageBuilderProvider) {
    this.defaultErrorMessageBuilderProvider = defaultErrorMessageBuilderProvider;
  }

  @Override
  public ErrorHandlerFactory get() {
    // Asks the provider on each call and returns a new ErrorHandlerFactory every time, with no
    // caching here.
    return newInstance(defaultErrorMessageBuilderProvider.get());
  }

  public static ErrorHandlerFactory_Factory create(
      Provider<DefaultErrorMessageBuilder> defaultErrorMessageBuilderProvider) {
    return new ErrorHandlerFactory_Factory(defaultErrorMessageBuilderProvider);
  }

  /**
   * Direct construction path for callers that already hold a message builder instance.
   */
  public static ErrorHandlerFactory newInstance(
      DefaultErrorMessageBuilder defaultErrorMessageBuilder) {
    return new ErrorHandlerFactory(defaultErrorMessageBuilder);
  }
}
