/*
 * Wires the plastic-card order dialog. A builder takes the single ApplicationProvider, and the
 * component builds every dependency from it by plain method calls that cache nothing.
 * inject(dialog) creates a LoyaltyPlasticCardOrderPresenter through its constructor, sets its
 * router, token storage and error handler factory, then puts that presenter and a new
 * LoyaltyPlasticCardOrderView into the dialog. Because no method keeps its result, every call and
 * every nested call returns a separate object. So one injection makes several ResourcesWrapper and
 * SharedPreferencesWrapper instances over what the provider returns.
 */
package ru.dramerex.android.feature.loyalty.plasticcard.order.di;

import dagger.internal.Preconditions;

import ru.dramerex.android.core.android.application.ApplicationProvider;
import ru.dramerex.android.core.android.bottomsheet.BaseBottomSheetDialogFragment_MembersInjector;
import ru.dramerex.android.core.android.build.BuildWrapper;
import ru.dramerex.android.core.android.mvp.presenter.BaseRoutingPresenter_MembersInjector;
import ru.dramerex.android.core.android.permissions.PermissionWrapper;
import ru.dramerex.android.core.android.sharedprefs.SharedPreferencesWrapper;
import ru.dramerex.android.core.auth.EncryptedSharedPreferencesWrapper;
import ru.dramerex.android.core.auth.TokenStorage;
import ru.dramerex.android.core.errorhandler.DefaultErrorMessageBuilder;
import ru.dramerex.android.core.errorhandler.ErrorHandlerFactory;
import ru.dramerex.android.core.framework.ResourcesWrapper;
import ru.dramerex.android.core.storage.address.AddressStorage;
import ru.dramerex.android.core.storage.beztarelok.BezTarelokStorage;
import ru.dramerex.android.core.storage.settings.SettingStorage;
import ru.dramerex.android.core.storage.specialmenu.SpecialMenuStorage;
import ru.dramerex.android.feature.dish.details.mapper.PriceFormatter;
import ru.dramerex.android.feature.loyalty.plasticcard.order.dialog.LoyaltyPlasticCardOrderDialog;
import ru.dramerex.android.feature.loyalty.plasticcard.order.interactor.LoyaltyPlasticCardOrderInteractor;
import ru.dramerex.android.feature.loyalty.plasticcard.order.presenter.LoyaltyPlasticCardOrderPresenter;
import ru.dramerex.android.feature.loyalty.plasticcard.order.presenter.LoyaltyPlasticCardOrderPresenter_Factory;
import ru.dramerex.android.feature.loyalty.plasticcard.order.router.LoyaltyPlasticCardOrderRouter;
import ru.dramerex.android.feature.loyalty.plasticcard.order.view.LoyaltyPlasticCardOrderView;
import ru.dramerex.android.feature.order.create.mapper.DeliveryTimeTextMapper;
import ru.dramerex.android.feature.restaurant.list.mapper.RestaurantDistanceMapper;
import ru.dramerex.android.feature.restaurant.list.mapper.RestaurantLocationMapper;
import ru.dramerex.android.feature.restaurant.pick.mapper.RestaurantCloseTimeMapper;
import ru.dramerex.android.feature.restaurant.pick.mapper.RestaurantMapper;
import ru.dramerex.android.feature.restaurant.pick.mapper.RestaurantPhotoUrlMapper;
import ru.dramerex.android.feature.restaurant.pick.mapper.RestaurantWorkTimeMapper;

public final class DaggerLoyaltyPlasticCardOrderComponent {
  private DaggerLoyaltyPlasticCardOrderComponent() {
  }

  /**
   * Each call gives an independent builder; applicationProvider(...) must be called on it before
   * build().
   */
  public static LoyaltyPlasticCardOrderComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements LoyaltyPlasticCardOrderComponent.Builder {
    private ApplicationProvider applicationProvider;

    @Override
    public Builder applicationProvider(ApplicationProvider applicationProvider) {
      // Rejects null at once, so a missing value fails where it was passed instead of later inside
      // build().
      this.applicationProvider = Preconditions.checkNotNull(applicationProvider);
      return this;
    }

    @Override
    public LoyaltyPlasticCardOrderComponent build() {
      // Throws IllegalStateException if applicationProvider(...) was never called, so no component
      // exists without its source of context, preferences and services.
      Preconditions.checkBuilderRequirement(applicationProvider, ApplicationProvider.class);
      return new LoyaltyPlasticCardOrderComponentImpl(applicationProvider);
    }
  }

  private static final class LoyaltyPlasticCardOrderComponentImpl implements LoyaltyPlasticCardOrderComponent {
    private final LoyaltyPlasticCardOrderComponentImpl loyaltyPlasticCardOrderComponentImpl = this;

    private final ApplicationProvider applicationProvider;

    LoyaltyPlasticCardOrderComponentImpl(
        ApplicationProvider applicationProviderParam) {
      this.applicationProvider = applicationProviderParam;
    }

    ResourcesWrapper resourcesWrapper() {
      // checkNotNullFromComponent throws a NullPointerException when the provider returns a null
      // context, so the failure surfaces here instead of inside ResourcesWrapper.
      return new ResourcesWrapper(Preconditions.checkNotNullFromComponent(applicationProvider.provideContext()));
    }

    SharedPreferencesWrapper sharedPreferencesWrapper() {
      // AddressStorage, SettingStorage, SpecialMenuStorage and BezTarelokStorage each call this
      // and get their own wrapper over whatever preferences and Gson the provider returns.
      return new SharedPreferencesWrapper(Preconditions.checkNotNullFromComponent(applicationProvider.provideSharedPreferences()), Preconditions.checkNotNullFromComponent(applicationProvider.provideGson()));
    }

    AddressStorage addressStorage() {
      return new AddressStorage(sharedPreferencesWrapper());
    }

    RestaurantCloseTimeMapper restaurantCloseTimeMapper() {
      return new RestaurantCloseTimeMapper(resourcesWrapper());
    }

    RestaurantWorkTimeMapper restaurantWorkTimeMapper() {
      // addressStorage() and restaurantCloseTimeMapper() are called fresh here, so this mapper
      // shares neither of them with the copies RestaurantMapper receives directly.
      return new RestaurantWorkTimeMapper(resourcesWrapper(), addressStorage(), restaurantCloseTimeMapper());
    }

    RestaurantLocationMapper restaurantLocationMapper() {
      return new RestaurantLocationMapper(resourcesWrapper());
    }

    SettingStorage settingStorage() {
      return new SettingStorage(Preconditions.checkNotNullFromComponent(applicationProvider.provideContext()), sharedPreferencesWrapper());
    }

    DeliveryTimeTextMapper deliveryTimeTextMapper() {
      return new DeliveryTimeTextMapper(resourcesWrapper(), settingStorage());
    }

    SpecialMenuStorage specialMenuStorage() {
      return new SpecialMenuStorage(sharedPreferencesWrapper());
    }

    BezTarelokStorage bezTarelokStorage() {
      return new BezTarelokStorage(sharedPreferencesWrapper());
    }

    RestaurantMapper restaurantMapper() {
      // One call builds a whole tree: its own ResourcesWrapper, the work-time, close-time and
      // location mappers, a delivery-time mapper with its SettingStorage, and three storages.
      // Several of these objects create separate SharedPreferencesWrapper instances.
      return new RestaurantMapper(resourcesWrapper(), new RestaurantPhotoUrlMapper(), restaurantWorkTimeMapper(), restaurantCloseTimeMapper(), new RestaurantDistanceMapper(), restaurantLocationMapper(), new PriceFormatter(), deliveryTimeTextMapper(), addressStorage(), specialMenuStorage(), bezTarelokStorage());
    }

    EncryptedSharedPreferencesWrapper encryptedSharedPreferencesWrapper() {
      // Reads the same provideSharedPreferences() source as sharedPreferencesWrapper() but passes
      // no Gson.
      return new EncryptedSharedPreferencesWrapper(Preconditions.checkNotNullFromComponent(applicationProvider.provideSharedPreferences()));
    }

    TokenStorage tokenStorage() {
      // A new TokenStorage is made for each presenter, so two injections never share this object.
      return new TokenStorage(encryptedSharedPreferencesWrapper());
    }

    DefaultErrorMessageBuilder defaultErrorMessageBuilder() {
      return new DefaultErrorMessageBuilder(resourcesWrapper(), new BuildWrapper());
    }

    ErrorHandlerFactory errorHandlerFactory() {
      return new ErrorHandlerFactory(defaultErrorMessageBuilder());
    }

    LoyaltyPlasticCardOrderPresenter loyaltyPlasticCardOrderPresenter() {
      // Constructor arguments are built first; the RestaurantDistanceMapper passed here is a
      // different instance from the one inside restaurantMapper(). A null from
      // provideLoyaltyService() throws before the presenter exists.
      return injectLoyaltyPlasticCardOrderPresenter(LoyaltyPlasticCardOrderPresenter_Factory.newInstance(new LoyaltyPlasticCardOrderInteractor(), restaurantMapper(), new RestaurantDistanceMapper(), restaurantLocationMapper(), new PermissionWrapper(), addressStorage(), Preconditions.checkNotNullFromComponent(applicationProvider.provideLoyaltyService())));
    }

    @Override
    public void inject(LoyaltyPlasticCardOrderDialog dialog) {
      // The only entry point: it fills the dialog's presenter and view in place, so nothing is
      // returned to the caller.
      injectLoyaltyPlasticCardOrderDialog(dialog);
    }

    private LoyaltyPlasticCardOrderPresenter injectLoyaltyPlasticCardOrderPresenter(
        LoyaltyPlasticCardOrderPresenter instance) {
      // Applied after construction, so the router, token storage and error handler factory are not
      // available inside the presenter's constructor.
      BaseRoutingPresenter_MembersInjector.injectRouter(instance, new LoyaltyPlasticCardOrderRouter());
      BaseRoutingPresenter_MembersInjector.injectTokenStorage(instance, tokenStorage());
      BaseRoutingPresenter_MembersInjector.injectErrorHandlerFactory(instance, errorHandlerFactory());
      return instance;
    }

    private LoyaltyPlasticCardOrderDialog injectLoyaltyPlasticCardOrderDialog(
        LoyaltyPlasticCardOrderDialog instance) {
      // Builds the whole presenter graph, including the interactor, mappers and storages, before
      // the view is created and set.
      BaseBottomSheetDialogFragment_MembersInjector.injectPresenter(instance, loyaltyPlasticCardOrderPresenter());
      BaseBottomSheetDialogFragment_MembersInjector.injectMvpView(instance, new LoyaltyPlasticCardOrderView());
      return instance;
    }
  }
}
