package ru.dramerex.android.v2.feature.cart

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ru.dramerex.android.core.analytics.AppSection
import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.feature.cart.minamount.di.CartMinAmountModel
import ru.dramerex.android.feature.cart.service.dto.PreCheckResponse
import ru.dramerex.android.feature.dashboard.fragment.menu.customview.recyclerview.DashboardDeliveryTypeModel
import ru.dramerex.android.feature.order.create.view.CreateOrderModel
import ru.dramerex.android.feature.specialmenu.event.model.SpecialMenuEventModel
import ru.dramerex.android.service.dto.Cart
import ru.dramerex.android.service.dto.CartItemResponse
import ru.dramerex.android.service.dto.DramerexMode
import ru.dramerex.android.service.dto.Dish
import ru.dramerex.android.v2.feature.cart.widgets.CartItemModel
import ru.dramerex.android.v2.feature.cart.widgets.CartSuggestedDishModel
import ru.dramerex.android.v2.feature.cart.widgets.LowCostDeliveryModel

/**
 * Состояние корзины
 */
data class CartScreenState(
    val error: String? = null,
    val isFirstStateLoaded: Boolean = false,
    val isLoading: Boolean = false,
    val showError: Boolean = false,
    val cartType: CartType = CartType.REGULAR,
    val cart: Cart? = null,
    val cartItems: Map<String, CartItemResponse> = emptyMap(),
    val showEmptyStub: Boolean = false,
    val isFirstLoad: Boolean = true,
    val promoCodes: List<String> = emptyList(),
    val preCheck: PreCheckResponse? = null,
    val deliveryTypeModel: DashboardDeliveryTypeModel = DashboardDeliveryTypeModel.needToSelectDelivery,
    val departmentId: Int? = null,
    val minShippingTime: Int? = null,
    val maxShippingTime: Int? = null,
    val availableCartItems: List<CartItemModel> = emptyList(),
    val unavailableCartItems: List<CartItemModel> = emptyList(),
    val availableItemsCount: String = "",
    val showSuggestedDishes: Boolean = false,
    val suggestedDishes: List<Dish> = emptyList(),
    val suggestedDishesRecommendationId: Int? = null,
    val suggestedDishItems: List<CartSuggestedDishModel> = emptyList(),
    val suggestedDishesDecisionId: String? = null,
    val suggestedDishesVariationId: String? = null,
    val specialMenuCategoryId: Int? = null,
    val showPromoCodeItem: Boolean = true,
    val pendingPromoCode: String = "",
    val showLoyaltyPointsItem: Boolean = true,
    val loyaltyMaxPointsCharge: Int = 0,
    val useLoyaltyPoints: Boolean = false,
    val loyaltyAmount: Int = 0,
    val dishesAmount: String = "",
    val deliveryCost: String? = null,
    val cartDiscountItems: List<CartDiscountItemModel> = emptyList(),
    val loyaltyPoints: String? = null,
    val screenMode: DramerexMode = DramerexMode.Regular,
    val leftDishesData: List<CartLeftDishesTooltipData> = emptyList(),
    val hideInfoMessage: Boolean = false,
    val cartButtonState: CartButtonState = CartButtonState(),
    val deliveryNotAvailableReason: String? = null,
    val isNeedCutlery: Boolean = false,
    val isNeedBread: Boolean = false,
    val cutleryPrice: String? = null,
    val breadPrice: String? = null,
    val cutleryPriceTotal: String? = null,
    val breadPriceTotal: String? = null,
    val showDeliverySelection: Boolean = false,
    val cartTimeWarningDialogModel: CartTimeWarningDialogModel? = null,
    val createOrderModel: CreateOrderModel? = null,
    val specialMenuTimeDialogModel: SpecialMenuEventModel? = null,
    val cartMinAmountModel: CartMinAmountModel? = null,
    val isCartChanged: Boolean = false,
    val screenHeight: Dp = 0.dp,
    val bottomPadding: Dp = 0.dp,
    val unavailableDishesTooltipVisibility: Boolean = false,
    val isUnavailableDishesHeaderVisible: Boolean = false,
    val columnHeight: Int = 0,
    val isSuggestedDishesItemVisible: Boolean = false,
    val showNotificationItem: Boolean? = null,
    val notificationItem: CartNotificationItemModel? = null,
    val cartItemForReplace: CartItemModel? = null,
    val enableDishReplacements: Boolean = false,
    val showDishReplacementHint: Boolean = false,
    val appSection: AppSection? = null,
    val lowCostDeliveryModel: LowCostDeliveryModel? = null,
    val recommendationDishAdding: Boolean = false,
    val recommendedDish: List<Dish> = emptyList(),
    val recommendedDishItems: List<CartSuggestedDishModel> = emptyList(),
)
