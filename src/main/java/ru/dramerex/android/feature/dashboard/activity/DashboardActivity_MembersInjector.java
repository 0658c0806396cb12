/*
 * Sets four dependencies on an existing DashboardActivity. The presenter and view go through
 * BaseActivity_MembersInjector, while the auto-update service and refs storage are written
 * straight into the activity's fields. Each injectMembers call pulls a fresh value from every
 * provider.
 */
package ru.dramerex.android.feature.dashboard.activity;

import dagger.MembersInjector;
import dagger.internal.Provider;

import ru.dramerex.android.core.android.mvp.activity.BaseActivity_MembersInjector;
import ru.dramerex.android.core.storage.refs.RefsStorage;
import ru.dramerex.android.feature.dashboard.presenter.DashboardPresenter;
import ru.dramerex.android.feature.dashboard.view.DashboardView;
import ru.dramerex.android.v2.feature.autoupdate.service.AutoupdateService;

public final class DashboardActivity_MembersInjector implements MembersInjector<DashboardActivity> {
  private final Provider<DashboardPresenter> presenterProvider;

  private final Provider<DashboardView> viewProvider;

  private final Provider<AutoupdateService> updateServiceProvider;

  private final Provider<RefsStorage> refsStorageProvider;

  public DashboardActivity_MembersInjector(Provider<DashboardPresenter> presenterProvider,
      Provider<DashboardView> viewProvider,
      Provider<AutoupdateService> updateServiceProvider,
      Provider<RefsStorage> refsStorageProvider) {
    this.presenterProvider = presenterProvider;
    this.viewProvider = viewProvider;
    this.updateServiceProvider = updateServiceProvider;
    this.refsStorageProvider = refsStorageProvider;
  }

  public static MembersInjector<DashboardActivity> create(
      Provider<DashboardPresenter> presenterProvider, Provider<DashboardView> viewProvider,
      Provider<AutoupdateService> updateServiceProvider,
      Provider<RefsStorage> refsStorageProvider) {
    return new DashboardActivity_MembersInjector(presenterProvider, viewProvider, updateServiceProvider, refsStorageProvider);
  }

  @Override
  public void injectMembers(DashboardActivity instance) {
    // The inherited presenter and view are set first, then the dashboard's own updateService and
    // refsStorage.
    BaseActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    BaseActivity_MembersInjector.injectView(instance, viewProvider.get());
    injectUpdateService(instance, updateServiceProvider.get());
    injectRefsStorage(instance, refsStorageProvider.get());
  }

  /**
   * A public static setter lets code that already holds a service set the field without building
   * an injector; the direct assignment requires updateService to be visible from this package.
   */
  public static void injectUpdateService(DashboardActivity instance,
      AutoupdateService updateService) {
    instance.updateService = updateService;
  }

  /**
   * Stores the argument as given, with no null check, so a null refsStorage is kept as null.
   */
  public static void injectRefsStorage(DashboardActivity instance, RefsStorage refsStorage) {
    instance.refsStorage = refsStorage;
  }
}
