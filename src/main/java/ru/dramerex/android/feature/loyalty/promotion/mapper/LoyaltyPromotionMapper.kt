/*
 * Turns a promotion response and an optional compliment into the display model. The end date
 * becomes a Russian day-month-year phrase, and a compliment card is attached only when the
 * compliment belongs to this promotion. Apart from the fixed month table the mapper keeps no
 * state, so repeated calls do not affect each other.
 */
package ru.dramerex.android.feature.loyalty.promotion.mapper

import java.text.SimpleDateFormat
import java.util.Date
import javax.inject.Inject
import ru.dramerex.android.R
import ru.dramerex.android.core.framework.ResourcesWrapper
import ru.dramerex.android.feature.loyalty.promotion.model.LoyaltyPromotionModel
import ru.dramerex.android.feature.loyalty.promotion.recyclerview.compliment.LoyaltyPromotionComplimentModel
import ru.dramerex.android.feature.loyalty.promotion.service.LoyaltyPromotionResponse
import ru.dramerex.android.service.dto.Compliment

class LoyaltyPromotionMapper @Inject constructor(
    private val resourcesWrapper: ResourcesWrapper
) {
    /**
     * Month names indexed 0 to 11, each padded with spaces so they sit between the day and year
     * digits.
     */
    private val monthNames = arrayOf(
        " января ",
        " февраля ",
        " марта ",
        " апреля ",
        " мая ",
        " июня ",
        " июля ",
        " августа ",
        " сентября ",
        " октября ",
        " ноября ",
        " декабря "
    )

    /**
     * The number must be in 0..11. Date.getMonth is zero-based, so January maps to index 0.
     */
    private fun getMonthString(number: Int) = monthNames[number]

    fun map(response: LoyaltyPromotionResponse, compliment: Compliment?): LoyaltyPromotionModel {
        // Both formatters print digits only, using the default time zone, which Date.getMonth also
        // uses.
        val formatterDay = SimpleDateFormat("dd")
        val formatterYear = SimpleDateFormat("yyyy")
        // The two-digit day, the month word and the four-digit year are joined and placed into the
        // loyalty_promotion_date_string resource. A null dateTo gives an empty string.
        val dateTo = if(response.dateTo != null) resourcesWrapper.getString(R.string.loyalty_promotion_date_string,
            formatterDay.format(response.dateTo) + getMonthString(response.dateTo.month) + formatterYear.format(response.dateTo)) else ""
        return LoyaltyPromotionModel(
            pk = response.id,
            name = response.name,
            description = response.description,
            imageUrl = response.imageUrl,
            activeFrom = response.dateFrom,
            activeTo = response.dateTo,
            dateString = dateTo,
            status = response.status,
            complimentModel = if(compliment == null) {
                null
            } else {
                // A compliment whose bonusMechanicsId differs from this promotion's id is dropped.
                if(response.id == compliment.bonusMechanicsId) {
                    // Missing fields fall back to an empty name, a count of 10 and zero remaining.
                    // The image is always the bundled coffee drawable.
                    LoyaltyPromotionComplimentModel(
                        title = response.name ?: "",
                        countToApply = compliment.countToApply ?: 10,
                        quantity = compliment.quantity ?: 0,
                        image = R.drawable.ic_compliment_coffee
                    )
                } else {
                    null
                }
            }
        )
    }
}
