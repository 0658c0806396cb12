/*
 * Builds PickAddressViewModel for Dagger from seventeen dependencies: error handling, address
 * lookup and storage, special-menu data and filters, order storage, settings, profile state and
 * low-cost delivery mapping. Providers arrive through the constructor or create() and are kept in
 * final fields, and nothing is resolved until get() runs. get() then reads each provider once, in
 * declaration order, and passes the values to newInstance, the only place the view model's
 * constructor is called. Whether dependencies are shared between view models is decided by the
 * providers supplied, because this class keeps no instances of its own.
 */
package ru.dramerex.android.v2.feature.delivery.delivery;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.android.sharedprefs.CreateOrderStorage;
import ru.dramerex.android.core.framework.ResourcesWrapper;
import ru.dramerex.android.core.storage.StorageService;
import ru.dramerex.android.core.storage.address.AddressStorage;
import ru.dramerex.android.core.storage.beztarelok.BezTarelokStorage;
import ru.dramerex.android.core.storage.settings.SettingStorage;
import ru.dramerex.android.core.storage.specialmenu.SpecialMenuStorage;
import ru.dramerex.android.feature.address.pick.mapper.AddressStringFormatter;
import ru.dramerex.android.feature.delivery.type.presenter.DishIntervalFilter;
import ru.dramerex.android.feature.specialmenu.delivery.type.presenter.SpecialMenuIntervalGenerator;
import ru.dramerex.android.feature.specialmenu.event.mapper.SpecialMenuEventMapper;
import ru.dramerex.android.v2.core.android.errorhandler.ComposeErrorHandler;
import ru.dramerex.android.v2.feature.cart.widgets.LowCostDeliveryModelMapper;
import ru.dramerex.android.v2.feature.dashboard.menu.usecase.PreCheckUseCase;
import ru.dramerex.android.v2.feature.specialmenu.filter.SpecialMenuCategoriesFilter;
import ru.dramerex.android.v2.service.AddressService;
import ru.dramerex.android.v2.state.ProfileInteractor;

/**
 * Each final field holds the provider for the constructor argument in the same position. The field
 * order, constructor order, create() order and newInstance order are kept identical, so argument k
 * in one maps to argument k in all the others.
 */
public final class PickAddressViewModel_Factory implements Factory<PickAddressViewModel> {
  private final Provider<ComposeErrorHandler> errorHandlerProvider;

  private final Provider<AddressService> addressServiceProvider;

  private final Provider<ResourcesWrapper> resourcesWrapperProvider;

  private final Provider<AddressStringFormatter> addressStringFormatterProvider;

  private final Provider<StorageService> storageServiceProvider;

  private final Provider<AddressStorage> addressStorageProvider;

  private final Provider<SpecialMenuStorage> specialMenuStorageProvider;

  private final Provider<BezTarelokStorage> bezTarelokStorageProvider;

  private final Provider<PreCheckUseCase> preCheckUseCaseProvider;

  private final Provider<SpecialMenuCategoriesFilter> specialMenuCategoriesFilterProvider;

  private final Provider<SpecialMenuEventMapper> specialMenuEventMapperProvider;

  private final Provider<SpecialMenuIntervalGenerator> specialMenuIntervalGeneratorProvider;

  private final Provider<CreateOrderStorage> createOrderStorageProvider;

  private final Provider<SettingStorage> settingStorageProvider;

  private final Provider<DishIntervalFilter> intervalFilterProvider;

  private final Provider<ProfileInteractor> profileInteractorProvider;

  private final Provider<LowCostDeliveryModelMapper> lowCostDeliveryModelMapperProvider;

  /**
   * Stores the providers without calling them, so building this factory is cheap and does not
   * resolve anything. A null provider is not checked here and only fails with a
   * NullPointerException once get() calls it.
   */
  public PickAddressViewModel_Factory(Provider<ComposeErrorHandler> errorHandlerProvider,
      Provider<AddressService> addressServiceProvider,
      Provider<ResourcesWrapper> resourcesWrapperProvider,
      Provider<AddressStringFormatter> addressStringFormatterProvider,
      Provider<StorageService> storageServiceProvider,
      Provider<AddressStorage> addressStorageProvider,
      Provider<SpecialMenuStorage> specialMenuStorageProvider,
      Provider<BezTarelokStorage> bezTarelokStorageProvider,
      Provider<PreCheckUseCase> preCheckUseCaseProvider,
      Provider<SpecialMenuCategoriesFilter> specialMenuCategoriesFilterProvider,
      Provider<SpecialMenuEventMapper> specialMenuEventMapperProvider,
      Provider<SpecialMenuIntervalGenerator> specialMenuIntervalGeneratorProvider,
      Provider<CreateOrderStorage> createOrderStorageProvider,
      Provider<SettingStorage> settingStorageProvider,
      Provider<DishIntervalFilter> intervalFilterProvider,
      Provider<ProfileInteractor> profileInteractorProvider,
      Provider<LowCostDeliveryModelMapper> lowCostDeliveryModelMapperProvider) {
    // Assignments follow parameter order. Because the fields are final, each one must be set
    // exactly once here or the class will not compile.
    this.errorHandlerProvider = errorHandlerProvider;
    this.addressServiceProvider = addressServiceProvider;
    this.resourcesWrapperProvider = resourcesWrapperProvider;
    this.addressStringFormatterProvider = addressStringFormatterProvider;
    this.storageServiceProvider = storageServiceProvider;
    this.addressStorageProvider = addressStorageProvider;
    this.specialMenuStorageProvider = specialMenuStorageProvider;
    this.bezTarelokStorageProvider = bezTarelokStorageProvider;
    this.preCheckUseCaseProvider = preCheckUseCaseProvider;
    this.specialMenuCategoriesFilterProvider = specialMenuCategoriesFilterProvider;
    this.specialMenuEventMapperProvider = specialMenuEventMapperProvider;
    this.specialMenuIntervalGeneratorProvider = specialMenuIntervalGeneratorProvider;
    this.createOrderStorageProvider = createOrderStorageProvider;
    this.settingStorageProvider = settingStorageProvider;
    this.intervalFilterProvider = intervalFilterProvider;
    this.profileInteractorProvider = profileInteractorProvider;
    this.lowCostDeliveryModelMapperProvider = lowCostDeliveryModelMapperProvider;
  }

  @Override
  public PickAddressViewModel get() {
    // Java evaluates these seventeen calls left to right, so the error handler is requested first
    // and the low-cost delivery mapper last. If, say, the twelfth provider throws, the first
    // eleven objects have already been built and are dropped, and no view model is made. Every
    // call of get() repeats all seventeen reads and returns a new view model.
    return newInstance(errorHandlerProvider.get(), addressServiceProvider.get(), resourcesWrapperProvider.get(), addressStringFormatterProvider.get(), storageServiceProvider.get(), addressStorageProvider.get(), specialMenuStorageProvider.get(), bezTarelokStorageProvider.get(), preCheckUseCaseProvider.get(), specialMenuCategoriesFilterProvider.get(), specialMenuEventMapperProvider.get(), specialMenuIntervalGeneratorProvider.get(), createOrderStorageProvider.get(), settingStorageProvider.get(), intervalFilterProvider.get(), profileInteractorProvider.get(), lowCostDeliveryModelMapperProvider.get());
  }

  /**
   * Static wrapper over the constructor that also reads no provider; it only holds them for later
   * get() calls.
   */
  public static PickAddressViewModel_Factory create(
      Provider<ComposeErrorHandler> errorHandlerProvider,
      Provider<AddressService> addressServiceProvider,
      Provider<ResourcesWrapper> resourcesWrapperProvider,
      Provider<AddressStringFormatter> addressStringFormatterProvider,
      Provider<StorageService> storageServiceProvider,
      Provider<AddressStorage> addressStorageProvider,
      Provider<SpecialMenuStorage> specialMenuStorageProvider,
      Provider<BezTarelokStorage> bezTarelokStorageProvider,
      Provider<PreCheckUseCase> preCheckUseCaseProvider,
      Provider<SpecialMenuCategoriesFilter> specialMenuCategoriesFilterProvider,
      Provider<SpecialMenuEventMapper> specialMenuEventMapperProvider,
      Provider<SpecialMenuIntervalGenerator> specialMenuIntervalGeneratorProvider,
      Provider<CreateOrderStorage> createOrderStorageProvider,
      Provider<SettingStorage> settingStorageProvider,
      Provider<DishIntervalFilter> intervalFilterProvider,
      Provider<ProfileInteractor> profileInteractorProvider,
      Provider<LowCostDeliveryModelMapper> lowCostDeliveryModelMapperProvider) {
    return new PickAddressViewModel_Factory(errorHandlerProvider, addressServiceProvider, resourcesWrapperProvider, addressStringFormatterProvider, storageServiceProvider, addressStorageProvider, specialMenuStorageProvider, bezTarelokStorageProvider, preCheckUseCaseProvider, specialMenuCategoriesFilterProvider, specialMenuEventMapperProvider, specialMenuIntervalGeneratorProvider, createOrderStorageProvider, settingStorageProvider, intervalFilterProvider, profileInteractorProvider, lowCostDeliveryModelMapperProvider);
  }

  /**
   * Builds the view model from values that are already resolved, for callers that hold the objects
   * rather than providers. Every parameter has a different declared type, so two values passed in
   * swapped positions are normally rejected by the compiler instead of silently mixing
   * dependencies.
   */
  public static PickAddressViewModel newInstance(ComposeErrorHandler errorHandler,
      AddressService addressService, ResourcesWrapper resourcesWrapper,
      AddressStringFormatter addressStringFormatter, StorageService storageService,
      AddressStorage addressStorage, SpecialMenuStorage specialMenuStorage,
      BezTarelokStorage bezTarelokStorage, PreCheckUseCase preCheckUseCase,
      SpecialMenuCategoriesFilter specialMenuCategoriesFilter,
      SpecialMenuEventMapper specialMenuEventMapper,
      SpecialMenuIntervalGenerator specialMenuIntervalGenerator,
      CreateOrderStorage createOrderStorage, SettingStorage settingStorage,
      DishIntervalFilter intervalFilter, ProfileInteractor profileInteractor,
      LowCostDeliveryModelMapper lowCostDeliveryModelMapper) {
    // Arguments pass straight through in the order received. Adding, removing or reordering a view
    // model constructor parameter means changing this call, newInstance's signature, get(),
    // create(), the constructor and the field list together.
    return new PickAddressViewModel(errorHandler, addressService, resourcesWrapper, addressStringFormatter, storageService, addressStorage, specialMenuStorage, bezTarelokStorage, preCheckUseCase, specialMenuCategoriesFilter, specialMenuEventMapper, specialMenuIntervalGenerator, createOrderStorage, settingStorage, intervalFilter, profileInteractor, lowCostDeliveryModelMapper);
  }
}
