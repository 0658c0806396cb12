/*
 * Wires a single DeliveryNotAvailableForAddressBottomsheet. The builder collects a
 * DeliveryNotAvailableModel and an ApplicationProvider, and build() rejects either one if it is
 * missing. The component then creates each dependency by plain construction on every call, with no
 * caching, so each injection gets a new presenter, view, storages and error-handling objects.
 * inject() gives the fragment its presenter and MVP view; the presenter is built from the model
 * and then receives a router, token storage and error handler factory.
 */
package ru.dramerex.android.feature.dashboard.bottomsheets.deliverynotavailable.di;

import dagger.internal.Preconditions;

import ru.dramerex.android.core.android.application.ApplicationProvider;
import ru.dramerex.android.core.android.bottomsheet.BaseBottomSheetDialogFragment_MembersInjector;
import ru.dramerex.android.core.android.build.BuildWrapper;
import ru.dramerex.android.core.android.mvp.presenter.BaseRoutingPresenter_MembersInjector;
import ru.dramerex.android.core.android.sharedprefs.SharedPreferencesWrapper;
import ru.dramerex.android.core.auth.EncryptedSharedPreferencesWrapper;
import ru.dramerex.android.core.auth.TokenStorage;
import ru.dramerex.android.core.errorhandler.DefaultErrorMessageBuilder;
import ru.dramerex.android.core.errorhandler.ErrorHandlerFactory;
import ru.dramerex.android.core.framework.ResourcesWrapper;
import ru.dramerex.android.core.storage.auth.ProfileStorage;
import ru.dramerex.android.feature.dashboard.bottomsheets.deliverynotavailable.fragment.DeliveryNotAvailableForAddressBottomsheet;
import ru.dramerex.android.feature.dashboard.bottomsheets.deliverynotavailable.presenter.DeliveryNotAvailableForAddressPresenter;
import ru.dramerex.android.feature.dashboard.bottomsheets.deliverynotavailable.presenter.DeliveryNotAvailableForAddressPresenter_Factory;
import ru.dramerex.android.feature.dashboard.bottomsheets.deliverynotavailable.router.DeliveryNotAvailableForAddressRouter;
import ru.dramerex.android.feature.dashboard.bottomsheets.deliverynotavailable.view.DeliveryNotAvailableForAddressView;

public final class DaggerDeliveryNotAvailableForAddressComponent {
  /**
   * The constructor is private, so builder() is the only way in.
   */
  private DaggerDeliveryNotAvailableForAddressComponent() {
  }

  public static DeliveryNotAvailableForAddressComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Both setters reject null at once through checkNotNull, so a null argument fails at the setter
   * call and not later at build().
   */
  private static final class Builder implements DeliveryNotAvailableForAddressComponent.Builder {
    private ApplicationProvider applicationProvider;

    private DeliveryNotAvailableModel model;

    @Override
    public Builder model(DeliveryNotAvailableModel model) {
      this.model = Preconditions.checkNotNull(model);
      return this;
    }

    @Override
    public Builder applicationProvider(ApplicationProvider applicationProvider) {
      this.applicationProvider = Preconditions.checkNotNull(applicationProvider);
      return this;
    }

    @Override
    public DeliveryNotAvailableForAddressComponent build() {
      // Throws if a setter was never called; the model is checked first, so when both are missing
      // the error names DeliveryNotAvailableModel.
      Preconditions.checkBuilderRequirement(model, DeliveryNotAvailableModel.class);
      Preconditions.checkBuilderRequirement(applicationProvider, ApplicationProvider.class);
      return new DeliveryNotAvailableForAddressComponentImpl(applicationProvider, model);
    }
  }

  private static final class DeliveryNotAvailableForAddressComponentImpl implements DeliveryNotAvailableForAddressComponent {
    private final DeliveryNotAvailableForAddressComponentImpl deliveryNotAvailableForAddressComponentImpl = this;

    private final DeliveryNotAvailableModel model;

    private final ApplicationProvider applicationProvider;

    /**
     * Only stores the two inputs; no dependency is created until one of the methods below is
     * called.
     */
    DeliveryNotAvailableForAddressComponentImpl(ApplicationProvider applicationProvider,
        DeliveryNotAvailableModel modelParam) {

      this.model = modelParam;
      this.applicationProvider = applicationProvider;


    }

    /**
     * Wraps the application's shared preferences anew on each call; checkNotNullFromComponent
     * throws if the ApplicationProvider returns null, so a missing binding fails at once.
     */
    EncryptedSharedPreferencesWrapper encryptedSharedPreferencesWrapper() {
      return new EncryptedSharedPreferencesWrapper(Preconditions.checkNotNullFromComponent(applicationProvider.provideSharedPreferences()));
    }

    /**
     * Each call builds a new chain: SharedPreferences from the ApplicationProvider, then
     * EncryptedSharedPreferencesWrapper, then TokenStorage.
     */
    TokenStorage tokenStorage() {
      return new TokenStorage(encryptedSharedPreferencesWrapper());
    }

    ResourcesWrapper resourcesWrapper() {
      return new ResourcesWrapper(Preconditions.checkNotNullFromComponent(applicationProvider.provideContext()));
    }

    /**
     * BuildWrapper takes no arguments and is created inline, while ResourcesWrapper needs the
     * application context from the ApplicationProvider.
     */
    DefaultErrorMessageBuilder defaultErrorMessageBuilder() {
      return new DefaultErrorMessageBuilder(resourcesWrapper(), new BuildWrapper());
    }

    ErrorHandlerFactory errorHandlerFactory() {
      return new ErrorHandlerFactory(defaultErrorMessageBuilder());
    }

    /**
     * The presenter is constructed from the model and then passed through member injection before
     * it is returned, so callers only ever receive a fully set-up presenter.
     */
    DeliveryNotAvailableForAddressPresenter deliveryNotAvailableForAddressPresenter() {
      return injectDeliveryNotAvailableForAddressPresenter(DeliveryNotAvailableForAddressPresenter_Factory.newInstance(model));
    }

    SharedPreferencesWrapper sharedPreferencesWrapper() {
      // Reads the same shared preferences as the token storage but adds Gson; both values are
      // checked for null.
      return new SharedPreferencesWrapper(Preconditions.checkNotNullFromComponent(applicationProvider.provideSharedPreferences()), Preconditions.checkNotNullFromComponent(applicationProvider.provideGson()));
    }

    ProfileStorage profileStorage() {
      return new ProfileStorage(sharedPreferencesWrapper());
    }

    DeliveryNotAvailableForAddressView deliveryNotAvailableForAddressView() {
      return new DeliveryNotAvailableForAddressView(profileStorage());
    }

    @Override
    public void inject(DeliveryNotAvailableForAddressBottomsheet fragment) {
      injectDeliveryNotAvailableForAddressBottomsheet(fragment);
    }

    private DeliveryNotAvailableForAddressPresenter injectDeliveryNotAvailableForAddressPresenter(
        DeliveryNotAvailableForAddressPresenter instance) {
      // Every presenter gets its own new router rather than a shared one.
      BaseRoutingPresenter_MembersInjector.injectRouter(instance, new DeliveryNotAvailableForAddressRouter());
      BaseRoutingPresenter_MembersInjector.injectTokenStorage(instance, tokenStorage());
      BaseRoutingPresenter_MembersInjector.injectErrorHandlerFactory(instance, errorHandlerFactory());
      return instance;
    }

    private DeliveryNotAvailableForAddressBottomsheet injectDeliveryNotAvailableForAddressBottomsheet(
        DeliveryNotAvailableForAddressBottomsheet instance) {
      // The presenter is set before the view; because every call creates new objects, injecting
      // the same fragment twice replaces both with fresh instances.
      BaseBottomSheetDialogFragment_MembersInjector.injectPresenter(instance, deliveryNotAvailableForAddressPresenter());
      BaseBottomSheetDialogFragment_MembersInjector.injectMvpView(instance, deliveryNotAvailableForAddressView());
      return instance;
    }
  }
}
