/*
 * Wires the create-recipient bottom-sheet dialog to its presenter and view. The builder takes an
 * ApplicationProvider and a CartType, and rejects a null or missing value before any object graph
 * exists. CreateRecipientComponentImpl keeps those two values and rebuilds every other dependency
 * on each call, since nothing here is cached. For example, one createRecipientPresenter() call
 * makes six separate SharedPreferencesWrapper instances over the same provided preferences: four
 * storages, one airport storage and none shared. inject() builds the presenter, sets its routing
 * members, and only then hands it and a new view to the dialog.
 */
package ru.dramerex.android.feature.recipient.create.di;

import dagger.internal.Preconditions;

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
import ru.dramerex.android.core.framework.PhoneValidator;
import ru.dramerex.android.core.framework.ResourcesWrapper;
import ru.dramerex.android.core.storage.airport.AirportStorage;
import ru.dramerex.android.core.storage.beztarelok.BezTarelokStorage;
import ru.dramerex.android.core.storage.cart.CartType;
import ru.dramerex.android.core.storage.ontable.OnTableStorage;
import ru.dramerex.android.core.storage.specialmenu.SpecialMenuStorage;
import ru.dramerex.android.feature.recipient.create.dialog.CreateRecipientDialog;
import ru.dramerex.android.feature.recipient.create.presenter.CreateRecipientPresenter;
import ru.dramerex.android.feature.recipient.create.presenter.CreateRecipientPresenter_Factory;
import ru.dramerex.android.feature.recipient.create.router.CreateRecipientRouter;
import ru.dramerex.android.feature.recipient.create.view.CreateRecipientView;

/**
 * @see ru.dramerex.android.feature.recipient.create.di.CreateRecipientComponent
 */
public final class DaggerCreateRecipientComponent {
  /**
   * The private constructor leaves builder() as the only way to obtain a component.
   */
  private DaggerCreateRecipientComponent() {
  }

  public static CreateRecipientComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Both setters must be called before build(). Each setter rejects null at once, so a missing
   * value and a null value fail at different points.
   */
  private static final class Builder implements CreateRecipientComponent.Builder {
    private ApplicationProvider applicationProvider;

    private CartType model;

    @Override
    public Builder applicationProvider(ApplicationProvider applicationProvider) {
      this.applicationProvider = Preconditions.checkNotNull(applicationProvider);
      return this;
    }

    @Override
    public Builder model(CartType cartType) {
      this.model = Preconditions.checkNotNull(cartType);
      return this;
    }

    @Override
    public CreateRecipientComponent build() {
      // Throws IllegalStateException naming the class when a setter was never called, so a
      // component never holds a null provider or cart type.
      Preconditions.checkBuilderRequirement(applicationProvider, ApplicationProvider.class);
      Preconditions.checkBuilderRequirement(model, CartType.class);
      return new CreateRecipientComponentImpl(applicationProvider, model);
    }
  }

  private static final class CreateRecipientComponentImpl implements CreateRecipientComponent {
    /**
     * Source of context, preferences, Gson and profile. Each accessor below calls it again rather
     * than keeping what it returns.
     */
    private final ApplicationProvider applicationProvider;

    /**
     * The one dependency reused as-is: the CartType handed to the builder reaches every presenter
     * this component creates.
     */
    private final CartType model;

    private final CreateRecipientComponentImpl createRecipientComponentImpl = this;

    CreateRecipientComponentImpl(ApplicationProvider applicationProvider,
        CartType model) {
      this.applicationProvider = applicationProvider;
      this.model = model;
    }

    /**
     * checkNotNullFromComponent throws NullPointerException if the provider returns null, so a
     * missing context fails here and not inside the wrapper.
     */
    ResourcesWrapper resourcesWrapper() {
      return new ResourcesWrapper(Preconditions.checkNotNullFromComponent(applicationProvider.provideContext()));
    }

    /**
     * Each call makes a new wrapper, so the storages below each get their own instance over the
     * same preferences and Gson.
     */
    SharedPreferencesWrapper sharedPreferencesWrapper() {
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

    BezTarelokStorage bezTarelokStorage() {
      return new BezTarelokStorage(sharedPreferencesWrapper());
    }

    AirportStorage airportStorage() {
      return new AirportStorage(sharedPreferencesWrapper());
    }

    /**
     * Built over the same provideSharedPreferences() result as the plain wrapper, not over a
     * separate preferences source.
     */
    EncryptedSharedPreferencesWrapper encryptedSharedPreferencesWrapper() {
      return new EncryptedSharedPreferencesWrapper(Preconditions.checkNotNullFromComponent(applicationProvider.provideSharedPreferences()));
    }

    TokenStorage tokenStorage() {
      return new TokenStorage(encryptedSharedPreferencesWrapper());
    }

    /**
     * A fresh BuildWrapper is created for each message builder.
     */
    DefaultErrorMessageBuilder defaultErrorMessageBuilder() {
      return new DefaultErrorMessageBuilder(resourcesWrapper(), new BuildWrapper());
    }

    ErrorHandlerFactory errorHandlerFactory() {
      return new ErrorHandlerFactory(defaultErrorMessageBuilder());
    }

    /**
     * Constructor arguments must stay in the order of CreateRecipientPresenter's constructor. The
     * presenter is constructed first and then passed to member injection, so its router, token
     * storage and error factory are unset until that returns.
     */
    CreateRecipientPresenter createRecipientPresenter() {
      return injectCreateRecipientPresenter(CreateRecipientPresenter_Factory.newInstance(new PhoneValidator(), resourcesWrapper(), createOrderStorage(), specialMenuStorage(), onTableStorage(), model, bezTarelokStorage(), airportStorage(), Preconditions.checkNotNullFromComponent(applicationProvider.provideProfile())));
    }

    @Override
    public void inject(CreateRecipientDialog fragment) {
      injectCreateRecipientDialog(fragment);
    }

    /**
     * Fills fields declared on BaseRoutingPresenter, which the constructor cannot receive. Each
     * call uses a new router, token storage and error factory.
     */
    private CreateRecipientPresenter injectCreateRecipientPresenter(
        CreateRecipientPresenter instance) {
      BaseRoutingPresenter_MembersInjector.injectRouter(instance, new CreateRecipientRouter());
      BaseRoutingPresenter_MembersInjector.injectTokenStorage(instance, tokenStorage());
      BaseRoutingPresenter_MembersInjector.injectErrorHandlerFactory(instance, errorHandlerFactory());
      return instance;
    }

    /**
     * The presenter is set before the view, and every inject() call gives the dialog a new
     * presenter, not one shared with an earlier dialog.
     */
    private CreateRecipientDialog injectCreateRecipientDialog(CreateRecipientDialog instance) {
      BaseBottomSheetDialogFragment_MembersInjector.injectPresenter(instance, createRecipientPresenter());
      BaseBottomSheetDialogFragment_MembersInjector.injectMvpView(instance, new CreateRecipientView());
      return instance;
    }
  }
}
