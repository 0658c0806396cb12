/*
 * Wires the special-menu time dialog's object graph from two inputs, an ApplicationProvider and a
 * SpecialMenuEventModel, which callers pass through the builder. inject is the only entry point.
 * It builds a presenter, runs member injection on it and places it, together with a new
 * SpecialMenuTimeDialogView, on the fragment. No binding is scoped: every helper method constructs
 * new objects on each call. One injection therefore creates fourteen SharedPreferencesWrapper
 * instances: four for the presenter's storages and ten for the router's StorageService. The only
 * state shared across the graph is the two builder inputs.
 */
package ru.dramerex.android.feature.specialmenu.timedialog.di;

import dagger.internal.Preconditions;

import ru.dramerex.android.core.android.application.ApplicationProvider;
import ru.dramerex.android.core.android.build.BuildWrapper;
import ru.dramerex.android.core.android.dialog.BaseDialogFragment_MembersInjector;
import ru.dramerex.android.core.android.mvp.presenter.BaseRoutingPresenter_MembersInjector;
import ru.dramerex.android.core.android.sharedprefs.CreateOrderStorage;
import ru.dramerex.android.core.android.sharedprefs.SharedPreferencesWrapper;
import ru.dramerex.android.core.auth.EncryptedSharedPreferencesWrapper;
import ru.dramerex.android.core.auth.TokenStorage;
import ru.dramerex.android.core.errorhandler.DefaultErrorMessageBuilder;
import ru.dramerex.android.core.errorhandler.ErrorHandlerFactory;
import ru.dramerex.android.core.framework.ResourcesWrapper;
import ru.dramerex.android.core.storage.StorageService;
import ru.dramerex.android.core.storage.address.AddressStorage;
import ru.dramerex.android.core.storage.airport.AirportStorage;
import ru.dramerex.android.core.storage.auth.ProfileStorage;
import ru.dramerex.android.core.storage.beztarelok.BezTarelokStorage;
import ru.dramerex.android.core.storage.cart.CartStorage;
import ru.dramerex.android.core.storage.cart.SpecialCartStorage;
import ru.dramerex.android.core.storage.cart.TableCartStorage;
import ru.dramerex.android.core.storage.compliments.ComplimentsStorage;
import ru.dramerex.android.core.storage.ontable.OnTableStorage;
import ru.dramerex.android.core.storage.settings.SettingStorage;
import ru.dramerex.android.core.storage.specialmenu.SpecialMenuStorage;
import ru.dramerex.android.feature.dashboard.fragment.menu.mapper.DashboardMenuCartStateMapper;
import ru.dramerex.android.feature.dish.details.mapper.PriceFormatter;
import ru.dramerex.android.feature.order.create.mapper.DeliveryTimeFormatter;
import ru.dramerex.android.feature.restaurant.details.fragment.menu.mapper.DishUrlMapper;
import ru.dramerex.android.feature.specialmenu.event.model.SpecialMenuEventModel;
import ru.dramerex.android.feature.specialmenu.timedialog.fragment.SpecialMenuTimeDialogFragment;
import ru.dramerex.android.feature.specialmenu.timedialog.presenter.SpecialMenuTimeDialogPresenter;
import ru.dramerex.android.feature.specialmenu.timedialog.presenter.SpecialMenuTimeDialogPresenter_Factory;
import ru.dramerex.android.feature.specialmenu.timedialog.router.SpecialMenuTimeDialogRouter;
import ru.dramerex.android.feature.specialmenu.timedialog.view.SpecialMenuTimeDialogView;
import ru.dramerex.android.v2.feature.dashboard.menu.deliverycost.DeliveryPriceCalculator;

public final class DaggerSpecialMenuTimeDialogComponent {
  private DaggerSpecialMenuTimeDialogComponent() {
  }

  public static SpecialMenuTimeDialogComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Both setters must be called before build, in any order. A second call to a setter replaces the
   * earlier value.
   */
  private static final class Builder implements SpecialMenuTimeDialogComponent.Builder {
    private ApplicationProvider applicationProvider;

    private SpecialMenuEventModel model;

    @Override
    public Builder applicationProvider(ApplicationProvider applicationProvider) {
      // Passing null throws NullPointerException at once, rather than failing later in build.
      this.applicationProvider = Preconditions.checkNotNull(applicationProvider);
      return this;
    }

    @Override
    public Builder model(SpecialMenuEventModel model) {
      this.model = Preconditions.checkNotNull(model);
      return this;
    }

    @Override
    public SpecialMenuTimeDialogComponent build() {
      // Dagger's checkBuilderRequirement throws IllegalStateException naming the missing type when
      // a setter was never called. The model is checked too, although applicationProvider is
      // checked first.
      Preconditions.checkBuilderRequirement(applicationProvider, ApplicationProvider.class);
      Preconditions.checkBuilderRequirement(model, SpecialMenuEventModel.class);
      return new SpecialMenuTimeDialogComponentImpl(applicationProvider, model);
    }
  }

  private static final class SpecialMenuTimeDialogComponentImpl implements SpecialMenuTimeDialogComponent {
    private final SpecialMenuTimeDialogComponentImpl specialMenuTimeDialogComponentImpl = this;

    private final ApplicationProvider applicationProvider;

    private final SpecialMenuEventModel model;

    SpecialMenuTimeDialogComponentImpl(ApplicationProvider applicationProvider,
        SpecialMenuEventModel modelParam) {
      this.applicationProvider = applicationProvider;
      this.model = modelParam;
    }

    /**
     * Each call wraps the SharedPreferences and Gson returned by applicationProvider in a new
     * wrapper. checkNotNullFromComponent throws NullPointerException if either provider method
     * returns null.
     */
    SharedPreferencesWrapper sharedPreferencesWrapper() {
      return new SharedPreferencesWrapper(Preconditions.checkNotNullFromComponent(applicationProvider.provideSharedPreferences()), Preconditions.checkNotNullFromComponent(applicationProvider.provideGson()));
    }

    SpecialMenuStorage specialMenuStorage() {
      return new SpecialMenuStorage(sharedPreferencesWrapper());
    }

    ResourcesWrapper resourcesWrapper() {
      return new ResourcesWrapper(Preconditions.checkNotNullFromComponent(applicationProvider.provideContext()));
    }

    SettingStorage settingStorage() {
      return new SettingStorage(Preconditions.checkNotNullFromComponent(applicationProvider.provideContext()), sharedPreferencesWrapper());
    }

    /**
     * Calls resourcesWrapper and settingStorage, so it asks applicationProvider for a Context
     * twice and builds a SharedPreferencesWrapper as well.
     */
    DeliveryTimeFormatter deliveryTimeFormatter() {
      return new DeliveryTimeFormatter(resourcesWrapper(), settingStorage());
    }

    SpecialCartStorage specialCartStorage() {
      return new SpecialCartStorage(sharedPreferencesWrapper());
    }

    ProfileStorage profileStorage() {
      return new ProfileStorage(sharedPreferencesWrapper());
    }

    /**
     * PriceFormatter and DeliveryPriceCalculator are constructed with no arguments. Only
     * ProfileStorage and ResourcesWrapper reach applicationProvider.
     */
    DashboardMenuCartStateMapper dashboardMenuCartStateMapper() {
      return new DashboardMenuCartStateMapper(new PriceFormatter(), resourcesWrapper(), profileStorage(), new DeliveryPriceCalculator());
    }

    AddressStorage addressStorage() {
      return new AddressStorage(sharedPreferencesWrapper());
    }

    AirportStorage airportStorage() {
      return new AirportStorage(sharedPreferencesWrapper());
    }

    BezTarelokStorage bezTarelokStorage() {
      return new BezTarelokStorage(sharedPreferencesWrapper());
    }

    CreateOrderStorage createOrderStorage() {
      return new CreateOrderStorage(sharedPreferencesWrapper());
    }

    OnTableStorage onTableStorage() {
      return new OnTableStorage(sharedPreferencesWrapper());
    }

    CartStorage cartStorage() {
      return new CartStorage(sharedPreferencesWrapper());
    }

    TableCartStorage tableCartStorage() {
      return new TableCartStorage(sharedPreferencesWrapper());
    }

    ComplimentsStorage complimentsStorage() {
      return new ComplimentsStorage(sharedPreferencesWrapper());
    }

    /**
     * Builds ten separate storages, each with its own SharedPreferencesWrapper. The
     * SpecialMenuStorage and SpecialCartStorage made here are different objects from the ones the
     * presenter gets directly.
     */
    StorageService storageService() {
      return new StorageService(addressStorage(), airportStorage(), specialMenuStorage(), bezTarelokStorage(), createOrderStorage(), onTableStorage(), cartStorage(), tableCartStorage(), specialCartStorage(), complimentsStorage());
    }

    SpecialMenuTimeDialogRouter specialMenuTimeDialogRouter() {
      return new SpecialMenuTimeDialogRouter(storageService());
    }

    /**
     * Wraps the same provideSharedPreferences result as sharedPreferencesWrapper, but without
     * Gson.
     */
    EncryptedSharedPreferencesWrapper encryptedSharedPreferencesWrapper() {
      return new EncryptedSharedPreferencesWrapper(Preconditions.checkNotNullFromComponent(applicationProvider.provideSharedPreferences()));
    }

    TokenStorage tokenStorage() {
      return new TokenStorage(encryptedSharedPreferencesWrapper());
    }

    DefaultErrorMessageBuilder defaultErrorMessageBuilder() {
      return new DefaultErrorMessageBuilder(resourcesWrapper(), new BuildWrapper());
    }

    ErrorHandlerFactory errorHandlerFactory() {
      return new ErrorHandlerFactory(defaultErrorMessageBuilder());
    }

    /**
     * The presenter is constructed first with its six constructor arguments, including the
     * builder's model. Router, token storage and error handler factory are added afterwards by
     * member injection, not through the constructor.
     */
    SpecialMenuTimeDialogPresenter specialMenuTimeDialogPresenter() {
      return injectSpecialMenuTimeDialogPresenter(SpecialMenuTimeDialogPresenter_Factory.newInstance(specialMenuStorage(), deliveryTimeFormatter(), specialCartStorage(), new DishUrlMapper(), dashboardMenuCartStateMapper(), model));
    }

    @Override
    public void inject(SpecialMenuTimeDialogFragment specialMenuTimeDialogFragment) {
      injectSpecialMenuTimeDialogFragment(specialMenuTimeDialogFragment);
    }

    /**
     * Calls run in a fixed order: router, then token storage, then error handler factory. Each
     * call builds its dependency fresh, so the router's StorageService alone triggers ten storage
     * constructions.
     */
    private SpecialMenuTimeDialogPresenter injectSpecialMenuTimeDialogPresenter(
        SpecialMenuTimeDialogPresenter instance) {
      BaseRoutingPresenter_MembersInjector.injectRouter(instance, specialMenuTimeDialogRouter());
      BaseRoutingPresenter_MembersInjector.injectTokenStorage(instance, tokenStorage());
      BaseRoutingPresenter_MembersInjector.injectErrorHandlerFactory(instance, errorHandlerFactory());
      return instance;
    }

    /**
     * The presenter is fully built and member-injected before it is handed to the fragment. The
     * view needs no dependencies and is created directly.
     */
    private SpecialMenuTimeDialogFragment injectSpecialMenuTimeDialogFragment(
        SpecialMenuTimeDialogFragment instance) {
      BaseDialogFragment_MembersInjector.injectPresenter(instance, specialMenuTimeDialogPresenter());
      BaseDialogFragment_MembersInjector.injectView(instance, new SpecialMenuTimeDialogView());
      return instance;
    }
  }
}
