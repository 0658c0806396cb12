/*
 * Holds the full screen state of the dashboard menu as one immutable value: loading flags, the
 * menu and its categories, cart and pre-check data, delivery and pickup details, measured layout
 * sizes, dish filters and bottom sheet visibility. Every field is a val, so changing the state
 * means building a new instance, usually with the data class copy function. Nullable fields use
 * null to mean the matching block or sheet is absent, and list and map fields start empty.
 */
package ru.dramerex.android.v2.feature.dashboard.menu

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ru.dramerex.android.feature.cart.service.dto.PreCheckResponse
import ru.dramerex.android.feature.dashboard.fragment.menu.customview.recyclerview.DashboardDeliveryTypeModel
import ru.dramerex.android.feature.dashboard.fragment.menu.customview.recyclerview.FilterViewCategoryModel
import ru.dramerex.android.feature.dashboard.fragment.menu.presenter.DashboardMenuCartState
import ru.dramerex.android.feature.dashboard.fragment.menu.service.AddressRestaurant
import ru.dramerex.android.feature.dashboard.fragment.menu.service.TagGroupResponse
import ru.dramerex.android.feature.restaurant.details.fragment.menu.service.DishResponse
import ru.dramerex.android.service.dto.Address
import ru.dramerex.android.service.dto.Cart
import ru.dramerex.android.service.dto.Dish
import ru.dramerex.android.service.dto.Restaurant
import ru.dramerex.android.v2.feature.cart.widgets.LowCostDeliveryModel
import ru.dramerex.android.v2.feature.dashboard.menu.deliverycost.DeliveryPriceModel
import ru.dramerex.android.v2.feature.dashboard.menu.mapper.DishVideoInfo
import ru.dramerex.android.v2.feature.dashboard.menu.models.MenuItem
import ru.dramerex.android.v2.feature.dashboard.menu.widgets.activeorder.ActiveOrderItemModel
import ru.dramerex.android.v2.feature.profile.compliments.order.ComplimentsBottomSheetState

/**
 * Every parameter has a default, so a no-argument call yields the initial state. In that state the
 * menu and first-state loading flags and needToUpdateState are true, all lists and maps are empty,
 * and all optional models are null. The generated equals compares every field, with lists and maps
 * compared by content, so two states built from equal data are equal. Badge counts are held as
 * ready-to-show strings, not numbers. As an example of the prefix rule, prefDishesCount 2 with a
 * five-item menuState marks indices 0 and 1 as the preferred block, and the rest starts at index
 * 2.
 */
data class DashboardMenuFragmentState(
    val needToUpdateState: Boolean = true,
    val isNeedToShowChatIcon: Boolean = false,
    val chatBadgeCount: String? = null,
    val deliveryTypeInfo: DashboardDeliveryTypeInfo? = null,
    val isMenuLoading: Boolean = true,
    val isFirstStateLoading: Boolean = true,
    val originalListDishResponse: List<DishResponse> = listOf(),
    // Предпочитаемые блюда
    val preferredDishes: List<Dish> = listOf(),
    val categories: List<FilterViewCategoryModel> = listOf(),
    val isDeliveryInfoLoading: Boolean = false,
    val dashboardDeliveryTypeModel: DashboardDeliveryTypeModel? = null,
    val cartButtonState: DashboardMenuCartState? = null,
    // Показывать ли нижнюю кнопку корзины.
    val showCartButton: Boolean = false,
    val regularCart: Cart? = null,
    val preCheck: PreCheckResponse? = null,
    val activeCategory: String = "",
    val needToScrollToActiveCategory: Boolean = false,
    val error: String? = null,
    val menuState: List<MenuItem> = listOf(),
    val isScreenStateLoading: Boolean = false,
    val restaurantListInDeliveryAddress: List<AddressRestaurant> = listOf(),
    val dishSkuForScroll: Int? = null,
    // Блюдо, для которого нужно выбрать способ получения.
    val dishForSelectDeliveryType: Dish? = null,
    // Категория блюда из deep link.
    val deepLinkCategoryIdForScroll: Int? = null,
    // Индекс категории блюда из deep link.
    val deeplinkDishCategoryIndex: Int? = null,
    // Закрытый ресторан самовывоза.
    val closedPickupRestaurant: Restaurant? = null,
    // Адрес, по которому доставка недоступна.
    val notAvailableForDeliveryAddress: Address? = null,
    // Причина недоступности доставки.
    val deliveryNotAvailableReason: String? = null,
    // URL фото выбранного ресторана.
    val selectedRestaurantPhotoUrl: String? = null,
    // Показать экран выбора способа доставки.
    val showDeliverySelectionScreen: Boolean = false,
    // Высота стики-хедера.
    val stickyHeaderHeight: Int = 0,
    // Сколько позиций в начале menuState составляют «Предпочитаемое».
    val prefDishesCount: Int = 0,
    // Высота картинки ресторана. 0 — ещё не измерена.
    val restaurantImageHeight: Dp = 0.dp,
    // Залипла ли шапка вверху.
    val isStickyHeaderAtTop: Boolean = false,
    // Показывать ли фон под системной панелью.
    val showSystemBarBg: Boolean = true,
    // Видео блюд по их идентификатору.
    val videoForDishes: Map<Int, DishVideoInfo> = emptyMap(),
    val forceScrollToTop: Boolean = false,
    // Активные заказы пользователя.
    val activeOrders: List<ActiveOrderItemModel> = listOf(),
    // Высота экрана. 0 — ещё не измерена.
    val screenHeight: Dp = 0.dp,
    // Высота хедера контента шторки.
    val sheetContentHeaderHeight: Dp = 0.dp,
    // Состояние шторки комплиментов. null — шторка скрыта.
    val complimentInRestaurantBottomSheetState: ComplimentsBottomSheetState? = null,
    // Средний цвет фото ресторана.
    val imageAverageColor: Color? = null,
    // Фильтры блюд: шторка, доступные группы тегов, выбранные теги и счётчик на иконке.
    val showDishFiltersBottomSheet: Boolean = false,
    val availableFilters: List<TagGroupResponse> = listOf(),
    val selectedFilterTags: List<String> = listOf(),
    val filterBadgeCount: String? = null,
    // Стоимость доставки. null — не показывается.
    val deliveryPriceModel: DeliveryPriceModel? = null,
    // Состояние плашки недорогой доставки. null — не показывается.
    val lowCostDeliveryModel: LowCostDeliveryModel? = null,
)
