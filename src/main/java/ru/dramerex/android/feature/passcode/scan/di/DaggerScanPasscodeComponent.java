/*
 * Assembles the objects for the passcode-scanning screen from a single ApplicationProvider. The
 * Builder requires that provider before build(). ScanPasscodeComponentImpl then creates each
 * dependency on demand and caches nothing, so every call to resourcesWrapper(), tokenStorage() and
 * the rest builds new objects. inject(activity) gives the activity a presenter and a view. The
 * presenter is first constructed and then receives its router, TokenStorage and
 * ErrorHandlerFactory by member injection.
 */
package ru.dramerex.android.feature.passcode.scan.di;

import dagger.internal.Preconditions;

import ru.dramerex.android.core.android.application.ApplicationProvider;
import ru.dramerex.android.core.android.build.BuildWrapper;
import ru.dramerex.android.core.android.mvp.activity.BaseActivity_MembersInjector;
import ru.dramerex.android.core.android.mvp.presenter.BaseRoutingPresenter_MembersInjector;
import ru.dramerex.android.core.android.permissions.PermissionWrapper;
import ru.dramerex.android.core.auth.EncryptedSharedPreferencesWrapper;
import ru.dramerex.android.core.auth.TokenStorage;
import ru.dramerex.android.core.errorhandler.DefaultErrorMessageBuilder;
import ru.dramerex.android.core.errorhandler.ErrorHandlerFactory;
import ru.dramerex.android.core.framework.ResourcesWrapper;
import ru.dramerex.android.feature.passcode.scan.activity.ScanPasscodeActivity;
import ru.dramerex.android.feature.passcode.scan.presenter.ScanPasscodePresenter;
import ru.dramerex.android.feature.passcode.scan.presenter.ScanPasscodePresenter_Factory;
import ru.dramerex.android.feature.passcode.scan.router.ScanPasscodeRouter;
import ru.dramerex.android.feature.passcode.scan.view.ScanPasscodeView;

public final class DaggerScanPasscodeComponent {
  private DaggerScanPasscodeComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private ApplicationProvider applicationProvider;

    private Builder() {
    }

    public Builder applicationProvider(ApplicationProvider applicationProvider) {
      // Null is rejected when the value is set, so a null argument throws here rather than later
      // inside build().
      this.applicationProvider = Preconditions.checkNotNull(applicationProvider);
      return this;
    }

    public ScanPasscodeComponent build() {
      // Throws if applicationProvider() was never called, because every binding below reads from
      // that provider.
      Preconditions.checkBuilderRequirement(applicationProvider, ApplicationProvider.class);
      return new ScanPasscodeComponentImpl(applicationProvider);
    }
  }

  private static final class ScanPasscodeComponentImpl implements ScanPasscodeComponent {
    private final ApplicationProvider applicationProvider;

    private final ScanPasscodeComponentImpl scanPasscodeComponentImpl = this;

    ScanPasscodeComponentImpl(ApplicationProvider applicationProvider) {
      this.applicationProvider = applicationProvider;
    }

    ResourcesWrapper resourcesWrapper() {
      // checkNotNullFromComponent throws at once if provideContext() returns null, instead of the
      // null reaching ResourcesWrapper.
      return new ResourcesWrapper(Preconditions.checkNotNullFromComponent(applicationProvider.provideContext()));
    }

    EncryptedSharedPreferencesWrapper encryptedSharedPreferencesWrapper() {
      return new EncryptedSharedPreferencesWrapper(Preconditions.checkNotNullFromComponent(applicationProvider.provideSharedPreferences()));
    }

    TokenStorage tokenStorage() {
      return new TokenStorage(encryptedSharedPreferencesWrapper());
    }

    DefaultErrorMessageBuilder defaultErrorMessageBuilder() {
      // resourcesWrapper() is called again here, so the error message builder gets its own
      // ResourcesWrapper, separate from the presenter's.
      return new DefaultErrorMessageBuilder(resourcesWrapper(), new BuildWrapper());
    }

    ErrorHandlerFactory errorHandlerFactory() {
      return new ErrorHandlerFactory(defaultErrorMessageBuilder());
    }

    ScanPasscodePresenter scanPasscodePresenter() {
      // The constructor gets a new PermissionWrapper, a new ResourcesWrapper and the application's
      // ProfileInteractor, which must not be null. Member injection follows in
      // injectScanPasscodePresenter.
      return injectScanPasscodePresenter(ScanPasscodePresenter_Factory.newInstance(new PermissionWrapper(), resourcesWrapper(), Preconditions.checkNotNullFromComponent(applicationProvider.provideProfileInteractor())));
    }

    @Override
    public void inject(ScanPasscodeActivity activity) {
      injectScanPasscodeActivity(activity);
    }

    private ScanPasscodePresenter injectScanPasscodePresenter(ScanPasscodePresenter instance) {
      // These members are set after construction, so the presenter's constructor cannot rely on
      // the router, token storage or error handler being present.
      BaseRoutingPresenter_MembersInjector.injectRouter(instance, new ScanPasscodeRouter());
      BaseRoutingPresenter_MembersInjector.injectTokenStorage(instance, tokenStorage());
      BaseRoutingPresenter_MembersInjector.injectErrorHandlerFactory(instance, errorHandlerFactory());
      return instance;
    }

    private ScanPasscodeActivity injectScanPasscodeActivity(ScanPasscodeActivity instance) {
      // Building the presenter here runs its whole construction and injection chain, so a null
      // from the ApplicationProvider shows up during inject().
      BaseActivity_MembersInjector.injectPresenter(instance, scanPasscodePresenter());
      BaseActivity_MembersInjector.injectView(instance, new ScanPasscodeView());
      return instance;
    }
  }
}
