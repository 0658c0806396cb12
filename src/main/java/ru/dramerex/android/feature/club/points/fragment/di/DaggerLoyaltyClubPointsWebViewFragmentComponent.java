/*
 * Builds the dependency graph for the loyalty club points web-view fragment. A builder collects
 * the model and the application provider and checks both before it creates the component. The
 * component's inject call then fills the fragment with a presenter and a view. Nothing is cached,
 * so every accessor builds fresh objects and each inject creates a new token storage, resource
 * wrapper and error handler chain. The presenter is constructed from the model first, and its
 * router, token storage and error handler factory are set afterwards, before it is handed to the
 * fragment.
 */
package ru.dramerex.android.feature.club.points.fragment.di;

import dagger.internal.Preconditions;

import ru.dramerex.android.core.android.application.ApplicationProvider;
import ru.dramerex.android.core.android.build.BuildWrapper;
import ru.dramerex.android.core.android.fragment.BaseActivity_MembersInjector;
import ru.dramerex.android.core.android.mvp.presenter.BaseRoutingPresenter_MembersInjector;
import ru.dramerex.android.core.auth.EncryptedSharedPreferencesWrapper;
import ru.dramerex.android.core.auth.TokenStorage;
import ru.dramerex.android.core.errorhandler.DefaultErrorMessageBuilder;
import ru.dramerex.android.core.errorhandler.ErrorHandlerFactory;
import ru.dramerex.android.core.framework.ResourcesWrapper;
import ru.dramerex.android.feature.club.points.fragment.fragment.LoyaltyClubPointsWebViewFragment;
import ru.dramerex.android.feature.club.points.fragment.presenter.LoyaltyClubPointsWebViewFragmentPresenter;
import ru.dramerex.android.feature.club.points.fragment.presenter.LoyaltyClubPointsWebViewFragmentPresenter_Factory;
import ru.dramerex.android.feature.club.points.fragment.router.LoyaltyClubPointsWebViewFragmentRouter;
import ru.dramerex.android.feature.club.points.fragment.view.LoyaltyClubPointsWebViewFragmentView;

@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava"})
public final class DaggerLoyaltyClubPointsWebViewFragmentComponent {
  // Private so the class is never instantiated; callers reach the component only through
  // builder().
  private DaggerLoyaltyClubPointsWebViewFragmentComponent() {
  }

  // Every call returns a separate builder, so two builders never share model or provider values.
  public static LoyaltyClubPointsWebViewFragmentComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements LoyaltyClubPointsWebViewFragmentComponent.Builder {
    /**
     * Stays null until model() is called; build() rejects a builder where it was never set.
     */
    private LoyaltyClubPointsModel model;

    private ApplicationProvider applicationProvider;

    @Override
    public Builder model(LoyaltyClubPointsModel model) {
      // Rejecting null here makes a bad argument fail with NullPointerException at the call site
      // rather than later, inside build() or during injection.
      this.model = Preconditions.checkNotNull(model);
      return this;
    }

    @Override
    public Builder applicationProvider(ApplicationProvider applicationProvider) {
      this.applicationProvider = Preconditions.checkNotNull(applicationProvider);
      return this;
    }

    @Override
    public LoyaltyClubPointsWebViewFragmentComponent build() {
      // Throws IllegalStateException if model() or applicationProvider() was never called, so a
      // half-configured builder cannot yield a component.
      Preconditions.checkBuilderRequirement(model, LoyaltyClubPointsModel.class);
      Preconditions.checkBuilderRequirement(applicationProvider, ApplicationProvider.class);
      // The constructor takes the provider first and the model second, the reverse of the setter
      // order.
      return new LoyaltyClubPointsWebViewFragmentComponentImpl(applicationProvider, model);
    }
  }

  private static final class LoyaltyClubPointsWebViewFragmentComponentImpl implements LoyaltyClubPointsWebViewFragmentComponent {
    private final LoyaltyClubPointsWebViewFragmentComponentImpl loyaltyClubPointsWebViewFragmentComponentImpl = this;

    private final LoyaltyClubPointsModel model;

    private final ApplicationProvider applicationProvider;

    LoyaltyClubPointsWebViewFragmentComponentImpl(ApplicationProvider applicationProviderParam,
        LoyaltyClubPointsModel modelParam) {
      this.model = modelParam;
      this.applicationProvider = applicationProviderParam;
    }

    EncryptedSharedPreferencesWrapper encryptedSharedPreferencesWrapper() {
      // Builds a new wrapper over the provider's shared preferences on each call; a null from
      // provideSharedPreferences() throws here instead of inside the wrapper.
      return new EncryptedSharedPreferencesWrapper(Preconditions.checkNotNullFromComponent(applicationProvider.provideSharedPreferences()));
    }

    TokenStorage tokenStorage() {
      // Not cached, so each call creates a new wrapper and token storage pair; instances from
      // separate inject calls are not the same object.
      return new TokenStorage(encryptedSharedPreferencesWrapper());
    }

    ResourcesWrapper resourcesWrapper() {
      return new ResourcesWrapper(Preconditions.checkNotNullFromComponent(applicationProvider.provideContext()));
    }

    DefaultErrorMessageBuilder defaultErrorMessageBuilder() {
      // Chains a fresh ResourcesWrapper, built from the provider's context, with a new
      // BuildWrapper each time the message builder is needed.
      return new DefaultErrorMessageBuilder(resourcesWrapper(), new BuildWrapper());
    }

    ErrorHandlerFactory errorHandlerFactory() {
      return new ErrorHandlerFactory(defaultErrorMessageBuilder());
    }

    LoyaltyClubPointsWebViewFragmentPresenter loyaltyClubPointsWebViewFragmentPresenter(
        ) {
      // Constructs the presenter with only the model, then sets the remaining dependencies through
      // the member injection below.
      return injectLoyaltyClubPointsWebViewFragmentPresenter(LoyaltyClubPointsWebViewFragmentPresenter_Factory.newInstance(model));
    }

    LoyaltyClubPointsWebViewFragmentView loyaltyClubPointsWebViewFragmentView() {
      return new LoyaltyClubPointsWebViewFragmentView(resourcesWrapper());
    }

    @Override
    public void inject(LoyaltyClubPointsWebViewFragment loyaltyClubPointsWebViewFragment) {
      // The injected instance returned by the helper is discarded; the fragment passed in is
      // filled in place.
      injectLoyaltyClubPointsWebViewFragment(loyaltyClubPointsWebViewFragment);
    }

    private LoyaltyClubPointsWebViewFragmentPresenter injectLoyaltyClubPointsWebViewFragmentPresenter(
        LoyaltyClubPointsWebViewFragmentPresenter instance) {
      // A new router each time; the three setters are independent, and all must run before the
      // presenter is used.
      BaseRoutingPresenter_MembersInjector.injectRouter(instance, new LoyaltyClubPointsWebViewFragmentRouter());
      BaseRoutingPresenter_MembersInjector.injectTokenStorage(instance, tokenStorage());
      BaseRoutingPresenter_MembersInjector.injectErrorHandlerFactory(instance, errorHandlerFactory());
      return instance;
    }

    private LoyaltyClubPointsWebViewFragment injectLoyaltyClubPointsWebViewFragment(
        LoyaltyClubPointsWebViewFragment instance) {
      // The presenter is set before the view; calling inject twice gives the fragment a new
      // presenter and a new view.
      BaseActivity_MembersInjector.injectPresenter(instance, loyaltyClubPointsWebViewFragmentPresenter());
      BaseActivity_MembersInjector.injectView(instance, loyaltyClubPointsWebViewFragmentView());
      return instance;
    }
  }
}
