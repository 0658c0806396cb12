package ru.dramerex.android.v2.feature.profile.compliments

import ru.dramerex.android.feature.compliments.service.DishSelection
import ru.dramerex.android.feature.dish.details.dialog.DishDetailsModel
import ru.dramerex.android.feature.order.details.activity.OrderDetailModel
import ru.dramerex.android.feature.orderpayment.di.OrderPaymentModel
import ru.dramerex.android.feature.restaurant.details.fragment.menu.recyclerview.item.DishItemModel
import ru.dramerex.android.service.dto.Cart
import ru.dramerex.android.service.dto.Dish
import ru.dramerex.android.service.dto.order.create.OrderResponse
import ru.dramerex.android.service.dto.user.User
import ru.dramerex.android.v2.feature.dashboard.menu.models.MenuItem
import ru.dramerex.android.v2.feature.order.OrderStatus
import ru.dramerex.android.v2.feature.profile.compliments.order.ComplimentsBottomSheetState

/**
 * Model representing the state of the compliments screen
 *
 * @property isLoading Indicates if a loading operation is in progress
 * @property error Error message if any operation fails
 * @property complimentsCart The current shopping cart
 * @property profile User profile information
 * @property dishSelection List of dish selections
 * @property forceShowCart Flag to force showing the cart
 * @property availableComplimentDishes List of compliment dishes available for selection
 * @property availableCompliments List of available compliment items
 * @property usedCompliments List of already used compliment items
 * @property showEmptyForm Flag to show an empty form
 * @property filteredRestaurant List of filtered restaurant IDs
 * @property dishDetailModel Model for dish details display
 * @property selectedComplimentTypeTwoItems List of selected compliment items of type two
 * @property showComplimentTypeTwoItems Flag to show compliment type two items
 * @property selectedComplimentTypeTwoTitle Title of the selected compliment type two
 * @property selectedComplimentTypeTwoId ID of the selected compliment type two
 * @property selectedComplimentTypeTwoPrice Price of the selected compliment type two
 * @property showPickRestaurantBottomSheet Flag to show restaurant pick bottom sheet
 * @property showCartBottomSheet Flag to show the cart bottom sheet
 * @property showAddToCartBottomSheet Flag to show the add to cart bottom sheet
 * @property availableComplimentsForAdd List of available compliments for adding
 * @property isBezTarelokOrder Flag indicating a "bez tarelok" order
 * @property showOrderBottomSheet Flag to show the order bottom sheet
 * @property orderState State of the order bottom sheet
 * @property complimentsInCart Number of compliments in the cart
 * @property orderedComplimentIds Map of ordered compliment IDs to their statuses
 * @property activeOrders List of active orders
 * @property orderDetailsScreenModel Model for order details screen
 * @property orderPaymentModel Model for order payment
 * @property complimentDishes Map of compliment dish IDs to dish objects
 */
data class ComplimentsScreenState(
    val isLoading: Boolean = false,
    val error: String? = null,
    val complimentsCart: Cart? = null,
    val profile: User? = null,
    val dishSelection: List<DishSelection> = emptyList(),
    val forceShowCart: Boolean = false,
    val availableComplimentDishes: List<DishItemModel> = emptyList(),
    val availableCompliments: List<MenuItem.DishPairItem> = emptyList(),
    val usedCompliments: List<MenuItem.DishPairItem> = emptyList(),
    val showEmptyForm: Boolean = false,
    val filteredRestaurant: List<Int> = emptyList(),
    val dishDetailModel: DishDetailsModel? = null,
    val selectedComplimentTypeTwoItems: List<MenuItem.DishPairItem> = emptyList(),
    val showComplimentTypeTwoItems: Boolean = false,
    val selectedComplimentTypeTwoTitle: String = "",
    val selectedComplimentTypeTwoId: Int? = null,
    val selectedComplimentTypeTwoPrice: Int? = null,
    val showPickRestaurantBottomSheet: Boolean = false,
    val showCartBottomSheet: Boolean = false,
    val showAddToCartBottomSheet: Boolean = false,
    val availableComplimentsForAdd: List<MenuItem.DishPairItem> = emptyList(),
    val isBezTarelokOrder: Boolean = false,
    val showOrderBottomSheet: Boolean = false,
    val orderState: ComplimentsBottomSheetState? = null,
    val complimentsInCart: Int = 0,
    val orderedComplimentIds: Map<Int, OrderStatus> = emptyMap(),
    val activeOrders: List<OrderResponse> = emptyList(),
    val orderDetailsScreenModel: OrderDetailModel? = null,
    val orderPaymentModel: OrderPaymentModel? = null,
    val complimentDishes: Map<Int, Dish> = emptyMap()
)
