/*
 * Assembles the objects behind the table-order bottom sheet. A Builder takes the TableOrderData
 * model and an ApplicationProvider, and the component it returns fills a TableOrderDialog with a
 * presenter and a view. Nothing is cached: every provision method constructs a fresh object and
 * calls the others, so one injection builds many separate SharedPreferencesWrapper and storage
 * instances. Application-wide services such as the context, Gson, and the cart and order services
 * come from ApplicationProvider and are null-checked where they are used. The required call order
 * is the builder setters, then build, then inject.
 */
package ru.dramerex.android.feature.tableorder.order.di;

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
import ru.dramerex.android.core.errorhandler.DefaultErrorMessageBuilder;
import ru.dramerex.android.core.errorhandler.ErrorHandlerFactory;
import ru.dramerex.android.core.framework.ResourcesWrapper;
import ru.dramerex.android.core.qr.TableOrderData;
import ru.dramerex.android.core.storage.StorageService;
import ru.dramerex.android.core.storage.address.AddressStorage;
import ru.dramerex.android.core.storage.airport.AirportStorage;
import ru.dramerex.android.core.storage.app.AppStorage;
import ru.dramerex.android.core.storage.auth.ProfileStorage;
import ru.dramerex.android.core.storage.beztarelok.BezTarelokStorage;
import ru.dramerex.android.core.storage.cart.CartStorage;
import ru.dramerex.android.core.storage.cart.SpecialCartStorage;
import ru.dramerex.android.core.storage.cart.TableCartStorage;
import ru.dramerex.android.core.storage.compliments.ComplimentsStorage;
import ru.dramerex.android.core.storage.ontable.OnTableStorage;
import ru.dramerex.android.core.storage.specialmenu.SpecialMenuStorage;
import ru.dramerex.android.feature.cart.mapper.CartItemModelMapper;
import ru.dramerex.android.feature.dish.details.mapper.PriceFormatter;
import ru.dramerex.android.feature.restaurant.details.fragment.menu.mapper.DishUrlMapper;
import ru.dramerex.android.feature.tableorder.order.dialog.TableOrderDialog;
import ru.dramerex.android.feature.tableorder.order.presenter.TableOrderPresenter;
import ru.dramerex.android.feature.tableorder.order.presenter.TableOrderPresenter_Factory;
import ru.dramerex.android.feature.tableorder.order.router.TableOrderRouter;
import ru.dramerex.android.feature.tableorder.order.view.TableOrderView;
import ru.dramerex.android.v2.core.analytics.AnalyticsActions;
import ru.dramerex.android.v2.core.analytics.AnalyticsItemCategoryStringBuilder;
import ru.dramerex.android.v2.feature.dashboard.menu.usecase.CartUseCase;
import ru.dramerex.android.v2.feature.dashboard.menu.usecase.PreCheckUseCase;

@SuppressWarnings("unchecked")
public final class DaggerTableOrderComponent {
  private DaggerTableOrderComponent() {
  }

  /**
   * Returns a new Builder on every call, so two components never share a builder's state.
   */
  public static TableOrderComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements TableOrderComponent.Builder {
    private ApplicationProvider applicationProvider;

    private TableOrderData model;

    @Override
    public Builder model(TableOrderData model) {
      // A null model is rejected here with a NullPointerException, before build is ever reached.
      this.model = Preconditions.checkNotNull(model);
      return this;
    }

    @Override
    public Builder applicationProvider(ApplicationProvider applicationProvider) {
      this.applicationProvider = Preconditions.checkNotNull(applicationProvider);
      return this;
    }

    @Override
    public TableOrderComponent build() {
      // Both setters must have been called. If either field is still null, build throws
      // IllegalStateException naming the missing type, and the model is checked first.
      Preconditions.checkBuilderRequirement(model, TableOrderData.class);
      Preconditions.checkBuilderRequirement(applicationProvider, ApplicationProvider.class);
      return new TableOrderComponentImpl(applicationProvider, model);
    }
  }

  private static final class TableOrderComponentImpl implements TableOrderComponent {
    /**
     * The same TableOrderData instance is passed to every presenter this component creates, so all
     * dialogs injected by one component see one model.
     */
    private final TableOrderData model;

    private final ApplicationProvider applicationProvider;

    private final TableOrderComponentImpl tableOrderComponentImpl = this;

    TableOrderComponentImpl(ApplicationProvider applicationProviderParam,
        TableOrderData modelParam) {

      this.applicationProvider = applicationProviderParam;
      this.model = modelParam;
    }

    ResourcesWrapper resourcesWrapper() {
      // checkNotNullFromComponent throws NullPointerException if the provider returns a null
      // Context, so a missing binding fails immediately instead of inside ResourcesWrapper.
      return new ResourcesWrapper(Preconditions.checkNotNullFromComponent(applicationProvider.provideContext()));
    }

    CartItemModelMapper cartItemModelMapper() {
      return new CartItemModelMapper(new DishUrlMapper(), new PriceFormatter(), resourcesWrapper());
    }

    SharedPreferencesWrapper sharedPreferencesWrapper() {
      // Creates a new wrapper on every call. Any state shared between storages lives in whatever
      // SharedPreferences object the application returns, not in this wrapper.
      return new SharedPreferencesWrapper(Preconditions.checkNotNullFromComponent(applicationProvider.provideSharedPreferences()), Preconditions.checkNotNullFromComponent(applicationProvider.provideGson()));
    }

    AddressStorage addressStorage() {
      return new AddressStorage(sharedPreferencesWrapper());
    }

    CartStorage cartStorage() {
      // Like the other storage methods, this returns a new instance on every call, so cartUseCase
      // and the StorageService passed to it hold different CartStorage objects.
      return new CartStorage(sharedPreferencesWrapper());
    }

    TableCartStorage tableCartStorage() {
      return new TableCartStorage(sharedPreferencesWrapper());
    }

    SpecialCartStorage specialCartStorage() {
      return new SpecialCartStorage(sharedPreferencesWrapper());
    }

    BezTarelokStorage bezTarelokStorage() {
      return new BezTarelokStorage(sharedPreferencesWrapper());
    }

    AirportStorage airportStorage() {
      return new AirportStorage(sharedPreferencesWrapper());
    }

    SpecialMenuStorage specialMenuStorage() {
      return new SpecialMenuStorage(sharedPreferencesWrapper());
    }

    CreateOrderStorage createOrderStorage() {
      return new CreateOrderStorage(sharedPreferencesWrapper());
    }

    OnTableStorage onTableStorage() {
      return new OnTableStorage(sharedPreferencesWrapper());
    }

    ComplimentsStorage complimentsStorage() {
      return new ComplimentsStorage(sharedPreferencesWrapper());
    }

    StorageService storageService() {
      // The argument order must match the StorageService constructor. All ten storages are built
      // afresh here, separately from the ones passed beside it into cartUseCase.
      return new StorageService(addressStorage(), airportStorage(), specialMenuStorage(), bezTarelokStorage(), createOrderStorage(), onTableStorage(), cartStorage(), tableCartStorage(), specialCartStorage(), complimentsStorage());
    }

    EncryptedSharedPreferencesWrapper encryptedSharedPreferencesWrapper() {
      // Takes only the SharedPreferences without Gson, unlike sharedPreferencesWrapper, and
      // TokenStorage is built on this wrapper rather than the Gson-backed one.
      return new EncryptedSharedPreferencesWrapper(Preconditions.checkNotNullFromComponent(applicationProvider.provideSharedPreferences()));
    }

    TokenStorage tokenStorage() {
      return new TokenStorage(encryptedSharedPreferencesWrapper());
    }

    CartUseCase cartUseCase() {
      // Uses three application services (the cart service, profile interactor and settings
      // interactor) plus ten locally built objects. A null from any of the three throws before
      // CartUseCase is constructed.
      return new CartUseCase(Preconditions.checkNotNullFromComponent(applicationProvider.provideCartService()), cartStorage(), tableCartStorage(), specialCartStorage(), bezTarelokStorage(), airportStorage(), storageService(), addressStorage(), complimentsStorage(), tokenStorage(), Preconditions.checkNotNullFromComponent(applicationProvider.provideProfileInteractor()), createOrderStorage(), Preconditions.checkNotNullFromComponent(applicationProvider.provideSettingsInteractor()));
    }

    PreCheckUseCase preCheckUseCase() {
      return new PreCheckUseCase(addressStorage(), tokenStorage(), specialMenuStorage(), createOrderStorage(), bezTarelokStorage(), Preconditions.checkNotNullFromComponent(applicationProvider.provideCartService()), airportStorage());
    }

    AnalyticsWrapper analyticsWrapper() {
      // Receives its own BuildWrapper, so it shares no BuildWrapper instance with
      // DefaultErrorMessageBuilder.
      return new AnalyticsWrapper(Preconditions.checkNotNullFromComponent(applicationProvider.provideContext()), Preconditions.checkNotNullFromComponent(applicationProvider.provideAnalyticsService()), new BuildWrapper());
    }

    ProfileStorage profileStorage() {
      return new ProfileStorage(sharedPreferencesWrapper());
    }

    AppStorage appStorage() {
      return new AppStorage(sharedPreferencesWrapper());
    }

    AnalyticsActions analyticsActions() {
      // The ResourcesWrapper and ProfileStorage created here are separate from those given to the
      // presenter and the mapper. Only the references interactor comes from the application.
      return new AnalyticsActions(analyticsWrapper(), new AppmetricaWrapper(), resourcesWrapper(), profileStorage(), Preconditions.checkNotNullFromComponent(applicationProvider.provideReferencesInteractor()), appStorage());
    }

    AnalyticsItemCategoryStringBuilder analyticsItemCategoryStringBuilder() {
      return new AnalyticsItemCategoryStringBuilder(specialMenuStorage());
    }

    DefaultErrorMessageBuilder defaultErrorMessageBuilder() {
      return new DefaultErrorMessageBuilder(resourcesWrapper(), new BuildWrapper());
    }

    ErrorHandlerFactory errorHandlerFactory() {
      // The error handler factory reaches the presenter through field injection in
      // injectTableOrderPresenter, not through its constructor.
      return new ErrorHandlerFactory(defaultErrorMessageBuilder());
    }

    TableOrderPresenter tableOrderPresenter() {
      // The presenter is constructed with eleven arguments in a fixed order, then handed to
      // injectTableOrderPresenter. PriceFormatter and DishUrlMapper are created twice, once inside
      // cartItemModelMapper and once here directly. The order service is the only dependency
      // fetched from ApplicationProvider at this level.
      return injectTableOrderPresenter(TableOrderPresenter_Factory.newInstance(cartItemModelMapper(), new PriceFormatter(), addressStorage(), model, new DishUrlMapper(), resourcesWrapper(), Preconditions.checkNotNullFromComponent(applicationProvider.provideOrderService()), cartUseCase(), preCheckUseCase(), analyticsActions(), analyticsItemCategoryStringBuilder()));
    }

    TableOrderView tableOrderView() {
      return new TableOrderView(resourcesWrapper());
    }

    @Override
    public void inject(TableOrderDialog dialog) {
      // Each call builds a new presenter, view and dependency graph for the given dialog, with
      // nothing reused from earlier injections.
      injectTableOrderDialog(dialog);
    }

    private TableOrderPresenter injectTableOrderPresenter(TableOrderPresenter instance) {
      // These base-class fields are set after construction, so the presenter's constructor cannot
      // use the router, token storage or error handler factory. A new TableOrderRouter is created
      // on every injection.
      BaseRoutingPresenter_MembersInjector.injectRouter(instance, new TableOrderRouter());
      BaseRoutingPresenter_MembersInjector.injectTokenStorage(instance, tokenStorage());
      BaseRoutingPresenter_MembersInjector.injectErrorHandlerFactory(instance, errorHandlerFactory());
      return instance;
    }

    private TableOrderDialog injectTableOrderDialog(TableOrderDialog instance) {
      // The presenter is fully built and field-injected before the view is created. Both are set
      // through the base bottom-sheet fragment's injector.
      BaseBottomSheetDialogFragment_MembersInjector.injectPresenter(instance, tableOrderPresenter());
      BaseBottomSheetDialogFragment_MembersInjector.injectMvpView(instance, tableOrderView());
      return instance;
    }
  }
}
