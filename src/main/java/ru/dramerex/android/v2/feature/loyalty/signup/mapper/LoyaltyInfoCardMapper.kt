/*
 * Builds the LoyaltyInfoCardModel for one loyalty level. map takes the level plus a status text
 * from the caller and fills every other field through private helpers, most of them keyed on
 * level.id. Colors and images come from fixed id tables, while counts and prices go through
 * resourcesWrapper plurals, each inside try/catch so that a failure becomes an empty string rather
 * than an exception. getDescription builds a styled AnnotatedString from the same helpers and adds
 * level-specific conditions.
 */
package ru.dramerex.android.v2.feature.loyalty.signup.mapper

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle

import javax.inject.Inject

import ru.dramerex.android.R
import ru.dramerex.android.core.framework.ResourcesWrapper
import ru.dramerex.android.service.dto.LoyaltyLevel
import ru.dramerex.android.v2.feature.loyalty.signup.model.LoyaltyInfoCardModel

class LoyaltyInfoCardMapper @Inject constructor(
    private val resourcesWrapper: ResourcesWrapper
) {

    fun map(
        loyaltyLevel: LoyaltyLevel,
        description: String
    ): LoyaltyInfoCardModel {
        return LoyaltyInfoCardModel(
            levelId = loyaltyLevel.id,

            backgroundColor = getBackgroundColor(loyaltyLevel),
            borderColor = getBorderColor(loyaltyLevel),
            textColor = getTextColor(loyaltyLevel),

            levelName = getLevelName(loyaltyLevel),
            imageId = getImageId(loyaltyLevel),
            discountAmount = getDiscountAmount(loyaltyLevel),
            description = description,
            cardDescription = getCardDescription(loyaltyLevel),
        )
    }

    private fun getBackgroundColor(
        loyaltyLevel: LoyaltyLevel
    ): Color {
        // Only ids 3 and 4 get distinct backgrounds. Ids 1, 2 and 6 repeat the else value, so
        // changing the fallback alone leaves them as they are.
        return when (loyaltyLevel.id) {
            1 -> Color(0xFFFFFFFF)
            2 -> Color(0xFFFFFFFF)
            3 -> Color(0xFFE1523E)
            4 -> Color(0xFFB1976F)
            6 -> Color(0xFFFFFFFF)
            else -> Color(0xFFFFFFFF)
        }
    }

    private fun getBorderColor(
        loyaltyLevel: LoyaltyLevel
    ): Color {
        // Pairs with getBackgroundColor: the default background gets the light border, while ids 3
        // and 4 get a 0xFFFFFFFF border around their colored fill.
        return when (loyaltyLevel.id) {
            1 -> Color(0xFFE1E8E7)
            2 -> Color(0xFFE1E8E7)
            3 -> Color(0xFFFFFFFF)
            4 -> Color(0xFFFFFFFF)
            6 -> Color(0xFFE1E8E7)
            else -> Color(0xFFE1E8E7)
        }
    }

    private fun getDiscountAmount(
        loyaltyLevel: LoyaltyLevel
    ): String {
        return try {
            // Any exception during the conversion gives an empty string, so the percent field is
            // blank instead of the mapping failing.
            loyaltyLevel.accumulationPercent.toInt().toString()
        } catch (thr: Throwable) {
            ""
        }
    }

    private fun getLevelName(
        loyaltyLevel: LoyaltyLevel
    ) = loyaltyLevel.name

    private fun getTextColor(
        loyaltyLevel: LoyaltyLevel
    ): Color {
        // Mirrors the background table: ids 3 and 4 switch to 0xFFFFFFFF text on their filled
        // backgrounds.
        return when (loyaltyLevel.id) {
            1 -> Color(0xFFE1523E)
            2 -> Color(0xFFE1523E)
            3 -> Color(0xFFFFFFFF)
            4 -> Color(0xFFFFFFFF)
            6 -> Color(0xFFE1523E)
            else -> Color(0xFFE1523E)
        }
    }

    private fun getImageId(
        loyaltyLevel: LoyaltyLevel
    ) = when (loyaltyLevel.id) {
        1 -> R.drawable.img_surok_garmoshka
        2 -> R.drawable.img_surok_ruki_za_spinoy
        // Same id-to-image table as in LoyaltySignUpCongratsModelMapper, so the two must be
        // changed together.
        3 -> R.drawable.img_surok_za_edoy_3
        4 -> R.drawable.img_surok_za_edoy_3
        else -> R.drawable.img_surok_v_kresle_1
    }

    private fun getMinOrderPrice(
        loyaltyLevel: LoyaltyLevel
    ) = try {
        // minOrderPrice is divided by 100 before it is shown as roubles. For example, 50000
        // becomes 500 and selects the plural form for 500.
        val roubles = loyaltyLevel.minOrderPrice / 100
        resourcesWrapper.getQuantityString(R.plurals.ruble_format, roubles).format(roubles)
    } catch (thr: Throwable) {
        ""
    }

    private fun getConfirmationPeriodDays(
        loyaltyLevel: LoyaltyLevel
    ) = try {
        // A null confirmationPeriodDays gives an empty string, the same result as a formatting
        // failure.
        loyaltyLevel.confirmationPeriodDays?.let { days ->
            resourcesWrapper.getQuantityString(R.plurals.days_format, days).format(days)
        } ?: ""
    } catch (thr: Throwable) {
        ""
    }

    private fun getOrdersCountToNextLevel(
        loyaltyLevel: LoyaltyLevel
    ) = try {
        // Uses purchase_format, while the card description uses purchase_card_format.
        loyaltyLevel.ordersToNextLevel?.let { ordersCount ->
            resourcesWrapper.getQuantityString(R.plurals.purchase_format, ordersCount)
                .format(ordersCount)
        } ?: ""
    } catch (thr: Throwable) {
        ""
    }

    private fun getOrdersCountToConfirmCurrentLevel(
        loyaltyLevel: LoyaltyLevel
    ) = try {
        loyaltyLevel.ordersToConfirmCurrentLevel?.let { ordersCount ->
            resourcesWrapper.getQuantityString(R.plurals.purchase_format, ordersCount)
                .format(ordersCount)
        } ?: ""
    } catch (thr: Throwable) {
        ""
    }

    private fun getCardDescription(
        loyaltyLevel: LoyaltyLevel
    ): String {
        return try {
            // Same rule as the congrats mapper: text appears only for id 6 with a non-null
            // ordersToNextLevel.
            if (loyaltyLevel.id == 6) {
                loyaltyLevel.ordersToNextLevel?.let { ordersCount ->
                    val ordersCountString = resourcesWrapper.getQuantityString(
                        R.plurals.purchase_card_format,
                        ordersCount,
                    ).format(ordersCount)

                    "Баллы будут начисляться после $ordersCountString"
                } ?: ""
            } else {
                ""
            }
        } catch (thr: Throwable) {
            ""
        }
    }

    private fun getDescription(
        level: LoyaltyLevel
    ) = buildAnnotatedString {
        withStyle(SpanStyle(fontWeight = FontWeight.SemiBold)) {
            append("Процент начисления\n")
        }

        // Each section is a SemiBold heading, then plain text, then a blank line. A failing helper
        // leaves a gap, such as a bare "% от суммы покупки", and does not stop the build.
        append("${getDiscountAmount(level)}% от суммы покупки\n")
        append("\n")

        withStyle(SpanStyle(fontWeight = FontWeight.SemiBold)) {
            append("Минимальная сумма покупки\n")
        }

        append("${getMinOrderPrice(level)} без учета стоимости услуги доставки\n")
        append("\n")

        withStyle(SpanStyle(fontWeight = FontWeight.SemiBold)) {
            append("Процент доступной скидки\n")
        }

        append("не более 20% от суммы покупки\n")
        append("\n")

        // Ids 1 and 2 state the conditions for reaching the next level, and id 3 the conditions
        // for keeping the current one. Any other id ends after the discount-limit section with no
        // conditions block.
        when (level.id) {
            1,
            2 -> {
                withStyle(SpanStyle(fontWeight = FontWeight.SemiBold)) {
                    append("Условия перехода на следующий уровень\n")
                }

                append("${getOrdersCountToNextLevel(level)} в течение ${getConfirmationPeriodDays(level)}, " +
                        "считая со дня перехода с предыдущего уровня\n"
                )
            }

            3 -> {
                withStyle(SpanStyle(fontWeight = FontWeight.SemiBold)) {
                    append("Условия сохранения данного уровня\n")
                }

                append("не менее ${getOrdersCountToConfirmCurrentLevel(level)} в течение каждых " +
                        "${getConfirmationPeriodDays(level)} с момента перехода с предыдущего " +
                        "уровня\n")
            }
        }
    }
}
