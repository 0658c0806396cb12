/*
 * Builds the dependencies for SelectNavigationAppBottomSheet from an ApplicationProvider and a
 * SelectNavigationAppModel. The Builder collects both, build checks that both were set and creates
 * the component, and inject then creates a presenter and a view and writes them into the sheet.
 * Nothing is cached. Each inject call builds a new presenter together with a new token storage,
 * error handler chain and router, reading shared preferences and context from the
 * ApplicationProvider at that moment.
 */
package ru.dramerex.android.feature.restaurant.details.bottomsheet.selectnavigation.di;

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
import ru.dramerex.android.feature.restaurant.details.bottomsheet.selectnavigation.bottomsheet.SelectNavigationAppBottomSheet;
import ru.dramerex.android.feature.restaurant.details.bottomsheet.selectnavigation.bottomsheet.SelectNavigationAppModel;
import ru.dramerex.android.feature.restaurant.details.bottomsheet.selectnavigation.generator.NavigationAppsGenerator;
import ru.dramerex.android.feature.restaurant.details.bottomsheet.selectnavigation.presenter.SelectNavigationAppPresenter;
import ru.dramerex.android.feature.restaurant.details.bottomsheet.selectnavigation.presenter.SelectNavigationAppPresenter_Factory;
import ru.dramerex.android.feature.restaurant.details.bottomsheet.selectnavigation.router.SelectNavigationAppRouter;
import ru.dramerex.android.feature.restaurant.details.bottomsheet.selectnavigation.view.SelectNavigationAppView;

public final class DaggerSelectNavigationAppComponent {
  private DaggerSelectNavigationAppComponent() {}

  /**
   * Returns a new builder each time; both setters must be called before build.
   */
  public static SelectNavigationAppComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements SelectNavigationAppComponent.Builder {
    private ApplicationProvider applicationProvider;

    private SelectNavigationAppModel model;

    @Override
    public Builder applicationProvider(ApplicationProvider applicationProvider) {
      // checkNotNull rejects null at once, so a bad value is reported at the setter rather than
      // later in build.
      this.applicationProvider = Preconditions.checkNotNull(applicationProvider);
      return this;
    }

    @Override
    public Builder model(SelectNavigationAppModel model) {
      this.model = Preconditions.checkNotNull(model);
      return this;
    }

    @Override
    public SelectNavigationAppComponent build() {
      // build throws an exception naming the type if its setter was never called, since these
      // fields start as null.
      Preconditions.checkBuilderRequirement(applicationProvider, ApplicationProvider.class);
      Preconditions.checkBuilderRequirement(model, SelectNavigationAppModel.class);
      return new SelectNavigationAppComponentImpl(applicationProvider, model);
    }
  }

  private static final class SelectNavigationAppComponentImpl implements SelectNavigationAppComponent {
    private final ApplicationProvider applicationProvider;

    private final SelectNavigationAppModel model;

    private final SelectNavigationAppComponentImpl selectNavigationAppComponentImpl = this;

    SelectNavigationAppComponentImpl(ApplicationProvider applicationProviderParam,
        SelectNavigationAppModel modelParam) {

      this.model = modelParam;
      this.applicationProvider = applicationProviderParam;

    }

    /**
     * Wraps the shared preferences that the ApplicationProvider returns; checkNotNullFromComponent
     * throws if that provider method returns null.
     */
    EncryptedSharedPreferencesWrapper encryptedSharedPreferencesWrapper() {
      return new EncryptedSharedPreferencesWrapper(Preconditions.checkNotNullFromComponent(applicationProvider.provideSharedPreferences()));
    }

    /**
     * Each call builds a new preferences wrapper, so two TokenStorage objects never share one
     * wrapper instance.
     */
    TokenStorage tokenStorage() {
      return new TokenStorage(encryptedSharedPreferencesWrapper());
    }

    ResourcesWrapper resourcesWrapper() {
      return new ResourcesWrapper(Preconditions.checkNotNullFromComponent(applicationProvider.provideContext()));
    }

    /**
     * The error chain is built from the bottom up: context gives ResourcesWrapper, which together
     * with a new BuildWrapper gives the message builder that errorHandlerFactory then wraps.
     */
    DefaultErrorMessageBuilder defaultErrorMessageBuilder() {
      return new DefaultErrorMessageBuilder(resourcesWrapper(), new BuildWrapper());
    }

    ErrorHandlerFactory errorHandlerFactory() {
      return new ErrorHandlerFactory(defaultErrorMessageBuilder());
    }

    SelectNavigationAppPresenter selectNavigationAppPresenter() {
      // The presenter is constructed with the model from the builder and a new
      // NavigationAppsGenerator, and its base-class fields are filled before it is returned.
      return injectSelectNavigationAppPresenter(SelectNavigationAppPresenter_Factory.newInstance(model, new NavigationAppsGenerator()));
    }

    @Override
    public void inject(SelectNavigationAppBottomSheet selectNavigationAppBottomSheet) {
      injectSelectNavigationAppBottomSheet(selectNavigationAppBottomSheet);
    }

    /**
     * Router, token storage and error handler factory are set only after construction, so the
     * presenter's constructor cannot use them; code that needs them must run later.
     */
    private SelectNavigationAppPresenter injectSelectNavigationAppPresenter(SelectNavigationAppPresenter instance) {
      BaseRoutingPresenter_MembersInjector.injectRouter(instance, new SelectNavigationAppRouter());
      BaseRoutingPresenter_MembersInjector.injectTokenStorage(instance, tokenStorage());
      BaseRoutingPresenter_MembersInjector.injectErrorHandlerFactory(instance, errorHandlerFactory());
      return instance;
    }

    private SelectNavigationAppBottomSheet injectSelectNavigationAppBottomSheet(
        SelectNavigationAppBottomSheet instance) {
      // The presenter is set before the view, and both are new objects on every inject, so a
      // recreated sheet inherits no state from an earlier one.
      BaseBottomSheetDialogFragment_MembersInjector.injectPresenter(instance, selectNavigationAppPresenter());
      BaseBottomSheetDialogFragment_MembersInjector.injectMvpView(instance, new SelectNavigationAppView());
      return instance;
    }
  }
}
