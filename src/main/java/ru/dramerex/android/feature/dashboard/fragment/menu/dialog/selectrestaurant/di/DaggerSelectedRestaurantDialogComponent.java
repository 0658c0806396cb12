/*
 * Assembles the object graph for the selected-restaurant dialog. A Builder collects an
 * ApplicationProvider and a SelectedRestaurantModel, and build checks that both were supplied. The
 * component implementation then wires the fragment. inject gives the fragment a presenter and a
 * view. The presenter is first constructed from storages, a mapper and resources, and then
 * receives a router, token storage and error handler factory through member injection. No binding
 * is scoped, so every accessor creates new objects. Only the model and the ApplicationProvider are
 * shared across them.
 */
package ru.dramerex.android.feature.dashboard.fragment.menu.dialog.selectrestaurant.di;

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
import ru.dramerex.android.core.storage.address.AddressStorage;
import ru.dramerex.android.core.storage.beztarelok.BezTarelokStorage;
import ru.dramerex.android.core.storage.cart.CartStorage;
import ru.dramerex.android.feature.address.pick.mapper.AddressMapper;
import ru.dramerex.android.feature.address.pick.mapper.AddressStringFormatter;
import ru.dramerex.android.feature.dashboard.fragment.menu.dialog.selectrestaurant.fragment.SelectedRestaurantDialogFragment;
import ru.dramerex.android.feature.dashboard.fragment.menu.dialog.selectrestaurant.model.SelectedRestaurantModel;
import ru.dramerex.android.feature.dashboard.fragment.menu.dialog.selectrestaurant.presenter.SelectedRestaurantDialogPresenter;
import ru.dramerex.android.feature.dashboard.fragment.menu.dialog.selectrestaurant.presenter.SelectedRestaurantDialogPresenter_Factory;
import ru.dramerex.android.feature.dashboard.fragment.menu.dialog.selectrestaurant.router.SelectedRestaurantDialogRouter;
import ru.dramerex.android.feature.dashboard.fragment.menu.dialog.selectrestaurant.view.SelectedRestaurantDialogView;

public final class DaggerSelectedRestaurantDialogComponent {
  private DaggerSelectedRestaurantDialogComponent() {
  }

  /**
   * The only way to obtain the component: callers must set both the application provider and the
   * model before calling build.
   */
  public static SelectedRestaurantDialogComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements SelectedRestaurantDialogComponent.Builder {
    private SelectedRestaurantModel model;

    private ApplicationProvider applicationProvider;

    @Override
    public Builder applicationProvider(ApplicationProvider applicationProvider) {
      // A null argument fails here at once with NullPointerException, not later during build.
      this.applicationProvider = Preconditions.checkNotNull(applicationProvider);
      return this;
    }

    @Override
    public Builder model(SelectedRestaurantModel model) {
      this.model = Preconditions.checkNotNull(model);
      return this;
    }

    @Override
    public SelectedRestaurantDialogComponent build() {
      // If either setter was never called, build throws IllegalStateException naming the missing
      // type, so a half-configured component is never created.
      Preconditions.checkBuilderRequirement(applicationProvider, ApplicationProvider.class);
      Preconditions.checkBuilderRequirement(model, SelectedRestaurantModel.class);
      return new SelectedRestaurantDialogComponentImpl(applicationProvider, model);
    }
  }

  private static final class SelectedRestaurantDialogComponentImpl implements SelectedRestaurantDialogComponent {
    private final ApplicationProvider applicationProvider;

    private final SelectedRestaurantModel model;

    private final SelectedRestaurantDialogComponentImpl selectedRestaurantDialogComponentImpl = this;

    SelectedRestaurantDialogComponentImpl(ApplicationProvider applicationProviderParam,
        SelectedRestaurantModel modelParam) {

      this.model = modelParam;
      this.applicationProvider = applicationProviderParam;
    }

    /**
     * Returns a new wrapper on each call, so every storage below gets its own instance. All of
     * them sit on the same SharedPreferences and Gson. checkNotNullFromComponent throws
     * NullPointerException if the provider returns null for either.
     */
    SharedPreferencesWrapper sharedPreferencesWrapper() {
      return new SharedPreferencesWrapper(Preconditions.checkNotNullFromComponent(applicationProvider.provideSharedPreferences()), Preconditions.checkNotNullFromComponent(applicationProvider.provideGson()));
    }

    AddressStorage addressStorage() {
      return new AddressStorage(sharedPreferencesWrapper());
    }

    CartStorage cartStorage() {
      return new CartStorage(sharedPreferencesWrapper());
    }

    CreateOrderStorage createOrderStorage() {
      return new CreateOrderStorage(sharedPreferencesWrapper());
    }

    /**
     * A new wrapper is made on every call, all around the same Context. Building one presenter and
     * view creates several of them: for the formatter, the mapper, the presenter, the error
     * message builder and the view.
     */
    ResourcesWrapper resourcesWrapper() {
      return new ResourcesWrapper(Preconditions.checkNotNullFromComponent(applicationProvider.provideContext()));
    }

    AddressStringFormatter addressStringFormatter() {
      return new AddressStringFormatter(resourcesWrapper());
    }

    AddressMapper addressMapper() {
      return new AddressMapper(addressStringFormatter(), resourcesWrapper());
    }

    BezTarelokStorage bezTarelokStorage() {
      return new BezTarelokStorage(sharedPreferencesWrapper());
    }

    /**
     * Reads the same SharedPreferences as the plain wrapper. Here it is used only to back
     * TokenStorage.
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
     * Steps run in a fixed order. The constructor first gets the model and six freshly built
     * helpers. Only afterwards are the router, token storage and error handler factory fields set.
     * Those fields are therefore unset while the constructor runs.
     */
    SelectedRestaurantDialogPresenter selectedRestaurantDialogPresenter() {
      return injectSelectedRestaurantDialogPresenter(SelectedRestaurantDialogPresenter_Factory.newInstance(model, addressStorage(), cartStorage(), createOrderStorage(), addressMapper(), resourcesWrapper(), bezTarelokStorage()));
    }

    SelectedRestaurantDialogView selectedRestaurantDialogView() {
      // The view receives the same model instance that the presenter is constructed with.
      return new SelectedRestaurantDialogView(model, resourcesWrapper());
    }

    @Override
    public void inject(SelectedRestaurantDialogFragment fragment) {
      injectSelectedRestaurantDialogFragment(fragment);
    }

    private SelectedRestaurantDialogPresenter injectSelectedRestaurantDialogPresenter(
        SelectedRestaurantDialogPresenter instance) {
      // The router is created with no arguments and belongs only to this presenter; no other
      // object in the graph holds it.
      BaseRoutingPresenter_MembersInjector.injectRouter(instance, new SelectedRestaurantDialogRouter());
      BaseRoutingPresenter_MembersInjector.injectTokenStorage(instance, tokenStorage());
      BaseRoutingPresenter_MembersInjector.injectErrorHandlerFactory(instance, errorHandlerFactory());
      return instance;
    }

    private SelectedRestaurantDialogFragment injectSelectedRestaurantDialogFragment(
        SelectedRestaurantDialogFragment instance) {
      // The presenter is built and injected before the view is created, so a presenter failure
      // leaves the view unset too.
      BaseDialogFragment_MembersInjector.injectPresenter(instance, selectedRestaurantDialogPresenter());
      BaseDialogFragment_MembersInjector.injectView(instance, selectedRestaurantDialogView());
      return instance;
    }
  }
}
