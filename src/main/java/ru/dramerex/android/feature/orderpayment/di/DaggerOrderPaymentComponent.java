/*
 * Wires an OrderPaymentDialog with its presenter and view. The builder takes an OrderPaymentModel
 * and an ApplicationProvider, and both are required and must be non-null. Each accessor builds a
 * fresh object from the provider's Context, SharedPreferences, Gson and services. As a result, the
 * presenter gets separate storage, mapper and wrapper instances even where they sit on the same
 * preferences. inject constructs the presenter with twenty-one arguments, sets its router, token
 * storage and error handler factory, and then gives the presenter and a new view to the dialog.
 */
package ru.dramerex.android.feature.orderpayment.di;

import dagger.internal.Preconditions;

import ru.dramerex.android.core.analytics.AnalyticsWrapper;
import ru.dramerex.android.core.analytics.AppmetricaWrapper;
import ru.dramerex.android.core.android.application.ApplicationProvider;
import ru.dramerex.android.core.android.bottomsheet.BaseBottomSheetDialogFragment_MembersInjector;
import ru.dramerex.android.core.android.build.BuildWrapper;
import ru.dramerex.android.core.android.mvp.presenter.BaseRoutingPresenter_MembersInjector;
import ru.dramerex.android.core.android.sharedprefs.CreateOrderStorage;
import ru.dramerex.android.core.android.sharedprefs.SharedPreferencesWrapper;
import ru.dramerex.android.core.auth.EncryptedSharedPreferencesWrapper;
import ru.dramerex.android.core.auth.TokenStorage;
import ru.dramerex.android.core.converters.DateParser;
import ru.dramerex.android.core.errorhandler.DefaultErrorMessageBuilder;
import ru.dramerex.android.core.errorhandler.ErrorHandlerFactory;
import ru.dramerex.android.core.framework.ResourcesWrapper;
import ru.dramerex.android.core.storage.address.AddressStorage;
import ru.dramerex.android.core.storage.airport.AirportStorage;
import ru.dramerex.android.core.storage.app.AppStorage;
import ru.dramerex.android.core.storage.auth.ProfileStorage;
import ru.dramerex.android.core.storage.beztarelok.BezTarelokStorage;
import ru.dramerex.android.core.storage.ontable.OnTableStorage;
import ru.dramerex.android.core.storage.refs.RefsStorage;
import ru.dramerex.android.core.storage.settings.SettingStorage;
import ru.dramerex.android.core.storage.specialmenu.SpecialMenuStorage;
import ru.dramerex.android.feature.address.pick.mapper.AddressStringFormatter;
import ru.dramerex.android.feature.card.pick.usecase.GetCardsUseCase;
import ru.dramerex.android.feature.cart.mapper.DeliveryPriceItemMapper;
import ru.dramerex.android.feature.cart.mapper.PreCheckLoyaltyDataMapper;
import ru.dramerex.android.feature.cart.mapper.StrikeThroughSpannableBuilder;
import ru.dramerex.android.feature.cart.mapper.TotalSumMapper;
import ru.dramerex.android.feature.dish.details.mapper.PriceFormatter;
import ru.dramerex.android.feature.order.create.mapper.DeliveryInfoModelMapper;
import ru.dramerex.android.feature.order.create.mapper.DeliveryTimeTextMapper;
import ru.dramerex.android.feature.orderpayment.dialog.OrderPaymentDialog;
import ru.dramerex.android.feature.orderpayment.fragments.paymenttype.mapper.PaymentTypeModelMapper;
import ru.dramerex.android.feature.orderpayment.interactor.OrderPaymentInteractor;
import ru.dramerex.android.feature.orderpayment.mapper.OrderPaymentStateMapper;
import ru.dramerex.android.feature.orderpayment.mapper.PaymentTypeItemModelMapper;
import ru.dramerex.android.feature.orderpayment.presenter.OrderPaymentPresenter;
import ru.dramerex.android.feature.orderpayment.presenter.OrderPaymentPresenter_Factory;
import ru.dramerex.android.feature.orderpayment.router.OrderPaymentRouter;
import ru.dramerex.android.feature.orderpayment.spb.SbpHelper;
import ru.dramerex.android.feature.orderpayment.view.OrderPaymentView;
import ru.dramerex.android.feature.web.screen.factory.WebViewModelFactory;
import ru.dramerex.android.v2.core.analytics.AnalyticsActions;
import ru.dramerex.android.v2.core.analytics.AnalyticsItemCategoryStringBuilder;
import ru.dramerex.android.v2.feature.card.list.RestaurantPublicIdExtractor;

public final class DaggerOrderPaymentComponent {
  private DaggerOrderPaymentComponent() {
  }

  public static OrderPaymentComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Both setters must be called before build. If either value is missing, build throws an
   * exception that names the absent type.
   */
  private static final class Builder implements OrderPaymentComponent.Builder {
    private OrderPaymentModel model;

    private ApplicationProvider applicationProvider;

    private Builder() {
    }

    @Override
    public Builder model(OrderPaymentModel model) {
      // A null model throws here at once, not later inside build.
      this.model = Preconditions.checkNotNull(model);
      return this;
    }

    @Override
    public Builder applicationProvider(ApplicationProvider applicationProvider) {
      this.applicationProvider = Preconditions.checkNotNull(applicationProvider);
      return this;
    }

    @Override
    public OrderPaymentComponent build() {
      Preconditions.checkBuilderRequirement(model, OrderPaymentModel.class);
      Preconditions.checkBuilderRequirement(applicationProvider, ApplicationProvider.class);
      return new OrderPaymentComponentImpl(applicationProvider, model);
    }
  }

  /**
   * Holds only the model and the provider. No instances are scoped or cached, so every accessor
   * below allocates new objects each time it is called.
   */
  private static final class OrderPaymentComponentImpl implements OrderPaymentComponent {
    private final OrderPaymentModel model;

    private final ApplicationProvider applicationProvider;

    private final OrderPaymentComponentImpl orderPaymentComponentImpl = this;

    OrderPaymentComponentImpl(ApplicationProvider applicationProviderParam,
        OrderPaymentModel modelParam) {
      this.model = modelParam;
      this.applicationProvider = applicationProviderParam;
    }

    SharedPreferencesWrapper sharedPreferencesWrapper() {
      // Every storage in this component gets its own SharedPreferencesWrapper, built from whatever
      // SharedPreferences and Gson the provider returns. A null from either one throws here.
      return new SharedPreferencesWrapper(Preconditions.checkNotNullFromComponent(applicationProvider.provideSharedPreferences()), Preconditions.checkNotNullFromComponent(applicationProvider.provideGson()));
    }

    CreateOrderStorage createOrderStorage() {
      return new CreateOrderStorage(sharedPreferencesWrapper());
    }

    SpecialMenuStorage specialMenuStorage() {
      return new SpecialMenuStorage(sharedPreferencesWrapper());
    }

    OnTableStorage onTableStorage() {
      return new OnTableStorage(sharedPreferencesWrapper());
    }

    GetCardsUseCase getCardsUseCase() {
      // The card service must not be null. Each call builds a new use case around it.
      return new GetCardsUseCase(Preconditions.checkNotNullFromComponent(applicationProvider.provideCardService()));
    }

    ProfileStorage profileStorage() {
      return new ProfileStorage(sharedPreferencesWrapper());
    }

    OrderPaymentInteractor orderPaymentInteractor() {
      // The card service is requested twice while one interactor is built, once inside
      // GetCardsUseCase and once as a direct argument. ProfileStorage adds one more preferences
      // wrapper.
      return new OrderPaymentInteractor(getCardsUseCase(), profileStorage(), Preconditions.checkNotNullFromComponent(applicationProvider.provideCardService()));
    }

    ResourcesWrapper resourcesWrapper() {
      // ResourcesWrapper is rebuilt by almost every mapper accessor, and each copy wraps the
      // provider's Context.
      return new ResourcesWrapper(Preconditions.checkNotNullFromComponent(applicationProvider.provideContext()));
    }

    AddressStorage addressStorage() {
      return new AddressStorage(sharedPreferencesWrapper());
    }

    AddressStringFormatter addressStringFormatter() {
      return new AddressStringFormatter(resourcesWrapper());
    }

    BezTarelokStorage bezTarelokStorage() {
      return new BezTarelokStorage(sharedPreferencesWrapper());
    }

    AirportStorage airportStorage() {
      return new AirportStorage(sharedPreferencesWrapper());
    }

    SettingStorage settingStorage() {
      // SettingStorage needs both the Context and a preferences wrapper. deliveryTimeTextMapper,
      // deliveryInfoModelMapper and webViewModelFactory each receive a separate instance of it.
      return new SettingStorage(Preconditions.checkNotNullFromComponent(applicationProvider.provideContext()), sharedPreferencesWrapper());
    }

    DeliveryTimeTextMapper deliveryTimeTextMapper() {
      return new DeliveryTimeTextMapper(resourcesWrapper(), settingStorage());
    }

    DeliveryInfoModelMapper deliveryInfoModelMapper() {
      // AddressStringFormatter is passed in the third and fifth positions, and each is a separate
      // instance. Here is what one call builds. There are four ResourcesWrappers: one direct, one
      // in each of the two formatters, and one in deliveryTimeTextMapper. There are six
      // SharedPreferencesWrappers, coming from the address, special menu, BezTarelok, airport and
      // two setting storages.
      return new DeliveryInfoModelMapper(addressStorage(), resourcesWrapper(), addressStringFormatter(), specialMenuStorage(), addressStringFormatter(), bezTarelokStorage(), airportStorage(), new DateParser(), settingStorage(), deliveryTimeTextMapper());
    }

    TotalSumMapper totalSumMapper() {
      // PriceFormatter and StrikeThroughSpannableBuilder take no dependencies, so they are created
      // inline.
      return new TotalSumMapper(resourcesWrapper(), new PriceFormatter(), new StrikeThroughSpannableBuilder());
    }

    DeliveryPriceItemMapper deliveryPriceItemMapper() {
      return new DeliveryPriceItemMapper(resourcesWrapper(), new PriceFormatter());
    }

    PreCheckLoyaltyDataMapper preCheckLoyaltyDataMapper() {
      return new PreCheckLoyaltyDataMapper(resourcesWrapper());
    }

    RefsStorage refsStorage() {
      return new RefsStorage(sharedPreferencesWrapper());
    }

    OrderPaymentStateMapper orderPaymentStateMapper() {
      // One call builds the whole mapper tree beneath it: delivery info, total sum, delivery price
      // and loyalty mappers, plus refs storage. A separate PriceFormatter is created here as well.
      return new OrderPaymentStateMapper(resourcesWrapper(), deliveryInfoModelMapper(), totalSumMapper(), deliveryPriceItemMapper(), preCheckLoyaltyDataMapper(), new PaymentTypeItemModelMapper(), refsStorage(), new PriceFormatter());
    }

    WebViewModelFactory webViewModelFactory() {
      // The Context reaches this factory twice, once directly and once inside the
      // ResourcesWrapper. SettingStorage is also built afresh for it.
      return new WebViewModelFactory(new BuildWrapper(), resourcesWrapper(), Preconditions.checkNotNullFromComponent(applicationProvider.provideContext()), settingStorage());
    }

    PaymentTypeModelMapper paymentTypeModelMapper() {
      return new PaymentTypeModelMapper(refsStorage());
    }

    SbpHelper sbpHelper() {
      return new SbpHelper(Preconditions.checkNotNullFromComponent(applicationProvider.provideContext()));
    }

    AnalyticsWrapper analyticsWrapper() {
      // Both the Context and the analytics service must be non-null, or injection throws here.
      return new AnalyticsWrapper(Preconditions.checkNotNullFromComponent(applicationProvider.provideContext()), Preconditions.checkNotNullFromComponent(applicationProvider.provideAnalyticsService()), new BuildWrapper());
    }

    AppStorage appStorage() {
      return new AppStorage(sharedPreferencesWrapper());
    }

    AnalyticsActions analyticsActions() {
      // The references interactor from the provider must not be null. AppmetricaWrapper takes no
      // dependencies and is created inline.
      return new AnalyticsActions(analyticsWrapper(), new AppmetricaWrapper(), resourcesWrapper(), profileStorage(), Preconditions.checkNotNullFromComponent(applicationProvider.provideReferencesInteractor()), appStorage());
    }

    AnalyticsItemCategoryStringBuilder analyticsItemCategoryStringBuilder() {
      return new AnalyticsItemCategoryStringBuilder(specialMenuStorage());
    }

    RestaurantPublicIdExtractor restaurantPublicIdExtractor() {
      return new RestaurantPublicIdExtractor(addressStorage());
    }

    OrderPaymentRouter orderPaymentRouter() {
      return new OrderPaymentRouter(resourcesWrapper());
    }

    EncryptedSharedPreferencesWrapper encryptedSharedPreferencesWrapper() {
      // Wraps the same provider method's SharedPreferences as sharedPreferencesWrapper, but
      // without Gson. It feeds only TokenStorage.
      return new EncryptedSharedPreferencesWrapper(Preconditions.checkNotNullFromComponent(applicationProvider.provideSharedPreferences()));
    }

    TokenStorage tokenStorage() {
      return new TokenStorage(encryptedSharedPreferencesWrapper());
    }

    DefaultErrorMessageBuilder defaultErrorMessageBuilder() {
      return new DefaultErrorMessageBuilder(resourcesWrapper(), new BuildWrapper());
    }

    ErrorHandlerFactory errorHandlerFactory() {
      // The error message builder is rebuilt with a new ResourcesWrapper and BuildWrapper each
      // time this factory is requested.
      return new ErrorHandlerFactory(defaultErrorMessageBuilder());
    }

    OrderPaymentPresenter orderPaymentPresenter() {
      // The arguments must follow the order of OrderPaymentPresenter's constructor. The builder's
      // model goes in fourth place. The order service and orders interactor from the provider are
      // null-checked here.
      return injectOrderPaymentPresenter(OrderPaymentPresenter_Factory.newInstance(createOrderStorage(), specialMenuStorage(), onTableStorage(), model, orderPaymentInteractor(), orderPaymentStateMapper(), new PriceFormatter(), resourcesWrapper(), webViewModelFactory(), bezTarelokStorage(), airportStorage(), paymentTypeModelMapper(), sbpHelper(), refsStorage(), new BuildWrapper(), Preconditions.checkNotNullFromComponent(applicationProvider.provideOrderService()), analyticsActions(), analyticsItemCategoryStringBuilder(), restaurantPublicIdExtractor(), Preconditions.checkNotNullFromComponent(applicationProvider.provideOrdersInteractor()), profileStorage()));
    }

    OrderPaymentView orderPaymentView() {
      return new OrderPaymentView(resourcesWrapper());
    }

    @Override
    public void inject(OrderPaymentDialog fragment) {
      injectOrderPaymentDialog(fragment);
    }

    private OrderPaymentPresenter injectOrderPaymentPresenter(OrderPaymentPresenter instance) {
      // These members are set after construction. The presenter's constructor therefore cannot use
      // the router, token storage or error handler factory.
      BaseRoutingPresenter_MembersInjector.injectRouter(instance, orderPaymentRouter());
      BaseRoutingPresenter_MembersInjector.injectTokenStorage(instance, tokenStorage());
      BaseRoutingPresenter_MembersInjector.injectErrorHandlerFactory(instance, errorHandlerFactory());
      return instance;
    }

    private OrderPaymentDialog injectOrderPaymentDialog(OrderPaymentDialog instance) {
      // The presenter is fully constructed and injected before the dialog receives it. The view
      // gets its own ResourcesWrapper.
      BaseBottomSheetDialogFragment_MembersInjector.injectPresenter(instance, orderPaymentPresenter());
      BaseBottomSheetDialogFragment_MembersInjector.injectMvpView(instance, orderPaymentView());
      return instance;
    }
  }
}
