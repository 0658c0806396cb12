/*
 * Holds everything the order details screen shows as one immutable value: the loaded order and its
 * formatted figures, flags for which bottom sheets are visible, one-off messages, and story
 * previews. Every property has a default, so calling the constructor with no arguments gives a
 * complete starting state. Because it is a data class, a changed state comes from copy, and equals
 * compares all properties, so two states differ if any one field changes.
 */
package ru.dramerex.android.v2.feature.order.details

import android.graphics.Bitmap
import ru.dramerex.android.service.dto.DramerexMode
import ru.dramerex.android.service.dto.Restaurant
import ru.dramerex.android.service.dto.Story
import ru.dramerex.android.service.dto.order.create.OrderResponse
import ru.dramerex.android.v2.feature.cart.widgets.CartItemModel
import ru.dramerex.android.v2.feature.order.create.deliveryinfo.DeliveryInfoModel
import ru.dramerex.android.v2.state.TemporaryOrderPreset

/**
 * Nullable properties start as null, lists and maps start empty, orderId and orderNumber start as
 * empty strings, screenMode starts as Regular and secondaryButtonMode as Dismiss, so only
 * primaryButtonMode may lack a button mode. Money values such as deliveryCost, totalPrice and
 * discount are held as ready-to-show strings rather than numbers, and storiesPreviewScreenshots
 * maps an Int key to a Bitmap.
 */
data class OrderDetailsScreenState(
    val error: String? = null,
    val isLoading: Boolean = false,
    val isFirstStateRendered: Boolean = false,
    val screenMode: DramerexMode = DramerexMode.Regular,
    val orderId: String = "",
    val order: OrderResponse? = null,
    val orderNumber: String = "",
    val orderModelRate: Int? = null,
    val isOrderExpired: Boolean = false,
    val isAwaitingPaymentConfirmation: Boolean = false,
    val infoCopiedMessage: String? = null,
    val orderRateItemModel: OrderDetailsRateItemModel? = null,
    val recipientItemModel: OrderDetailsRecipientItemModel? = null,
    val courierItemModel: OrderDetailsCourierItemModel? = null,
    val gameItemModel: OrderDetailsGameItemModel? = null,
    val deliveryInfoModel: DeliveryInfoModel? = null,
    val comment: String? = null,
    val items: List<CartItemModel> = emptyList(),
    val dishesAmount: String = "",
    val deliveryCost: String? = null,
    val cutleryPriceTotal: String? = null,
    val breadPriceTotal: String? = null,
    val totalPrice: String? = null,
    val orderStatusItemModel: OrderDetailsStatusItemModel? = null,
    val primaryButtonMode: OrderDetailsPrimaryButtonMode? = null,
    val secondaryButtonMode: OrderDetailsSecondaryButtonMode = OrderDetailsSecondaryButtonMode.Dismiss,
    val pickupRestaurant: Restaurant? = null,
    val snackBarMessage: String? = null,
    val fromHistoryScreen: Boolean = false,
    val showGreenChannel: Boolean = false,
    val orderComment: String = "",
    val wasFeedbackSent: Boolean = false,
    val showStories: Boolean = false,
    val isStoriesLoaded: Boolean = false,
    val stories: List<Story> = emptyList(),
    val storiesPreviewScreenshots: Map<Int, Bitmap> = emptyMap(),
    val showSaveOrderAsPresetButton: Boolean = false,
    val isMenuBottomSheetVisible: Boolean = false,
    val isSummaryBottomSheetVisible: Boolean = false,
    val isSuccessBottomSheetVisible: Boolean = false,
    val isDeliverySelectionBottomSheetVisible: Boolean = false,
    val temporaryOrderPreset: TemporaryOrderPreset? = null,
    val deliveryTimeModel: OrderDeliveryTimeModel? = null,
    val discount: String? = null,
)
