/*
 * Wires the cancelled-order bottom-sheet dialog with its presenter and view, using a model and an
 * application provider supplied through a builder. The builder rejects null inputs and refuses to
 * build until both are set. The component keeps only those two inputs and caches nothing, so each
 * getter call builds a new object graph. Injecting a dialog first builds a presenter from the
 * model, then fills its router, token storage and error handler factory, and finally assigns that
 * presenter and a new view to the dialog.
 */
package ru.dramerex.android.feature.orderpayment.fragments.cancelled.di;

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
import ru.dramerex.android.feature.orderpayment.fragments.cancelled.dialog.CancelledOrderDialog;
import ru.dramerex.android.feature.orderpayment.fragments.cancelled.presenter.CancelledOrderPresenter;
import ru.dramerex.android.feature.orderpayment.fragments.cancelled.presenter.CancelledOrderPresenter_Factory;
import ru.dramerex.android.feature.orderpayment.fragments.cancelled.router.CancelledOrderRouter;
import ru.dramerex.android.feature.orderpayment.fragments.cancelled.view.CancelledOrderView;

public final class DaggerCancelledOrderComponent {
  private DaggerCancelledOrderComponent() {
  }

  public static CancelledOrderComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Both setters throw at once on null, and the last value set wins; calling build twice gives two
   * components that share the same model and application provider.
   */
  private static final class Builder implements CancelledOrderComponent.Builder {
    private CancelledOrderModel model;

    private ApplicationProvider applicationProvider;

    @Override
    public Builder model(CancelledOrderModel model) {
      this.model = Preconditions.checkNotNull(model);
      return this;
    }

    @Override
    public Builder applicationProvider(ApplicationProvider applicationProvider) {
      this.applicationProvider = Preconditions.checkNotNull(applicationProvider);
      return this;
    }

    @Override
    public CancelledOrderComponent build() {
      // Checked before construction, so a missing model or provider fails here rather than at the
      // first injection.
      Preconditions.checkBuilderRequirement(model, CancelledOrderModel.class);
      Preconditions.checkBuilderRequirement(applicationProvider, ApplicationProvider.class);
      return new CancelledOrderComponentImpl(applicationProvider, model);
    }
  }

  /**
   * Holds no scoped instances: every get method constructs a new object on every call, so two
   * dialogs injected by one component never share a TokenStorage or ErrorHandlerFactory.
   */
  private static final class CancelledOrderComponentImpl implements CancelledOrderComponent {
    private final CancelledOrderComponentImpl cancelledOrderComponentImpl = this;

    private final CancelledOrderModel model;

    private final ApplicationProvider applicationProvider;

    CancelledOrderComponentImpl(ApplicationProvider applicationProviderParam,
        CancelledOrderModel modelParam) {

      this.model = modelParam;
      this.applicationProvider = applicationProviderParam;
    }

    EncryptedSharedPreferencesWrapper getEncryptedSharedPreferencesWrapper() {
      // Fails with an exception if the application provider returns null shared preferences,
      // rather than passing null into the wrapper.
      return new EncryptedSharedPreferencesWrapper(Preconditions.checkNotNullFromComponent(applicationProvider.provideSharedPreferences()));
    }

    TokenStorage getTokenStorage() {
      return new TokenStorage(getEncryptedSharedPreferencesWrapper());
    }

    ResourcesWrapper getResourcesWrapper() {
      return new ResourcesWrapper(Preconditions.checkNotNullFromComponent(applicationProvider.provideContext()));
    }

    DefaultErrorMessageBuilder getDefaultErrorMessageBuilder() {
      // The error chain is ErrorHandlerFactory over DefaultErrorMessageBuilder over a
      // ResourcesWrapper built from the provider's context plus a new BuildWrapper.
      return new DefaultErrorMessageBuilder(getResourcesWrapper(), new BuildWrapper());
    }

    ErrorHandlerFactory getErrorHandlerFactory() {
      return new ErrorHandlerFactory(getDefaultErrorMessageBuilder());
    }

    @Override
    public void inject(CancelledOrderDialog cancelledOrderDialog) {
      injectCancelledOrderDialog(cancelledOrderDialog);
    }

    /**
     * Fields are set after construction, so the presenter's constructor runs before it has a
     * router, token storage or error handler factory.
     */
    private CancelledOrderPresenter injectCancelledOrderPresenter(
        CancelledOrderPresenter instance) {
      BaseRoutingPresenter_MembersInjector.injectRouter(instance, new CancelledOrderRouter());
      BaseRoutingPresenter_MembersInjector.injectTokenStorage(instance, getTokenStorage());
      BaseRoutingPresenter_MembersInjector.injectErrorHandlerFactory(instance, getErrorHandlerFactory());
      return instance;
    }

    CancelledOrderPresenter getCancelledOrderPresenter() {
      // Every presenter built here gets the same model instance that was passed to the builder.
      return injectCancelledOrderPresenter(CancelledOrderPresenter_Factory.newInstance(model));
    }

    private CancelledOrderDialog injectCancelledOrderDialog(CancelledOrderDialog instance) {
      // The presenter is built and injected before the view is created, and each inject call
      // replaces both with new instances.
      BaseBottomSheetDialogFragment_MembersInjector.injectPresenter(instance, getCancelledOrderPresenter());
      BaseBottomSheetDialogFragment_MembersInjector.injectMvpView(instance, new CancelledOrderView());
      return instance;
    }
  }
}
