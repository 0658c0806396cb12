/*
 * Adapts DramerexApiModule.provideChatService() to a Dagger Factory. get() asks the module again on every call,
 * and checkNotNullFromProvides throws on a null result.
 */
package ru.dramerex.android.core.di.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import retrofit2.Retrofit;
import ru.dramerex.android.v2.service.ChatService;

/**
 * Builds ChatService for the graph from the module and a Retrofit drawn from retrofitProvider.
 * Nothing happens at construction or in create(); on get(), the Retrofit is fetched, then
 * provideChatService calls the module and rejects a null service.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DramerexApiModule_ProvideChatServiceFactory implements Factory<ChatService> {
  private final DramerexApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  // Neither reference is checked; a null module throws a NullPointerException later, in get().
  public DramerexApiModule_ProvideChatServiceFactory(DramerexApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ChatService get() {
    return provideChatService(module, retrofitProvider.get());
  }

  public static DramerexApiModule_ProvideChatServiceFactory create(DramerexApiModule module, Provider<Retrofit> retrofitProvider) {
    return new DramerexApiModule_ProvideChatServiceFactory(module, retrofitProvider);
  }

  // Static, so it takes the module and Retrofit as arguments instead of reading fields.
  public static ChatService provideChatService(DramerexApiModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideChatService(retrofit));
  }
}
