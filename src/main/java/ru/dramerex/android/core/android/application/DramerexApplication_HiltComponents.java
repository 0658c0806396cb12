/*
 * Defines the dependency-injection component tree for the application as a set of nested Dagger
 * component declarations. SingletonC is the root component, and each builder module near the end
 * of the file attaches one child. ActivityRetainedC and ServiceC hang under SingletonC, ActivityC
 * and ViewModelC under ActivityRetainedC, FragmentC and ViewC under ActivityC, and
 * ViewWithFragmentC under FragmentC. A child can use every binding of its ancestors but not of its
 * siblings. The framework managers reach each child through an entry-point interface on the
 * parent, which hands back the bound library builder type.
 */
package ru.dramerex.android.core.android.application;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_SavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

import ru.dramerex.android.core.di.api.DramerexApiModule;
import ru.dramerex.android.core.di.googlepay.GooglePayModule;
import ru.dramerex.android.core.di.gson.GsonModule;
import ru.dramerex.android.core.di.main.MainModule;
import ru.dramerex.android.core.di.network.NetworkModule;
import ru.dramerex.android.core.di.sharedprefs.SharedPreferencesModule;
import ru.dramerex.android.core.di.state.StateModule;
import ru.dramerex.android.core.di.state.StateProviderEntryPoint;
import ru.dramerex.android.feature.airports.bottomsheet.SelectAirportBottomSheet_GeneratedInjector;
import ru.dramerex.android.feature.auth.bottomsheet.AuthBottomSheet_GeneratedInjector;
import ru.dramerex.android.feature.dashboard.activity.DashboardActivity_GeneratedInjector;
import ru.dramerex.android.feature.dashboard.di.DashboardModule;
import ru.dramerex.android.feature.loyalty.card.presentation.fragment.LoyaltyCardPresentationDialogFragment_GeneratedInjector;
import ru.dramerex.android.feature.loyalty.card.presentation.fragment.LoyaltyCardPresentationViewModel_HiltModules;
import ru.dramerex.android.feature.redesign.cart.dialog.CartBottomSheet_GeneratedInjector;
import ru.dramerex.android.v2.core.ui.widgets.CfmIntervalWheelPickerViewModel_HiltModules;
import ru.dramerex.android.v2.feature.addition.AddToOrderBottomSheet_GeneratedInjector;
import ru.dramerex.android.v2.feature.addition.AddToOrderViewModel_HiltModules;
import ru.dramerex.android.v2.feature.address.create.CreateAddressActivity_GeneratedInjector;
import ru.dramerex.android.v2.feature.address.create.CreateAddressViewModel_HiltModules;
import ru.dramerex.android.v2.feature.address.pick.ProfileAddressesActivity_GeneratedInjector;
import ru.dramerex.android.v2.feature.address.pick.ProfileAddressesViewModel_HiltModules;
import ru.dramerex.android.v2.feature.airports.AirportsActivity_GeneratedInjector;
import ru.dramerex.android.v2.feature.airports.AirportsScreenViewModel_HiltModules;
import ru.dramerex.android.v2.feature.airports.menu.AirportMenuViewModel_HiltModules;
import ru.dramerex.android.v2.feature.airports.selection.SelectAirportViewModel_HiltModules;
import ru.dramerex.android.v2.feature.auth.AuthBottomSheetViewModel_HiltModules;
import ru.dramerex.android.v2.feature.autoupdate.AutoupdateModule;
import ru.dramerex.android.v2.feature.beztarelok.BezTarelokActivity_GeneratedInjector;
import ru.dramerex.android.v2.feature.beztarelok.BezTarelokScreenViewModel_HiltModules;
import ru.dramerex.android.v2.feature.beztarelok.menu.BezTarelokMenuScreenViewModel_HiltModules;
import ru.dramerex.android.v2.feature.camera.CameraActivity_GeneratedInjector;
import ru.dramerex.android.v2.feature.camera.CameraScreenViewModel_HiltModules;
import ru.dramerex.android.v2.feature.card.create.AddPaymentCardBottomSheetViewModel_HiltModules;
import ru.dramerex.android.v2.feature.card.list.PaymentCardsActivity_GeneratedInjector;
import ru.dramerex.android.v2.feature.card.list.PaymentCardsScreenViewModel_HiltModules;
import ru.dramerex.android.v2.feature.cart.CartViewModel_HiltModules;
import ru.dramerex.android.v2.feature.cart.replacedish.ReplaceDishBottomSheetViewModel_HiltModules;
import ru.dramerex.android.v2.feature.chat.ChatActivity_GeneratedInjector;
import ru.dramerex.android.v2.feature.chat.ChatViewModel_HiltModules;
import ru.dramerex.android.v2.feature.dashboard.menu.DashboardMenuFragment_GeneratedInjector;
import ru.dramerex.android.v2.feature.dashboard.menu.DashboardMenuViewModel_HiltModules;
import ru.dramerex.android.v2.feature.delivery.DeliverySelectionActivity_GeneratedInjector;
import ru.dramerex.android.v2.feature.delivery.DeliverySelectionViewModel_HiltModules;
import ru.dramerex.android.v2.feature.delivery.delivery.PickAddressViewModel_HiltModules;
import ru.dramerex.android.v2.feature.delivery.delivery.restaurant.SelectDeliveryRestaurantActivity_GeneratedInjector;
import ru.dramerex.android.v2.feature.delivery.delivery.restaurant.SelectDeliveryRestaurantViewModel_HiltModules;
import ru.dramerex.android.v2.feature.delivery.map.PickRestaurantOnMapActivity_GeneratedInjector;
import ru.dramerex.android.v2.feature.delivery.map.PickRestaurantOnMapViewModel_HiltModules;
import ru.dramerex.android.v2.feature.delivery.pickup.PickRestaurantViewModel_HiltModules;
import ru.dramerex.android.v2.feature.deliveryzones.DeliveryZonesActivity_GeneratedInjector;
import ru.dramerex.android.v2.feature.deliveryzones.DeliveryZonesViewModel_HiltModules;
import ru.dramerex.android.v2.feature.deposits.DepositsActivity_GeneratedInjector;
import ru.dramerex.android.v2.feature.deposits.DepositsViewModel_HiltModules;
import ru.dramerex.android.v2.feature.dish.details.DishDetailsBottomSheet_GeneratedInjector;
import ru.dramerex.android.v2.feature.dish.details.DishDetailsScreenViewModel_HiltModules;
import ru.dramerex.android.v2.feature.dish.gallery.DishGalleryActivity_GeneratedInjector;
import ru.dramerex.android.v2.feature.error.connection.NetworkErrorActivity_GeneratedInjector;
import ru.dramerex.android.v2.feature.error.connection.NetworkErrorViewModel_HiltModules;
import ru.dramerex.android.v2.feature.home.menu.HomeMenuFragment_GeneratedInjector;
import ru.dramerex.android.v2.feature.home.menu.HomeMenuViewModel_HiltModules;
import ru.dramerex.android.v2.feature.loyalty.about.LoyaltyAboutActivity_GeneratedInjector;
import ru.dramerex.android.v2.feature.loyalty.about.LoyaltyAboutViewModel_HiltModules;
import ru.dramerex.android.v2.feature.loyalty.invite.LoyaltyInviteFriendActivity_GeneratedInjector;
import ru.dramerex.android.v2.feature.loyalty.invite.LoyaltyInviteFriendViewModel_HiltModules;
import ru.dramerex.android.v2.feature.loyalty.main.LoyaltyProgramFragment_GeneratedInjector;
import ru.dramerex.android.v2.feature.loyalty.main.LoyaltyProgramViewModel_HiltModules;
import ru.dramerex.android.v2.feature.loyalty.signup.LoyaltySignUpFragment_GeneratedInjector;
import ru.dramerex.android.v2.feature.loyalty.signup.LoyaltySignUpViewModel_HiltModules;
import ru.dramerex.android.v2.feature.loyalty.signup.congrats.LoyaltySignUpCongratsActivity_GeneratedInjector;
import ru.dramerex.android.v2.feature.loyalty.signup.congrats.LoyaltySignUpCongratsViewModel_HiltModules;
import ru.dramerex.android.v2.feature.loyalty.staff.StaffLoyaltyFragment_GeneratedInjector;
import ru.dramerex.android.v2.feature.loyalty.staff.StaffLoyaltyScreenViewModel_HiltModules;
import ru.dramerex.android.v2.feature.loyalty.transactions.LoyaltyTransactionsActivity_GeneratedInjector;
import ru.dramerex.android.v2.feature.loyalty.transactions.LoyaltyTransactionsViewModel_HiltModules;
import ru.dramerex.android.v2.feature.ontable.menu.OnTableMenuActivity_GeneratedInjector;
import ru.dramerex.android.v2.feature.ontable.menu.OnTableMenuViewModel_HiltModules;
import ru.dramerex.android.v2.feature.order.create.CreateOrderBottomSheet_GeneratedInjector;
import ru.dramerex.android.v2.feature.order.create.CreateOrderViewModel_HiltModules;
import ru.dramerex.android.v2.feature.order.details.OrderDetailsBottomSheet_GeneratedInjector;
import ru.dramerex.android.v2.feature.order.details.OrderDetailsViewModel_HiltModules;
import ru.dramerex.android.v2.feature.order.history.OrderHistoryActivity_GeneratedInjector;
import ru.dramerex.android.v2.feature.order.history.OrderHistoryViewModel_HiltModules;
import ru.dramerex.android.v2.feature.order.preset.delivery.OrderPresetDeliverySelectionBottomSheetViewModel_HiltModules;
import ru.dramerex.android.v2.feature.order.preset.details.OrderPresetDetailsActivity_GeneratedInjector;
import ru.dramerex.android.v2.feature.order.preset.details.OrderPresetDetailsScreenViewModel_HiltModules;
import ru.dramerex.android.v2.feature.order.preset.list.OrderPresetsActivity_GeneratedInjector;
import ru.dramerex.android.v2.feature.order.preset.list.OrderPresetsScreenViewModel_HiltModules;
import ru.dramerex.android.v2.feature.order.preset.menu.OrderPresetMenuBottomSheetViewModel_HiltModules;
import ru.dramerex.android.v2.feature.order.preset.success.OrderPresetSuccessBottomSheetViewModel_HiltModules;
import ru.dramerex.android.v2.feature.order.preset.summary.OrderPresetSummaryBottomSheetViewModel_HiltModules;
import ru.dramerex.android.v2.feature.profile.ProfileFragment_GeneratedInjector;
import ru.dramerex.android.v2.feature.profile.ProfileViewModel_HiltModules;
import ru.dramerex.android.v2.feature.profile.avatar.CropAvatarActivity_GeneratedInjector;
import ru.dramerex.android.v2.feature.profile.avatar.CropAvatarScreenViewModel_HiltModules;
import ru.dramerex.android.v2.feature.profile.compliments.ComplimentsActivity_GeneratedInjector;
import ru.dramerex.android.v2.feature.profile.compliments.ComplimentsViewModel_HiltModules;
import ru.dramerex.android.v2.feature.profile.compliments.cart.ComplimentsCartViewModel_HiltModules;
import ru.dramerex.android.v2.feature.profile.contacts.ContactsActivity_GeneratedInjector;
import ru.dramerex.android.v2.feature.profile.contacts.ContactsViewModel_HiltModules;
import ru.dramerex.android.v2.feature.profile.favorite.FavoriteDishesActivity_GeneratedInjector;
import ru.dramerex.android.v2.feature.profile.favorite.FavoriteDishesViewModel_HiltModules;
import ru.dramerex.android.v2.feature.profile.personaldata.PersonalDataActivity_GeneratedInjector;
import ru.dramerex.android.v2.feature.profile.personaldata.PersonalDataScreenViewModel_HiltModules;
import ru.dramerex.android.v2.feature.profile.settings.mailing.MailingActivity_GeneratedInjector;
import ru.dramerex.android.v2.feature.profile.settings.mailing.MailingViewModel_HiltModules;
import ru.dramerex.android.v2.feature.restaurant.book.BookingSuccessBottomSheetViewModel_HiltModules;
import ru.dramerex.android.v2.feature.restaurant.book.RestaurantBookingViewModel_HiltModules;
import ru.dramerex.android.v2.feature.restaurant.details.RestaurantDetailsActivity_GeneratedInjector;
import ru.dramerex.android.v2.feature.restaurant.details.RestaurantDetailsScreenViewModel_HiltModules;
import ru.dramerex.android.v2.feature.restaurant.details.RestaurantMenuViewModel_HiltModules;
import ru.dramerex.android.v2.feature.restaurant.list.RestaurantsListActivity_GeneratedInjector;
import ru.dramerex.android.v2.feature.restaurant.list.RestaurantsListScreenViewModel_HiltModules;
import ru.dramerex.android.v2.feature.restaurant.map.RestaurantsMapActivity_GeneratedInjector;
import ru.dramerex.android.v2.feature.restaurant.map.RestaurantsMapScreenViewModel_HiltModules;
import ru.dramerex.android.v2.feature.search.SearchActivity_GeneratedInjector;
import ru.dramerex.android.v2.feature.search.SearchScreenViewModel_HiltModules;
import ru.dramerex.android.v2.feature.specialmenu.SpecialMenuActivity_GeneratedInjector;
import ru.dramerex.android.v2.feature.specialmenu.SpecialMenuScreenViewModel_HiltModules;
import ru.dramerex.android.v2.feature.specialmenu.category.SpecialMenuSelectCategoryScreenViewModel_HiltModules;
import ru.dramerex.android.v2.feature.specialmenu.menu.SpecialMenuMenuScreenViewModel_HiltModules;
import ru.dramerex.android.v2.feature.splash.SplashActivity_GeneratedInjector;
import ru.dramerex.android.v2.feature.splash.SplashScreenViewModel_HiltModules;
import ru.dramerex.android.v2.feature.staging.test.StagingScreenViewModel_HiltModules;
import ru.dramerex.android.v2.feature.staging.test.StagingTestActivity_GeneratedInjector;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.android.scopes.ViewScoped;

/**
 * Holder class only: every component and module is a nested static type, so the whole graph is
 * declared here and referred to by nested names.
 */
public final class DramerexApplication_HiltComponents {
  /**
   * The private constructor blocks instantiation; nothing in the class carries state, and callers
   * only use the nested types.
   */
  private DramerexApplication_HiltComponents() {
  }

  /**
   * Innermost component, created under FragmentC because FragmentC installs
   * ViewWithFragmentCBuilderModule. It installs no modules and implements no injectors, so
   * anything injected through it resolves only from FragmentC, ActivityC, ActivityRetainedC and
   * SingletonC bindings. Adding a module here would make its bindings visible to this component
   * only, not to its ancestors.
   */
  @Subcomponent
  @ViewScoped
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
    /**
     * Dagger implements this builder. Extending the library builder interface is what lets
     * ViewWithFragmentCBuilderModule bind it to ViewWithFragmentComponentBuilder, the type the
     * view manager asks for through the entry point on FragmentC.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Child of ActivityC, because ActivityC installs FragmentCBuilderModule. Each
   * *_GeneratedInjector it implements adds an inject method for one fragment or bottom sheet. Such
   * a class can only be injected if its injector interface sits on this component, and all its
   * dependencies must resolve from this component or its ancestors, or Dagger fails the build. The
   * ViewWithFragmentComponentBuilderEntryPoint hands out the builder bound by
   * ViewWithFragmentCBuilderModule, so views inside a fragment get their child component from
   * here. The FragmentEntryPoint from DefaultViewModelFactories is how fragments reach the default
   * view-model factory through this component.
   */
  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  @FragmentScoped
  public abstract static class FragmentC implements FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent, SelectAirportBottomSheet_GeneratedInjector, AuthBottomSheet_GeneratedInjector, LoyaltyCardPresentationDialogFragment_GeneratedInjector, CartBottomSheet_GeneratedInjector, AddToOrderBottomSheet_GeneratedInjector, DashboardMenuFragment_GeneratedInjector, DishDetailsBottomSheet_GeneratedInjector, HomeMenuFragment_GeneratedInjector, LoyaltyProgramFragment_GeneratedInjector, LoyaltySignUpFragment_GeneratedInjector, StaffLoyaltyFragment_GeneratedInjector, CreateOrderBottomSheet_GeneratedInjector, OrderDetailsBottomSheet_GeneratedInjector, ProfileFragment_GeneratedInjector {
    /**
     * Concrete builder bound to FragmentComponentBuilder by FragmentCBuilderModule. The fragment
     * manager obtains it from ActivityC through FragmentComponentBuilderEntryPoint, so a FragmentC
     * can only be built once an ActivityC exists.
     */
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Child of ActivityC via ViewCBuilderModule, a sibling of FragmentC. It has no modules or
   * injectors of its own, so views built from it see only ActivityC, ActivityRetainedC and
   * SingletonC bindings, never FragmentC ones. Views that need fragment bindings go through
   * ViewWithFragmentC instead.
   */
  @Subcomponent
  @ViewScoped
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    /**
     * Bound to ViewComponentBuilder by ViewCBuilderModule and handed out through
     * ViewComponentBuilderEntryPoint on ActivityC.
     */
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Child of ActivityRetainedC, installed through ViewModelCBuilderModule, so view models can use
   * retained and singleton bindings but nothing from ActivityC or FragmentC. It holds one
   * BindsModule per view model plus the view-model factory module. Every view model listed here
   * also has its KeyModule in ActivityRetainedC, so adding or removing a view model means editing
   * both lists together. Two modules binding the same key in this component or an ancestor make
   * Dagger fail the build. The order of this list has no effect.
   */
  @Subcomponent(
      modules = {
          AddPaymentCardBottomSheetViewModel_HiltModules.BindsModule.class,
          AddToOrderViewModel_HiltModules.BindsModule.class,
          AirportMenuViewModel_HiltModules.BindsModule.class,
          AirportsScreenViewModel_HiltModules.BindsModule.class,
          AuthBottomSheetViewModel_HiltModules.BindsModule.class,
          BezTarelokMenuScreenViewModel_HiltModules.BindsModule.class,
          BezTarelokScreenViewModel_HiltModules.BindsModule.class,
          BookingSuccessBottomSheetViewModel_HiltModules.BindsModule.class,
          CameraScreenViewModel_HiltModules.BindsModule.class,
          CartViewModel_HiltModules.BindsModule.class,
          CfmIntervalWheelPickerViewModel_HiltModules.BindsModule.class,
          ChatViewModel_HiltModules.BindsModule.class,
          ComplimentsCartViewModel_HiltModules.BindsModule.class,
          ComplimentsViewModel_HiltModules.BindsModule.class,
          ContactsViewModel_HiltModules.BindsModule.class,
          CreateAddressViewModel_HiltModules.BindsModule.class,
          CreateOrderViewModel_HiltModules.BindsModule.class,
          CropAvatarScreenViewModel_HiltModules.BindsModule.class,
          DashboardMenuViewModel_HiltModules.BindsModule.class,
          DeliverySelectionViewModel_HiltModules.BindsModule.class,
          DeliveryZonesViewModel_HiltModules.BindsModule.class,
          DepositsViewModel_HiltModules.BindsModule.class,
          DishDetailsScreenViewModel_HiltModules.BindsModule.class,
          FavoriteDishesViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          HomeMenuViewModel_HiltModules.BindsModule.class,
          LoyaltyAboutViewModel_HiltModules.BindsModule.class,
          LoyaltyCardPresentationViewModel_HiltModules.BindsModule.class,
          LoyaltyInviteFriendViewModel_HiltModules.BindsModule.class,
          LoyaltyProgramViewModel_HiltModules.BindsModule.class,
          LoyaltySignUpCongratsViewModel_HiltModules.BindsModule.class,
          LoyaltySignUpViewModel_HiltModules.BindsModule.class,
          LoyaltyTransactionsViewModel_HiltModules.BindsModule.class,
          MailingViewModel_HiltModules.BindsModule.class,
          NetworkErrorViewModel_HiltModules.BindsModule.class,
          OnTableMenuViewModel_HiltModules.BindsModule.class,
          OrderDetailsViewModel_HiltModules.BindsModule.class,
          OrderHistoryViewModel_HiltModules.BindsModule.class,
          OrderPresetDeliverySelectionBottomSheetViewModel_HiltModules.BindsModule.class,
          OrderPresetDetailsScreenViewModel_HiltModules.BindsModule.class,
          OrderPresetMenuBottomSheetViewModel_HiltModules.BindsModule.class,
          OrderPresetSuccessBottomSheetViewModel_HiltModules.BindsModule.class,
          OrderPresetSummaryBottomSheetViewModel_HiltModules.BindsModule.class,
          OrderPresetsScreenViewModel_HiltModules.BindsModule.class,
          PaymentCardsScreenViewModel_HiltModules.BindsModule.class,
          PersonalDataScreenViewModel_HiltModules.BindsModule.class,
          PickAddressViewModel_HiltModules.BindsModule.class,
          PickRestaurantOnMapViewModel_HiltModules.BindsModule.class,
          PickRestaurantViewModel_HiltModules.BindsModule.class,
          ProfileAddressesViewModel_HiltModules.BindsModule.class,
          ProfileViewModel_HiltModules.BindsModule.class,
          ReplaceDishBottomSheetViewModel_HiltModules.BindsModule.class,
          RestaurantBookingViewModel_HiltModules.BindsModule.class,
          RestaurantDetailsScreenViewModel_HiltModules.BindsModule.class,
          RestaurantMenuViewModel_HiltModules.BindsModule.class,
          RestaurantsListScreenViewModel_HiltModules.BindsModule.class,
          RestaurantsMapScreenViewModel_HiltModules.BindsModule.class,
          SearchScreenViewModel_HiltModules.BindsModule.class,
          SelectAirportViewModel_HiltModules.BindsModule.class,
          SelectDeliveryRestaurantViewModel_HiltModules.BindsModule.class,
          SpecialMenuMenuScreenViewModel_HiltModules.BindsModule.class,
          SpecialMenuScreenViewModel_HiltModules.BindsModule.class,
          SpecialMenuSelectCategoryScreenViewModel_HiltModules.BindsModule.class,
          SplashScreenViewModel_HiltModules.BindsModule.class,
          StaffLoyaltyScreenViewModel_HiltModules.BindsModule.class,
          StagingScreenViewModel_HiltModules.BindsModule.class
      }
  )
  @ViewModelScoped
  public abstract static class ViewModelC implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    // Bound to ViewModelComponentBuilder by ViewModelCBuilderModule in the parent
    // ActivityRetainedC. ActivityC, as a child of that component, can resolve the same builder
    // binding.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Child of ActivityRetainedC via ActivityCBuilderModule. It installs FragmentCBuilderModule and
   * ViewCBuilderModule, which makes FragmentC and ViewC its children, plus the activity module and
   * the default view-model factory module. Each *_GeneratedInjector adds an inject method for one
   * activity. An activity whose injector is missing here cannot be injected, and its dependencies
   * must resolve from this component or its ancestors. The builder entry points let the fragment
   * and view managers fetch child builders from an existing ActivityC. The activity-creator entry
   * point exposes view-model factory pieces to activities.
   */
  @Subcomponent(
      modules = {
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class
      }
  )
  @ActivityScoped
  public abstract static class ActivityC implements ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent, DashboardActivity_GeneratedInjector, CreateAddressActivity_GeneratedInjector, ProfileAddressesActivity_GeneratedInjector, AirportsActivity_GeneratedInjector, BezTarelokActivity_GeneratedInjector, CameraActivity_GeneratedInjector, PaymentCardsActivity_GeneratedInjector, ChatActivity_GeneratedInjector, DeliverySelectionActivity_GeneratedInjector, SelectDeliveryRestaurantActivity_GeneratedInjector, PickRestaurantOnMapActivity_GeneratedInjector, DeliveryZonesActivity_GeneratedInjector, DepositsActivity_GeneratedInjector, DishGalleryActivity_GeneratedInjector, NetworkErrorActivity_GeneratedInjector, LoyaltyAboutActivity_GeneratedInjector, LoyaltyInviteFriendActivity_GeneratedInjector, LoyaltySignUpCongratsActivity_GeneratedInjector, LoyaltyTransactionsActivity_GeneratedInjector, OnTableMenuActivity_GeneratedInjector, OrderHistoryActivity_GeneratedInjector, OrderPresetDetailsActivity_GeneratedInjector, OrderPresetsActivity_GeneratedInjector, CropAvatarActivity_GeneratedInjector, ComplimentsActivity_GeneratedInjector, ContactsActivity_GeneratedInjector, FavoriteDishesActivity_GeneratedInjector, PersonalDataActivity_GeneratedInjector, MailingActivity_GeneratedInjector, RestaurantDetailsActivity_GeneratedInjector, RestaurantsListActivity_GeneratedInjector, RestaurantsMapActivity_GeneratedInjector, SearchActivity_GeneratedInjector, SpecialMenuActivity_GeneratedInjector, SplashActivity_GeneratedInjector, StagingTestActivity_GeneratedInjector {
    // Bound to ActivityComponentBuilder by ActivityCBuilderModule. ActivityComponentManager pulls
    // it from ActivityRetainedC through ActivityComponentBuilderEntryPoint, so an
    // ActivityRetainedC must exist before any ActivityC is built.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Child of SingletonC via ActivityRetainedCBuilderModule, and the parent of both ActivityC and
   * ViewModelC through the two builder modules in this list. Bindings placed here are shared by an
   * activity's components and its view models. It holds every view model's KeyModule, paired with
   * the BindsModule of the same view model in ViewModelC. The lifecycle and SavedStateHandle
   * modules sit here so both children can see them. Module order in this list is not significant;
   * the builder modules sit among the KeyModule entries without changing anything.
   */
  @Subcomponent(
      modules = {
          AddPaymentCardBottomSheetViewModel_HiltModules.KeyModule.class,
          AddToOrderViewModel_HiltModules.KeyModule.class,
          AirportMenuViewModel_HiltModules.KeyModule.class,
          AirportsScreenViewModel_HiltModules.KeyModule.class,
          AuthBottomSheetViewModel_HiltModules.KeyModule.class,
          BezTarelokMenuScreenViewModel_HiltModules.KeyModule.class,
          BezTarelokScreenViewModel_HiltModules.KeyModule.class,
          BookingSuccessBottomSheetViewModel_HiltModules.KeyModule.class,
          CameraScreenViewModel_HiltModules.KeyModule.class,
          CartViewModel_HiltModules.KeyModule.class,
          CfmIntervalWheelPickerViewModel_HiltModules.KeyModule.class,
          ChatViewModel_HiltModules.KeyModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          ComplimentsCartViewModel_HiltModules.KeyModule.class,
          ComplimentsViewModel_HiltModules.KeyModule.class,
          ContactsViewModel_HiltModules.KeyModule.class,
          CreateAddressViewModel_HiltModules.KeyModule.class,
          CreateOrderViewModel_HiltModules.KeyModule.class,
          CropAvatarScreenViewModel_HiltModules.KeyModule.class,
          DashboardMenuViewModel_HiltModules.KeyModule.class,
          DeliverySelectionViewModel_HiltModules.KeyModule.class,
          DeliveryZonesViewModel_HiltModules.KeyModule.class,
          DepositsViewModel_HiltModules.KeyModule.class,
          DishDetailsScreenViewModel_HiltModules.KeyModule.class,
          FavoriteDishesViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HiltWrapper_SavedStateHandleModule.class,
          HomeMenuViewModel_HiltModules.KeyModule.class,
          LoyaltyAboutViewModel_HiltModules.KeyModule.class,
          LoyaltyCardPresentationViewModel_HiltModules.KeyModule.class,
          LoyaltyInviteFriendViewModel_HiltModules.KeyModule.class,
          LoyaltyProgramViewModel_HiltModules.KeyModule.class,
          LoyaltySignUpCongratsViewModel_HiltModules.KeyModule.class,
          LoyaltySignUpViewModel_HiltModules.KeyModule.class,
          LoyaltyTransactionsViewModel_HiltModules.KeyModule.class,
          MailingViewModel_HiltModules.KeyModule.class,
          NetworkErrorViewModel_HiltModules.KeyModule.class,
          OnTableMenuViewModel_HiltModules.KeyModule.class,
          OrderDetailsViewModel_HiltModules.KeyModule.class,
          OrderHistoryViewModel_HiltModules.KeyModule.class,
          OrderPresetDeliverySelectionBottomSheetViewModel_HiltModules.KeyModule.class,
          OrderPresetDetailsScreenViewModel_HiltModules.KeyModule.class,
          OrderPresetMenuBottomSheetViewModel_HiltModules.KeyModule.class,
          OrderPresetSuccessBottomSheetViewModel_HiltModules.KeyModule.class,
          OrderPresetSummaryBottomSheetViewModel_HiltModules.KeyModule.class,
          OrderPresetsScreenViewModel_HiltModules.KeyModule.class,
          PaymentCardsScreenViewModel_HiltModules.KeyModule.class,
          PersonalDataScreenViewModel_HiltModules.KeyModule.class,
          PickAddressViewModel_HiltModules.KeyModule.class,
          PickRestaurantOnMapViewModel_HiltModules.KeyModule.class,
          PickRestaurantViewModel_HiltModules.KeyModule.class,
          ProfileAddressesViewModel_HiltModules.KeyModule.class,
          ProfileViewModel_HiltModules.KeyModule.class,
          ReplaceDishBottomSheetViewModel_HiltModules.KeyModule.class,
          RestaurantBookingViewModel_HiltModules.KeyModule.class,
          RestaurantDetailsScreenViewModel_HiltModules.KeyModule.class,
          RestaurantMenuViewModel_HiltModules.KeyModule.class,
          RestaurantsListScreenViewModel_HiltModules.KeyModule.class,
          RestaurantsMapScreenViewModel_HiltModules.KeyModule.class,
          SearchScreenViewModel_HiltModules.KeyModule.class,
          SelectAirportViewModel_HiltModules.KeyModule.class,
          SelectDeliveryRestaurantViewModel_HiltModules.KeyModule.class,
          SpecialMenuMenuScreenViewModel_HiltModules.KeyModule.class,
          SpecialMenuScreenViewModel_HiltModules.KeyModule.class,
          SpecialMenuSelectCategoryScreenViewModel_HiltModules.KeyModule.class,
          SplashScreenViewModel_HiltModules.KeyModule.class,
          StaffLoyaltyScreenViewModel_HiltModules.KeyModule.class,
          StagingScreenViewModel_HiltModules.KeyModule.class
      }
  )
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
    // Bound to ActivityRetainedComponentBuilder by ActivityRetainedCBuilderModule and obtained
    // from SingletonC through the retained-builder entry point that SingletonC implements.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Child of SingletonC via ServiceCBuilderModule. With no modules and no service injectors
   * listed, services built from it see only singleton bindings.
   */
  @Subcomponent
  @ServiceScoped
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    /**
     * Bound to ServiceComponentBuilder by ServiceCBuilderModule and handed out through
     * ServiceComponentBuilderEntryPoint on SingletonC.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  @Component(
      modules = {
          ApplicationContextModule.class,
          AutoupdateModule.class,
          DramerexApiModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          DashboardModule.class,
          GooglePayModule.class,
          GsonModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          MainModule.class,
          NetworkModule.class,
          SharedPreferencesModule.class,
          StateModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent, GeneratedComponent, DramerexApplication_GeneratedInjector, StateProviderEntryPoint {
  }

  /**
   * Declaring ViewWithFragmentC in subcomponents is what makes it a child of whichever component
   * installs this module, which here is only FragmentC. It also makes ViewWithFragmentC.Builder
   * injectable there.
   */
  @Module(
      subcomponents = ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Installed only in ActivityC, so FragmentC always sits under an activity component.
   */
  @Module(
      subcomponents = FragmentC.class
  )
  interface FragmentCBuilderModule {
    /**
     * Aliases the concrete FragmentC builder to the library type FragmentComponentBuilder, the
     * type that FragmentComponentBuilderEntryPoint on ActivityC exposes.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Installed only in ActivityC; this is why ViewC is a sibling of FragmentC rather than its
   * child.
   */
  @Module(
      subcomponents = ViewC.class
  )
  interface ViewCBuilderModule {
    /**
     * Maps requests for ViewComponentBuilder to ViewC.Builder. Without it,
     * ViewComponentBuilderEntryPoint on ActivityC would have no binding, and Dagger would reject
     * the graph.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC, not ActivityC, so ViewModelC cannot depend on activity-level
   * bindings.
   */
  @Module(
      subcomponents = ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    /**
     * Aliases ViewModelC.Builder to ViewModelComponentBuilder. The binding lives in
     * ActivityRetainedC and is visible to its child ActivityC as well.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC, making ActivityC its child.
   */
  @Module(
      subcomponents = ActivityC.class
  )
  interface ActivityCBuilderModule {
    /**
     * Maps ActivityComponentBuilder to ActivityC.Builder, the value returned by
     * ActivityComponentBuilderEntryPoint on ActivityRetainedC.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Installed in SingletonC, which makes ActivityRetainedC a direct child of the root.
   */
  @Module(
      subcomponents = ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    /**
     * Maps ActivityRetainedComponentBuilder to ActivityRetainedC.Builder, the value reached
     * through the retained-builder entry point on SingletonC.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Installed in SingletonC, which makes ServiceC a direct child of the root.
   */
  @Module(
      subcomponents = ServiceC.class
  )
  interface ServiceCBuilderModule {
    /**
     * Maps ServiceComponentBuilder to ServiceC.Builder, the value returned by
     * ServiceComponentBuilderEntryPoint on SingletonC.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }
}
