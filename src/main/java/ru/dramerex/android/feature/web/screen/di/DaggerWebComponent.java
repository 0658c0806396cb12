/*
 * Wires the web screen: a builder takes a WebViewModel and an ApplicationProvider, and the
 * resulting component injects a WebActivity with a presenter and a view. Nothing is cached, so
 * every helper builds a fresh object chain from the ApplicationProvider each time it is called,
 * and helpers call one another, as analyticsActions calls four of them. inject is the only entry
 * point and builds the presenter before the view.
 */
package ru.dramerex.android.feature.web.screen.di;

import dagger.internal.Preconditions;

import ru.dramerex.android.core.analytics.AnalyticsWrapper;
import ru.dramerex.android.core.analytics.AppmetricaWrapper;
import ru.dramerex.android.core.android.application.ApplicationProvider;
import ru.dramerex.android.core.android.build.BuildWrapper;
import ru.dramerex.android.core.android.mvp.activity.BaseActivity_MembersInjector;
import ru.dramerex.android.core.android.mvp.presenter.BaseRoutingPresenter_MembersInjector;
import ru.dramerex.android.core.android.sharedprefs.SharedPreferencesWrapper;
import ru.dramerex.android.core.auth.EncryptedSharedPreferencesWrapper;
import ru.dramerex.android.core.auth.TokenStorage;
import ru.dramerex.android.core.errorhandler.DefaultErrorMessageBuilder;
import ru.dramerex.android.core.errorhandler.ErrorHandlerFactory;
import ru.dramerex.android.core.framework.ResourcesWrapper;
import ru.dramerex.android.core.storage.app.AppStorage;
import ru.dramerex.android.core.storage.auth.ProfileStorage;
import ru.dramerex.android.feature.web.screen.activity.WebActivity;
import ru.dramerex.android.feature.web.screen.model.WebViewModel;
import ru.dramerex.android.feature.web.screen.presenter.WebPresenter;
import ru.dramerex.android.feature.web.screen.presenter.WebPresenter_Factory;
import ru.dramerex.android.feature.web.screen.router.WebRouter;
import ru.dramerex.android.feature.web.screen.view.WebView;
import ru.dramerex.android.v2.core.analytics.AnalyticsActions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerWebComponent {
  private DaggerWebComponent() {
  }

  public static WebComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements WebComponent.Builder {
    private ApplicationProvider applicationProvider;

    private WebViewModel webModel;

    @Override
    public Builder webModel(WebViewModel webModel) {
      // checkNotNull throws NullPointerException at once on a null model, so the failure points at
      // this call rather than at build.
      this.webModel = Preconditions.checkNotNull(webModel);
      return this;
    }

    @Override
    public Builder applicationProvider(ApplicationProvider applicationProvider) {
      this.applicationProvider = Preconditions.checkNotNull(applicationProvider);
      return this;
    }

    @Override
    public WebComponent build() {
      // Throws IllegalStateException naming the missing type if a setter was never called; with
      // both missing, the model is the one reported because it is checked first.
      Preconditions.checkBuilderRequirement(webModel, WebViewModel.class);
      Preconditions.checkBuilderRequirement(applicationProvider, ApplicationProvider.class);
      return new WebComponentImpl(applicationProvider, webModel);
    }
  }

  private static final class WebComponentImpl implements WebComponent {
    private final WebViewModel webModel;

    private final ApplicationProvider applicationProvider;

    private final WebComponentImpl webComponentImpl = this;

    WebComponentImpl(ApplicationProvider applicationProvider, WebViewModel webModelParam) {
      this.webModel = webModelParam;
      this.applicationProvider = applicationProvider;
    }

    AnalyticsWrapper analyticsWrapper() {
      // checkNotNullFromComponent throws if the provider returns null for the context or the
      // analytics service, so a missing upstream value fails here instead of inside
      // AnalyticsWrapper.
      return new AnalyticsWrapper(Preconditions.checkNotNullFromComponent(applicationProvider.provideContext()), Preconditions.checkNotNullFromComponent(applicationProvider.provideAnalyticsService()), new BuildWrapper());
    }

    ResourcesWrapper resourcesWrapper() {
      return new ResourcesWrapper(Preconditions.checkNotNullFromComponent(applicationProvider.provideContext()));
    }

    SharedPreferencesWrapper sharedPreferencesWrapper() {
      // A new wrapper per call, so profileStorage and appStorage each get their own instance.
      return new SharedPreferencesWrapper(Preconditions.checkNotNullFromComponent(applicationProvider.provideSharedPreferences()), Preconditions.checkNotNullFromComponent(applicationProvider.provideGson()));
    }

    ProfileStorage profileStorage() {
      return new ProfileStorage(sharedPreferencesWrapper());
    }

    AppStorage appStorage() {
      return new AppStorage(sharedPreferencesWrapper());
    }

    AnalyticsActions analyticsActions() {
      // Builds its own AnalyticsWrapper, ResourcesWrapper and two SharedPreferencesWrapper objects
      // via profileStorage and appStorage; only the references interactor comes straight from the
      // provider.
      return new AnalyticsActions(analyticsWrapper(), new AppmetricaWrapper(), resourcesWrapper(), profileStorage(), Preconditions.checkNotNullFromComponent(applicationProvider.provideReferencesInteractor()), appStorage());
    }

    EncryptedSharedPreferencesWrapper encryptedSharedPreferencesWrapper(
        ) {
      // Uses the same provider call as sharedPreferencesWrapper but without Gson.
      return new EncryptedSharedPreferencesWrapper(Preconditions.checkNotNullFromComponent(applicationProvider.provideSharedPreferences()));
    }

    TokenStorage tokenStorage() {
      return new TokenStorage(encryptedSharedPreferencesWrapper());
    }

    DefaultErrorMessageBuilder defaultErrorMessageBuilder() {
      return new DefaultErrorMessageBuilder(resourcesWrapper(), new BuildWrapper());
    }

    ErrorHandlerFactory errorHandlerFactory() {
      return new ErrorHandlerFactory(defaultErrorMessageBuilder());
    }

    WebPresenter webPresenter() {
      // Constructor first, member injection second, so the presenter's router, token storage and
      // error handler are still unset while its constructor runs.
      return injectWebPresenter(WebPresenter_Factory.newInstance(webModel, analyticsActions()));
    }

    WebView webView() {
      // resourcesWrapper is called twice, so the view receives two separate objects.
      return new WebView(resourcesWrapper(), resourcesWrapper());
    }

    @Override
    public void inject(WebActivity target) {
      injectWebActivity(target);
    }

    private WebPresenter injectWebPresenter(WebPresenter instance) {
      // A new WebRouter per presenter; it is not shared with anything else here.
      BaseRoutingPresenter_MembersInjector.injectRouter(instance, new WebRouter());
      BaseRoutingPresenter_MembersInjector.injectTokenStorage(instance, tokenStorage());
      BaseRoutingPresenter_MembersInjector.injectErrorHandlerFactory(instance, errorHandlerFactory());
      return instance;
    }

    private WebActivity injectWebActivity(WebActivity instance) {
      // Presenter is set before the view; each inject call builds and sets a new pair, so
      // injecting the same activity twice replaces the first pair.
      BaseActivity_MembersInjector.injectPresenter(instance, webPresenter());
      BaseActivity_MembersInjector.injectView(instance, webView());
      return instance;
    }
  }
}
