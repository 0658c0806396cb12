/*
 * Wires the recipients-list screen from one ApplicationProvider. The builder takes the provider,
 * build returns a component, and inject fills a RecipientsListActivity with a presenter and a
 * view. The presenter is built from a mapper and the profile service, then given a router, token
 * storage and error handler factory, each assembled from the provider's context or shared
 * preferences. Nothing is cached, so every accessor call creates fresh objects, and the
 * applicationProvider setter must run before build.
 */
package ru.dramerex.android.feature.recipient.list.di;

import dagger.internal.Preconditions;

import ru.dramerex.android.core.android.application.ApplicationProvider;
import ru.dramerex.android.core.android.build.BuildWrapper;
import ru.dramerex.android.core.android.mvp.activity.BaseActivity_MembersInjector;
import ru.dramerex.android.core.android.mvp.presenter.BaseRoutingPresenter_MembersInjector;
import ru.dramerex.android.core.auth.EncryptedSharedPreferencesWrapper;
import ru.dramerex.android.core.auth.TokenStorage;
import ru.dramerex.android.core.errorhandler.DefaultErrorMessageBuilder;
import ru.dramerex.android.core.errorhandler.ErrorHandlerFactory;
import ru.dramerex.android.core.framework.ResourcesWrapper;
import ru.dramerex.android.feature.recipient.list.activity.RecipientsListActivity;
import ru.dramerex.android.feature.recipient.list.mapper.RecipientsListMapper;
import ru.dramerex.android.feature.recipient.list.presenter.RecipientsListPresenter;
import ru.dramerex.android.feature.recipient.list.presenter.RecipientsListPresenter_Factory;
import ru.dramerex.android.feature.recipient.list.router.RecipientsListRouter;
import ru.dramerex.android.feature.recipient.list.view.RecipientsListView;

public final class DaggerRecipientsListComponent {
  private DaggerRecipientsListComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private ApplicationProvider applicationProvider;

    private Builder() {
    }

    public Builder applicationProvider(ApplicationProvider applicationProvider) {
      this.applicationProvider = Preconditions.checkNotNull(applicationProvider);
      return this;
    }

    /**
     * Throws an IllegalStateException when applicationProvider was never set, so a missing setter
     * call fails here rather than as a later null dereference inside an accessor.
     */
    public RecipientsListComponent build() {
      Preconditions.checkBuilderRequirement(applicationProvider, ApplicationProvider.class);
      return new RecipientsListComponentImpl(applicationProvider);
    }
  }

  private static final class RecipientsListComponentImpl implements RecipientsListComponent {
    private final RecipientsListComponentImpl recipientsListComponentImpl = this;

    private final ApplicationProvider applicationProvider;

    RecipientsListComponentImpl(ApplicationProvider applicationProviderParam) {
      this.applicationProvider = applicationProviderParam;
    }

    ResourcesWrapper resourcesWrapper() {
      // checkNotNullFromComponent throws a NullPointerException if the provider returns a null
      // Context. A new wrapper is made per call, so the mapper and the error message builder each
      // get their own instance.
      return new ResourcesWrapper(Preconditions.checkNotNullFromComponent(applicationProvider.provideContext()));
    }

    RecipientsListMapper recipientsListMapper() {
      return new RecipientsListMapper(resourcesWrapper());
    }

    EncryptedSharedPreferencesWrapper encryptedSharedPreferencesWrapper() {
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

    RecipientsListPresenter recipientsListPresenter() {
      // Constructor arguments come first, and field injection follows in
      // injectRecipientsListPresenter. The router, token storage and error handler factory are
      // therefore not yet set while the presenter's constructor runs.
      return injectRecipientsListPresenter(RecipientsListPresenter_Factory.newInstance(recipientsListMapper(), Preconditions.checkNotNullFromComponent(applicationProvider.provideProfile())));
    }

    @Override
    public void inject(RecipientsListActivity activity) {
      injectRecipientsListActivity(activity);
    }

    private RecipientsListPresenter injectRecipientsListPresenter(RecipientsListPresenter instance) {
      BaseRoutingPresenter_MembersInjector.injectRouter(instance, new RecipientsListRouter());
      BaseRoutingPresenter_MembersInjector.injectTokenStorage(instance, tokenStorage());
      BaseRoutingPresenter_MembersInjector.injectErrorHandlerFactory(instance, errorHandlerFactory());
      return instance;
    }

    /**
     * Each injection builds a fresh presenter, view, router and helper chain, so calling inject on
     * another activity instance never shares objects with an earlier one.
     */
    private RecipientsListActivity injectRecipientsListActivity(RecipientsListActivity instance) {
      BaseActivity_MembersInjector.injectPresenter(instance, recipientsListPresenter());
      BaseActivity_MembersInjector.injectView(instance, new RecipientsListView());
      return instance;
    }
  }
}
