/*
 * Builds ProfileViewModel instances for the injection graph from twenty dependency providers. They
 * cover profile and token storage, chat, orders and the active-order notification, loyalty,
 * settings, order presets, references, analytics and error handling. The constructor and create()
 * only store the providers, and nothing is resolved until get() runs. Each get() pulls one value
 * from every provider, in the same fixed order used by the fields and parameters, and passes them
 * to newInstance, which calls the ProfileViewModel constructor. Each get() returns a new view
 * model; whether its dependencies are shared depends on how each provider is bound.
 */
package ru.dramerex.android.v2.feature.profile;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.android.build.BuildWrapper;
import ru.dramerex.android.core.android.sharedprefs.SharedPreferencesWrapper;
import ru.dramerex.android.core.auth.TokenStorage;
import ru.dramerex.android.core.storage.auth.ProfileStorage;
import ru.dramerex.android.core.storage.chat.ChatStorage;
import ru.dramerex.android.feature.order.details.formatter.UserNameFormatter;
import ru.dramerex.android.feature.push.ActiveOrderNotification;
import ru.dramerex.android.v2.core.analytics.AnalyticsActions;
import ru.dramerex.android.v2.core.android.errorhandler.ComposeErrorHandler;
import ru.dramerex.android.v2.feature.dashboard.menu.widgets.activeorder.ActiveOrderMapper;
import ru.dramerex.android.v2.feature.profile.compliments.order.ComplimentsOrderBottomSheetStateMapper;
import ru.dramerex.android.v2.service.ChatService;
import ru.dramerex.android.v2.service.OrderService;
import ru.dramerex.android.v2.service.ProfileService;
import ru.dramerex.android.v2.state.LoyaltyInteractor;
import ru.dramerex.android.v2.state.OrderPresetsInteractor;
import ru.dramerex.android.v2.state.OrdersInteractor;
import ru.dramerex.android.v2.state.ProfileInteractor;
import ru.dramerex.android.v2.state.ReferencesInteractor;
import ru.dramerex.android.v2.state.SettingsInteractor;

public final class ProfileViewModel_Factory implements Factory<ProfileViewModel> {
  /**
   * The fields are declared in constructor-parameter order. Keeping that order in the fields, the
   * constructor, get(), create() and newInstance() makes a slip easy to spot, because adding or
   * removing a dependency means changing all five together.
   */
  private final Provider<BuildWrapper> buildWrapperProvider;

  private final Provider<ComposeErrorHandler> errorHandlerProvider;

  private final Provider<ProfileStorage> profileStorageProvider;

  private final Provider<UserNameFormatter> userNameFormatterProvider;

  private final Provider<ChatService> chatServiceProvider;

  private final Provider<ChatStorage> chatStorageProvider;

  private final Provider<ActiveOrderMapper> activeOrderMapperProvider;

  private final Provider<ProfileInteractor> profileInteractorProvider;

  private final Provider<OrderService> orderServiceProvider;

  private final Provider<TokenStorage> tokenStorageProvider;

  private final Provider<ProfileService> profileServiceProvider;

  private final Provider<SharedPreferencesWrapper> sharedPreferencesWrapperProvider;

  private final Provider<ActiveOrderNotification> activeOrderNotificationProvider;

  private final Provider<OrdersInteractor> ordersInteractorProvider;

  private final Provider<ComplimentsOrderBottomSheetStateMapper> complimentsOrderBottomSheetStateMapperProvider;

  private final Provider<LoyaltyInteractor> loyaltyInteractorProvider;

  private final Provider<SettingsInteractor> settingsInteractorProvider;

  /**
   * This provider supplies the same interactor type that the order preset view models take.
   * Whether they share one instance depends on the binding's scope, not on this factory.
   */
  private final Provider<OrderPresetsInteractor> orderPresetsInteractorProvider;

  /**
   * This field breaks the naming pattern of the others: it drops the type name, and newInstance
   * receives its value as analytics.
   */
  private final Provider<AnalyticsActions> analyticsProvider;

  private final Provider<ReferencesInteractor> referencesInteractorProvider;

  /**
   * Stores each provider without calling it and without a null check. A null provider is accepted
   * here and only fails with a NullPointerException when get() dereferences it.
   */
  public ProfileViewModel_Factory(Provider<BuildWrapper> buildWrapperProvider,
      Provider<ComposeErrorHandler> errorHandlerProvider,
      Provider<ProfileStorage> profileStorageProvider,
      Provider<UserNameFormatter> userNameFormatterProvider,
      Provider<ChatService> chatServiceProvider, Provider<ChatStorage> chatStorageProvider,
      Provider<ActiveOrderMapper> activeOrderMapperProvider,
      Provider<ProfileInteractor> profileInteractorProvider,
      Provider<OrderService> orderServiceProvider, Provider<TokenStorage> tokenStorageProvider,
      Provider<ProfileService> profileServiceProvider,
      Provider<SharedPreferencesWrapper> sharedPreferencesWrapperProvider,
      Provider<ActiveOrderNotification> activeOrderNotificationProvider,
      Provider<OrdersInteractor> ordersInteractorProvider,
      Provider<ComplimentsOrderBottomSheetStateMapper> complimentsOrderBottomSheetStateMapperProvider,
      Provider<LoyaltyInteractor> loyaltyInteractorProvider,
      Provider<SettingsInteractor> settingsInteractorProvider,
      Provider<OrderPresetsInteractor> orderPresetsInteractorProvider,
      Provider<AnalyticsActions> analyticsProvider,
      Provider<ReferencesInteractor> referencesInteractorProvider) {
    // The assignments follow the parameter order one to one. Every field is final, so the set of
    // providers is fixed for the factory's lifetime.
    this.buildWrapperProvider = buildWrapperProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.profileStorageProvider = profileStorageProvider;
    this.userNameFormatterProvider = userNameFormatterProvider;
    this.chatServiceProvider = chatServiceProvider;
    this.chatStorageProvider = chatStorageProvider;
    this.activeOrderMapperProvider = activeOrderMapperProvider;
    this.profileInteractorProvider = profileInteractorProvider;
    this.orderServiceProvider = orderServiceProvider;
    this.tokenStorageProvider = tokenStorageProvider;
    this.profileServiceProvider = profileServiceProvider;
    this.sharedPreferencesWrapperProvider = sharedPreferencesWrapperProvider;
    this.activeOrderNotificationProvider = activeOrderNotificationProvider;
    this.ordersInteractorProvider = ordersInteractorProvider;
    this.complimentsOrderBottomSheetStateMapperProvider = complimentsOrderBottomSheetStateMapperProvider;
    this.loyaltyInteractorProvider = loyaltyInteractorProvider;
    this.settingsInteractorProvider = settingsInteractorProvider;
    this.orderPresetsInteractorProvider = orderPresetsInteractorProvider;
    this.analyticsProvider = analyticsProvider;
    this.referencesInteractorProvider = referencesInteractorProvider;
  }

  /**
   * Implements the Factory contract that the injection graph calls whenever it needs a
   * ProfileViewModel.
   */
  @Override
  public ProfileViewModel get() {
    // Java evaluates the arguments left to right, so buildWrapperProvider is asked first and
    // referencesInteractorProvider last. If any provider throws, the later ones are not called and
    // no view model is built. Calling get() twice asks every provider twice and yields two
    // distinct view models.
    return newInstance(buildWrapperProvider.get(), errorHandlerProvider.get(), profileStorageProvider.get(), userNameFormatterProvider.get(), chatServiceProvider.get(), chatStorageProvider.get(), activeOrderMapperProvider.get(), profileInteractorProvider.get(), orderServiceProvider.get(), tokenStorageProvider.get(), profileServiceProvider.get(), sharedPreferencesWrapperProvider.get(), activeOrderNotificationProvider.get(), ordersInteractorProvider.get(), complimentsOrderBottomSheetStateMapperProvider.get(), loyaltyInteractorProvider.get(), settingsInteractorProvider.get(), orderPresetsInteractorProvider.get(), analyticsProvider.get(), referencesInteractorProvider.get());
  }

  /**
   * Static shorthand for the constructor, with the same parameters in the same order, so a caller
   * can build the factory without using new.
   */
  public static ProfileViewModel_Factory create(Provider<BuildWrapper> buildWrapperProvider,
      Provider<ComposeErrorHandler> errorHandlerProvider,
      Provider<ProfileStorage> profileStorageProvider,
      Provider<UserNameFormatter> userNameFormatterProvider,
      Provider<ChatService> chatServiceProvider, Provider<ChatStorage> chatStorageProvider,
      Provider<ActiveOrderMapper> activeOrderMapperProvider,
      Provider<ProfileInteractor> profileInteractorProvider,
      Provider<OrderService> orderServiceProvider, Provider<TokenStorage> tokenStorageProvider,
      Provider<ProfileService> profileServiceProvider,
      Provider<SharedPreferencesWrapper> sharedPreferencesWrapperProvider,
      Provider<ActiveOrderNotification> activeOrderNotificationProvider,
      Provider<OrdersInteractor> ordersInteractorProvider,
      Provider<ComplimentsOrderBottomSheetStateMapper> complimentsOrderBottomSheetStateMapperProvider,
      Provider<LoyaltyInteractor> loyaltyInteractorProvider,
      Provider<SettingsInteractor> settingsInteractorProvider,
      Provider<OrderPresetsInteractor> orderPresetsInteractorProvider,
      Provider<AnalyticsActions> analyticsProvider,
      Provider<ReferencesInteractor> referencesInteractorProvider) {
    // Passes the providers through unchanged and unresolved.
    return new ProfileViewModel_Factory(buildWrapperProvider, errorHandlerProvider, profileStorageProvider, userNameFormatterProvider, chatServiceProvider, chatStorageProvider, activeOrderMapperProvider, profileInteractorProvider, orderServiceProvider, tokenStorageProvider, profileServiceProvider, sharedPreferencesWrapperProvider, activeOrderNotificationProvider, ordersInteractorProvider, complimentsOrderBottomSheetStateMapperProvider, loyaltyInteractorProvider, settingsInteractorProvider, orderPresetsInteractorProvider, analyticsProvider, referencesInteractorProvider);
  }

  /**
   * Takes already resolved values instead of providers, so it can build a ProfileViewModel outside
   * the provider flow. get() also routes through it, which makes it the only place in this class
   * that calls the constructor.
   */
  public static ProfileViewModel newInstance(BuildWrapper buildWrapper,
      ComposeErrorHandler errorHandler, ProfileStorage profileStorage,
      UserNameFormatter userNameFormatter, ChatService chatService, ChatStorage chatStorage,
      ActiveOrderMapper activeOrderMapper, ProfileInteractor profileInteractor,
      OrderService orderService, TokenStorage tokenStorage, ProfileService profileService,
      SharedPreferencesWrapper sharedPreferencesWrapper,
      ActiveOrderNotification activeOrderNotification, OrdersInteractor ordersInteractor,
      ComplimentsOrderBottomSheetStateMapper complimentsOrderBottomSheetStateMapper,
      LoyaltyInteractor loyaltyInteractor, SettingsInteractor settingsInteractor,
      OrderPresetsInteractor orderPresetsInteractor, AnalyticsActions analytics,
      ReferencesInteractor referencesInteractor) {
    // Every parameter type is distinct, so swapping any two arguments here or in get() fails to
    // compile instead of wiring a dependency into the wrong slot. Adding a dependency to
    // ProfileViewModel's constructor needs a new field, constructor parameter, assignment, get()
    // argument, create() parameter and newInstance() parameter.
    return new ProfileViewModel(buildWrapper, errorHandler, profileStorage, userNameFormatter, chatService, chatStorage, activeOrderMapper, profileInteractor, orderService, tokenStorage, profileService, sharedPreferencesWrapper, activeOrderNotification, ordersInteractor, complimentsOrderBottomSheetStateMapper, loyaltyInteractor, settingsInteractor, orderPresetsInteractor, analytics, referencesInteractor);
  }
}
