/*
 * Converts a server special-menu event response into two UI shapes: a detailed model with a
 * localized date-range text, and a compact category item. Both map overloads take cart data and
 * show a count only when the cart's event id matches the response id. Day and year come from
 * SimpleDateFormat, and the month name comes from this class's own array.
 */
package ru.dramerex.android.feature.specialmenu.event.mapper

import java.text.SimpleDateFormat
import java.util.Locale

import javax.inject.Inject

import ru.dramerex.android.R
import ru.dramerex.android.core.framework.ResourcesWrapper
import ru.dramerex.android.feature.specialmenu.event.model.SpecialMenuEventModel
import ru.dramerex.android.feature.specialmenu.event.service.SpecialMenuEventResponse
import ru.dramerex.android.service.dto.Cart
import ru.dramerex.android.v2.feature.specialmenu.category.SpecialMenuCategoryItemData

class SpecialMenuEventMapper @Inject constructor(private val resourcesWrapper: ResourcesWrapper) {
    private var monthNames = arrayOf(
        " января ", " февраля ", " марта ",
        " апреля ", " мая ", " июня ", " июля ", " августа ",
        " сентября ", " октября ", " ноября ", " декабря "
    )

    /**
     * Date.month is zero-based, with 0 meaning January, so it indexes the array directly; a value
     * outside 0..11 would throw.
     */
    private fun getMonthString(number: Int): String {
        return monthNames[number]
    }

    fun map(
        response: SpecialMenuEventResponse,
        itemsEventId: Int?,
        itemsCount: Int
    ): SpecialMenuEventModel {
        // These formatters use the default locale and time zone, so the day and year follow device
        // settings.
        val dayFormat = SimpleDateFormat("dd")
        val yearFormat = SimpleDateFormat("yyyy")
        val dateFrom = dayFormat.format(response.dataFrom)
        val dateTo = response.dataTo?.let { dayFormat.format(it) } ?: ""
        val dateStringFrom =
            "$dateFrom${getMonthString(response.dataFrom.month)}${yearFormat.format(response.dataFrom)}"
        // When dataTo is null this collapses to an empty string, but it is then unused because the
        // short resource is chosen below.
        val dateStringTo =
            "$dateTo${response.dataTo?.month?.let { getMonthString(it) } ?: ""}${
                response.dataTo?.let {
                    yearFormat.format(
                        it
                    )
                } ?: ""
            }"
        val eventId = response.id
        // The cart count applies only when the cart belongs to this event
        var count = 0
        // Example: itemsEventId 5, itemsCount 3, and response id 5 gives count 3; response id 6 or
        // a null itemsEventId leaves 0.
        if (itemsEventId != null) {
            if (eventId == itemsEventId) {
                count = itemsCount
            }
        }


        // The two-date resource is used only when an end date exists, otherwise the single-date
        // short resource is used.
        return SpecialMenuEventModel(
            response.id,
            response.name,
            response.description,
            response.imageUrl,
            response.dataFrom,
            // An open-ended event is treated as active until 2099
            response.dataTo ?: yearFormat.parse("2099"),
            if (response.dataTo != null) resourcesWrapper.getString(
                R.string.special_menu_event_data,
                dateStringFrom,
                dateStringTo
            ) else resourcesWrapper.getString(
                R.string.special_menu_event_data_short,
                dateStringFrom
            ),
            response.delay,
            response.isShowExternalUrl,
            response.externalUrl,
            response.externalUrlTitle,
            count,
            null
        )
    }

    fun map(
        response: SpecialMenuEventResponse,
        cart: Cart? = null
    ): SpecialMenuCategoryItemData {
        // Any formatting failure yields an empty range text instead of propagating; without an end
        // date the text keeps a trailing space.
        val dateRange = try {
            val locale = Locale.getDefault()
            val dtf = SimpleDateFormat("dd.MM.yy", locale)
            "c ${dtf.format(response.dataFrom)} ${
                response.dataTo?.let { dtf.format(it) }?.let { "по $it" } ?: ""
            }"
        } catch (ignore: Throwable) {
            ""
        }
        val specialMenuCartItems = cart?.items.orEmpty()
        // Only the first cart item's specialId is checked, while the count sums every item.
        // Example: items of event 7 with counts 2 and 1 give 3 for response 7 and null for
        // response 8.
        val itemsEventId = specialMenuCartItems.firstOrNull()?.specialId
        val itemsCount = specialMenuCartItems.sumBy { it.count }

        return SpecialMenuCategoryItemData(
            id = response.id,
            imageUrl = response.imageUrl,
            categoryName = response.name.orEmpty(),
            dateInterval = dateRange,
            cartItemsCount = itemsCount.takeIf { itemsEventId != null && response.id == itemsEventId && itemsCount > 0 }
        )
    }
}
