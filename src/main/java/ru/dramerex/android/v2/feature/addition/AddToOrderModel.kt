/*
 * Carries the inputs for the add-to-order screen: the cart type, suggested dishes with their
 * optional recommendation, decision and variation ids, the pre-check response and a loyalty
 * amount.
 */
package ru.dramerex.android.v2.feature.addition

import java.io.Serializable

import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.feature.cart.service.dto.PreCheckResponse
import ru.dramerex.android.service.dto.Dish

/**
 * Because it implements java.io.Serializable, every non-transient property type must also be
 * serializable.
 */
data class AddToOrderModel(
	val cartType: CartType,
	val specialCategoryId: Int? = null,
	val suggestedDishes: List<Dish>,
	val suggestedDishesRecommendationId: Int? = null,
	val suggestedDishesDecisionId: String? = null,
	val suggestedDishesVariationId: String? = null,
	val preCheck: PreCheckResponse,
	val loyaltyAmount: Int,
) : Serializable
