/*
 * Assembles a ProfileAddressesViewModel from eighteen dependencies: storages, string and time
 * mappers, an error handler, services, a pre-check use case, special menu helpers and two
 * interactors. The constructor, or the static create, only stores one Provider per dependency and
 * resolves nothing. get() calls every provider and forwards the results to newInstance, which
 * calls the view model constructor with the same eighteen arguments in the same order. The factory
 * keeps no view model and no resolved dependency, so each get() yields a new view model, and
 * whether dependencies are shared between view models is decided by the providers passed in.
 */
package ru.dramerex.android.v2.feature.address.pick;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.framework.ResourcesWrapper;
import ru.dramerex.android.core.storage.StorageService;
import ru.dramerex.android.core.storage.address.AddressStorage;
import ru.dramerex.android.core.storage.beztarelok.BezTarelokStorage;
import ru.dramerex.android.core.storage.settings.SettingStorage;
import ru.dramerex.android.core.storage.specialmenu.SpecialMenuStorage;
import ru.dramerex.android.feature.address.pick.mapper.AddressStringFormatter;
import ru.dramerex.android.feature.beztarelok.menu.mapper.ClosedRestaurantTextMapper;
import ru.dramerex.android.feature.restaurant.pick.mapper.RestaurantCloseTimeMapper;
import ru.dramerex.android.feature.restaurant.pick.mapper.RestaurantWorkTimeMapper;
import ru.dramerex.android.feature.specialmenu.delivery.type.presenter.SpecialMenuIntervalGenerator;
import ru.dramerex.android.feature.specialmenu.event.mapper.SpecialMenuEventMapper;
import ru.dramerex.android.v2.core.android.errorhandler.ComposeErrorHandler;
import ru.dramerex.android.v2.feature.dashboard.menu.usecase.PreCheckUseCase;
import ru.dramerex.android.v2.feature.specialmenu.filter.SpecialMenuCategoriesFilter;
import ru.dramerex.android.v2.service.AddressService;
import ru.dramerex.android.v2.state.OrderPresetsInteractor;
import ru.dramerex.android.v2.state.ProfileInteractor;

/**
 * Implements Dagger's Factory so the injection graph can request view models through get(); every
 * field is final, so the factory never changes after construction.
 */
public final class ProfileAddressesViewModel_Factory implements Factory<ProfileAddressesViewModel> {
  /**
   * The fields below hold one provider each, in the same order as the constructor parameters; none
   * of them is dereferenced before get().
   */
  private final Provider<ResourcesWrapper> resourcesWrapperProvider;

  private final Provider<AddressStorage> addressStorageProvider;

  private final Provider<SpecialMenuStorage> specialMenuStorageProvider;

  private final Provider<BezTarelokStorage> bezTarelokStorageProvider;

  private final Provider<AddressStringFormatter> addressStringFormatterProvider;

  private final Provider<RestaurantWorkTimeMapper> restaurantWorkTimeMapperProvider;

  private final Provider<RestaurantCloseTimeMapper> restaurantCloseTimeMapperProvider;

  private final Provider<SettingStorage> settingStorageProvider;

  private final Provider<ClosedRestaurantTextMapper> closedRestaurantTextMapperProvider;

  /**
   * Named after its role rather than its type; it supplies the ComposeErrorHandler that goes in as
   * the tenth view model argument.
   */
  private final Provider<ComposeErrorHandler> errorHandlerProvider;

  private final Provider<AddressService> addressServiceProvider;

  private final Provider<StorageService> storageServiceProvider;

  private final Provider<PreCheckUseCase> preCheckUseCaseProvider;

  private final Provider<SpecialMenuCategoriesFilter> specialMenuCategoriesFilterProvider;

  private final Provider<SpecialMenuEventMapper> specialMenuEventMapperProvider;

  private final Provider<SpecialMenuIntervalGenerator> specialMenuIntervalGeneratorProvider;

  private final Provider<ProfileInteractor> profileInteractorProvider;

  private final Provider<OrderPresetsInteractor> orderPresetsInteractorProvider;

  /**
   * Stores the providers without calling them or checking them for null, so a null provider
   * surfaces only later, when get() dereferences it.
   */
  public ProfileAddressesViewModel_Factory(
      Provider<ResourcesWrapper> resourcesWrapperProvider,
      Provider<AddressStorage> addressStorageProvider,
      Provider<SpecialMenuStorage> specialMenuStorageProvider,
      Provider<BezTarelokStorage> bezTarelokStorageProvider,
      Provider<AddressStringFormatter> addressStringFormatterProvider,
      Provider<RestaurantWorkTimeMapper> restaurantWorkTimeMapperProvider,
      Provider<RestaurantCloseTimeMapper> restaurantCloseTimeMapperProvider,
      Provider<SettingStorage> settingStorageProvider,
      Provider<ClosedRestaurantTextMapper> closedRestaurantTextMapperProvider,
      Provider<ComposeErrorHandler> errorHandlerProvider,
      Provider<AddressService> addressServiceProvider,
      Provider<StorageService> storageServiceProvider,
      Provider<PreCheckUseCase> preCheckUseCaseProvider,
      Provider<SpecialMenuCategoriesFilter> specialMenuCategoriesFilterProvider,
      Provider<SpecialMenuEventMapper> specialMenuEventMapperProvider,
      Provider<SpecialMenuIntervalGenerator> specialMenuIntervalGeneratorProvider,
      Provider<ProfileInteractor> profileInteractorProvider,
      Provider<OrderPresetsInteractor> orderPresetsInteractorProvider) {
    this.resourcesWrapperProvider = resourcesWrapperProvider;
    this.addressStorageProvider = addressStorageProvider;
    this.specialMenuStorageProvider = specialMenuStorageProvider;
    this.bezTarelokStorageProvider = bezTarelokStorageProvider;
    this.addressStringFormatterProvider = addressStringFormatterProvider;
    this.restaurantWorkTimeMapperProvider = restaurantWorkTimeMapperProvider;
    this.restaurantCloseTimeMapperProvider = restaurantCloseTimeMapperProvider;
    this.settingStorageProvider = settingStorageProvider;
    this.closedRestaurantTextMapperProvider = closedRestaurantTextMapperProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.addressServiceProvider = addressServiceProvider;
    this.storageServiceProvider = storageServiceProvider;
    this.preCheckUseCaseProvider = preCheckUseCaseProvider;
    this.specialMenuCategoriesFilterProvider = specialMenuCategoriesFilterProvider;
    this.specialMenuEventMapperProvider = specialMenuEventMapperProvider;
    this.specialMenuIntervalGeneratorProvider = specialMenuIntervalGeneratorProvider;
    this.profileInteractorProvider = profileInteractorProvider;
    this.orderPresetsInteractorProvider = orderPresetsInteractorProvider;
  }

  /**
   * Each call builds a separate view model with freshly resolved dependencies; for example, if the
   * AddressStorage provider is scoped, two calls give two view models sharing one storage, while
   * an unscoped provider gives each its own.
   */
  @Override
  public ProfileAddressesViewModel get() {
    // Java evaluates the arguments left to right, so the providers run in parameter order from
    // resources wrapper to order presets interactor; if one throws, the later ones are never
    // called and no view model is built.
    return newInstance(resourcesWrapperProvider.get(), addressStorageProvider.get(), specialMenuStorageProvider.get(), bezTarelokStorageProvider.get(), addressStringFormatterProvider.get(), restaurantWorkTimeMapperProvider.get(), restaurantCloseTimeMapperProvider.get(), settingStorageProvider.get(), closedRestaurantTextMapperProvider.get(), errorHandlerProvider.get(), addressServiceProvider.get(), storageServiceProvider.get(), preCheckUseCaseProvider.get(), specialMenuCategoriesFilterProvider.get(), specialMenuEventMapperProvider.get(), specialMenuIntervalGeneratorProvider.get(), profileInteractorProvider.get(), orderPresetsInteractorProvider.get());
  }

  /**
   * Static entry point with the same effect as the constructor; adding or reordering a dependency
   * means changing this signature, the constructor, the fields, get() and newInstance together so
   * every position stays aligned.
   */
  public static ProfileAddressesViewModel_Factory create(
      Provider<ResourcesWrapper> resourcesWrapperProvider,
      Provider<AddressStorage> addressStorageProvider,
      Provider<SpecialMenuStorage> specialMenuStorageProvider,
      Provider<BezTarelokStorage> bezTarelokStorageProvider,
      Provider<AddressStringFormatter> addressStringFormatterProvider,
      Provider<RestaurantWorkTimeMapper> restaurantWorkTimeMapperProvider,
      Provider<RestaurantCloseTimeMapper> restaurantCloseTimeMapperProvider,
      Provider<SettingStorage> settingStorageProvider,
      Provider<ClosedRestaurantTextMapper> closedRestaurantTextMapperProvider,
      Provider<ComposeErrorHandler> errorHandlerProvider,
      Provider<AddressService> addressServiceProvider,
      Provider<StorageService> storageServiceProvider,
      Provider<PreCheckUseCase> preCheckUseCaseProvider,
      Provider<SpecialMenuCategoriesFilter> specialMenuCategoriesFilterProvider,
      Provider<SpecialMenuEventMapper> specialMenuEventMapperProvider,
      Provider<SpecialMenuIntervalGenerator> specialMenuIntervalGeneratorProvider,
      Provider<ProfileInteractor> profileInteractorProvider,
      Provider<OrderPresetsInteractor> orderPresetsInteractorProvider) {
    return new ProfileAddressesViewModel_Factory(resourcesWrapperProvider, addressStorageProvider, specialMenuStorageProvider, bezTarelokStorageProvider, addressStringFormatterProvider, restaurantWorkTimeMapperProvider, restaurantCloseTimeMapperProvider, settingStorageProvider, closedRestaurantTextMapperProvider, errorHandlerProvider, addressServiceProvider, storageServiceProvider, preCheckUseCaseProvider, specialMenuCategoriesFilterProvider, specialMenuEventMapperProvider, specialMenuIntervalGeneratorProvider, profileInteractorProvider, orderPresetsInteractorProvider);
  }

  /**
   * Builds the view model from dependencies that are already resolved, bypassing the providers, so
   * a caller holding concrete instances can construct it without a factory; each argument goes to
   * the view model constructor unchanged and in the same position.
   */
  public static ProfileAddressesViewModel newInstance(ResourcesWrapper resourcesWrapper,
      AddressStorage addressStorage, SpecialMenuStorage specialMenuStorage,
      BezTarelokStorage bezTarelokStorage, AddressStringFormatter addressStringFormatter,
      RestaurantWorkTimeMapper restaurantWorkTimeMapper,
      RestaurantCloseTimeMapper restaurantCloseTimeMapper, SettingStorage settingStorage,
      ClosedRestaurantTextMapper closedRestaurantTextMapper, ComposeErrorHandler errorHandler,
      AddressService addressService, StorageService storageService, PreCheckUseCase preCheckUseCase,
      SpecialMenuCategoriesFilter specialMenuCategoriesFilter,
      SpecialMenuEventMapper specialMenuEventMapper,
      SpecialMenuIntervalGenerator specialMenuIntervalGenerator, ProfileInteractor profileInteractor,
      OrderPresetsInteractor orderPresetsInteractor) {
    return new ProfileAddressesViewModel(resourcesWrapper, addressStorage, specialMenuStorage, bezTarelokStorage, addressStringFormatter, restaurantWorkTimeMapper, restaurantCloseTimeMapper, settingStorage, closedRestaurantTextMapper, errorHandler, addressService, storageService, preCheckUseCase, specialMenuCategoriesFilter, specialMenuEventMapper, specialMenuIntervalGenerator, profileInteractor, orderPresetsInteractor);
  }
}
