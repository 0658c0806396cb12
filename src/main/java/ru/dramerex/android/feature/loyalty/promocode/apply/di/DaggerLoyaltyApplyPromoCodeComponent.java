/*
 * Wires the promo-code bottom sheet. A builder collects the model and an ApplicationProvider, then
 * the component builds its whole object graph by hand whenever inject is called. No method caches
 * its result, so every call makes fresh objects, for example each tokenStorage() makes a new
 * wrapper and a new TokenStorage. inject first builds the presenter, constructing it with the
 * model and loyalty service and then setting its router, token storage and error handler. Only
 * after that does it hand the presenter and a new view to the fragment.
 */
package ru.dramerex.android.feature.loyalty.promocode.apply.di;

import dagger.internal.Preconditions;

import ru.dramerex.android.core.android.application.ApplicationProvider;
import ru.dramerex.android.core.android.bottomsheet.BaseBottomSheetDialogFragment_MembersInjector;
import ru.dramerex.android.core.android.build.BuildWrapper;
import ru.dramerex.android.core.android.mvp.presenter.BaseRoutingPresenter_MembersInjector;
import ru.dramerex.android.core.auth.EncryptedSharedPreferencesWrapper;
import ru.dramerex.android.core.auth.TokenStorage;
import ru.dramerex.android.core.errorhandler.DefaultErrorMessageBuilder;
import ru.dramerex.android.core.errorhandler.ErrorHandlerFactory;
import ru.dramerex.android.core.framework.ResourcesWrapper;
import ru.dramerex.android.feature.loyalty.promocode.apply.fragment.LoyaltyApplyPromoCodeBottomSheet;
import ru.dramerex.android.feature.loyalty.promocode.apply.fragment.LoyaltyApplyPromoCodeModel;
import ru.dramerex.android.feature.loyalty.promocode.apply.presenter.LoyaltyApplyPromoCodePresenter;
import ru.dramerex.android.feature.loyalty.promocode.apply.presenter.LoyaltyApplyPromoCodePresenter_Factory;
import ru.dramerex.android.feature.loyalty.promocode.apply.router.LoyaltyApplyPromoCodeRouter;
import ru.dramerex.android.feature.loyalty.promocode.apply.view.LoyaltyApplyPromoCodeView;

public final class DaggerLoyaltyApplyPromoCodeComponent {
  private DaggerLoyaltyApplyPromoCodeComponent() {
  }

  public static LoyaltyApplyPromoCodeComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Each setter rejects null at once through checkNotNull. build() then rejects any required value
   * that was never set.
   */
  private static final class Builder implements LoyaltyApplyPromoCodeComponent.Builder {
    private ApplicationProvider applicationProvider;

    private LoyaltyApplyPromoCodeModel model;

    @Override
    public Builder model(LoyaltyApplyPromoCodeModel model) {
      this.model = Preconditions.checkNotNull(model);
      return this;
    }

    @Override
    public Builder applicationProvider(ApplicationProvider applicationProvider) {
      this.applicationProvider = Preconditions.checkNotNull(applicationProvider);
      return this;
    }

    @Override
    public LoyaltyApplyPromoCodeComponent build() {
      // Both inputs are mandatory. If either setter was skipped, checkBuilderRequirement throws
      // before any component exists.
      Preconditions.checkBuilderRequirement(model, LoyaltyApplyPromoCodeModel.class);
      Preconditions.checkBuilderRequirement(applicationProvider, ApplicationProvider.class);
      return new LoyaltyApplyPromoCodeComponentImpl(applicationProvider, model);
    }
  }

  private static final class LoyaltyApplyPromoCodeComponentImpl implements LoyaltyApplyPromoCodeComponent {
    private final LoyaltyApplyPromoCodeComponentImpl loyaltyApplyPromoCodeComponentImpl = this;

    private final LoyaltyApplyPromoCodeModel model;

    private final ApplicationProvider applicationProvider;

    LoyaltyApplyPromoCodeComponentImpl(ApplicationProvider applicationProvider,
        LoyaltyApplyPromoCodeModel modelParam) {
      this.model = modelParam;
      this.applicationProvider = applicationProvider;
    }

    /**
     * checkNotNullFromComponent throws if the application's provision method returns null, so a
     * missing SharedPreferences fails here rather than inside the wrapper.
     */
    EncryptedSharedPreferencesWrapper encryptedSharedPreferencesWrapper() {
      return new EncryptedSharedPreferencesWrapper(Preconditions.checkNotNullFromComponent(applicationProvider.provideSharedPreferences()));
    }

    /**
     * This has no scope, so the presenter receives its own TokenStorage, backed by its own
     * wrapper, every time one is built.
     */
    TokenStorage tokenStorage() {
      return new TokenStorage(encryptedSharedPreferencesWrapper());
    }

    ResourcesWrapper resourcesWrapper() {
      return new ResourcesWrapper(Preconditions.checkNotNullFromComponent(applicationProvider.provideContext()));
    }

    /**
     * Builds a fresh ResourcesWrapper and BuildWrapper on every call.
     */
    DefaultErrorMessageBuilder defaultErrorMessageBuilder() {
      return new DefaultErrorMessageBuilder(resourcesWrapper(), new BuildWrapper());
    }

    ErrorHandlerFactory errorHandlerFactory() {
      return new ErrorHandlerFactory(defaultErrorMessageBuilder());
    }

    LoyaltyApplyPromoCodePresenter loyaltyApplyPromoCodePresenter() {
      // The model passed to the builder and the application's loyalty service go through the
      // constructor. The remaining base-class fields are filled in immediately afterwards.
      return injectLoyaltyApplyPromoCodePresenter(LoyaltyApplyPromoCodePresenter_Factory.newInstance(model, Preconditions.checkNotNullFromComponent(applicationProvider.provideLoyaltyService())));
    }

    @Override
    public void inject(LoyaltyApplyPromoCodeBottomSheet fragment) {
      injectLoyaltyApplyPromoCodeBottomSheet(fragment);
    }

    private LoyaltyApplyPromoCodePresenter injectLoyaltyApplyPromoCodePresenter(
        LoyaltyApplyPromoCodePresenter instance) {
      // A new router is made per presenter; no other object in the graph shares it.
      BaseRoutingPresenter_MembersInjector.injectRouter(instance, new LoyaltyApplyPromoCodeRouter());
      BaseRoutingPresenter_MembersInjector.injectTokenStorage(instance, tokenStorage());
      BaseRoutingPresenter_MembersInjector.injectErrorHandlerFactory(instance, errorHandlerFactory());
      return instance;
    }

    private LoyaltyApplyPromoCodeBottomSheet injectLoyaltyApplyPromoCodeBottomSheet(
        LoyaltyApplyPromoCodeBottomSheet instance) {
      // The presenter is fully built and injected before it is stored, and the view instance is
      // created afterwards. Each inject call therefore gives the fragment a new presenter and a
      // new view.
      BaseBottomSheetDialogFragment_MembersInjector.injectPresenter(instance, loyaltyApplyPromoCodePresenter());
      BaseBottomSheetDialogFragment_MembersInjector.injectMvpView(instance, new LoyaltyApplyPromoCodeView());
      return instance;
    }
  }
}
