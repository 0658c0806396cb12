/*
 * Wires the loyalty promotion screen. A Builder accepts the ApplicationProvider, and the component
 * uses its context, shared preferences, Gson and loyalty service to build a
 * LoyaltyPromotionPresenter and a LoyaltyPromotionView, which it places into a
 * LoyaltyPromotionActivity. Nothing is cached: every helper method constructs a new object. As a
 * result, one inject call creates four separate ResourcesWrapper instances, for the mapper, the
 * router, the error message builder and the presenter. Every value read from ApplicationProvider
 * is null-checked at the point it is read.
 */
package ru.dramerex.android.feature.loyalty.promotion.di;

import dagger.internal.Preconditions;

import ru.dramerex.android.core.android.application.ApplicationProvider;
import ru.dramerex.android.core.android.build.BuildWrapper;
import ru.dramerex.android.core.android.mvp.activity.BaseActivity_MembersInjector;
import ru.dramerex.android.core.android.mvp.presenter.BaseRoutingPresenter_MembersInjector;
import ru.dramerex.android.core.android.sharedprefs.SharedPreferencesWrapper;
import ru.dramerex.android.core.auth.EncryptedSharedPreferencesWrapper;
import ru.dramerex.android.core.auth.TokenStorage;
import ru.dramerex.android.core.errorhandler.DefaultErrorMessageBuilder;
import ru.dramerex.android.core.errorhandler.ErrorHandlerFactory;
import ru.dramerex.android.core.framework.ResourcesWrapper;
import ru.dramerex.android.core.storage.auth.ProfileStorage;
import ru.dramerex.android.feature.loyalty.dashboard.fragments.promotion.interactor.LoyaltyPromotionInteractor;
import ru.dramerex.android.feature.loyalty.promotion.activity.LoyaltyPromotionActivity;
import ru.dramerex.android.feature.loyalty.promotion.mapper.LoyaltyPromotionMapper;
import ru.dramerex.android.feature.loyalty.promotion.presenter.LoyaltyPromotionPresenter;
import ru.dramerex.android.feature.loyalty.promotion.presenter.LoyaltyPromotionPresenter_Factory;
import ru.dramerex.android.feature.loyalty.promotion.router.LoyaltyPromotionRouter;
import ru.dramerex.android.feature.loyalty.promotion.view.LoyaltyPromotionView;

public final class DaggerLoyaltyPromotionComponent {
  private DaggerLoyaltyPromotionComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private ApplicationProvider applicationProvider;

    private Builder() {
    }

    public Builder applicationProvider(ApplicationProvider applicationProvider) {
      // A null argument is rejected here, at the setter, rather than later in build().
      this.applicationProvider = Preconditions.checkNotNull(applicationProvider);
      return this;
    }

    public LoyaltyPromotionComponent build() {
      // The field starts null, so build() throws if applicationProvider(...) was never called.
      Preconditions.checkBuilderRequirement(applicationProvider, ApplicationProvider.class);
      return new LoyaltyPromotionComponentImpl(applicationProvider);
    }
  }

  private static final class LoyaltyPromotionComponentImpl implements LoyaltyPromotionComponent {
    private final LoyaltyPromotionComponentImpl loyaltyPromotionComponentImpl = this;

    private final ApplicationProvider applicationProvider;

    LoyaltyPromotionComponentImpl(ApplicationProvider applicationProvider) {
      this.applicationProvider = applicationProvider;
    }

    ResourcesWrapper resourcesWrapper() {
      // If the ApplicationProvider returns a null context, checkNotNullFromComponent throws during
      // injection, so ResourcesWrapper never receives null.
      return new ResourcesWrapper(Preconditions.checkNotNullFromComponent(applicationProvider.provideContext()));
    }

    LoyaltyPromotionMapper loyaltyPromotionMapper() {
      return new LoyaltyPromotionMapper(resourcesWrapper());
    }

    SharedPreferencesWrapper sharedPreferencesWrapper() {
      // provideSharedPreferences() is also called separately for the encrypted wrapper below. Both
      // wrappers get whatever that method returns on each call.
      return new SharedPreferencesWrapper(Preconditions.checkNotNullFromComponent(applicationProvider.provideSharedPreferences()), Preconditions.checkNotNullFromComponent(applicationProvider.provideGson()));
    }

    ProfileStorage profileStorage() {
      return new ProfileStorage(sharedPreferencesWrapper());
    }

    LoyaltyPromotionRouter loyaltyPromotionRouter() {
      return new LoyaltyPromotionRouter(resourcesWrapper());
    }

    EncryptedSharedPreferencesWrapper encryptedSharedPreferencesWrapper() {
      return new EncryptedSharedPreferencesWrapper(Preconditions.checkNotNullFromComponent(applicationProvider.provideSharedPreferences()));
    }

    TokenStorage tokenStorage() {
      // The token storage is built on the encrypted wrapper, not the Gson-backed
      // SharedPreferencesWrapper that ProfileStorage uses.
      return new TokenStorage(encryptedSharedPreferencesWrapper());
    }

    DefaultErrorMessageBuilder defaultErrorMessageBuilder() {
      // BuildWrapper is constructed directly instead of being taken from the ApplicationProvider.
      return new DefaultErrorMessageBuilder(resourcesWrapper(), new BuildWrapper());
    }

    ErrorHandlerFactory errorHandlerFactory() {
      return new ErrorHandlerFactory(defaultErrorMessageBuilder());
    }

    LoyaltyPromotionPresenter loyaltyPromotionPresenter() {
      // The constructor arguments are, in order: the interactor, mapper, resources, profile
      // storage and loyalty service. The interactor is created directly with no dependencies. The
      // routing members are set afterwards by injectLoyaltyPromotionPresenter.
      return injectLoyaltyPromotionPresenter(LoyaltyPromotionPresenter_Factory.newInstance(new LoyaltyPromotionInteractor(), loyaltyPromotionMapper(), resourcesWrapper(), profileStorage(), Preconditions.checkNotNullFromComponent(applicationProvider.provideLoyaltyService())));
    }

    @Override
    public void inject(LoyaltyPromotionActivity activity) {
      injectLoyaltyPromotionActivity(activity);
    }

    private LoyaltyPromotionPresenter injectLoyaltyPromotionPresenter(
        LoyaltyPromotionPresenter instance) {
      // These setters are the same BaseRoutingPresenter_MembersInjector calls the other presenter
      // factories use. The router receives its own new ResourcesWrapper.
      BaseRoutingPresenter_MembersInjector.injectRouter(instance, loyaltyPromotionRouter());
      BaseRoutingPresenter_MembersInjector.injectTokenStorage(instance, tokenStorage());
      BaseRoutingPresenter_MembersInjector.injectErrorHandlerFactory(instance, errorHandlerFactory());
      return instance;
    }

    private LoyaltyPromotionActivity injectLoyaltyPromotionActivity(
        LoyaltyPromotionActivity instance) {
      // The presenter is fully injected before it is handed to the activity. The view is a new
      // instance constructed directly.
      BaseActivity_MembersInjector.injectPresenter(instance, loyaltyPromotionPresenter());
      BaseActivity_MembersInjector.injectView(instance, new LoyaltyPromotionView());
      return instance;
    }
  }
}
