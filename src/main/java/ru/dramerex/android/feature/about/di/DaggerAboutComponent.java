/*
 * Builds the dependency graph for the about screen from a single ApplicationProvider and injects
 * an AboutActivity. Every factory method creates new objects on each call, with no caching. For
 * example, one inject call builds three ResourcesWrapper instances: for the mapper, for the web
 * view model factory and for the error message builder. It also builds three BuildWrapper
 * instances. inject builds the presenter through its constructor, sets its routing fields, and
 * then hands it and a new AboutView to the activity.
 */
package ru.dramerex.android.feature.about.di;

import dagger.internal.Preconditions;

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
import ru.dramerex.android.core.storage.settings.SettingStorage;
import ru.dramerex.android.feature.about.activity.AboutActivity;
import ru.dramerex.android.feature.about.mapper.AboutMapper;
import ru.dramerex.android.feature.about.presenter.AboutPresenter;
import ru.dramerex.android.feature.about.presenter.AboutPresenter_Factory;
import ru.dramerex.android.feature.about.router.AboutRouter;
import ru.dramerex.android.feature.about.view.AboutView;
import ru.dramerex.android.feature.web.screen.factory.WebViewModelFactory;

public final class DaggerAboutComponent {
  private DaggerAboutComponent() {
  }

  /**
   * A builder is the only way to get a component; the constructor above is private.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private ApplicationProvider applicationProvider;

    private Builder() {
    }

    /**
     * Rejects null right away with checkNotNull, so the failure points at this call rather than at
     * a later injection.
     */
    public Builder applicationProvider(ApplicationProvider applicationProvider) {
      this.applicationProvider = Preconditions.checkNotNull(applicationProvider);
      return this;
    }

    /**
     * Throws IllegalStateException if applicationProvider was never set, so no component exists
     * without its one dependency.
     */
    public AboutComponent build() {
      Preconditions.checkBuilderRequirement(applicationProvider, ApplicationProvider.class);
      return new AboutComponentImpl(applicationProvider);
    }
  }

  private static final class AboutComponentImpl implements AboutComponent {
    private final ApplicationProvider applicationProvider;

    private final AboutComponentImpl aboutComponentImpl = this;

    AboutComponentImpl(ApplicationProvider applicationProviderParam) {
      this.applicationProvider = applicationProviderParam;
    }

    ResourcesWrapper resourcesWrapper() {
      // checkNotNullFromComponent throws a NullPointerException if the provider returns a null
      // Context, instead of passing null into ResourcesWrapper.
      return new ResourcesWrapper(Preconditions.checkNotNullFromComponent(applicationProvider.provideContext()));
    }

    AboutMapper aboutMapper() {
      return new AboutMapper(resourcesWrapper());
    }

    SharedPreferencesWrapper sharedPreferencesWrapper() {
      // Combines the provider's SharedPreferences and Gson; settingStorage calls this again and
      // gets a new wrapper each time.
      return new SharedPreferencesWrapper(Preconditions.checkNotNullFromComponent(applicationProvider.provideSharedPreferences()), Preconditions.checkNotNullFromComponent(applicationProvider.provideGson()));
    }

    SettingStorage settingStorage() {
      return new SettingStorage(Preconditions.checkNotNullFromComponent(applicationProvider.provideContext()), sharedPreferencesWrapper());
    }

    WebViewModelFactory webViewModelFactory() {
      return new WebViewModelFactory(new BuildWrapper(), resourcesWrapper(), Preconditions.checkNotNullFromComponent(applicationProvider.provideContext()), settingStorage());
    }

    EncryptedSharedPreferencesWrapper encryptedSharedPreferencesWrapper() {
      // Receives the same provideSharedPreferences result that SharedPreferencesWrapper uses.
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

    AboutPresenter aboutPresenter() {
      // Constructor arguments are the context, a new BuildWrapper, the mapper and the web view
      // model factory. The router, token storage and error handler factory are set only afterwards
      // by injectAboutPresenter, so they are not yet present while the constructor runs.
      return injectAboutPresenter(AboutPresenter_Factory.newInstance(Preconditions.checkNotNullFromComponent(applicationProvider.provideContext()), new BuildWrapper(), aboutMapper(), webViewModelFactory()));
    }

    @Override
    public void inject(AboutActivity activity) {
      // The return value of injectAboutActivity is dropped; injection works by setting fields on
      // the given activity.
      injectAboutActivity(activity);
    }

    private AboutPresenter injectAboutPresenter(AboutPresenter instance) {
      // Each presenter gets a new AboutRouter, TokenStorage and ErrorHandlerFactory, none shared
      // with other presenters.
      BaseRoutingPresenter_MembersInjector.injectRouter(instance, new AboutRouter());
      BaseRoutingPresenter_MembersInjector.injectTokenStorage(instance, tokenStorage());
      BaseRoutingPresenter_MembersInjector.injectErrorHandlerFactory(instance, errorHandlerFactory());
      return instance;
    }

    private AboutActivity injectAboutActivity(AboutActivity instance) {
      // The presenter is fully built and field-injected before it is set on the activity, and the
      // view is set after it; each injection creates a new AboutView.
      BaseActivity_MembersInjector.injectPresenter(instance, aboutPresenter());
      BaseActivity_MembersInjector.injectView(instance, new AboutView());
      return instance;
    }
  }
}
