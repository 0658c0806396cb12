/*
 * Holds one promotion ready for display, as built by LoyaltyPromotionMapper. It is Serializable,
 * so a non-null complimentModel must be serializable too.
 */
package ru.dramerex.android.feature.loyalty.promotion.model

import java.io.Serializable
import java.util.Date
import ru.dramerex.android.feature.loyalty.promotion.recyclerview.compliment.LoyaltyPromotionComplimentModel

class LoyaltyPromotionModel(
    val pk: Int,
    val name: String?,
    val description: String?,
    val imageUrl: String?,
    val activeFrom: Date?,
    val activeTo: Date?,
    val dateString: String?,
    val status: String?,
    val complimentModel: LoyaltyPromotionComplimentModel?
) : Serializable
