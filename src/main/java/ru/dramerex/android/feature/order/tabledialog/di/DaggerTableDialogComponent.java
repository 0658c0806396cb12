/*
 * Wires a TableDialogFragment with its presenter and view. The builder collects a model string and
 * an ApplicationProvider, and it refuses to build until both are set. The component then creates
 * each dependency when it is needed, from the services the provider exposes. inject builds one
 * presenter, fills its router, token storage and error handler factory, and then hands that
 * presenter and a new view to the fragment. No objects are held between calls, so every accessor
 * and every inject call creates fresh instances.
 */
package ru.dramerex.android.feature.order.tabledialog.di;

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
import ru.dramerex.android.feature.order.tabledialog.fragment.TableDialogFragment;
import ru.dramerex.android.feature.order.tabledialog.presenter.TableDialogPresenter;
import ru.dramerex.android.feature.order.tabledialog.presenter.TableDialogPresenter_Factory;
import ru.dramerex.android.feature.order.tabledialog.router.TableDialogRouter;
import ru.dramerex.android.feature.order.tabledialog.view.TableDialogView;

public final class DaggerTableDialogComponent {
  private DaggerTableDialogComponent() {
  }

  public static TableDialogComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Both setters must be called before build. If either value is missing, build throws an
   * exception that names the absent type.
   */
  private static final class Builder implements TableDialogComponent.Builder {
    private String model;

    private ApplicationProvider applicationProvider;

    private Builder() {
    }

    @Override
    public Builder model(String model) {
      // A null model throws here at once, not later inside build.
      this.model = Preconditions.checkNotNull(model);
      return this;
    }

    @Override
    public Builder applicationProvider(ApplicationProvider applicationProvider) {
      this.applicationProvider = Preconditions.checkNotNull(applicationProvider);
      return this;
    }

    @Override
    public TableDialogComponent build() {
      // Both requirement checks run before the component is created, so a half-configured
      // component can never exist.
      Preconditions.checkBuilderRequirement(model, String.class);
      Preconditions.checkBuilderRequirement(applicationProvider, ApplicationProvider.class);
      return new TableDialogComponentImpl(applicationProvider, model);
    }
  }

  private static final class TableDialogComponentImpl implements TableDialogComponent {
    private final String model;

    private final ApplicationProvider applicationProvider;

    private final TableDialogComponentImpl tableDialogComponentImpl = this;

    TableDialogComponentImpl(ApplicationProvider applicationProviderParam,
        String modelParam) {
      this.model = modelParam;
      this.applicationProvider = applicationProviderParam;
    }

    EncryptedSharedPreferencesWrapper encryptedSharedPreferencesWrapper() {
      // If the provider returns null SharedPreferences, this throws while the fragment is being
      // injected rather than at some later use.
      return new EncryptedSharedPreferencesWrapper(Preconditions.checkNotNullFromComponent(applicationProvider.provideSharedPreferences()));
    }

    /**
     * Each call wraps the provider's SharedPreferences in a new EncryptedSharedPreferencesWrapper
     * and a new TokenStorage.
     */
    TokenStorage tokenStorage() {
      return new TokenStorage(encryptedSharedPreferencesWrapper());
    }

    ResourcesWrapper resourcesWrapper() {
      return new ResourcesWrapper(Preconditions.checkNotNullFromComponent(applicationProvider.provideContext()));
    }

    DefaultErrorMessageBuilder defaultErrorMessageBuilder() {
      // BuildWrapper takes no dependencies, so it is created inline. The ResourcesWrapper comes
      // from the provider's Context.
      return new DefaultErrorMessageBuilder(resourcesWrapper(), new BuildWrapper());
    }

    ErrorHandlerFactory errorHandlerFactory() {
      return new ErrorHandlerFactory(defaultErrorMessageBuilder());
    }

    TableDialogPresenter tableDialogPresenter() {
      // The builder's model string becomes the presenter's first constructor argument, which
      // TableDialogPresenter_Factory calls number. The order service from the provider must not be
      // null.
      return injectTableDialogPresenter(TableDialogPresenter_Factory.newInstance(model, Preconditions.checkNotNullFromComponent(applicationProvider.provideOrderService())));
    }

    @Override
    public void inject(TableDialogFragment fragment) {
      injectTableDialogFragment(fragment);
    }

    /**
     * These members are set after construction. The presenter's constructor therefore cannot use
     * the router, token storage or error handler factory.
     */
    private TableDialogPresenter injectTableDialogPresenter(TableDialogPresenter instance) {
      BaseRoutingPresenter_MembersInjector.injectRouter(instance, new TableDialogRouter());
      BaseRoutingPresenter_MembersInjector.injectTokenStorage(instance, tokenStorage());
      BaseRoutingPresenter_MembersInjector.injectErrorHandlerFactory(instance, errorHandlerFactory());
      return instance;
    }

    private TableDialogFragment injectTableDialogFragment(TableDialogFragment instance) {
      // The presenter is fully constructed and injected before the fragment receives it. The view
      // is a new instance with no dependencies.
      BaseDialogFragment_MembersInjector.injectPresenter(instance, tableDialogPresenter());
      BaseDialogFragment_MembersInjector.injectView(instance, new TableDialogView());
      return instance;
    }
  }
}
