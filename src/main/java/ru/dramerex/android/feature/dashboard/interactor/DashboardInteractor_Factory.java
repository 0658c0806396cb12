/*
 * Produces DashboardInteractor objects for Dagger by combining a PutFCMTokenUseCase and a
 * ChatService taken from two providers, which are held from construction onward. Each get()
 * resolves both providers and constructs a separate interactor.
 */
package ru.dramerex.android.feature.dashboard.interactor;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.feature.dashboard.usecase.PutFCMTokenUseCase;
import ru.dramerex.android.v2.service.ChatService;

public final class DashboardInteractor_Factory implements Factory<DashboardInteractor> {
  private final Provider<PutFCMTokenUseCase> putFCMTokenUseCaseProvider;

  private final Provider<ChatService> chatServiceProvider;

  public DashboardInteractor_Factory(Provider<PutFCMTokenUseCase> putFCMTokenUseCaseProvider,
      Provider<ChatService> chatServiceProvider) {
    this.putFCMTokenUseCaseProvider = putFCMTokenUseCaseProvider;
    this.chatServiceProvider = chatServiceProvider;
  }

  @Override
  public DashboardInteractor get() {
    // The use case is resolved before the chat service, and both go straight into the interactor's
    // constructor in that order.
    return newInstance(putFCMTokenUseCaseProvider.get(), chatServiceProvider.get());
  }

  public static DashboardInteractor_Factory create(
      Provider<PutFCMTokenUseCase> putFCMTokenUseCaseProvider,
      Provider<ChatService> chatServiceProvider) {
    return new DashboardInteractor_Factory(putFCMTokenUseCaseProvider, chatServiceProvider);
  }

  /**
   * Static path for building an interactor from dependencies already obtained; get() uses it as
   * well.
   */
  public static DashboardInteractor newInstance(PutFCMTokenUseCase putFCMTokenUseCase,
      ChatService chatService) {
    return new DashboardInteractor(putFCMTokenUseCase, chatService);
  }
}
