/*
 * Assembles the LoyaltyPlasticCardInfoDialog screen: a builder collects the screen's model and an
 * ApplicationProvider, and the component built from them wires a presenter and a view into the
 * dialog when inject is called. Nothing is cached, so every inject call builds a new presenter,
 * router, view, token storage and error handler chain, and reads shared preferences and context
 * from the ApplicationProvider again. The presenter always receives the model passed to the
 * builder.
 */
package ru.dramerex.android.feature.loyalty.plasticcard.info.di;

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
import ru.dramerex.android.feature.loyalty.plasticcard.info.dialog.LoyaltyPlasticCardInfoDialog;
import ru.dramerex.android.feature.loyalty.plasticcard.info.dialog.LoyaltyPlasticCardInfoModel;
import ru.dramerex.android.feature.loyalty.plasticcard.info.presenter.LoyaltyPlasticCardInfoPresenter;
import ru.dramerex.android.feature.loyalty.plasticcard.info.presenter.LoyaltyPlasticCardInfoPresenter_Factory;
import ru.dramerex.android.feature.loyalty.plasticcard.info.router.LoyaltyPlasticCardInfoRouter;
import ru.dramerex.android.feature.loyalty.plasticcard.info.view.LoyaltyPlasticCardInfoView;

public final class DaggerLoyaltyPlasticCardInfoComponent {
  private DaggerLoyaltyPlasticCardInfoComponent() {
  }

  public static LoyaltyPlasticCardInfoComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Both model and applicationProvider must be set before build(). The setters throw a
   * NullPointerException on null, and calling a setter again replaces the earlier value.
   */
  private static final class Builder implements LoyaltyPlasticCardInfoComponent.Builder {
    private LoyaltyPlasticCardInfoModel model;

    private ApplicationProvider applicationProvider;

    @Override
    public Builder model(LoyaltyPlasticCardInfoModel model) {
      this.model = Preconditions.checkNotNull(model);
      return this;
    }

    @Override
    public Builder applicationProvider(ApplicationProvider applicationProvider) {
      this.applicationProvider = Preconditions.checkNotNull(applicationProvider);
      return this;
    }

    @Override
    public LoyaltyPlasticCardInfoComponent build() {
      // Throws IllegalStateException naming the missing type if either setter was never called, so
      // a half-configured component cannot be built.
      Preconditions.checkBuilderRequirement(model, LoyaltyPlasticCardInfoModel.class);
      Preconditions.checkBuilderRequirement(applicationProvider, ApplicationProvider.class);
      return new LoyaltyPlasticCardInfoComponentImpl(applicationProvider, model);
    }
  }

  private static final class LoyaltyPlasticCardInfoComponentImpl implements LoyaltyPlasticCardInfoComponent {
    private final LoyaltyPlasticCardInfoModel model;

    private final ApplicationProvider applicationProvider;

    private final LoyaltyPlasticCardInfoComponentImpl loyaltyPlasticCardInfoComponentImpl = this;

    LoyaltyPlasticCardInfoComponentImpl(ApplicationProvider applicationProvider,
        LoyaltyPlasticCardInfoModel modelParam) {

      this.model = modelParam;
      this.applicationProvider = applicationProvider;
    }

    /**
     * Fails fast with a NullPointerException if the ApplicationProvider returns null shared
     * preferences, instead of passing null into the wrapper.
     */
    EncryptedSharedPreferencesWrapper encryptedSharedPreferencesWrapper() {
      return new EncryptedSharedPreferencesWrapper(Preconditions.checkNotNullFromComponent(applicationProvider.provideSharedPreferences()));
    }

    TokenStorage tokenStorage() {
      return new TokenStorage(encryptedSharedPreferencesWrapper());
    }

    ResourcesWrapper resourcesWrapper() {
      return new ResourcesWrapper(Preconditions.checkNotNullFromComponent(applicationProvider.provideContext()));
    }

    /**
     * Combines a ResourcesWrapper over the application context with a new BuildWrapper;
     * errorHandlerFactory() wraps the result for the presenter.
     */
    DefaultErrorMessageBuilder defaultErrorMessageBuilder() {
      return new DefaultErrorMessageBuilder(resourcesWrapper(), new BuildWrapper());
    }

    ErrorHandlerFactory errorHandlerFactory() {
      return new ErrorHandlerFactory(defaultErrorMessageBuilder());
    }

    /**
     * The presenter is constructed with the builder's model first and only then receives its
     * base-class members, so its constructor cannot rely on the router, token storage or error
     * handler factory being set.
     */
    LoyaltyPlasticCardInfoPresenter loyaltyPlasticCardInfoPresenter() {
      return injectLoyaltyPlasticCardInfoPresenter(LoyaltyPlasticCardInfoPresenter_Factory.newInstance(model));
    }

    @Override
    public void inject(LoyaltyPlasticCardInfoDialog loyaltyPlasticCardInfoDialog) {
      injectLoyaltyPlasticCardInfoDialog(loyaltyPlasticCardInfoDialog);
    }

    private LoyaltyPlasticCardInfoPresenter injectLoyaltyPlasticCardInfoPresenter(
        LoyaltyPlasticCardInfoPresenter instance) {
      BaseRoutingPresenter_MembersInjector.injectRouter(instance, new LoyaltyPlasticCardInfoRouter());
      BaseRoutingPresenter_MembersInjector.injectTokenStorage(instance, tokenStorage());
      BaseRoutingPresenter_MembersInjector.injectErrorHandlerFactory(instance, errorHandlerFactory());
      return instance;
    }

    private LoyaltyPlasticCardInfoDialog injectLoyaltyPlasticCardInfoDialog(
        LoyaltyPlasticCardInfoDialog instance) {
      // The presenter is fully injected before it reaches the dialog, and the view is a new
      // LoyaltyPlasticCardInfoView with no dependencies.
      BaseBottomSheetDialogFragment_MembersInjector.injectPresenter(instance, loyaltyPlasticCardInfoPresenter());
      BaseBottomSheetDialogFragment_MembersInjector.injectMvpView(instance, new LoyaltyPlasticCardInfoView());
      return instance;
    }
  }
}
