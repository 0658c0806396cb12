/*
 * Produces fully initialized ScanPasscodePresenter instances from six providers. get() first
 * builds the presenter with the three constructor dependencies. It then writes the router,
 * TokenStorage and ErrorHandlerFactory into it through BaseRoutingPresenter_MembersInjector, the
 * same steps DaggerScanPasscodeComponent performs inline. newInstance() covers only the
 * constructor half, so callers that use it must inject the remaining members themselves.
 */
package ru.dramerex.android.feature.passcode.scan.presenter;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.android.mvp.presenter.BaseRoutingPresenter_MembersInjector;
import ru.dramerex.android.core.android.permissions.PermissionWrapper;
import ru.dramerex.android.core.auth.TokenStorage;
import ru.dramerex.android.core.errorhandler.ErrorHandlerFactory;
import ru.dramerex.android.core.framework.ResourcesWrapper;
import ru.dramerex.android.feature.passcode.scan.router.ScanPasscodeRouter;
import ru.dramerex.android.v2.state.ProfileInteractor;

@SuppressWarnings("unchecked")
public final class ScanPasscodePresenter_Factory implements Factory<ScanPasscodePresenter> {
  /**
   * Only the first three providers feed the constructor; the last three are used only for member
   * injection after construction.
   */
  private final Provider<PermissionWrapper> permissionWrapperProvider;

  private final Provider<ResourcesWrapper> resourcesWrapperProvider;

  private final Provider<ProfileInteractor> profileInteractorProvider;

  private final Provider<ScanPasscodeRouter> routerProvider;

  private final Provider<TokenStorage> tokenStorageProvider;

  private final Provider<ErrorHandlerFactory> errorHandlerFactoryProvider;

  public ScanPasscodePresenter_Factory(Provider<PermissionWrapper> permissionWrapperProvider,
      Provider<ResourcesWrapper> resourcesWrapperProvider,
      Provider<ProfileInteractor> profileInteractorProvider,
      Provider<ScanPasscodeRouter> routerProvider, Provider<TokenStorage> tokenStorageProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider) {
    this.permissionWrapperProvider = permissionWrapperProvider;
    this.resourcesWrapperProvider = resourcesWrapperProvider;
    this.profileInteractorProvider = profileInteractorProvider;
    this.routerProvider = routerProvider;
    this.tokenStorageProvider = tokenStorageProvider;
    this.errorHandlerFactoryProvider = errorHandlerFactoryProvider;
  }

  @Override
  public ScanPasscodePresenter get() {
    // Each provider's get() runs once per call, so whether a new presenter gets new or shared
    // dependencies depends on how each provider is scoped.
    ScanPasscodePresenter instance = newInstance(permissionWrapperProvider.get(), resourcesWrapperProvider.get(), profileInteractorProvider.get());
    // The three members are set one after another. If a provider throws midway, the presenter is
    // left partly injected and is not returned.
    BaseRoutingPresenter_MembersInjector.injectRouter(instance, routerProvider.get());
    BaseRoutingPresenter_MembersInjector.injectTokenStorage(instance, tokenStorageProvider.get());
    BaseRoutingPresenter_MembersInjector.injectErrorHandlerFactory(instance, errorHandlerFactoryProvider.get());
    return instance;
  }

  public static ScanPasscodePresenter_Factory create(
      Provider<PermissionWrapper> permissionWrapperProvider,
      Provider<ResourcesWrapper> resourcesWrapperProvider,
      Provider<ProfileInteractor> profileInteractorProvider,
      Provider<ScanPasscodeRouter> routerProvider, Provider<TokenStorage> tokenStorageProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider) {
    return new ScanPasscodePresenter_Factory(permissionWrapperProvider, resourcesWrapperProvider, profileInteractorProvider, routerProvider, tokenStorageProvider, errorHandlerFactoryProvider);
  }

  /**
   * Returns a presenter without a router, token storage or error handler.
   * DaggerScanPasscodeComponent pairs this method with injectScanPasscodePresenter to fill them
   * in.
   */
  public static ScanPasscodePresenter newInstance(PermissionWrapper permissionWrapper,
      ResourcesWrapper resourcesWrapper, ProfileInteractor profileInteractor) {
    return new ScanPasscodePresenter(permissionWrapper, resourcesWrapper, profileInteractor);
  }
}
