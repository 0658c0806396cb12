/*
 * Lets Dagger build IntervalPickerPresenter from eight providers: five feed the constructor, and
 * three, router, TokenStorage and ErrorHandlerFactory, are set afterwards as members of the base
 * routing presenter. get() runs both steps in order, while newInstance() only constructs and
 * leaves the member fields for a caller to inject, as the interval picker component does.
 */
package ru.dramerex.android.feature.delivery.redesign.intervalpicker.presenter;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.android.mvp.presenter.BaseRoutingPresenter_MembersInjector;
import ru.dramerex.android.core.auth.TokenStorage;
import ru.dramerex.android.core.errorhandler.ErrorHandlerFactory;
import ru.dramerex.android.core.framework.ResourcesWrapper;
import ru.dramerex.android.core.storage.airport.AirportStorage;
import ru.dramerex.android.feature.delivery.redesign.intervalpicker.mapper.IntervalPickerDayMapper;
import ru.dramerex.android.feature.delivery.redesign.intervalpicker.model.IntervalPickerModel;
import ru.dramerex.android.feature.delivery.redesign.intervalpicker.router.IntervalPickerRouter;
import ru.dramerex.android.feature.delivery.time.mapper.DeliveryTimeMapper;

public final class IntervalPickerPresenter_Factory implements Factory<IntervalPickerPresenter> {
  /**
   * These first five providers line up with the constructor parameters in order, model first and
   * airportStorage fifth.
   */
  private final Provider<IntervalPickerModel> modelProvider;

  private final Provider<ResourcesWrapper> resourcesWrapperProvider;

  private final Provider<IntervalPickerDayMapper> mapperProvider;

  private final Provider<DeliveryTimeMapper> timeMapperProvider;

  private final Provider<AirportStorage> airportStorageProvider;

  /**
   * The remaining three providers serve only member injection after construction, never the
   * constructor.
   */
  private final Provider<IntervalPickerRouter> routerProvider;

  private final Provider<TokenStorage> tokenStorageProvider;

  private final Provider<ErrorHandlerFactory> errorHandlerFactoryProvider;

  public IntervalPickerPresenter_Factory(Provider<IntervalPickerModel> modelProvider,
      Provider<ResourcesWrapper> resourcesWrapperProvider,
      Provider<IntervalPickerDayMapper> mapperProvider,
      Provider<DeliveryTimeMapper> timeMapperProvider,
      Provider<AirportStorage> airportStorageProvider,
      Provider<IntervalPickerRouter> routerProvider, Provider<TokenStorage> tokenStorageProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider) {
    this.modelProvider = modelProvider;
    this.resourcesWrapperProvider = resourcesWrapperProvider;
    this.mapperProvider = mapperProvider;
    this.timeMapperProvider = timeMapperProvider;
    this.airportStorageProvider = airportStorageProvider;
    this.routerProvider = routerProvider;
    this.tokenStorageProvider = tokenStorageProvider;
    this.errorHandlerFactoryProvider = errorHandlerFactoryProvider;
  }

  @Override
  public IntervalPickerPresenter get() {
    // Each provider is read once per get(), so with unscoped providers every call yields a
    // presenter with its own freshly fetched dependencies.
    IntervalPickerPresenter instance = newInstance(modelProvider.get(), resourcesWrapperProvider.get(), mapperProvider.get(), timeMapperProvider.get(), airportStorageProvider.get());
    // Members are injected only after the constructor returns, router first, then TokenStorage,
    // then ErrorHandlerFactory; code in the constructor therefore cannot rely on them.
    BaseRoutingPresenter_MembersInjector.injectRouter(instance, routerProvider.get());
    BaseRoutingPresenter_MembersInjector.injectTokenStorage(instance, tokenStorageProvider.get());
    BaseRoutingPresenter_MembersInjector.injectErrorHandlerFactory(instance, errorHandlerFactoryProvider.get());
    return instance;
  }

  /**
   * create() only stores the providers; nothing is resolved until get() is called.
   */
  public static IntervalPickerPresenter_Factory create(Provider<IntervalPickerModel> modelProvider,
      Provider<ResourcesWrapper> resourcesWrapperProvider,
      Provider<IntervalPickerDayMapper> mapperProvider,
      Provider<DeliveryTimeMapper> timeMapperProvider,
      Provider<AirportStorage> airportStorageProvider,
      Provider<IntervalPickerRouter> routerProvider, Provider<TokenStorage> tokenStorageProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider) {
    return new IntervalPickerPresenter_Factory(modelProvider, resourcesWrapperProvider, mapperProvider, timeMapperProvider, airportStorageProvider, routerProvider, tokenStorageProvider, errorHandlerFactoryProvider);
  }

  /**
   * Constructs only; the three routing members are not set here, so callers of this method inject
   * them separately, as injectIntervalPickerPresenter in the component does.
   */
  public static IntervalPickerPresenter newInstance(IntervalPickerModel model,
      ResourcesWrapper resourcesWrapper, IntervalPickerDayMapper mapper,
      DeliveryTimeMapper timeMapper, AirportStorage airportStorage) {
    return new IntervalPickerPresenter(model, resourcesWrapper, mapper, timeMapper, airportStorage);
  }
}
