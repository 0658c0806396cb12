/*
 * Wires SBPPaymentErrorBottomSheet from a single ApplicationProvider. The Builder must receive
 * that provider before build. The resulting component's inject creates a presenter, fills in its
 * router, token storage and error handler factory, and sets it on the bottom sheet together with a
 * new view. Nothing is cached: every inject builds a fresh object graph, down to
 * EncryptedSharedPreferencesWrapper and ResourcesWrapper.
 */
package ru.dramerex.android.feature.orderpayment.fragments.sbperror.di;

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
import ru.dramerex.android.feature.orderpayment.fragments.sbperror.bottomsheet.SBPPaymentErrorBottomSheet;
import ru.dramerex.android.feature.orderpayment.fragments.sbperror.presenter.SBPPaymentErrorPresenter;
import ru.dramerex.android.feature.orderpayment.fragments.sbperror.presenter.SBPPaymentErrorPresenter_Factory;
import ru.dramerex.android.feature.orderpayment.fragments.sbperror.router.SBPPaymentErrorRouter;
import ru.dramerex.android.feature.orderpayment.fragments.sbperror.view.SBPPaymentErrorView;

public final class DaggerSBPPaymentErrorComponent {
  private DaggerSBPPaymentErrorComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Holds only the application provider; every dependency method derives its objects from it on
   * demand.
   */
  private static final class SBPPaymentErrorComponentImpl implements SBPPaymentErrorComponent {
    private final ApplicationProvider applicationProvider;

    private final SBPPaymentErrorComponentImpl sBPPaymentErrorComponentImpl = this;

    SBPPaymentErrorComponentImpl(ApplicationProvider applicationProviderParam) {

      this.applicationProvider = applicationProviderParam;
    }

    /**
     * checkNotNullFromComponent throws at once if the application provider returns null
     * preferences, instead of passing null into the wrapper.
     */
    EncryptedSharedPreferencesWrapper encryptedSharedPreferencesWrapper() {
      return new EncryptedSharedPreferencesWrapper(Preconditions.checkNotNullFromComponent(applicationProvider.provideSharedPreferences()));
    }

    /**
     * Each call builds a new TokenStorage over a new preferences wrapper, so one inject creates
     * exactly one of each.
     */
    TokenStorage tokenStorage() {
      return new TokenStorage(encryptedSharedPreferencesWrapper());
    }

    ResourcesWrapper resourcesWrapper() {
      return new ResourcesWrapper(Preconditions.checkNotNullFromComponent(applicationProvider.provideContext()));
    }

    DefaultErrorMessageBuilder defaultErrorMessageBuilder() {
      // The error chain runs context, then ResourcesWrapper, then DefaultErrorMessageBuilder with
      // a new BuildWrapper, then ErrorHandlerFactory; every call builds the whole chain again.
      return new DefaultErrorMessageBuilder(resourcesWrapper(), new BuildWrapper());
    }

    ErrorHandlerFactory errorHandlerFactory() {
      return new ErrorHandlerFactory(defaultErrorMessageBuilder());
    }

    /**
     * The presenter leaves here fully populated, because the no-argument construction is followed
     * straight away by field injection.
     */
    SBPPaymentErrorPresenter sBPPaymentErrorPresenter() {
      return injectSBPPaymentErrorPresenter(SBPPaymentErrorPresenter_Factory.newInstance());
    }

    @Override
    public void inject(SBPPaymentErrorBottomSheet target) {
      injectSBPPaymentErrorBottomSheet(target);
    }

    /**
     * Sets the same three fields the base routing presenter injector sets for other presenters.
     * The router has no dependencies, so it is constructed directly.
     */
    private SBPPaymentErrorPresenter injectSBPPaymentErrorPresenter(SBPPaymentErrorPresenter instance) {
      BaseRoutingPresenter_MembersInjector.injectRouter(instance, new SBPPaymentErrorRouter());
      BaseRoutingPresenter_MembersInjector.injectTokenStorage(instance, tokenStorage());
      BaseRoutingPresenter_MembersInjector.injectErrorHandlerFactory(instance, errorHandlerFactory());
      return instance;
    }

    /**
     * The presenter is built before the view, and both are new on each call, so injecting the same
     * bottom sheet twice gives it fresh objects.
     */
    private SBPPaymentErrorBottomSheet injectSBPPaymentErrorBottomSheet(SBPPaymentErrorBottomSheet instance) {
      BaseBottomSheetDialogFragment_MembersInjector.injectPresenter(instance, sBPPaymentErrorPresenter());
      BaseBottomSheetDialogFragment_MembersInjector.injectMvpView(instance, new SBPPaymentErrorView());
      return instance;
    }
  }

  public static final class Builder {
    private ApplicationProvider applicationProvider;

    private Builder() {
    }

    public Builder applicationProvider(ApplicationProvider applicationProvider) {
      // Rejects null with an exception right here, so a bad argument surfaces at this call rather
      // than later in build.
      this.applicationProvider = Preconditions.checkNotNull(applicationProvider);
      return this;
    }

    public SBPPaymentErrorComponent build() {
      // Throws if applicationProvider was never set, since every dependency in the component is
      // derived from it.
      Preconditions.checkBuilderRequirement(applicationProvider, ApplicationProvider.class);
      return new SBPPaymentErrorComponentImpl(applicationProvider);
    }
  }
}
