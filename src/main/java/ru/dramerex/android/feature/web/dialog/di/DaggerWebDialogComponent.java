/*
 * Wires a WebDialog: the builder collects an ApplicationProvider and a WebDialogModel, and the
 * component then gives the dialog a presenter and a view. The presenter is built from the model
 * and then receives a router, token storage and error handler factory. Token storage and resources
 * come from the shared preferences and the context that the ApplicationProvider exposes. Nothing
 * is cached, because every helper method constructs new objects each time it runs, so two inject
 * calls give two independent presenters and views.
 */
package ru.dramerex.android.feature.web.dialog.di;

import dagger.internal.Preconditions;

import ru.dramerex.android.core.android.application.ApplicationProvider;
import ru.dramerex.android.core.android.build.BuildWrapper;
import ru.dramerex.android.core.android.dialog.BaseDialogFragment_MembersInjector;
import ru.dramerex.android.core.android.mvp.presenter.BaseRoutingPresenter_MembersInjector;
import ru.dramerex.android.core.auth.EncryptedSharedPreferencesWrapper;
import ru.dramerex.android.core.auth.TokenStorage;
import ru.dramerex.android.core.errorhandler.DefaultErrorMessageBuilder;
import ru.dramerex.android.core.errorhandler.ErrorHandlerFactory;
import ru.dramerex.android.core.framework.ResourcesWrapper;
import ru.dramerex.android.feature.web.dialog.dialog.WebDialog;
import ru.dramerex.android.feature.web.dialog.dialog.WebDialogModel;
import ru.dramerex.android.feature.web.dialog.presenter.WebDialogPresenter;
import ru.dramerex.android.feature.web.dialog.presenter.WebDialogPresenter_Factory;
import ru.dramerex.android.feature.web.dialog.router.WebDialogRouter;
import ru.dramerex.android.feature.web.dialog.view.WebDialogView;

public final class DaggerWebDialogComponent {
  private DaggerWebDialogComponent() {
  }

  public static WebDialogComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements WebDialogComponent.Builder {
    private ApplicationProvider applicationProvider;

    private WebDialogModel model;

    @Override
    public Builder applicationProvider(ApplicationProvider applicationProvider) {
      // Null is rejected here at the setter, so a bad argument fails at the call that passed it
      // rather than later in build().
      this.applicationProvider = Preconditions.checkNotNull(applicationProvider);
      return this;
    }

    @Override
    public Builder model(WebDialogModel model) {
      this.model = Preconditions.checkNotNull(model);
      return this;
    }

    @Override
    public WebDialogComponent build() {
      // Both inputs are required, and build() fails if either was never set, before any component
      // is created.
      Preconditions.checkBuilderRequirement(applicationProvider, ApplicationProvider.class);
      Preconditions.checkBuilderRequirement(model, WebDialogModel.class);
      return new WebDialogComponentImpl(applicationProvider, model);
    }
  }

  private static final class WebDialogComponentImpl implements WebDialogComponent {
    private final WebDialogComponentImpl webDialogComponentImpl = this;

    private final WebDialogModel model;

    private final ApplicationProvider applicationProvider;

    WebDialogComponentImpl(ApplicationProvider applicationProvider, WebDialogModel model) {

      this.model = model;
      this.applicationProvider = applicationProvider;
    }

    EncryptedSharedPreferencesWrapper encryptedSharedPreferencesWrapper() {
      // checkNotNullFromComponent makes a null result from provideSharedPreferences fail at this
      // point instead of inside the wrapper or the token storage built on it.
      return new EncryptedSharedPreferencesWrapper(Preconditions.checkNotNullFromComponent(applicationProvider.provideSharedPreferences()));
    }

    TokenStorage tokenStorage() {
      return new TokenStorage(encryptedSharedPreferencesWrapper());
    }

    ResourcesWrapper resourcesWrapper() {
      return new ResourcesWrapper(Preconditions.checkNotNullFromComponent(applicationProvider.provideContext()));
    }

    DefaultErrorMessageBuilder defaultErrorMessageBuilder() {
      // The error message builder gets its own new ResourcesWrapper and BuildWrapper, not ones
      // shared with the view or the presenter.
      return new DefaultErrorMessageBuilder(resourcesWrapper(), new BuildWrapper());
    }

    ErrorHandlerFactory errorHandlerFactory() {
      return new ErrorHandlerFactory(defaultErrorMessageBuilder());
    }

    WebDialogPresenter webDialogPresenter() {
      return injectWebDialogPresenter(WebDialogPresenter_Factory.newInstance(model));
    }

    WebDialogView webDialogView() {
      // Each argument is a separate ResourcesWrapper, and both are built over the same context
      // from provideContext.
      return new WebDialogView(resourcesWrapper(), resourcesWrapper());
    }

    @Override
    public void inject(WebDialog dialog) {
      injectWebDialog(dialog);
    }

    private WebDialogPresenter injectWebDialogPresenter(WebDialogPresenter instance) {
      // Every presenter gets a new WebDialogRouter, which takes no dependencies.
      BaseRoutingPresenter_MembersInjector.injectRouter(instance, new WebDialogRouter());
      BaseRoutingPresenter_MembersInjector.injectTokenStorage(instance, tokenStorage());
      BaseRoutingPresenter_MembersInjector.injectErrorHandlerFactory(instance, errorHandlerFactory());
      return instance;
    }

    private WebDialog injectWebDialog(WebDialog instance) {
      BaseDialogFragment_MembersInjector.injectPresenter(instance, webDialogPresenter());
      BaseDialogFragment_MembersInjector.injectView(instance, webDialogView());
      return instance;
    }
  }
}
