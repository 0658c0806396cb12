/*
 * Wires the payment-in-progress bottom sheet with its presenter and view from a single application
 * provider. It uses the same steps as the cancelled-order component, except that there is no model
 * and the presenter is built without constructor arguments. Each injection builds the presenter,
 * sets its router, token storage and error handler factory, then assigns it and a new view to the
 * bottom sheet. Nothing is cached, so every injection builds new objects.
 */
package ru.dramerex.android.feature.orderpayment.fragments.inprogress.di;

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
import ru.dramerex.android.feature.orderpayment.fragments.inprogress.bottomsheet.PaymentInProgressBottomsheet;
import ru.dramerex.android.feature.orderpayment.fragments.inprogress.presenter.PaymentInProgressPresenter;
import ru.dramerex.android.feature.orderpayment.fragments.inprogress.presenter.PaymentInProgressPresenter_Factory;
import ru.dramerex.android.feature.orderpayment.fragments.inprogress.router.PaymentInProgressRouter;
import ru.dramerex.android.feature.orderpayment.fragments.inprogress.view.PaymentInProgressView;

public final class DaggerPaymentInProgressComponent {
  private DaggerPaymentInProgressComponent() {
  }

  /**
   * Returns the concrete Builder; its constructor is private, so this method is the only way to
   * get one.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private ApplicationProvider applicationProvider;

    private Builder() {
    }

    public Builder applicationProvider(ApplicationProvider applicationProvider) {
      this.applicationProvider = Preconditions.checkNotNull(applicationProvider);
      return this;
    }

    /**
     * Throws if applicationProvider was never set, so injection cannot run with a null provider.
     */
    public PaymentInProgressComponent build() {
      Preconditions.checkBuilderRequirement(applicationProvider, ApplicationProvider.class);
      return new PaymentInProgressComponentImpl(applicationProvider);
    }
  }

  /**
   * Keeps only the application provider; each get method creates a new instance on every call
   * instead of reusing one.
   */
  private static final class PaymentInProgressComponentImpl implements PaymentInProgressComponent {
    private final PaymentInProgressComponentImpl paymentInProgressComponentImpl = this;

    private final ApplicationProvider applicationProvider;

    PaymentInProgressComponentImpl(ApplicationProvider applicationProviderParam) {

      this.applicationProvider = applicationProviderParam;
    }

    EncryptedSharedPreferencesWrapper getEncryptedSharedPreferencesWrapper() {
      // Throws if the provider returns null shared preferences; the result feeds a new
      // TokenStorage for each presenter.
      return new EncryptedSharedPreferencesWrapper(Preconditions.checkNotNullFromComponent(applicationProvider.provideSharedPreferences()));
    }

    TokenStorage getTokenStorage() {
      return new TokenStorage(getEncryptedSharedPreferencesWrapper());
    }

    ResourcesWrapper getResourcesWrapper() {
      // The context is checked the same way before it is wrapped for DefaultErrorMessageBuilder
      // and then ErrorHandlerFactory.
      return new ResourcesWrapper(Preconditions.checkNotNullFromComponent(applicationProvider.provideContext()));
    }

    DefaultErrorMessageBuilder getDefaultErrorMessageBuilder() {
      return new DefaultErrorMessageBuilder(getResourcesWrapper(), new BuildWrapper());
    }

    ErrorHandlerFactory getErrorHandlerFactory() {
      return new ErrorHandlerFactory(getDefaultErrorMessageBuilder());
    }

    @Override
    public void inject(PaymentInProgressBottomsheet paymentInProgressBottomsheet) {
      injectPaymentInProgressBottomsheet(paymentInProgressBottomsheet);
    }

    /**
     * Each call creates a new PaymentInProgressRouter, so presenters from this component never
     * share a router.
     */
    private PaymentInProgressPresenter injectPaymentInProgressPresenter(
        PaymentInProgressPresenter instance) {
      BaseRoutingPresenter_MembersInjector.injectRouter(instance, new PaymentInProgressRouter());
      BaseRoutingPresenter_MembersInjector.injectTokenStorage(instance, getTokenStorage());
      BaseRoutingPresenter_MembersInjector.injectErrorHandlerFactory(instance, getErrorHandlerFactory());
      return instance;
    }

    PaymentInProgressPresenter getPaymentInProgressPresenter() {
      // The presenter's constructor takes no arguments, so all of its dependencies arrive through
      // the field injection above.
      return injectPaymentInProgressPresenter(PaymentInProgressPresenter_Factory.newInstance());
    }

    private PaymentInProgressBottomsheet injectPaymentInProgressBottomsheet(
        PaymentInProgressBottomsheet instance) {
      // The presenter is fully injected before it is assigned, and the view is created afterwards;
      // repeating inject on the same bottom sheet replaces both.
      BaseBottomSheetDialogFragment_MembersInjector.injectPresenter(instance, getPaymentInProgressPresenter());
      BaseBottomSheetDialogFragment_MembersInjector.injectMvpView(instance, new PaymentInProgressView());
      return instance;
    }
  }
}
