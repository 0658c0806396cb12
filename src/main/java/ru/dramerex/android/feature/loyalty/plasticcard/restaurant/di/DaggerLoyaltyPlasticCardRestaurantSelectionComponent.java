/*
 * Wires the plastic-card restaurant selection dialog. The builder collects a
 * PlasticCardRestaurantListModel and an ApplicationProvider, both required, and build() passes
 * them to a component whose inject() gives the dialog a presenter and a view. Nothing is cached:
 * every helper method creates new objects on each call. For example, one inject() call creates two
 * ResourcesWrapper objects: one for the presenter constructor, and one inside the
 * DefaultErrorMessageBuilder behind the ErrorHandlerFactory. The presenter is built from the
 * resources wrapper and the component's model. Its router, token storage and error handler factory
 * are set after construction, and only then is the presenter placed on the dialog.
 */
package ru.dramerex.android.feature.loyalty.plasticcard.restaurant.di;

import dagger.internal.Preconditions;

import ru.dramerex.android.core.android.application.ApplicationProvider;
import ru.dramerex.android.core.android.bottomsheet.BaseBottomSheetDialogFragment_MembersInjector;
import ru.dramerex.android.core.android.build.BuildWrapper;
import ru.dramerex.android.core.android.mvp.presenter.BaseRoutingPresenter_MembersInjector;
import ru.dramerex.android.core.auth.EncryptedSharedPreferencesWrapper;
import ru.dramerex.android.core.auth.TokenStorage;
import ru.dramerex.android.core.errorhandler.DefaultErrorMessageBuilder;
import ru.dramerex.android.core.errorhandler.ErrorHandlerFactory;
import ru.dramerex.android.core.framework.ResourcesWrapper;
import ru.dramerex.android.feature.loyalty.plasticcard.restaurant.dialog.LoyaltyPlasticCardRestaurantSelectionDialog;
import ru.dramerex.android.feature.loyalty.plasticcard.restaurant.dialog.PlasticCardRestaurantListModel;
import ru.dramerex.android.feature.loyalty.plasticcard.restaurant.presenter.LoyaltyPlasticCardRestaurantSelectionPresenter;
import ru.dramerex.android.feature.loyalty.plasticcard.restaurant.presenter.LoyaltyPlasticCardRestaurantSelectionPresenter_Factory;
import ru.dramerex.android.feature.loyalty.plasticcard.restaurant.router.LoyaltyPlasticCardRestaurantSelectionRouter;
import ru.dramerex.android.feature.loyalty.plasticcard.restaurant.view.LoyaltyPlasticCardRestaurantSelectionView;

public final class DaggerLoyaltyPlasticCardRestaurantSelectionComponent {
  /**
   * Private constructor leaves builder() as the only way to obtain a component.
   */
  private DaggerLoyaltyPlasticCardRestaurantSelectionComponent() {
  }

  public static LoyaltyPlasticCardRestaurantSelectionComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Both fields stay null until their setters run; setters reject null at once, and calling a
   * setter twice keeps only the last value.
   */
  private static final class Builder implements LoyaltyPlasticCardRestaurantSelectionComponent.Builder {
    private ApplicationProvider applicationProvider;

    private PlasticCardRestaurantListModel model;

    @Override
    public Builder model(PlasticCardRestaurantListModel model) {
      this.model = Preconditions.checkNotNull(model);
      return this;
    }

    @Override
    public Builder applicationProvider(ApplicationProvider applicationProvider) {
      this.applicationProvider = Preconditions.checkNotNull(applicationProvider);
      return this;
    }

    @Override
    public LoyaltyPlasticCardRestaurantSelectionComponent build() {
      // Missing values are caught here rather than later at injection; the model is checked first,
      // so when both are absent the failure names the model.
      Preconditions.checkBuilderRequirement(model, PlasticCardRestaurantListModel.class);
      Preconditions.checkBuilderRequirement(applicationProvider, ApplicationProvider.class);
      return new LoyaltyPlasticCardRestaurantSelectionComponentImpl(applicationProvider, model);
    }
  }

  private static final class LoyaltyPlasticCardRestaurantSelectionComponentImpl implements LoyaltyPlasticCardRestaurantSelectionComponent {
    private final ApplicationProvider applicationProvider;

    private final PlasticCardRestaurantListModel model;

    private final LoyaltyPlasticCardRestaurantSelectionComponentImpl loyaltyPlasticCardRestaurantSelectionComponentImpl = this;

    LoyaltyPlasticCardRestaurantSelectionComponentImpl(
        ApplicationProvider applicationProvider, PlasticCardRestaurantListModel model) {
      this.applicationProvider = applicationProvider;
      this.model = model;
    }

    /**
     * Builds a new wrapper on every call and fails through checkNotNullFromComponent if the
     * application provider returns a null context.
     */
    ResourcesWrapper resourcesWrapper() {
      return new ResourcesWrapper(Preconditions.checkNotNullFromComponent(applicationProvider.provideContext()));
    }

    EncryptedSharedPreferencesWrapper encryptedSharedPreferencesWrapper() {
      return new EncryptedSharedPreferencesWrapper(Preconditions.checkNotNullFromComponent(applicationProvider.provideSharedPreferences()));
    }

    /**
     * Each call creates a new TokenStorage over a new EncryptedSharedPreferencesWrapper, both
     * backed by the preferences the application provider returns.
     */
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
     * Every call returns a new, fully injected presenter bound to the model this component was
     * built with, so dialogs injected by one component share the same model object.
     */
    LoyaltyPlasticCardRestaurantSelectionPresenter loyaltyPlasticCardRestaurantSelectionPresenter() {
      return injectLoyaltyPlasticCardRestaurantSelectionPresenter(LoyaltyPlasticCardRestaurantSelectionPresenter_Factory.newInstance(resourcesWrapper(), model));
    }

    /**
     * Each inject() call gives the fragment its own new presenter and view rather than reusing
     * earlier ones.
     */
    @Override
    public void inject(LoyaltyPlasticCardRestaurantSelectionDialog fragment) {
      injectLoyaltyPlasticCardRestaurantSelectionDialog(fragment);
    }

    private LoyaltyPlasticCardRestaurantSelectionPresenter injectLoyaltyPlasticCardRestaurantSelectionPresenter(
        LoyaltyPlasticCardRestaurantSelectionPresenter instance) {
      // A new router is created per presenter; the token storage and error handler factory are
      // built fresh as well.
      BaseRoutingPresenter_MembersInjector.injectRouter(instance, new LoyaltyPlasticCardRestaurantSelectionRouter());
      BaseRoutingPresenter_MembersInjector.injectTokenStorage(instance, tokenStorage());
      BaseRoutingPresenter_MembersInjector.injectErrorHandlerFactory(instance, errorHandlerFactory());
      return instance;
    }

    private LoyaltyPlasticCardRestaurantSelectionDialog injectLoyaltyPlasticCardRestaurantSelectionDialog(
        LoyaltyPlasticCardRestaurantSelectionDialog instance) {
      // The presenter returned here already has its router, token storage and error handler
      // factory set before it reaches the dialog.
      BaseBottomSheetDialogFragment_MembersInjector.injectPresenter(instance, loyaltyPlasticCardRestaurantSelectionPresenter());
      BaseBottomSheetDialogFragment_MembersInjector.injectMvpView(instance, new LoyaltyPlasticCardRestaurantSelectionView());
      return instance;
    }
  }
}
