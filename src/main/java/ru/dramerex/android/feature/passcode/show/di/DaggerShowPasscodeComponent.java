/*
 * Builds the Dagger object graph for the show-passcode screen. The builder collects an
 * ApplicationProvider and a ShowPasscodeModel, and the component uses them to construct the
 * activity's presenter and view and then inject them. Nothing is cached, so every dependency
 * method creates new objects on each call, and each inject call gives the activity its own
 * presenter, router, token storage and error handler chain. The shared preferences and context
 * obtained from the ApplicationProvider must be non-null, or construction throws.
 */
package ru.dramerex.android.feature.passcode.show.di;

import dagger.internal.Preconditions;

import ru.dramerex.android.core.android.application.ApplicationProvider;
import ru.dramerex.android.core.android.build.BuildWrapper;
import ru.dramerex.android.core.android.mvp.activity.BaseActivity_MembersInjector;
import ru.dramerex.android.core.android.mvp.presenter.BaseRoutingPresenter_MembersInjector;
import ru.dramerex.android.core.auth.EncryptedSharedPreferencesWrapper;
import ru.dramerex.android.core.auth.TokenStorage;
import ru.dramerex.android.core.errorhandler.DefaultErrorMessageBuilder;
import ru.dramerex.android.core.errorhandler.ErrorHandlerFactory;
import ru.dramerex.android.core.framework.ResourcesWrapper;
import ru.dramerex.android.feature.passcode.show.activity.ShowPasscodeActivity;
import ru.dramerex.android.feature.passcode.show.activity.ShowPasscodeModel;
import ru.dramerex.android.feature.passcode.show.presenter.ShowPasscodePresenter;
import ru.dramerex.android.feature.passcode.show.presenter.ShowPasscodePresenter_Factory;
import ru.dramerex.android.feature.passcode.show.router.ShowPasscodeRouter;
import ru.dramerex.android.feature.passcode.show.view.ShowPasscodeView;

public final class DaggerShowPasscodeComponent {
  private DaggerShowPasscodeComponent() {
  }

  public static ShowPasscodeComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Both setters throw NullPointerException on null, and build throws IllegalStateException if
   * either setter was never called, so a component always holds both inputs.
   */
  private static final class Builder implements ShowPasscodeComponent.Builder {
    private ApplicationProvider applicationProvider;

    private ShowPasscodeModel model;

    @Override
    public Builder applicationProvider(ApplicationProvider applicationProvider) {
      this.applicationProvider = Preconditions.checkNotNull(applicationProvider);
      return this;
    }

    @Override
    public Builder model(ShowPasscodeModel model) {
      this.model = Preconditions.checkNotNull(model);
      return this;
    }

    @Override
    public ShowPasscodeComponent build() {
      Preconditions.checkBuilderRequirement(applicationProvider, ApplicationProvider.class);
      Preconditions.checkBuilderRequirement(model, ShowPasscodeModel.class);
      return new ShowPasscodeComponentImpl(applicationProvider, model);
    }
  }

  private static final class ShowPasscodeComponentImpl implements ShowPasscodeComponent {
    private final ShowPasscodeComponentImpl showPasscodeComponentImpl = this;

    private final ApplicationProvider applicationProvider;

    private final ShowPasscodeModel model;

    ShowPasscodeComponentImpl(ApplicationProvider applicationProvider,
        ShowPasscodeModel modelParam) {

      this.applicationProvider = applicationProvider;
      this.model = modelParam;


    }

    /**
     * Throws NullPointerException if the ApplicationProvider returns null preferences, rather than
     * passing null into the wrapper.
     */
    EncryptedSharedPreferencesWrapper encryptedSharedPreferencesWrapper() {
      return new EncryptedSharedPreferencesWrapper(Preconditions.checkNotNullFromComponent(applicationProvider.provideSharedPreferences()));
    }

    /**
     * Each call creates a new TokenStorage over a new preferences wrapper, so no TokenStorage
     * instance is shared between injections.
     */
    TokenStorage tokenStorage() {
      return new TokenStorage(encryptedSharedPreferencesWrapper());
    }

    ResourcesWrapper resourcesWrapper() {
      return new ResourcesWrapper(Preconditions.checkNotNullFromComponent(applicationProvider.provideContext()));
    }

    /**
     * The chain runs from context to ResourcesWrapper, then DefaultErrorMessageBuilder, then
     * ErrorHandlerFactory, and every link is newly built on each call.
     */
    DefaultErrorMessageBuilder defaultErrorMessageBuilder() {
      return new DefaultErrorMessageBuilder(resourcesWrapper(), new BuildWrapper());
    }

    ErrorHandlerFactory errorHandlerFactory() {
      return new ErrorHandlerFactory(defaultErrorMessageBuilder());
    }

    /**
     * The constructor receives only the model; the router, token storage and error handler factory
     * are set afterward by injectShowPasscodePresenter.
     */
    ShowPasscodePresenter showPasscodePresenter() {
      return injectShowPasscodePresenter(ShowPasscodePresenter_Factory.newInstance(model));
    }

    /**
     * The view gets its own ResourcesWrapper, separate from the one inside the error message
     * builder.
     */
    ShowPasscodeView showPasscodeView() {
      return new ShowPasscodeView(resourcesWrapper());
    }

    @Override
    public void inject(ShowPasscodeActivity activity) {
      injectShowPasscodeActivity(activity);
    }

    /**
     * These three members are set through BaseRoutingPresenter_MembersInjector after construction,
     * because the presenter's constructor takes only the model.
     */
    private ShowPasscodePresenter injectShowPasscodePresenter(ShowPasscodePresenter instance) {
      BaseRoutingPresenter_MembersInjector.injectRouter(instance, new ShowPasscodeRouter());
      BaseRoutingPresenter_MembersInjector.injectTokenStorage(instance, tokenStorage());
      BaseRoutingPresenter_MembersInjector.injectErrorHandlerFactory(instance, errorHandlerFactory());
      return instance;
    }

    /**
     * The presenter is fully built and injected before it is handed to the activity, and the view
     * is set after it.
     */
    private ShowPasscodeActivity injectShowPasscodeActivity(ShowPasscodeActivity instance) {
      BaseActivity_MembersInjector.injectPresenter(instance, showPasscodePresenter());
      BaseActivity_MembersInjector.injectView(instance, showPasscodeView());
      return instance;
    }
  }
}
