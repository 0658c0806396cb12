/*
 * Renders addresses as single display strings through localized format resources. format picks one
 * rendering by priority: the saved name, then the address summary, then a comma-joined chain from
 * city down to flat. formatDeliveryInfo renders an order's delivery info from its public address
 * part, with a flat taken from its own field or parsed from the full address. cropAddressSummary
 * is shared by both paths.
 */
package ru.dramerex.android.feature.address.pick.mapper

import javax.inject.Inject

import ru.dramerex.android.R
import ru.dramerex.android.core.framework.ResourcesWrapper
import ru.dramerex.android.service.dto.Address
import ru.dramerex.android.service.dto.DeliveryInfo

class AddressStringFormatter @Inject constructor(private val resourcesWrapper: ResourcesWrapper) {

    fun format(
        addressDto: Address,
        shouldReplaceWithName: Boolean = false,
        shouldReplaceWithAddressSummary: Boolean = false,
        needToCropAddressSummary: Boolean = false
    ): String {
        // The name is used only when the caller asks for it and it is not blank. A non-blank flat
        // is added through the address_with_flat format, which takes the name and the flat.
        if (!addressDto.name.isNullOrBlank() && shouldReplaceWithName) {
            return if (!addressDto.flat.isNullOrBlank()) {
                resourcesWrapper.getString(
                    R.string.address_with_flat,
                    addressDto.name,
                    addressDto.flat
                )
            } else addressDto.name!!
        } else if (!addressDto.addressSummary.isNullOrBlank() && shouldReplaceWithAddressSummary) {
            // This branch is reached only when the name branch was skipped. The summary is cropped
            // only on request, and the !! below holds because the summary was already checked as
            // non-blank.
            val addressSummary =
                if (needToCropAddressSummary) cropAddressSummary(addressDto.addressSummary)
                else addressDto.addressSummary

            return if (!addressDto.flat.isNullOrBlank()) {
                resourcesWrapper.getString(
                    R.string.address_with_flat,
                    addressSummary,
                    addressDto.flat
                )
            } else addressSummary!!
        }

        // Each part is appended only while all previous parts are present
        return buildString {
            // A null city leaves the result as an empty string.
            val city = addressDto.city ?: return@buildString
            append(
                resourcesWrapper.getString(
                    R.string.address_pick_city,
                    city
                )
            )
            val street = addressDto.street ?: return@buildString
            append(", ")
            append(
                resourcesWrapper.getString(
                    R.string.address_pick_street,
                    street
                )
            )
            // For example, with house null, the porch, floor and flat are dropped even when
            // present, leaving only the city and street parts.
            val house = addressDto.house ?: return@buildString
            append(", ")
            append(
                resourcesWrapper.getString(
                    R.string.address_pick_house,
                    house
                )
            )
            val porch = addressDto.porch ?: return@buildString
            append(", ")
            append(
                resourcesWrapper.getString(
                    R.string.adrress_pick_porch,
                    porch
                )
            )
            val floor = addressDto.floor ?: return@buildString
            append(", ")
            append(
                resourcesWrapper.getString(
                    R.string.address_pick_floor,
                    floor
                )
            )
            val flat = addressDto.flat ?: return@buildString
            append(", ")
            append(
                resourcesWrapper.getString(
                    R.string.address_pick_flat,
                    flat
                )
            )
        }
    }

    /**
     * Null becomes an empty string. Otherwise, the text after the first occurrence of a known
     * region prefix is kept. Text with no such prefix is returned unchanged.
     */
    fun cropAddressSummary(address: String?): String {
        return when {
            address == null -> ""
            // For example, "Россия г Москва ул Тверская 1" becomes "ул Тверская 1".
            address.contains("Россия г Москва ", ignoreCase = true) -> address.substring(address.indexOf("Россия г Москва ", ignoreCase = true) + "Россия г Москва ".length)
            address.contains("Россия Московская обл ", ignoreCase = true) -> address.substring(address.indexOf("Россия Московская обл ", ignoreCase = true) + "Россия Московская обл ".length)
            else -> address
        }
    }

    /**
     * Форматирует информацию о доставке из DTO в строку для отображения пользователю
     * Структура DTO:
     * - publicPartOfAddress: публичная часть адреса (улица, дом)
     * - street: название улицы (fallback для публичной части)
     * - flat: номер квартиры (отдельное поле)
     * - address: полный адрес (fallback для извлечения квартиры)
     *
     * @param deliveryInfo Информация о доставке из заказа
     * @param addFlat Нужно ли добавлять номер квартиры
     * @return Отформатированная строка адреса
     */
    fun formatDeliveryInfo(
        deliveryInfo: DeliveryInfo?,
        addFlat: Boolean = true
    ): String {
        // Any exception inside the block yields an empty string instead of propagating. A null
        // deliveryInfo, or one with neither a public part nor a street, also gives an empty
        // string.
        return runCatching {
            // Получаем публичную часть адреса или fallback на street
            val addressPart = deliveryInfo?.publicPartOfAddress
                ?: deliveryInfo?.street
                ?: return@runCatching ""

            // Cropping applies to whichever of the two fields supplied the text. Below, a blank
            // flat field counts as missing, so parsing the full address is tried next.
            val trimmedAddress = cropAddressSummary(addressPart)

            // Получаем квартиру из flat или пытаемся извлечь из address
            val flat = deliveryInfo?.flat?.takeIf { it.isNotBlank() }
                ?: extractApartmentNumber(deliveryInfo?.address)

            // Добавляем квартиру если она есть и addFlat = true
            if (addFlat && !flat.isNullOrBlank()) {
                resourcesWrapper.getString(R.string.address_with_flat, trimmedAddress, flat)
            } else {
                trimmedAddress
            }
        }.getOrElse { "" }
    }

    /**
     * Извлекает номер квартиры из полного адреса
     * Ищет паттерн "Квартира: 965" в строке адреса
     */
    private fun extractApartmentNumber(address: String?): String? {
        if (address == null) return null

        // Ищем паттерн "Квартира: 965" или просто "Квартира:965"
        val apartmentPattern = "Квартира:\\s*(\\d+)".toRegex()
        // find returns only the first match, so with two apartment markers the first number wins.
        // Group 1 holds only the digits.
        val matchResult = apartmentPattern.find(address)

        // When nothing matches, the result is null, which formatDeliveryInfo treats as having no
        // flat.
        return matchResult?.groups?.get(1)?.value
    }

}
