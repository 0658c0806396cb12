/*
 * Builds AuthBottomSheetViewModel objects for Dagger from seventeen injected providers covering
 * error handling, phone validation, timer and flash-call storage, profile, auth and settings
 * services, mappers and interactors. The constructor, or the static create, keeps one Provider per
 * dependency. Each get() call resolves all seventeen and passes them in constructor order to
 * newInstance, which calls the view model's constructor. newInstance also serves callers that
 * already hold the dependencies. Nothing is cached, so each get() returns a new view model.
 * Whether its dependencies are shared with other objects depends on how each Provider is scoped.
 */
package ru.dramerex.android.v2.feature.auth;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.auth.TokenStorage;
import ru.dramerex.android.core.framework.PhoneValidator;
import ru.dramerex.android.core.framework.ResourcesWrapper;
import ru.dramerex.android.core.storage.auth.FlashCallStorage;
import ru.dramerex.android.core.storage.auth.TimerStorage;
import ru.dramerex.android.feature.auth.otp.mapper.LoginMapper;
import ru.dramerex.android.feature.auth.otp.mapper.SmsOtpMapper;
import ru.dramerex.android.feature.web.screen.factory.WebViewModelFactory;
import ru.dramerex.android.v2.core.analytics.AnalyticsActions;
import ru.dramerex.android.v2.core.android.errorhandler.ComposeErrorHandler;
import ru.dramerex.android.v2.service.AuthService;
import ru.dramerex.android.v2.service.ProfileService;
import ru.dramerex.android.v2.state.LoyaltyInteractor;
import ru.dramerex.android.v2.state.OrderPresetsInteractor;
import ru.dramerex.android.v2.state.OrdersInteractor;
import ru.dramerex.android.v2.state.ProfileInteractor;
import ru.dramerex.android.v2.state.SettingsInteractor;

/**
 * Its only state is the seventeen final provider fields, assigned once, so repeated get() calls on
 * one factory behave the same way.
 */
public final class AuthBottomSheetViewModel_Factory implements Factory<AuthBottomSheetViewModel> {
  /**
   * Each field holds a Provider rather than a value, so resolving a dependency is deferred until
   * get(). The shown code calls .get() on them nowhere else.
   */
  private final Provider<ComposeErrorHandler> errorHandlerProvider;

  private final Provider<PhoneValidator> phoneValidatorProvider;

  private final Provider<TimerStorage> timerStorageProvider;

  private final Provider<ProfileService> profileServiceProvider;

  private final Provider<SmsOtpMapper> smsOtpMapperProvider;

  private final Provider<FlashCallStorage> flashCallStorageProvider;

  private final Provider<LoginMapper> loginMapperProvider;

  private final Provider<ResourcesWrapper> resourcesWrapperProvider;

  private final Provider<TokenStorage> tokenStorageProvider;

  private final Provider<AnalyticsActions> analyticsProvider;

  private final Provider<ProfileInteractor> profileInteractorProvider;

  private final Provider<LoyaltyInteractor> loyaltyInteractorProvider;

  private final Provider<WebViewModelFactory> webViewModelFactoryProvider;

  private final Provider<OrderPresetsInteractor> orderPresetsInteractorProvider;

  private final Provider<AuthService> authServiceProvider;

  private final Provider<SettingsInteractor> settingsInteractorProvider;

  private final Provider<OrdersInteractor> ordersInteractorProvider;

  /**
   * Stores each provider as given. There is no null check, so a null provider surfaces only as a
   * NullPointerException when get() later dereferences it.
   */
  public AuthBottomSheetViewModel_Factory(Provider<ComposeErrorHandler> errorHandlerProvider,
      Provider<PhoneValidator> phoneValidatorProvider,
      Provider<TimerStorage> timerStorageProvider,
      Provider<ProfileService> profileServiceProvider,
      Provider<SmsOtpMapper> smsOtpMapperProvider,
      Provider<FlashCallStorage> flashCallStorageProvider,
      Provider<LoginMapper> loginMapperProvider,
      Provider<ResourcesWrapper> resourcesWrapperProvider,
      Provider<TokenStorage> tokenStorageProvider, Provider<AnalyticsActions> analyticsProvider,
      Provider<ProfileInteractor> profileInteractorProvider,
      Provider<LoyaltyInteractor> loyaltyInteractorProvider,
      Provider<WebViewModelFactory> webViewModelFactoryProvider,
      Provider<OrderPresetsInteractor> orderPresetsInteractorProvider,
      Provider<AuthService> authServiceProvider,
      Provider<SettingsInteractor> settingsInteractorProvider,
      Provider<OrdersInteractor> ordersInteractorProvider) {
    this.errorHandlerProvider = errorHandlerProvider;
    this.phoneValidatorProvider = phoneValidatorProvider;
    this.timerStorageProvider = timerStorageProvider;
    this.profileServiceProvider = profileServiceProvider;
    this.smsOtpMapperProvider = smsOtpMapperProvider;
    this.flashCallStorageProvider = flashCallStorageProvider;
    this.loginMapperProvider = loginMapperProvider;
    this.resourcesWrapperProvider = resourcesWrapperProvider;
    this.tokenStorageProvider = tokenStorageProvider;
    this.analyticsProvider = analyticsProvider;
    this.profileInteractorProvider = profileInteractorProvider;
    this.loyaltyInteractorProvider = loyaltyInteractorProvider;
    this.webViewModelFactoryProvider = webViewModelFactoryProvider;
    this.orderPresetsInteractorProvider = orderPresetsInteractorProvider;
    this.authServiceProvider = authServiceProvider;
    this.settingsInteractorProvider = settingsInteractorProvider;
    this.ordersInteractorProvider = ordersInteractorProvider;
  }

  @Override
  public AuthBottomSheetViewModel get() {
    // Resolves every provider left to right in constructor-parameter order, making seventeen get()
    // calls, then one newInstance call. An exception from any provider stops the chain, so the
    // remaining providers are not queried and no view model is created. Adding a dependency means
    // updating the field list, the constructor, create, this call and newInstance together, in one
    // matching position.
    return newInstance(errorHandlerProvider.get(), phoneValidatorProvider.get(), timerStorageProvider.get(), profileServiceProvider.get(), smsOtpMapperProvider.get(), flashCallStorageProvider.get(), loginMapperProvider.get(), resourcesWrapperProvider.get(), tokenStorageProvider.get(), analyticsProvider.get(), profileInteractorProvider.get(), loyaltyInteractorProvider.get(), webViewModelFactoryProvider.get(), orderPresetsInteractorProvider.get(), authServiceProvider.get(), settingsInteractorProvider.get(), ordersInteractorProvider.get());
  }

  /**
   * Static entry point that only forwards to the constructor. All seventeen parameter types are
   * distinct, so passing them in the wrong order would be a compile error rather than a silent
   * miswiring.
   */
  public static AuthBottomSheetViewModel_Factory create(
      Provider<ComposeErrorHandler> errorHandlerProvider,
      Provider<PhoneValidator> phoneValidatorProvider,
      Provider<TimerStorage> timerStorageProvider,
      Provider<ProfileService> profileServiceProvider,
      Provider<SmsOtpMapper> smsOtpMapperProvider,
      Provider<FlashCallStorage> flashCallStorageProvider,
      Provider<LoginMapper> loginMapperProvider,
      Provider<ResourcesWrapper> resourcesWrapperProvider,
      Provider<TokenStorage> tokenStorageProvider, Provider<AnalyticsActions> analyticsProvider,
      Provider<ProfileInteractor> profileInteractorProvider,
      Provider<LoyaltyInteractor> loyaltyInteractorProvider,
      Provider<WebViewModelFactory> webViewModelFactoryProvider,
      Provider<OrderPresetsInteractor> orderPresetsInteractorProvider,
      Provider<AuthService> authServiceProvider,
      Provider<SettingsInteractor> settingsInteractorProvider,
      Provider<OrdersInteractor> ordersInteractorProvider) {
    return new AuthBottomSheetViewModel_Factory(errorHandlerProvider, phoneValidatorProvider, timerStorageProvider, profileServiceProvider, smsOtpMapperProvider, flashCallStorageProvider, loginMapperProvider, resourcesWrapperProvider, tokenStorageProvider, analyticsProvider, profileInteractorProvider, loyaltyInteractorProvider, webViewModelFactoryProvider, orderPresetsInteractorProvider, authServiceProvider, settingsInteractorProvider, ordersInteractorProvider);
  }

  /**
   * Constructs the view model directly from resolved dependencies, forwarding them unchanged and
   * in the same order to AuthBottomSheetViewModel's constructor. It returns a new instance on
   * every call and keeps no reference to it.
   */
  public static AuthBottomSheetViewModel newInstance(ComposeErrorHandler errorHandler,
      PhoneValidator phoneValidator, TimerStorage timerStorage, ProfileService profileService,
      SmsOtpMapper smsOtpMapper, FlashCallStorage flashCallStorage, LoginMapper loginMapper,
      ResourcesWrapper resourcesWrapper, TokenStorage tokenStorage, AnalyticsActions analytics,
      ProfileInteractor profileInteractor, LoyaltyInteractor loyaltyInteractor,
      WebViewModelFactory webViewModelFactory, OrderPresetsInteractor orderPresetsInteractor,
      AuthService authService, SettingsInteractor settingsInteractor,
      OrdersInteractor ordersInteractor) {
    return new AuthBottomSheetViewModel(errorHandler, phoneValidator, timerStorage, profileService, smsOtpMapper, flashCallStorage, loginMapper, resourcesWrapper, tokenStorage, analytics, profileInteractor, loyaltyInteractor, webViewModelFactory, orderPresetsInteractor, authService, settingsInteractor, ordersInteractor);
  }
}
