/*
 * Turns a user's LoyaltyLevel into the LoyaltySignUpCongratsModel shown after loyalty sign-up. map
 * is the only entry point, and each private helper fills one field from the level. The helpers
 * share no state beyond the injected resourcesWrapper.
 */
package ru.dramerex.android.v2.feature.loyalty.signup.congrats.mapper

import javax.inject.Inject

import ru.dramerex.android.R
import ru.dramerex.android.core.framework.ResourcesWrapper
import ru.dramerex.android.service.dto.LoyaltyLevel
import ru.dramerex.android.v2.feature.loyalty.signup.congrats.LoyaltySignUpCongratsModel

class LoyaltySignUpCongratsModelMapper @Inject constructor(
    private val resourcesWrapper: ResourcesWrapper
) {

    fun map(
        userLoyaltyLevel: LoyaltyLevel
    ): LoyaltySignUpCongratsModel {
        return LoyaltySignUpCongratsModel(
            levelName = getLevelName(userLoyaltyLevel),
            description = getDescription(userLoyaltyLevel),
            imageId = getImageId(userLoyaltyLevel)
        )
    }

    private fun getDescription(loyaltyLevel: LoyaltyLevel): String {
        return try {
            // Only level id 6 gets text. Any other id, a null ordersToNextLevel or an exception
            // from plural formatting gives an empty string. For example, ordersToNextLevel 3 picks
            // the plural form for 3 and formats 3 into it.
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

    private fun getLevelName(
        loyaltyLevel: LoyaltyLevel
    ) = loyaltyLevel.name

    private fun getImageId(
        loyaltyLevel: LoyaltyLevel
    ) = when (loyaltyLevel.id) {
        // Ids 3 and 4 share a drawable, and any unlisted id, including 6, falls back to the else
        // image.
        1 -> R.drawable.img_surok_garmoshka
        2 -> R.drawable.img_surok_ruki_za_spinoy
        3 -> R.drawable.img_surok_za_edoy_3
        4 -> R.drawable.img_surok_za_edoy_3
        else -> R.drawable.img_surok_v_kresle_1
    }
}
