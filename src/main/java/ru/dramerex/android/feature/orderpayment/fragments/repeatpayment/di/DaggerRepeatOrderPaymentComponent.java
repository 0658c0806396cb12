/*
 * Wires the repeat-payment bottom sheet. builder collects a RepeatOrderPaymentModel and an
 * ApplicationProvider, build checks that both were set and creates the component, and inject gives
 * the sheet a presenter and a view. The presenter is built without arguments and is then given a
 * new router, a token storage backed by encrypted shared preferences, and an error handler factory
 * that builds messages from resources. Nothing is cached: each inject call builds the whole chain
 * again from the ApplicationProvider's context and shared preferences.
 */
package ru.dramerex.android.feature.orderpayment.fragments.repeatpayment.di;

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
import ru.dramerex.android.feature.orderpayment.fragments.repeatpayment.bottomsheet.RepeatOrderPaymentBottomSheet;
import ru.dramerex.android.feature.orderpayment.fragments.repeatpayment.presenter.RepeatOrderPaymentPresenter;
import ru.dramerex.android.feature.orderpayment.fragments.repeatpayment.presenter.RepeatOrderPaymentPresenter_Factory;
import ru.dramerex.android.feature.orderpayment.fragments.repeatpayment.router.RepeatOrderPaymentRouter;
import ru.dramerex.android.feature.orderpayment.fragments.repeatpayment.view.RepeatOrderPaymentView;

public final class DaggerRepeatOrderPaymentComponent {
  private DaggerRepeatOrderPaymentComponent() {
  }

  public static RepeatOrderPaymentComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements RepeatOrderPaymentComponent.Builder {
    private ApplicationProvider applicationProvider;

    private RepeatOrderPaymentModel model;

    @Override
    public Builder model(RepeatOrderPaymentModel model) {
      // A null model is rejected right here, so the error shows up at the setter call rather than
      // later in build.
      this.model = Preconditions.checkNotNull(model);
      return this;
    }

    @Override
    public Builder applicationProvider(ApplicationProvider applicationProvider) {
      this.applicationProvider = Preconditions.checkNotNull(applicationProvider);
      return this;
    }

    @Override
    public RepeatOrderPaymentComponent build() {
      // build throws if either setter was never called. Both values must therefore be set before
      // build, in either order.
      Preconditions.checkBuilderRequirement(model, RepeatOrderPaymentModel.class);
      Preconditions.checkBuilderRequirement(applicationProvider, ApplicationProvider.class);
      return new RepeatOrderPaymentComponentImpl(applicationProvider, model);
    }
  }

  private static final class RepeatOrderPaymentComponentImpl implements RepeatOrderPaymentComponent {
    private final RepeatOrderPaymentComponentImpl repeatOrderPaymentComponentImpl = this;

    private final ApplicationProvider applicationProvider;

    RepeatOrderPaymentComponentImpl(ApplicationProvider applicationProvider,
        RepeatOrderPaymentModel model) {
      this.applicationProvider = applicationProvider;
    }

    EncryptedSharedPreferencesWrapper encryptedSharedPreferencesWrapper() {
      // checkNotNullFromComponent turns a null shared preferences from ApplicationProvider into an
      // exception at this point, so a null never reaches the wrapper.
      return new EncryptedSharedPreferencesWrapper(Preconditions.checkNotNullFromComponent(applicationProvider.provideSharedPreferences()));
    }

    TokenStorage tokenStorage() {
      // Each call creates a new wrapper and a new TokenStorage, so no storage instance is shared
      // between presenters.
      return new TokenStorage(encryptedSharedPreferencesWrapper());
    }

    ResourcesWrapper resourcesWrapper() {
      return new ResourcesWrapper(Preconditions.checkNotNullFromComponent(applicationProvider.provideContext()));
    }

    DefaultErrorMessageBuilder defaultErrorMessageBuilder() {
      // Error messages draw on the resources of the provider's context, plus a BuildWrapper
      // created on the spot for each builder.
      return new DefaultErrorMessageBuilder(resourcesWrapper(), new BuildWrapper());
    }

    ErrorHandlerFactory errorHandlerFactory() {
      return new ErrorHandlerFactory(defaultErrorMessageBuilder());
    }

    RepeatOrderPaymentPresenter repeatOrderPaymentPresenter() {
      // Follows the same two stages as PaymentTypePresenter_Factory: the presenter is constructed
      // first, then its router, token storage and error handler factory are set.
      return injectRepeatOrderPaymentPresenter(RepeatOrderPaymentPresenter_Factory.newInstance());
    }

    @Override
    public void inject(RepeatOrderPaymentBottomSheet fragment) {
      injectRepeatOrderPaymentBottomSheet(fragment);
    }

    private RepeatOrderPaymentPresenter injectRepeatOrderPaymentPresenter(
        RepeatOrderPaymentPresenter instance) {
      BaseRoutingPresenter_MembersInjector.injectRouter(instance, new RepeatOrderPaymentRouter());
      BaseRoutingPresenter_MembersInjector.injectTokenStorage(instance, tokenStorage());
      BaseRoutingPresenter_MembersInjector.injectErrorHandlerFactory(instance, errorHandlerFactory());
      return instance;
    }

    private RepeatOrderPaymentBottomSheet injectRepeatOrderPaymentBottomSheet(
        RepeatOrderPaymentBottomSheet instance) {
      // The presenter is fully injected before it is set on the sheet, so the sheet never holds a
      // presenter that lacks its router, token storage or error handler factory.
      BaseBottomSheetDialogFragment_MembersInjector.injectPresenter(instance, repeatOrderPaymentPresenter());
      // A new RepeatOrderPaymentView is created on each inject call. Injecting the same sheet
      // twice therefore gives it a second presenter and a second view.
      BaseBottomSheetDialogFragment_MembersInjector.injectMvpView(instance, new RepeatOrderPaymentView());
      return instance;
    }
  }
}
