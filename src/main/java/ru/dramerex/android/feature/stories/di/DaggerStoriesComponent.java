/*
 * Wires the stories bottom sheet: a builder collects an ApplicationProvider and a StoriesModel,
 * build checks that both were given, and the resulting component fills a StoriesBottomSheet with a
 * presenter and a view. Every dependency is constructed afresh from the application provider's
 * shared preferences, context, Gson and interactors, and nothing is cached, so each inject call
 * yields new storages, wrappers and presenter. Calls must go builder, both setters, build, then
 * inject.
 */
package ru.dramerex.android.feature.stories.di;

import dagger.internal.Preconditions;

import ru.dramerex.android.core.android.application.ApplicationProvider;
import ru.dramerex.android.core.android.bottomsheet.BaseBottomSheetDialogFragment_MembersInjector;
import ru.dramerex.android.core.android.build.BuildWrapper;
import ru.dramerex.android.core.android.mvp.presenter.BaseRoutingPresenter_MembersInjector;
import ru.dramerex.android.core.android.sharedprefs.SharedPreferencesWrapper;
import ru.dramerex.android.core.auth.EncryptedSharedPreferencesWrapper;
import ru.dramerex.android.core.auth.TokenStorage;
import ru.dramerex.android.core.errorhandler.DefaultErrorMessageBuilder;
import ru.dramerex.android.core.errorhandler.ErrorHandlerFactory;
import ru.dramerex.android.core.framework.ResourcesWrapper;
import ru.dramerex.android.core.storage.auth.ProfileStorage;
import ru.dramerex.android.core.storage.story.StoriesStorage;
import ru.dramerex.android.feature.stories.bottomsheet.StoriesBottomSheet;
import ru.dramerex.android.feature.stories.presenter.StoriesPresenter;
import ru.dramerex.android.feature.stories.presenter.StoriesPresenter_Factory;
import ru.dramerex.android.feature.stories.router.StoriesRouter;
import ru.dramerex.android.feature.stories.view.StoriesView;

public final class DaggerStoriesComponent {
  private DaggerStoriesComponent() {
  }

  public static StoriesComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements StoriesComponent.Builder {
    private ApplicationProvider applicationProvider;

    private StoriesModel model;

    @Override
    public Builder applicationProvider(ApplicationProvider applicationProvider) {
      // Null is rejected when set, so build only has to catch a setter that was never called.
      this.applicationProvider = Preconditions.checkNotNull(applicationProvider);
      return this;
    }

    @Override
    public Builder model(StoriesModel model) {
      this.model = Preconditions.checkNotNull(model);
      return this;
    }

    @Override
    public StoriesComponent build() {
      // If either setter was skipped, these checks throw an IllegalStateException naming the
      // missing type, so no component is ever built half-configured.
      Preconditions.checkBuilderRequirement(applicationProvider, ApplicationProvider.class);
      Preconditions.checkBuilderRequirement(model, StoriesModel.class);
      return new StoriesComponentImpl(applicationProvider, model);
    }
  }

  private static final class StoriesComponentImpl implements StoriesComponent {
    private final StoriesComponentImpl storiesComponentImpl = this;

    private final StoriesModel model;

    private final ApplicationProvider applicationProvider;

    StoriesComponentImpl(
        ApplicationProvider applicationProvider, StoriesModel model) {
      this.model = model;
      this.applicationProvider = applicationProvider;
    }

    /**
     * TokenStorage sits on the encrypted wrapper over the app's shared preferences, unlike
     * StoriesStorage and ProfileStorage, which use the plain SharedPreferencesWrapper.
     */
    TokenStorage tokenStorage() {
      return new TokenStorage(encryptedSharedPreferencesWrapper());
    }

    EncryptedSharedPreferencesWrapper encryptedSharedPreferencesWrapper() {
      // Values from ApplicationProvider are checked on every call; a null from the provider fails
      // here with a NullPointerException instead of reaching the wrapper's constructor.
      return new EncryptedSharedPreferencesWrapper(Preconditions.checkNotNullFromComponent(applicationProvider.provideSharedPreferences()));
    }

    ResourcesWrapper resourcesWrapper() {
      return new ResourcesWrapper(Preconditions.checkNotNullFromComponent(applicationProvider.provideContext()));
    }

    DefaultErrorMessageBuilder defaultErrorMessageBuilder() {
      return new DefaultErrorMessageBuilder(resourcesWrapper(), new BuildWrapper());
    }

    ErrorHandlerFactory errorHandlerFactory() {
      return new ErrorHandlerFactory(defaultErrorMessageBuilder());
    }

    SharedPreferencesWrapper sharedPreferencesWrapper() {
      // Each caller gets its own new wrapper, so StoriesStorage and ProfileStorage never share a
      // wrapper instance, although both wrap whatever the provider returns for preferences and
      // Gson.
      return new SharedPreferencesWrapper(Preconditions.checkNotNullFromComponent(applicationProvider.provideSharedPreferences()), Preconditions.checkNotNullFromComponent(applicationProvider.provideGson()));
    }

    StoriesStorage storiesStorage() {
      return new StoriesStorage(sharedPreferencesWrapper());
    }

    ProfileStorage profileStorage() {
      return new ProfileStorage(sharedPreferencesWrapper());
    }

    StoriesPresenter storiesPresenter() {
      // The presenter is first constructed with the model and the references interactor, then
      // injectStoriesPresenter sets its router, token storage and error handler factory on the
      // finished instance.
      return injectStoriesPresenter(StoriesPresenter_Factory.newInstance(model, Preconditions.checkNotNullFromComponent(applicationProvider.provideReferencesInteractor())));
    }

    StoriesView storiesView() {
      // The view combines two storages built here with the profile interactor taken from the
      // application provider.
      return new StoriesView(storiesStorage(), Preconditions.checkNotNullFromComponent(applicationProvider.provideProfileInteractor()), profileStorage());
    }

    private StoriesPresenter injectStoriesPresenter(StoriesPresenter instance) {
      // StoriesRouter takes no dependencies, so it is created directly and a new one goes to each
      // presenter.
      BaseRoutingPresenter_MembersInjector.injectRouter(instance, new StoriesRouter());
      BaseRoutingPresenter_MembersInjector.injectTokenStorage(instance, tokenStorage());
      BaseRoutingPresenter_MembersInjector.injectErrorHandlerFactory(instance, errorHandlerFactory());
      return instance;
    }

    @Override
    public void inject(StoriesBottomSheet app) {
      injectStoriesBottomSheet(app);
    }

    private StoriesBottomSheet injectStoriesBottomSheet(StoriesBottomSheet instance) {
      BaseBottomSheetDialogFragment_MembersInjector.injectPresenter(instance, storiesPresenter());
      BaseBottomSheetDialogFragment_MembersInjector.injectMvpView(instance, storiesView());
      return instance;
    }
  }
}
