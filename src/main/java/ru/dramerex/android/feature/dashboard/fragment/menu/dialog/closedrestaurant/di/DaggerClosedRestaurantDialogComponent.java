/*
 * Wires up the closed-restaurant dialog. builder() returns a Builder that needs an
 * ApplicationProvider and a ClosedRestaurantDialogModel before build() yields the component.
 * Calling inject on a ClosedRestaurantDialogFragment gives it a presenter and a view built on the
 * spot. Nothing is cached: every factory method constructs new objects, so each storage, the
 * SharedPreferencesWrapper beneath it and the error handling chain are fresh per request; only
 * objects handed out by the ApplicationProvider, and the model, can be shared. The presenter is
 * first constructed with the model and three storages, then receives its router, token storage and
 * error handler factory.
 */
package ru.dramerex.android.feature.dashboard.fragment.menu.dialog.closedrestaurant.di;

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
import ru.dramerex.android.core.storage.beztarelok.BezTarelokStorage;
import ru.dramerex.android.core.storage.cart.CartStorage;
import ru.dramerex.android.core.storage.cart.SpecialCartStorage;
import ru.dramerex.android.core.storage.cart.TableCartStorage;
import ru.dramerex.android.core.storage.compliments.ComplimentsStorage;
import ru.dramerex.android.core.storage.ontable.OnTableStorage;
import ru.dramerex.android.core.storage.specialmenu.SpecialMenuStorage;
import ru.dramerex.android.feature.dashboard.fragment.menu.dialog.closedrestaurant.fragment.ClosedRestaurantDialogFragment;
import ru.dramerex.android.feature.dashboard.fragment.menu.dialog.closedrestaurant.presenter.ClosedRestaurantDialogPresenter;
import ru.dramerex.android.feature.dashboard.fragment.menu.dialog.closedrestaurant.presenter.ClosedRestaurantDialogPresenter_Factory;
import ru.dramerex.android.feature.dashboard.fragment.menu.dialog.closedrestaurant.router.ClosedRestaurantDialogRouter;
import ru.dramerex.android.feature.dashboard.fragment.menu.dialog.closedrestaurant.view.ClosedRestaurantDialogView;

public final class DaggerClosedRestaurantDialogComponent {
  /**
   * The constructor is private, so the component is reached only through builder().
   */
  private DaggerClosedRestaurantDialogComponent() {
  }

  public static ClosedRestaurantDialogComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Collects the two required inputs. Each setter rejects null at once and returns the builder for
   * chaining, and a later call replaces the earlier value.
   */
  private static final class Builder implements ClosedRestaurantDialogComponent.Builder {
    private ApplicationProvider applicationProvider;

    private ClosedRestaurantDialogModel model;

    @Override
    public Builder applicationProvider(ApplicationProvider applicationProvider) {
      this.applicationProvider = Preconditions.checkNotNull(applicationProvider);
      return this;
    }

    @Override
    public Builder model(ClosedRestaurantDialogModel model) {
      this.model = Preconditions.checkNotNull(model);
      return this;
    }

    @Override
    public ClosedRestaurantDialogComponent build() {
      // Both inputs are mandatory: if either setter was never called, build throws
      // IllegalStateException naming the missing class instead of creating a component with a null
      // dependency.
      Preconditions.checkBuilderRequirement(applicationProvider, ApplicationProvider.class);
      Preconditions.checkBuilderRequirement(model, ClosedRestaurantDialogModel.class);
      return new ClosedRestaurantDialogComponentImpl(applicationProvider, model);
    }
  }

  private static final class ClosedRestaurantDialogComponentImpl implements ClosedRestaurantDialogComponent {
    private final ClosedRestaurantDialogModel model;

    private final ApplicationProvider applicationProvider;

    private final ClosedRestaurantDialogComponentImpl closedRestaurantDialogComponentImpl = this;

    ClosedRestaurantDialogComponentImpl(ApplicationProvider applicationProvider,
        ClosedRestaurantDialogModel modelParam) {

      this.model = modelParam;
      this.applicationProvider = applicationProvider;
    }

    /**
     * Builds a new wrapper on every call from the provider's SharedPreferences and Gson.
     * checkNotNullFromComponent throws if the provider returns null, so a missing dependency fails
     * here rather than inside the wrapper.
     */
    SharedPreferencesWrapper getSharedPreferencesWrapper() {
      return new SharedPreferencesWrapper(Preconditions.checkNotNullFromComponent(applicationProvider.provideSharedPreferences()), Preconditions.checkNotNullFromComponent(applicationProvider.provideGson()));
    }

    CreateOrderStorage createOrderStorage() {
      return new CreateOrderStorage(getSharedPreferencesWrapper());
    }

    AddressStorage addressStorage() {
      return new AddressStorage(getSharedPreferencesWrapper());
    }

    SpecialMenuStorage specialMenuStorage() {
      return new SpecialMenuStorage(getSharedPreferencesWrapper());
    }

    AirportStorage airportStorage() {
      return new AirportStorage(getSharedPreferencesWrapper());
    }

    BezTarelokStorage bezTarelokStorage() {
      return new BezTarelokStorage(getSharedPreferencesWrapper());
    }

    OnTableStorage onTableStorage() {
      return new OnTableStorage(getSharedPreferencesWrapper());
    }

    CartStorage cartStorage() {
      return new CartStorage(getSharedPreferencesWrapper());
    }

    TableCartStorage tableCartStorage() {
      return new TableCartStorage(getSharedPreferencesWrapper());
    }

    SpecialCartStorage specialCartStorage() {
      return new SpecialCartStorage(getSharedPreferencesWrapper());
    }

    ComplimentsStorage complimentsStorage() {
      return new ComplimentsStorage(getSharedPreferencesWrapper());
    }

    /**
     * One call creates ten storages and so ten separate SharedPreferencesWrapper objects. These
     * storages are distinct from the ones passed to the presenter, which come from separate calls.
     */
    StorageService storageService() {
      return new StorageService(addressStorage(), airportStorage(), specialMenuStorage(), bezTarelokStorage(), createOrderStorage(), onTableStorage(), cartStorage(), tableCartStorage(), specialCartStorage(), complimentsStorage());
    }

    /**
     * The router reads storage through its own StorageService, built fresh for each router.
     */
    ClosedRestaurantDialogRouter closedRestaurantDialogRouter() {
      return new ClosedRestaurantDialogRouter(storageService());
    }

    EncryptedSharedPreferencesWrapper encryptedSharedPreferencesWrapper() {
      // Wraps the same provideSharedPreferences source as the plain wrapper, but without Gson.
      return new EncryptedSharedPreferencesWrapper(Preconditions.checkNotNullFromComponent(applicationProvider.provideSharedPreferences()));
    }

    TokenStorage tokenStorage() {
      return new TokenStorage(encryptedSharedPreferencesWrapper());
    }

    ResourcesWrapper resourcesWrapper() {
      return new ResourcesWrapper(Preconditions.checkNotNullFromComponent(applicationProvider.provideContext()));
    }

    /**
     * Error messages draw on application resources from the provider's Context, plus a new
     * BuildWrapper.
     */
    DefaultErrorMessageBuilder defaultErrorMessageBuilder() {
      return new DefaultErrorMessageBuilder(resourcesWrapper(), new BuildWrapper());
    }

    ErrorHandlerFactory errorHandlerFactory() {
      return new ErrorHandlerFactory(defaultErrorMessageBuilder());
    }

    /**
     * Construction comes first, then injectClosedRestaurantDialogPresenter fills in the routing
     * members; the presenter is returned only after both steps.
     */
    ClosedRestaurantDialogPresenter closedRestaurantDialogPresenter() {
      return injectClosedRestaurantDialogPresenter(ClosedRestaurantDialogPresenter_Factory.newInstance(model, createOrderStorage(), addressStorage(), specialMenuStorage()));
    }

    ClosedRestaurantDialogView closedRestaurantDialogView() {
      return new ClosedRestaurantDialogView(resourcesWrapper());
    }

    @Override
    public void inject(ClosedRestaurantDialogFragment fragment) {
      injectClosedRestaurantDialogFragment(fragment);
    }

    private ClosedRestaurantDialogPresenter injectClosedRestaurantDialogPresenter(
        ClosedRestaurantDialogPresenter instance) {
      // Router, token storage and error handler factory are set through
      // BaseRoutingPresenter_MembersInjector in this fixed order, each from a freshly built
      // object.
      BaseRoutingPresenter_MembersInjector.injectRouter(instance, closedRestaurantDialogRouter());
      BaseRoutingPresenter_MembersInjector.injectTokenStorage(instance, tokenStorage());
      BaseRoutingPresenter_MembersInjector.injectErrorHandlerFactory(instance, errorHandlerFactory());
      return instance;
    }

    private ClosedRestaurantDialogFragment injectClosedRestaurantDialogFragment(
        ClosedRestaurantDialogFragment instance) {
      // The presenter is fully injected before it is handed to the fragment, and the view gets its
      // own ResourcesWrapper.
      BaseDialogFragment_MembersInjector.injectPresenter(instance, closedRestaurantDialogPresenter());
      BaseDialogFragment_MembersInjector.injectView(instance, closedRestaurantDialogView());
      return instance;
    }
  }
}
