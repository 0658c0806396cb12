/*
 * Turns a user's loyalty data, current level and optional one-time code response into the card
 * display model. map calls one small helper per field. Most helpers switch on the level id to pick
 * a background drawable, colors or a character image, and unknown ids fall through to an else
 * branch. Only buildGuestString reads resources through ResourcesWrapper, and only
 * getDiscountAmount guards against a failing conversion. The mapper keeps no state, so each result
 * depends only on the arguments.
 */
package ru.dramerex.android.v2.feature.loyalty.main.mapper

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color
import javax.inject.Inject
import ru.dramerex.android.R
import ru.dramerex.android.core.framework.ResourcesWrapper
import ru.dramerex.android.feature.loyalty.dashboard.fragments.privileges.service.LoyaltyCardOtpResponse
import ru.dramerex.android.feature.loyalty.dashboard.fragments.privileges.service.LoyaltyUserData
import ru.dramerex.android.service.dto.LoyaltyLevel
import ru.dramerex.android.v2.feature.loyalty.main.model.LoyaltyCardModel

/**
 * Mapper для создания [LoyaltyCardModel]
 */
class LoyaltyCardModelMapper @Inject constructor(
    private val resourcesWrapper: ResourcesWrapper
) {

    fun map(
        userData: LoyaltyUserData,
        userLoyaltyLevel: LoyaltyLevel,
        cardOtp: LoyaltyCardOtpResponse?
    ): LoyaltyCardModel {

        // numberText and cardNumber both come from userData.cardNumber: numberText replaces null
        // with an empty string, while cardNumber keeps the null. cardCode is null when no code response
        // was passed in.
        return LoyaltyCardModel(
            levelId = userLoyaltyLevel.id,
            numberText = buildNumberText(userData = userData),
            backgroundRes = getBackgroundRes(loyaltyLevel = userLoyaltyLevel),
            backgroundColor = getBackgroundColor(loyaltyLevel = userLoyaltyLevel),
            borderColor = getBorderColor(loyaltyLevel = userLoyaltyLevel),
            levelTextColor = getLevelTextColor(loyaltyLevel = userLoyaltyLevel),
            cardNumberTextColor = getCardNumberTextColor(loyaltyLevel = userLoyaltyLevel),
            levelName = getLevelName(loyaltyLevel = userLoyaltyLevel),
            imageId = getImageId(loyaltyLevel = userLoyaltyLevel),
            discountAmount = getDiscountAmount(loyaltyLevel = userLoyaltyLevel),
            cardNumber = getCardNumber(userData = userData),
            cardCode = getCardCode(loyaltyCardOtpResponse = cardOtp),
            guestString = buildGuestString(loyaltyLevel = userLoyaltyLevel)
        )
    }

    /** Графический ресурс фона для уровня лояльности  */
    @DrawableRes
    private fun getBackgroundRes(loyaltyLevel: LoyaltyLevel): Int {

        // Id 6 has no branch here, so it shares the else drawable with unknown ids.
        return when (loyaltyLevel.id) {
            1 -> R.drawable.img_loyalty_five
            2 -> R.drawable.img_loyalty_seven
            3 -> R.drawable.img_loyalty_ten
            4 -> R.drawable.img_loyalty_fifteen
            else -> R.drawable.img_loyalty_zero
        }
    }

    private fun buildNumberText(userData: LoyaltyUserData): String {

        return userData.cardNumber ?: ""
    }

    /** Цвет фона для уровня лояльности  */
    private fun getBackgroundColor(loyaltyLevel: LoyaltyLevel): Color {

        // Ids 1, 2 and 6 give the same value as the else branch, and only 3 and 4 differ. The
        // border, level text and card number text colors below follow the same split. A new id
        // needs a branch in each of these tables, or it silently gets the else values.
        return when (loyaltyLevel.id) {
            1 -> Color(0xFFFFFFFF)
            2 -> Color(0xFFFFFFFF)
            3 -> Color(0xFFE1523E)
            4 -> Color(0xFFB1976F)
            6 -> Color(0xFFFFFFFF)
            else -> Color(0xFFFFFFFF)
        }
    }

    /** Цвет бордера для уровня лояльности  */
    private fun getBorderColor(loyaltyLevel: LoyaltyLevel): Color {

        return when (loyaltyLevel.id) {
            1 -> Color(0xFFE1E8E7)
            2 -> Color(0xFFE1E8E7)
            3 -> Color(0xFFFFFFFF)
            4 -> Color(0xFFFFFFFF)
            6 -> Color(0xFFE1E8E7)
            else -> Color(0xFFE1E8E7)
        }
    }

    /** Цвет текста уровня для лояльности  */
    private fun getLevelTextColor(loyaltyLevel: LoyaltyLevel): Color {

        return when (loyaltyLevel.id) {
            1 -> Color(0xFFE1523E)
            2 -> Color(0xFFE1523E)
            3 -> Color(0xFFFFFFFF)
            4 -> Color(0xFFFFFFFF)
            6 -> Color(0xFFE1523E)
            else -> Color(0xFFE1523E)
        }
    }

    /** Цвет текста номера карты для лояльности  */
    private fun getCardNumberTextColor(loyaltyLevel: LoyaltyLevel): Color {

        return when (loyaltyLevel.id) {
            1 -> Color(0xFF333333)
            2 -> Color(0xFF333333)
            3 -> Color(0xFFFFFFFF)
            4 -> Color(0xFFFFFFFF)
            6 -> Color(0xFF333333)
            else -> Color(0xFF333333)
        }
    }

    /** Наименование уровня лояльности */
    private fun getLevelName(loyaltyLevel: LoyaltyLevel): String {

        return loyaltyLevel.name.orEmpty()
    }

    /** Изображение пользователя для уровня лояльности  */
    @DrawableRes
    private fun getImageId(loyaltyLevel: LoyaltyLevel): Int {

        // Ids 3 and 4 share one image. Id 6 and unknown ids get the else image.
        return when (loyaltyLevel.id) {
            1 -> R.drawable.img_surok_garmoshka
            2 -> R.drawable.img_surok_ruki_za_spinoy
            3, 4 -> R.drawable.img_surok_za_edoy_3
            else -> R.drawable.img_surok_v_kresle_1
        }
    }

    /** Размер % для уровня лояльности  */
    private fun getDiscountAmount(loyaltyLevel: LoyaltyLevel): String {

        // The percent is converted with toInt and then to text. Any Throwable during the
        // conversion yields an empty string, so a bad value leaves the discount blank instead of
        // failing the whole map call.
        return try {

            loyaltyLevel.accumulationPercent.toInt().toString()

        } catch (e: Throwable) {

            ""
        }
    }

    private fun getCardNumber(userData: LoyaltyUserData): String? {

        return userData.cardNumber
    }

    private fun getCardCode(loyaltyCardOtpResponse: LoyaltyCardOtpResponse?): String? {

        return loyaltyCardOtpResponse?.code
    }

    private fun buildGuestString(loyaltyLevel: LoyaltyLevel): String {

        // Only level id 6 gets a guest string, and only when ordersToNextLevel is set. Every other
        // case returns an empty string.
        if (loyaltyLevel.id == 6) {

            // The count first picks the plural form from purchase_card_format and is then
            // substituted into that form. For example, 3 selects the form for three and inserts 3.
            // The surrounding Russian sentence is hardcoded rather than read from resources.
            loyaltyLevel.ordersToNextLevel?.let { purchaseCount ->
                val role = resourcesWrapper
                    .getQuantityString(R.plurals.purchase_card_format, purchaseCount)
                val string = String.format(role, purchaseCount)
                return "Баллы будут начисляться после $string"
            }
        }
        return ""
    }
}
