/*
 * Holds one immutable snapshot of the profile screen's display data: the user, contact fields,
 * badge counts, active and rateable orders, an error and an optional compliments bottom sheet
 * state.
 */
package ru.dramerex.android.v2.feature.profile

import ru.dramerex.android.service.dto.user.User
import ru.dramerex.android.v2.feature.dashboard.menu.widgets.activeorder.ActiveOrderItemModel
import ru.dramerex.android.v2.feature.profile.compliments.order.ComplimentsBottomSheetState

/**
 * Being a data class, a new state comes from copy() with changed fields. A bare
 * ProfileScreenState() starts with isProfileLoading true, every nullable field null and both order
 * lists empty.
 */
data class ProfileScreenState(
    val isProfileLoading: Boolean = true,
    val isScreenLoading: Boolean = false,
    val isStagingBuild: Boolean = false,
    val isChatEnabled: Boolean = false,
    val profile: User? = null,
    val userName: String? = null,
    val userPhone: String? = null,
    val userEmail: String? = null,
    val avatar: String? = null,
    val complimentsBadgeCount: String? = null,
    val unreadMessagesCount: String? = null,
    val activeOrders: List<ActiveOrderItemModel> = emptyList(),
    val ordersForRate: List<ActiveOrderItemModel> = emptyList(),
    val error: String? = null,
    val complimentInRestaurantBottomSheetState: ComplimentsBottomSheetState? = null,
)
