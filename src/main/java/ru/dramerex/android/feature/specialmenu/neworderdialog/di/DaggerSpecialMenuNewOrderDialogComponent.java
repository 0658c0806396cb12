/*
 * Assembles the dependencies of SpecialMenuNewOrderDialogFragment. A caller gets a builder from
 * builder(), must set both shortType and applicationProvider, and then calls build(); the
 * resulting component's inject() fills the fragment's presenter and view. Every dependency method
 * constructs new objects on each call with nothing cached, so each injection gets its own storage,
 * token storage, error handler chain and router. Context, Gson and shared preferences come from
 * ApplicationProvider; everything else is created here.
 */
package ru.dramerex.android.feature.specialmenu.neworderdialog.di;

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
import ru.dramerex.android.core.storage.dish.StorageBeforeAuthorization;
import ru.dramerex.android.feature.specialmenu.neworderdialog.fragment.SpecialMenuNewOrderDialogFragment;
import ru.dramerex.android.feature.specialmenu.neworderdialog.presenter.SpecialMenuNewOrderDialogPresenter;
import ru.dramerex.android.feature.specialmenu.neworderdialog.presenter.SpecialMenuNewOrderDialogPresenter_Factory;
import ru.dramerex.android.feature.specialmenu.neworderdialog.router.SpecialMenuNewOrderDialogRouter;
import ru.dramerex.android.feature.specialmenu.neworderdialog.view.SpecialMenuNewOrderDialogView;

@SuppressWarnings("unchecked")
public final class DaggerSpecialMenuNewOrderDialogComponent {
  /**
   * The private constructor leaves builder() as the only entry point.
   */
  private DaggerSpecialMenuNewOrderDialogComponent() {
  }

  public static SpecialMenuNewOrderDialogComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements SpecialMenuNewOrderDialogComponent.Builder {
    private ApplicationProvider applicationProvider;

    /**
     * Boxed so that an unset value stays null and build() can detect it. The setter's primitive
     * argument is autoboxed, so the null check there always passes.
     */
    private Boolean shortType;

    @Override
    public Builder shortType(boolean shortType) {
      this.shortType = Preconditions.checkNotNull(shortType);
      return this;
    }

    @Override
    public Builder applicationProvider(ApplicationProvider applicationProvider) {
      this.applicationProvider = Preconditions.checkNotNull(applicationProvider);
      return this;
    }

    @Override
    public SpecialMenuNewOrderDialogComponent build() {
      // Both setters are required. build() fails if either one was never called, before any
      // component is created.
      Preconditions.checkBuilderRequirement(shortType, Boolean.class);
      Preconditions.checkBuilderRequirement(applicationProvider, ApplicationProvider.class);
      return new SpecialMenuNewOrderDialogComponentImpl(applicationProvider, shortType);
    }
  }

  private static final class SpecialMenuNewOrderDialogComponentImpl implements SpecialMenuNewOrderDialogComponent {
    private final Boolean shortType;

    private final ApplicationProvider applicationProvider;

    private final SpecialMenuNewOrderDialogComponentImpl specialMenuNewOrderDialogComponentImpl = this;

    SpecialMenuNewOrderDialogComponentImpl(ApplicationProvider applicationProvider,
        Boolean shortTypeParam) {
      this.applicationProvider = applicationProvider;
      this.shortType = shortTypeParam;
    }

    StorageBeforeAuthorization storageBeforeAuthorization() {
      // checkNotNullFromComponent fails right here if ApplicationProvider returns null for the
      // context or Gson, rather than later inside the storage.
      return new StorageBeforeAuthorization(Preconditions.checkNotNullFromComponent(applicationProvider.provideContext()), Preconditions.checkNotNullFromComponent(applicationProvider.provideGson()));
    }

    EncryptedSharedPreferencesWrapper encryptedSharedPreferencesWrapper() {
      return new EncryptedSharedPreferencesWrapper(Preconditions.checkNotNullFromComponent(applicationProvider.provideSharedPreferences()));
    }

    /**
     * A new EncryptedSharedPreferencesWrapper and TokenStorage are created on every call, wrapping
     * the shared preferences from ApplicationProvider.
     */
    TokenStorage tokenStorage() {
      return new TokenStorage(encryptedSharedPreferencesWrapper());
    }

    ResourcesWrapper resourcesWrapper() {
      return new ResourcesWrapper(Preconditions.checkNotNullFromComponent(applicationProvider.provideContext()));
    }

    DefaultErrorMessageBuilder defaultErrorMessageBuilder() {
      // BuildWrapper is constructed directly with no arguments instead of coming from
      // ApplicationProvider.
      return new DefaultErrorMessageBuilder(resourcesWrapper(), new BuildWrapper());
    }

    ErrorHandlerFactory errorHandlerFactory() {
      return new ErrorHandlerFactory(defaultErrorMessageBuilder());
    }

    SpecialMenuNewOrderDialogPresenter specialMenuNewOrderDialogPresenter() {
      // The presenter is constructed with only its storage. Router, token storage and error
      // handler factory are set afterwards, before it reaches the fragment.
      return injectSpecialMenuNewOrderDialogPresenter(SpecialMenuNewOrderDialogPresenter_Factory.newInstance(storageBeforeAuthorization()));
    }

    SpecialMenuNewOrderDialogView specialMenuNewOrderDialogView() {
      // shortType from the builder is passed only to the view; the presenter never receives it.
      return new SpecialMenuNewOrderDialogView(shortType);
    }

    @Override
    public void inject(SpecialMenuNewOrderDialogFragment fragment) {
      injectSpecialMenuNewOrderDialogFragment(fragment);
    }

    private SpecialMenuNewOrderDialogPresenter injectSpecialMenuNewOrderDialogPresenter(
        SpecialMenuNewOrderDialogPresenter instance) {
      // Router, token storage and error handler factory are all new instances for this presenter
      // alone.
      BaseRoutingPresenter_MembersInjector.injectRouter(instance, new SpecialMenuNewOrderDialogRouter());
      BaseRoutingPresenter_MembersInjector.injectTokenStorage(instance, tokenStorage());
      BaseRoutingPresenter_MembersInjector.injectErrorHandlerFactory(instance, errorHandlerFactory());
      return instance;
    }

    private SpecialMenuNewOrderDialogFragment injectSpecialMenuNewOrderDialogFragment(
        SpecialMenuNewOrderDialogFragment instance) {
      // The presenter is set before the view. Calling inject() again on a fragment replaces both
      // with new instances.
      BaseDialogFragment_MembersInjector.injectPresenter(instance, specialMenuNewOrderDialogPresenter());
      BaseDialogFragment_MembersInjector.injectView(instance, specialMenuNewOrderDialogView());
      return instance;
    }
  }
}
