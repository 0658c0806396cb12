/*
 * Builds CreateRecipientPresenter from twelve providers. Nine values go to the constructor, and
 * router, token storage and error handler are set afterwards through
 * BaseRoutingPresenter_MembersInjector. get() asks every provider again on each call, so whether
 * instances are shared depends only on those providers. newInstance() performs the constructor
 * step alone. A caller using it, as the component above does, must run the member injection
 * itself, or the presenter keeps those three fields unset.
 */
package ru.dramerex.android.feature.recipient.create.presenter;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.android.mvp.presenter.BaseRoutingPresenter_MembersInjector;
import ru.dramerex.android.core.android.sharedprefs.CreateOrderStorage;
import ru.dramerex.android.core.auth.TokenStorage;
import ru.dramerex.android.core.errorhandler.ErrorHandlerFactory;
import ru.dramerex.android.core.framework.PhoneValidator;
import ru.dramerex.android.core.framework.ResourcesWrapper;
import ru.dramerex.android.core.storage.airport.AirportStorage;
import ru.dramerex.android.core.storage.beztarelok.BezTarelokStorage;
import ru.dramerex.android.core.storage.cart.CartType;
import ru.dramerex.android.core.storage.ontable.OnTableStorage;
import ru.dramerex.android.core.storage.specialmenu.SpecialMenuStorage;
import ru.dramerex.android.feature.recipient.create.router.CreateRecipientRouter;
import ru.dramerex.android.v2.service.ProfileService;

public final class CreateRecipientPresenter_Factory implements Factory<CreateRecipientPresenter> {
  /**
   * One provider per dependency. The first nine feed the constructor and the last three feed
   * member injection.
   */
  private final Provider<PhoneValidator> phoneValidatorProvider;

  private final Provider<ResourcesWrapper> resourcesWrapperProvider;

  private final Provider<CreateOrderStorage> createOrderStorageProvider;

  private final Provider<SpecialMenuStorage> specialMenuStorageProvider;

  private final Provider<OnTableStorage> onTableStorageProvider;

  private final Provider<CartType> cartTypeProvider;

  /**
   * Supplies the BezTarelokStorage passed to the constructor in seventh position.
   */
  private final Provider<BezTarelokStorage> bezTableStorageProvider;

  private final Provider<AirportStorage> airportStorageProvider;

  private final Provider<ProfileService> profileServiceProvider;

  private final Provider<CreateRecipientRouter> routerProvider;

  private final Provider<TokenStorage> tokenStorageProvider;

  private final Provider<ErrorHandlerFactory> errorHandlerFactoryProvider;

  /**
   * Providers are stored without a null check, so a null provider fails only when get()
   * dereferences it.
   */
  public CreateRecipientPresenter_Factory(Provider<PhoneValidator> phoneValidatorProvider,
      Provider<ResourcesWrapper> resourcesWrapperProvider,
      Provider<CreateOrderStorage> createOrderStorageProvider,
      Provider<SpecialMenuStorage> specialMenuStorageProvider,
      Provider<OnTableStorage> onTableStorageProvider, Provider<CartType> cartTypeProvider,
      Provider<BezTarelokStorage> bezTableStorageProvider,
      Provider<AirportStorage> airportStorageProvider,
      Provider<ProfileService> profileServiceProvider,
      Provider<CreateRecipientRouter> routerProvider,
      Provider<TokenStorage> tokenStorageProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider) {
    this.phoneValidatorProvider = phoneValidatorProvider;
    this.resourcesWrapperProvider = resourcesWrapperProvider;
    this.createOrderStorageProvider = createOrderStorageProvider;
    this.specialMenuStorageProvider = specialMenuStorageProvider;
    this.onTableStorageProvider = onTableStorageProvider;
    this.cartTypeProvider = cartTypeProvider;
    this.bezTableStorageProvider = bezTableStorageProvider;
    this.airportStorageProvider = airportStorageProvider;
    this.profileServiceProvider = profileServiceProvider;
    this.routerProvider = routerProvider;
    this.tokenStorageProvider = tokenStorageProvider;
    this.errorHandlerFactoryProvider = errorHandlerFactoryProvider;
  }

  @Override
  public CreateRecipientPresenter get() {
    // Provider order must match newInstance's parameters, where cartType comes sixth, between the
    // on-table and BezTarelok storages. Swapped arguments of the same type would compile, but here
    // every type differs, so misordering breaks the build.
    CreateRecipientPresenter instance = newInstance(phoneValidatorProvider.get(), resourcesWrapperProvider.get(), createOrderStorageProvider.get(), specialMenuStorageProvider.get(), onTableStorageProvider.get(), cartTypeProvider.get(), bezTableStorageProvider.get(), airportStorageProvider.get(), profileServiceProvider.get());
    // These three run after construction and in this order: router, then token storage, then error
    // handler factory.
    BaseRoutingPresenter_MembersInjector.injectRouter(instance, routerProvider.get());
    BaseRoutingPresenter_MembersInjector.injectTokenStorage(instance, tokenStorageProvider.get());
    BaseRoutingPresenter_MembersInjector.injectErrorHandlerFactory(instance, errorHandlerFactoryProvider.get());
    return instance;
  }

  /**
   * Static entry point equal to the constructor. It takes the same twelve providers in the same
   * order.
   */
  public static CreateRecipientPresenter_Factory create(
      Provider<PhoneValidator> phoneValidatorProvider,
      Provider<ResourcesWrapper> resourcesWrapperProvider,
      Provider<CreateOrderStorage> createOrderStorageProvider,
      Provider<SpecialMenuStorage> specialMenuStorageProvider,
      Provider<OnTableStorage> onTableStorageProvider, Provider<CartType> cartTypeProvider,
      Provider<BezTarelokStorage> bezTableStorageProvider,
      Provider<AirportStorage> airportStorageProvider,
      Provider<ProfileService> profileServiceProvider,
      Provider<CreateRecipientRouter> routerProvider,
      Provider<TokenStorage> tokenStorageProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider) {
    return new CreateRecipientPresenter_Factory(phoneValidatorProvider, resourcesWrapperProvider, createOrderStorageProvider, specialMenuStorageProvider, onTableStorageProvider, cartTypeProvider, bezTableStorageProvider, airportStorageProvider, profileServiceProvider, routerProvider, tokenStorageProvider, errorHandlerFactoryProvider);
  }

  /**
   * Constructs only. The router, token storage and error handler factory are left for the caller
   * to inject.
   */
  public static CreateRecipientPresenter newInstance(PhoneValidator phoneValidator,
      ResourcesWrapper resourcesWrapper, CreateOrderStorage createOrderStorage,
      SpecialMenuStorage specialMenuStorage, OnTableStorage onTableStorage, CartType cartType,
      BezTarelokStorage bezTarelokStorage, AirportStorage airportStorage,
      ProfileService profileService) {
    return new CreateRecipientPresenter(phoneValidator, resourcesWrapper, createOrderStorage, specialMenuStorage, onTableStorage, cartType, bezTarelokStorage, airportStorage, profileService);
  }
}
