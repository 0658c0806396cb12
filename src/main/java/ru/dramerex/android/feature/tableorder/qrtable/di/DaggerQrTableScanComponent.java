/*
 * Assembles the objects for the QR table scan dialog from a single ApplicationProvider. The
 * builder checks that the provider was supplied, and the component then injects a presenter and a
 * view into QrTableScanDialog. Nothing is cached, so every inject call yields a new presenter with
 * its own ResourcesWrapper, TokenStorage and ErrorHandlerFactory. The context and shared
 * preferences come from applicationProvider and are checked for null at each use.
 */
package ru.dramerex.android.feature.tableorder.qrtable.di;

import dagger.internal.Preconditions;

import ru.dramerex.android.core.android.application.ApplicationProvider;
import ru.dramerex.android.core.android.bottomsheet.BaseBottomSheetDialogFragment_MembersInjector;
import ru.dramerex.android.core.android.build.BuildWrapper;
import ru.dramerex.android.core.android.mvp.presenter.BaseRoutingPresenter_MembersInjector;
import ru.dramerex.android.core.android.permissions.PermissionWrapper;
import ru.dramerex.android.core.auth.EncryptedSharedPreferencesWrapper;
import ru.dramerex.android.core.auth.TokenStorage;
import ru.dramerex.android.core.errorhandler.DefaultErrorMessageBuilder;
import ru.dramerex.android.core.errorhandler.ErrorHandlerFactory;
import ru.dramerex.android.core.framework.ResourcesWrapper;
import ru.dramerex.android.feature.tableorder.qrtable.dialog.QrTableScanDialog;
import ru.dramerex.android.feature.tableorder.qrtable.presenter.QrTableScanPresenter;
import ru.dramerex.android.feature.tableorder.qrtable.presenter.QrTableScanPresenter_Factory;
import ru.dramerex.android.feature.tableorder.qrtable.router.QrTableScanRouter;
import ru.dramerex.android.feature.tableorder.qrtable.view.QrTableScanView;

@SuppressWarnings("nullness")
public final class DaggerQrTableScanComponent {
  private DaggerQrTableScanComponent() {
  }

  public static QrTableScanComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements QrTableScanComponent.Builder {
    private ApplicationProvider applicationProvider;

    @Override
    public Builder applicationProvider(ApplicationProvider applicationProvider) {
      // Rejects null at once, so a missing provider fails here rather than at build.
      this.applicationProvider = Preconditions.checkNotNull(applicationProvider);
      return this;
    }

    @Override
    public QrTableScanComponent build() {
      // Throws if applicationProvider was never set on this builder. The provider is the builder's
      // only state, and it is handed to the component unchanged.
      Preconditions.checkBuilderRequirement(applicationProvider, ApplicationProvider.class);
      return new QrTableScanComponentImpl(applicationProvider);
    }
  }

  private static final class QrTableScanComponentImpl implements QrTableScanComponent {
    private final QrTableScanComponentImpl qrTableScanComponentImpl = this;

    private final ApplicationProvider applicationProvider;

    QrTableScanComponentImpl(ApplicationProvider applicationProviderParam) {

      this.applicationProvider = applicationProviderParam;
    }

    ResourcesWrapper resourcesWrapper() {
      // Makes a new ResourcesWrapper on every call. If provideContext returns null, this throws
      // immediately instead of passing null into ResourcesWrapper.
      return new ResourcesWrapper(Preconditions.checkNotNullFromComponent(applicationProvider.provideContext()));
    }

    EncryptedSharedPreferencesWrapper encryptedSharedPreferencesWrapper() {
      return new EncryptedSharedPreferencesWrapper(Preconditions.checkNotNullFromComponent(applicationProvider.provideSharedPreferences()));
    }

    TokenStorage tokenStorage() {
      // Wraps a new EncryptedSharedPreferencesWrapper built over applicationProvider's shared
      // preferences, which are null-checked the same way as the context.
      return new TokenStorage(encryptedSharedPreferencesWrapper());
    }

    DefaultErrorMessageBuilder defaultErrorMessageBuilder() {
      // Calls resourcesWrapper again, so the error message builder gets its own ResourcesWrapper
      // separate from the presenter's, plus a fresh BuildWrapper.
      return new DefaultErrorMessageBuilder(resourcesWrapper(), new BuildWrapper());
    }

    ErrorHandlerFactory errorHandlerFactory() {
      return new ErrorHandlerFactory(defaultErrorMessageBuilder());
    }

    QrTableScanPresenter qrTableScanPresenter() {
      // Constructs the presenter with a new PermissionWrapper and a new ResourcesWrapper, then
      // fills its inherited members before returning it.
      return injectQrTableScanPresenter(QrTableScanPresenter_Factory.newInstance(new PermissionWrapper(), resourcesWrapper()));
    }

    @Override
    public void inject(QrTableScanDialog fragment) {
      injectQrTableScanDialog(fragment);
    }

    private QrTableScanPresenter injectQrTableScanPresenter(QrTableScanPresenter instance) {
      // Router, token storage and error handler factory are set after construction, so the
      // presenter's constructor cannot use them.
      BaseRoutingPresenter_MembersInjector.injectRouter(instance, new QrTableScanRouter());
      BaseRoutingPresenter_MembersInjector.injectTokenStorage(instance, tokenStorage());
      BaseRoutingPresenter_MembersInjector.injectErrorHandlerFactory(instance, errorHandlerFactory());
      return instance;
    }

    private QrTableScanDialog injectQrTableScanDialog(QrTableScanDialog instance) {
      // Sets the presenter before the view. Both are new objects for each dialog passed to inject.
      BaseBottomSheetDialogFragment_MembersInjector.injectPresenter(instance, qrTableScanPresenter());
      BaseBottomSheetDialogFragment_MembersInjector.injectMvpView(instance, new QrTableScanView());
      return instance;
    }
  }
}
