/*
 * Holds, as one immutable value, everything the home menu screen draws: menu and dish lists,
 * profile and loyalty data, stories with their preview bitmaps, active and rateable orders, cart
 * counts, delivery choice, urgent message, burning-point and gate-reminder data, and order
 * presets. Every property is a val, so a change means building a new instance, for example with
 * the data class's generated copy(), which keeps every field that is not named. Equality and
 * hashCode are generated from all properties, so two states are equal only when every list, map,
 * flag and nullable field matches.
 */
package ru.dramerex.android.v2.feature.home.menu

import android.graphics.Bitmap
import ru.dramerex.android.core.storage.address.DeliveryType
import ru.dramerex.android.feature.loyalty.dashboard.fragments.privileges.service.LoyaltyCardOtpResponse
import ru.dramerex.android.service.dto.Dish
import ru.dramerex.android.service.dto.HomeMenuItem
import ru.dramerex.android.service.dto.LoyaltyLevel
import ru.dramerex.android.service.dto.Story
import ru.dramerex.android.service.dto.UrgentMessage
import ru.dramerex.android.service.dto.user.User
import ru.dramerex.android.v2.feature.dashboard.menu.models.MenuItem
import ru.dramerex.android.v2.feature.dashboard.menu.widgets.activeorder.ActiveOrderItemModel
import ru.dramerex.android.v2.feature.order.preset.list.OrderPresetItemModel
import ru.dramerex.android.v2.feature.profile.compliments.order.ComplimentsBottomSheetState
import ru.dramerex.android.v2.state.BurningLoyaltyPoints

/**
 * Every parameter has a default, so HomeMenuState() is a complete starting state.
 * isStoriesLoading, isFirstStateLoading and showUrgentMessage start true, every other flag starts
 * false, every list and map starts empty, and every nullable field starts null. For example,
 * HomeMenuState(restaurantId = 5) differs from the default state only in that one field.
 */
data class HomeMenuState(
    val menu: List<HomeMenuItem> = emptyList(),
    val profile: User? = null,
    val userLoyaltyLevel: LoyaltyLevel? = null,
    val loyaltyCardOtp: LoyaltyCardOtpResponse? = null,
    val showLoyaltyCardItem: Boolean = false,
    val showScanQrIcon: Boolean = false,
    val showChatIcon: Boolean = false,
    val showUrgentMessage: Boolean = true,
    val isStoriesLoading: Boolean = true,
    val stories: List<Story> = emptyList(),
    val forceToShowStories: List<Story> = emptyList(),
    val storiesPreviewScreenshots: Map<Int, Bitmap> = emptyMap(),
    val storyIdForShow: Int? = null,
    val activeOrders: List<ActiveOrderItemModel> = emptyList(),
    val ordersForRate: List<ActiveOrderItemModel> = emptyList(),
    val error: String? = null,
    val cartsCountState: CartsCountState = CartsCountState(),
    val specialCategoryId: Int? = null,
    val newDishes: List<Dish> = emptyList(),
    val preferredDishes: List<Dish> = emptyList(),
    val menuState: List<MenuItem> = emptyList(),
    val isDishesLoading: Boolean = false,
    val isScreenStateLoading: Boolean = false,
    val isFirstStateLoading: Boolean = true,
    val restaurantId: Int? = null,
    val deliveryType: DeliveryType? = null,
    val shouldAskDeliveryType: Boolean = false,
    val complimentInRestaurantBottomSheetState: ComplimentsBottomSheetState? = null,
    val urgentMessage: UrgentMessage? = null,
    val forceScrollToTop: Boolean = false,
    val burningPoints: BurningLoyaltyPoints? = null,
    val burningPointsItems: List<BurningLoyaltyPoints> = emptyList(),
    val showBurningPointsBottomSheet: Boolean = false,
    val gateReminderData: GateReminderData? = null,
    val wasGateReminderClosed: Boolean = false,
    val orderPresets: List<OrderPresetItemModel> = emptyList(),
    val showOrderPresets: Boolean = false,
)
