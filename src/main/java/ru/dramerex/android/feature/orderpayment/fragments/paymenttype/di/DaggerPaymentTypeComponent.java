/*
 * Wires the payment type bottom sheet. A Builder collects a PaymentTypeModel and an
 * ApplicationProvider, build() checks that both were set and creates the component, and inject()
 * fills in the sheet's presenter and view. The presenter is built from the model and then given a
 * new PaymentTypeRouter, a TokenStorage over encrypted shared preferences, and an
 * ErrorHandlerFactory based on the app context. Nothing is cached, so each inject call builds a
 * fresh presenter, a fresh view and a full new chain of helpers.
 */
package ru.dramerex.android.feature.orderpayment.fragments.paymenttype.di;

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
import ru.dramerex.android.feature.orderpayment.fragments.paymenttype.bottomsheet.PaymentTypeBottomsheet;
import ru.dramerex.android.feature.orderpayment.fragments.paymenttype.model.PaymentTypeModel;
import ru.dramerex.android.feature.orderpayment.fragments.paymenttype.presenter.PaymentTypePresenter;
import ru.dramerex.android.feature.orderpayment.fragments.paymenttype.presenter.PaymentTypePresenter_Factory;
import ru.dramerex.android.feature.orderpayment.fragments.paymenttype.router.PaymentTypeRouter;
import ru.dramerex.android.feature.orderpayment.fragments.paymenttype.view.PaymentTypeView;

public final class DaggerPaymentTypeComponent {
  private DaggerPaymentTypeComponent() {
  }

  public static PaymentTypeComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements PaymentTypeComponent.Builder {
    private PaymentTypeModel paymentTypeModel;

    private ApplicationProvider applicationProvider;

    @Override
    public Builder paymentTypeModel(PaymentTypeModel paymentTypeModel) {
      // Null is rejected here at the setter, so a missing value fails when it is passed rather
      // than later during injection.
      this.paymentTypeModel = Preconditions.checkNotNull(paymentTypeModel);
      return this;
    }

    @Override
    public Builder applicationProvider(ApplicationProvider applicationProvider) {
      this.applicationProvider = Preconditions.checkNotNull(applicationProvider);
      return this;
    }

    @Override
    public PaymentTypeComponent build() {
      // build() fails if either setter was never called. The order in which the two setters are
      // called does not matter.
      Preconditions.checkBuilderRequirement(paymentTypeModel, PaymentTypeModel.class);
      Preconditions.checkBuilderRequirement(applicationProvider, ApplicationProvider.class);
      return new PaymentTypeComponentImpl(applicationProvider, paymentTypeModel);
    }
  }

  private static final class PaymentTypeComponentImpl implements PaymentTypeComponent {
    private final PaymentTypeComponentImpl paymentTypeComponentImpl = this;

    private final PaymentTypeModel paymentTypeModel;

    private final ApplicationProvider applicationProvider;

    PaymentTypeComponentImpl(ApplicationProvider applicationProvider,
        PaymentTypeModel paymentTypeModelParam) {

      this.paymentTypeModel = paymentTypeModelParam;
      this.applicationProvider = applicationProvider;


    }

    EncryptedSharedPreferencesWrapper encryptedSharedPreferencesWrapper() {
      // The shared preferences from applicationProvider must be non-null, or
      // checkNotNullFromComponent throws here. That happens whenever a TokenStorage is being
      // built.
      return new EncryptedSharedPreferencesWrapper(Preconditions.checkNotNullFromComponent(applicationProvider.provideSharedPreferences()));
    }

    TokenStorage tokenStorage() {
      return new TokenStorage(encryptedSharedPreferencesWrapper());
    }

    ResourcesWrapper resourcesWrapper() {
      return new ResourcesWrapper(Preconditions.checkNotNullFromComponent(applicationProvider.provideContext()));
    }

    DefaultErrorMessageBuilder defaultErrorMessageBuilder() {
      // A new BuildWrapper is created for every error message builder, and no instance is shared.
      return new DefaultErrorMessageBuilder(resourcesWrapper(), new BuildWrapper());
    }

    ErrorHandlerFactory errorHandlerFactory() {
      return new ErrorHandlerFactory(defaultErrorMessageBuilder());
    }

    PaymentTypePresenter paymentTypePresenter() {
      // Every presenter this component makes receives the same model object that was passed to the
      // builder.
      return injectPaymentTypePresenter(PaymentTypePresenter_Factory.newInstance(paymentTypeModel));
    }

    @Override
    public void inject(PaymentTypeBottomsheet paymentTypeBottomsheet) {
      injectPaymentTypeBottomsheet(paymentTypeBottomsheet);
    }

    private PaymentTypePresenter injectPaymentTypePresenter(PaymentTypePresenter instance) {
      // Each presenter gets its own new router, TokenStorage and ErrorHandlerFactory, because the
      // helper methods above build new objects on every call.
      BaseRoutingPresenter_MembersInjector.injectRouter(instance, new PaymentTypeRouter());
      BaseRoutingPresenter_MembersInjector.injectTokenStorage(instance, tokenStorage());
      BaseRoutingPresenter_MembersInjector.injectErrorHandlerFactory(instance, errorHandlerFactory());
      return instance;
    }

    private PaymentTypeBottomsheet injectPaymentTypeBottomsheet(
        PaymentTypeBottomsheet instance) {
      // The presenter is injected before the view. Both are newly built on each call, so calling
      // inject twice on one sheet sets new, unrelated instances.
      BaseBottomSheetDialogFragment_MembersInjector.injectPresenter(instance, paymentTypePresenter());
      BaseBottomSheetDialogFragment_MembersInjector.injectMvpView(instance, new PaymentTypeView());
      return instance;
    }
  }
}
