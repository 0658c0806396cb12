/*
 * Describes the add-to-order screen's immutable UI state: loading and error, cart and pre-check
 * data, suggested dishes both raw and as display models, and the SKUs already in the cart. Every
 * property has a default, so an empty instance is a valid starting state and changes come from
 * copy().
 */
package ru.dramerex.android.v2.feature.addition

import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.feature.cart.service.dto.PreCheckResponse
import ru.dramerex.android.feature.order.create.view.CreateOrderModel
import ru.dramerex.android.service.dto.Cart
import ru.dramerex.android.service.dto.DramerexMode
import ru.dramerex.android.service.dto.Dish
import ru.dramerex.android.v2.feature.cart.widgets.CartSuggestedDishModel

/**
 * The fields mirror AddToOrderModel, with specialCategoryId named specialMenuCategoryId, but here
 * preCheck may be null and loyaltyAmount defaults to zero.
 */
data class AddToOrderScreenState(
	val isLoading: Boolean = false,
	val error: String? = null,
	val cartType: CartType = CartType.REGULAR,
	val preCheck: PreCheckResponse? = null,
	val specialMenuCategoryId: Int? = null,
	val screenMode: DramerexMode = DramerexMode.Regular,
	val cart: Cart? = null,
	val suggestedDishes: List<Dish> = listOf(),
	val suggestedDishesRecommendationId: Int? = null,
	val suggestedDishItems: List<CartSuggestedDishModel> = listOf(),
	val suggestedDishesDecisionId: String? = null,
	val suggestedDishesVariationId: String? = null,
	val cartDishesSku: Set<Int> = setOf(),
	val createOrderModel: CreateOrderModel? = null,
	val loyaltyAmount: Int = 0,
)
