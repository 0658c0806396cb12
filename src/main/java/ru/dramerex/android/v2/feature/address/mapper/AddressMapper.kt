package ru.dramerex.android.v2.feature.address.mapper

import javax.inject.Inject

import ru.dramerex.android.feature.address.update.service.AddressSuggestionData
import ru.dramerex.android.service.dto.Address

/**
 * Создание [Address] на основе [AddressSuggestionData].
 *
 */
class AddressMapper @Inject constructor() {

    /**
     * Создание [Address] на основе [AddressSuggestionData].
     *
     * @param data
     * Данные по адресу из запроса [AddressSuggestionResponse].
     *
     * @return [Address] созданную на основе запроса [AddressSuggestionResponse].
     */
    fun map(data: AddressSuggestionData) = Address(
        0,
        data.city,
        data.street,
        data.house,
        null,
        data.block,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        data.lat,
        data.long,
        data.country,
        data.region,
        data.summary,
        null,
        null,
        null,
        false,
        null,
        null,
        null,
    )

}
