/*
 * Builds DeliveryInfoModelMapper objects by pulling ten collaborators from their providers and
 * passing them by position to the mapper constructor. The inputs cover address, special menu,
 * airport, settings and BezTarelokStorage data, plus date parsing and text formatting helpers. One
 * of them is a DeliveryTimeTextMapper, which its own factory builds from ResourcesWrapper and
 * SettingStorage. The providers are only stored when the factory is created and are resolved on
 * every get(), so each call produces a new mapper.
 */
package ru.dramerex.android.feature.order.create.mapper;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.converters.DateParser;
import ru.dramerex.android.core.framework.ResourcesWrapper;
import ru.dramerex.android.core.storage.address.AddressStorage;
import ru.dramerex.android.core.storage.airport.AirportStorage;
import ru.dramerex.android.core.storage.beztarelok.BezTarelokStorage;
import ru.dramerex.android.core.storage.settings.SettingStorage;
import ru.dramerex.android.core.storage.specialmenu.SpecialMenuStorage;
import ru.dramerex.android.feature.address.pick.mapper.AddressStringFormatter;

public final class DeliveryInfoModelMapper_Factory implements Factory<DeliveryInfoModelMapper> {
  private final Provider<AddressStorage> addressStorageProvider;

  private final Provider<ResourcesWrapper> resourcesWrapperProvider;

  /**
   * Two fields share the AddressStringFormatter type. addressStringFormatterProvider fills the
   * third constructor argument and addressFormatterProvider fills the fifth. Because the types
   * match, the compiler would not catch a swap, so any reordering here, in create() or in
   * newInstance() must keep these positions aligned.
   */
  private final Provider<AddressStringFormatter> addressStringFormatterProvider;

  private final Provider<SpecialMenuStorage> specialMenuStorageProvider;

  private final Provider<AddressStringFormatter> addressFormatterProvider;

  private final Provider<BezTarelokStorage> bezTarelokStorageProvider;

  private final Provider<AirportStorage> airportStorageProvider;

  private final Provider<DateParser> dateParserProvider;

  private final Provider<SettingStorage> settingStorageProvider;

  /**
   * When this provider is backed by DeliveryTimeTextMapper_Factory, resolving it also reads that
   * factory's own ResourcesWrapper and SettingStorage providers, separately from the fields above.
   */
  private final Provider<DeliveryTimeTextMapper> deliveryTimeTextMapperProvider;

  public DeliveryInfoModelMapper_Factory(Provider<AddressStorage> addressStorageProvider,
      Provider<ResourcesWrapper> resourcesWrapperProvider,
      Provider<AddressStringFormatter> addressStringFormatterProvider,
      Provider<SpecialMenuStorage> specialMenuStorageProvider,
      Provider<AddressStringFormatter> addressFormatterProvider,
      Provider<BezTarelokStorage> bezTarelokStorageProvider,
      Provider<AirportStorage> airportStorageProvider, Provider<DateParser> dateParserProvider,
      Provider<SettingStorage> settingStorageProvider,
      Provider<DeliveryTimeTextMapper> deliveryTimeTextMapperProvider) {
    this.addressStorageProvider = addressStorageProvider;
    this.resourcesWrapperProvider = resourcesWrapperProvider;
    this.addressStringFormatterProvider = addressStringFormatterProvider;
    this.specialMenuStorageProvider = specialMenuStorageProvider;
    this.addressFormatterProvider = addressFormatterProvider;
    this.bezTarelokStorageProvider = bezTarelokStorageProvider;
    this.airportStorageProvider = airportStorageProvider;
    this.dateParserProvider = dateParserProvider;
    this.settingStorageProvider = settingStorageProvider;
    this.deliveryTimeTextMapperProvider = deliveryTimeTextMapperProvider;
  }

  @Override
  public DeliveryInfoModelMapper get() {
    // All ten providers are read in field order. A provider that throws stops the call before the
    // mapper is constructed, and none of the later providers are queried.
    return newInstance(addressStorageProvider.get(), resourcesWrapperProvider.get(), addressStringFormatterProvider.get(), specialMenuStorageProvider.get(), addressFormatterProvider.get(), bezTarelokStorageProvider.get(), airportStorageProvider.get(), dateParserProvider.get(), settingStorageProvider.get(), deliveryTimeTextMapperProvider.get());
  }

  public static DeliveryInfoModelMapper_Factory create(
      Provider<AddressStorage> addressStorageProvider,
      Provider<ResourcesWrapper> resourcesWrapperProvider,
      Provider<AddressStringFormatter> addressStringFormatterProvider,
      Provider<SpecialMenuStorage> specialMenuStorageProvider,
      Provider<AddressStringFormatter> addressFormatterProvider,
      Provider<BezTarelokStorage> bezTarelokStorageProvider,
      Provider<AirportStorage> airportStorageProvider, Provider<DateParser> dateParserProvider,
      Provider<SettingStorage> settingStorageProvider,
      Provider<DeliveryTimeTextMapper> deliveryTimeTextMapperProvider) {
    return new DeliveryInfoModelMapper_Factory(addressStorageProvider, resourcesWrapperProvider, addressStringFormatterProvider, specialMenuStorageProvider, addressFormatterProvider, bezTarelokStorageProvider, airportStorageProvider, dateParserProvider, settingStorageProvider, deliveryTimeTextMapperProvider);
  }

  /**
   * Direct construction path for callers that already hold every dependency. No argument is
   * checked for null here, and the positions must match the constructor exactly.
   */
  public static DeliveryInfoModelMapper newInstance(AddressStorage addressStorage,
      ResourcesWrapper resourcesWrapper, AddressStringFormatter addressStringFormatter,
      SpecialMenuStorage specialMenuStorage, AddressStringFormatter addressFormatter,
      BezTarelokStorage bezTarelokStorage, AirportStorage airportStorage, DateParser dateParser,
      SettingStorage settingStorage, DeliveryTimeTextMapper deliveryTimeTextMapper) {
    return new DeliveryInfoModelMapper(addressStorage, resourcesWrapper, addressStringFormatter, specialMenuStorage, addressFormatter, bezTarelokStorage, airportStorage, dateParser, settingStorage, deliveryTimeTextMapper);
  }
}
