/*
 * Turns order responses into list items for the active-orders widget on the menu dashboard. Unpaid
 * and still-active orders each get a button kind, then pass through map, which fills image URLs,
 * dish count, title, date, address and status through private builders. Review orders take a
 * separate path, mapReviewOrder, which always yields a Rate item built by its own review builders.
 * Restaurant names come from address storage, screen text from resourcesWrapper, and the window
 * for hiding far-future active orders from settingStorage.
 */
package ru.dramerex.android.v2.feature.dashboard.menu.widgets.activeorder

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import ru.dramerex.android.R
import ru.dramerex.android.core.framework.ResourcesWrapper
import ru.dramerex.android.core.storage.address.AddressStorage
import ru.dramerex.android.core.storage.address.DeliveryType
import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.core.storage.settings.SettingStorage
import ru.dramerex.android.feature.address.pick.mapper.AddressStringFormatter
import ru.dramerex.android.feature.order.create.domain.OrderPaymentType
import ru.dramerex.android.feature.order.create.domain.isSBPProvider
import ru.dramerex.android.service.dto.Dish
import ru.dramerex.android.service.dto.ReviewOrderResponse
import ru.dramerex.android.service.dto.order.create.OrderResponse
import ru.dramerex.android.v2.core.mapper.deliverytime.CommonOrderDeliveryTimeMapper
import ru.dramerex.android.v2.feature.order.OrderStatus
import ru.dramerex.android.v2.state.OrdersState

class ActiveOrderMapper @Inject constructor(
    private val resourcesWrapper: ResourcesWrapper,
    private val addressFormatter: AddressStringFormatter,
    private val addressStorage: AddressStorage,
    private val commonOrderDeliveryTimeMapper: CommonOrderDeliveryTimeMapper,
    private val settingStorage: SettingStorage
) {

    /**
     * Result keeps unpaid orders first, then active orders that pass the time filter, each group
     * in its source order; an empty state yields an empty list.
     */
    fun buildItemsFromOrdersState(ordersState: OrdersState): List<ActiveOrderItemModel> {
        val unpaidOrders: List<ActiveOrderItemModel> =
            ordersState.unpaidOrders.map { orderResponse ->
                val buttonType: ActiveOrderButton = when {
                    // Listed first, so compliment orders keep their own button even when the
                    // payment type is SBP.
                    orderResponse.orderType == CartType.COMPLIMENT_IN_RESTAURANT -> ActiveOrderButton.ComplimentInRestaurant
                    // The null-safe check smart-casts payment, which lets the next line read
                    // payment.provider directly.
                    orderResponse.payment?.paymentType == OrderPaymentType.SBP -> {
                        val provider = orderResponse.payment.provider
                        // return@map hands back the finished model straight from the lambda and
                        // skips the shared map call below: SBP with an SBP provider gets Open, any
                        // other SBP case gets Pay.
                        return@map if (provider != null && provider.isSBPProvider()) {

                            map(
                                order = orderResponse,
                                buttonType = ActiveOrderButton.Open
                            )
                        } else {
                            map(
                                order = orderResponse,
                                buttonType = ActiveOrderButton.Pay
                            )
                        }
                    }
                    else -> ActiveOrderButton.Pay
                }

                map(
                    order = orderResponse,
                    buttonType = buttonType
                )
            }.toList()

        val notReadyActiveOrders: List<ActiveOrderItemModel> =
            ordersState.activeOrders.filter { orderResponse ->
                try {
                    // скрываем активные заказы если укахано в сетингах
                    val format = SimpleDateFormat(
                        "yyyy-MM-dd'T'HH:mm:ss.SSSS",
                        Locale.getDefault()
                    )
                    // Converts the setting from hours to milliseconds, e.g. 2 hours gives
                    // 7,200,000.
                    val hourInMillis = settingStorage.orderBannerMaxHours * 3600000

                    val now = Date().time

                    // A missing delivery date leaves orderDate null, which keeps the order
                    // visible.
                    val date = orderResponse.deliveryInfo?.deliveryDate?.let {
                        format.parse(it)
                    }
                    val orderDate = date?.time

                    // Hides an order only when it is not SPECIAL and its delivery time lies
                    // further ahead than the window; with a 2-hour window, delivery 3 hours ahead
                    // is hidden and 1 hour ahead is shown.
                    if (orderResponse.orderType != CartType.SPECIAL &&
                        orderDate != null &&
                        hourInMillis + now < orderDate
                    ) return@filter false

                    true
                } catch (e: Throwable) {
                    // Any parse or settings failure keeps the order rather than dropping it.
                    true
                }
            }.map { orderResponse ->
                val buttonType: ActiveOrderButton =
                    when (orderResponse.orderType == CartType.COMPLIMENT_IN_RESTAURANT) {
                        true -> ActiveOrderButton.ComplimentInRestaurant
                        false -> ActiveOrderButton.Open
                    }

                map(
                    order = orderResponse,
                    buttonType = buttonType
                )
            }.toList()

        return mutableListOf<ActiveOrderItemModel>().apply {
            addAll(unpaidOrders)
            addAll(notReadyActiveOrders)
        }
    }

    /**
     * type is chosen in priority order: a compliment order is always ComplimentInRestaurant
     * whatever the button, then Rate, then Pay, and anything else, including null or Open, becomes
     * Detail. orderId comes from pk, reviewOrderId from orderNumber, and the raw response is kept
     * on the model.
     */
    fun map(order: OrderResponse, buttonType: ActiveOrderButton? = null): ActiveOrderItemModel =
        ActiveOrderItemModel(
            dishImageUrls = order.items.map { getImageUrl(it.dish) },
            dishCount = buildDishCountString(order),
            title = buildTitleString(order),
            orderTime = buildDateString(order),
            address = buildAddressString(order),
            orderStatus = buildStatusString(order),
            activeOrderButton = buttonType,
            activeOrderItemType = when (order.orderType == CartType.COMPLIMENT_IN_RESTAURANT) {
                true -> ActiveOrderItemType.ComplimentInRestaurant
                false -> when (buttonType == ActiveOrderButton.Rate) {
                    true -> ActiveOrderItemType.Rate
                    false -> when (buttonType == ActiveOrderButton.Pay) {
                        true -> ActiveOrderItemType.Pay
                        false -> ActiveOrderItemType.Detail
                    }
                }
            },
            orderId = order.pk,
            reviewOrderNumber = null,
            orderNumber = order.orderNumber,
            orderType = order.orderType,
            orderResponse = order
        )

    /**
     * Picks the additional image with the smallest sortOrder and formats the sku and that image's
     * folder into the URL; with no additional images it falls back to the sku-only URL, and a null
     * dish gives an empty string.
     */
    private fun getImageUrl(dish: Dish?): String =
        dish?.let {
            val additionalImage = it.additionalImages?.minByOrNull { additionalImage -> additionalImage.sortOrder }
            when (additionalImage) {
                null -> mapSkuImage(it.sku)
                else -> URL_FORMAT.format(it.sku, additionalImage.folder)
            }
        }.orEmpty()

    private fun mapSkuImage(sku: Int): String = URL_FORMAT_SKU_IMAGE.format(sku)

    /**
     * No items gives a single space; otherwise the counts are summed, e.g. counts 2 and 3 give
     * "5", and any failure also gives a single space.
     */
    private fun buildDishCountString(order: OrderResponse): String =
        when (order.items.isEmpty()) {
            true -> " "
            false -> try {
                order.items.sumOf { it.count }.toString()
            } catch (error: Throwable) {
                " "
            }
        }

    /**
     * Compliment orders get a fixed literal title, READY_FOR_PICKUP orders get "#" plus the order
     * number (e.g. "#123"), and others get the delivery method's short name, treated as PICKUP
     * when delivery info is missing.
     */
    private fun buildTitleString(order: OrderResponse): String {
        return when (order.orderType == CartType.COMPLIMENT_IN_RESTAURANT) {
            true -> "Комплимент"
            false ->
                if (order.fulfillmentStatus == OrderStatus.READY_FOR_PICKUP) {
                    "#${order.orderNumber}"
                } else {
                    val deliveryType = order.deliveryInfo?.method?.name ?: DeliveryType.PICKUP
                    resourcesWrapper.getString(deliveryType.shortNameResId)
                }
        }
    }

    /**
     * An order counts as unpaid only when a payment deadline exists, isPaid is exactly false (null
     * does not count), and it is not a compliment order. Such orders show
     * AWAITING_PAYMENT_CONFIRMATION for SBP with an SBP provider, else AWAITING_PAYMENT; all
     * others show fulfillmentStatus, or UNKNOWN when it is null.
     */
    private fun buildStatusString(order: OrderResponse): String =
        with(order) {
            val result: OrderStatus =
                when {
                    paymentDeadline != null && isPaid == false && orderType != CartType.COMPLIMENT_IN_RESTAURANT -> {
                        when (val payment = payment) {
                            null -> OrderStatus.AWAITING_PAYMENT
                            else -> {
                                when {
                                    payment.provider?.isSBPProvider() == true && payment.paymentType == OrderPaymentType.SBP ->
                                        OrderStatus.AWAITING_PAYMENT_CONFIRMATION
                                    else -> OrderStatus.AWAITING_PAYMENT
                                }
                            }
                        }
                    }
                    else -> fulfillmentStatus ?: OrderStatus.UNKNOWN
                }

            resourcesWrapper.getString(result.nameStringId)
        }

    private fun buildStatusString(order: ReviewOrderResponse): String =
        with(order) {
            // Review orders without a delivery method get an empty status.
            val method = deliveryInfo?.method?.name ?: return ""
            val result: OrderStatus =
                when (method) {
                    DeliveryType.PICKUP -> OrderStatus.PICKED_UP
                    DeliveryType.DELIVERY -> OrderStatus.DELIVERED
                    DeliveryType.ON_TABLE -> OrderStatus.PICKED_UP
                }

            resourcesWrapper.getString(result.nameStringId)
        }

    private fun buildDateString(order: OrderResponse): String {
        // Compliment orders get a fixed literal; others delegate to the shared delivery-time
        // mapper.
        return when (order.orderType == CartType.COMPLIMENT_IN_RESTAURANT) {
            true -> "За стол"
            false -> commonOrderDeliveryTimeMapper.buildActiveOrderItemDeliveryTimeString(order)
        }
    }

    /**
     * Parses the four-digit-fraction timestamp and renders day plus Russian month name. If that
     * equals today's rendering, it returns the "today" resource with its first letter upper-cased.
     * Any parse failure returns an empty string.
     */
    private fun reformatDate(date: String): String {
        return try {
            val initFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSS", Locale("ru"))
            val resultFormat = SimpleDateFormat("dd MMMM", Locale("ru"))

            val parsedDate = initFormat.parse(date)
            val todayDate = resultFormat.format(Date())
            val resultDate: String = resultFormat.format(parsedDate) ?: ""

            when (resultDate == todayDate) {
                true -> {
                    resourcesWrapper.getString(R.string.today)
                        .replaceFirstChar {
                            when {
                                it.isLowerCase() -> it.titlecase(Locale.ROOT)
                                else -> it.toString()
                            }
                        }
                }
                false -> resultDate
            }

        } catch (e: Exception) {
            ""
        }
    }

    private fun buildAddressString(order: OrderResponse): String {
        return with(order) {
            val deliveryInfo = deliveryInfo

            // Only DELIVERY orders outside the compliment type show a delivery address; every
            // other case, including missing delivery info, shows the restaurant string.
            when (deliveryInfo?.method?.name) {
                DeliveryType.DELIVERY -> {
                    when (orderType == CartType.COMPLIMENT_IN_RESTAURANT) {
                        true -> getPickupString(deliveryInfo.deliveryServiceUnit)
                        false -> getDeliveryAddress(order = this)
                    }
                }
                else -> {
                    getPickupString(deliveryInfo?.deliveryServiceUnit)
                }
            }
        }
    }

    /**
     * Prefers the public part of the address and falls back to the street; both may be absent, and
     * then null reaches cropAddressSummary.
     */
    private fun getDeliveryAddress(order: OrderResponse) =
        (order.deliveryInfo?.publicPartOfAddress ?: order.deliveryInfo?.street)
            .let { publicPartOfAddress ->
                addressFormatter.cropAddressSummary(publicPartOfAddress)
            }

    /**
     * Searches regular restaurants first and airport restaurants only when no pk matches. With no
     * match, blank name and address are still formatted into the template.
     */
    private fun getPickupString(restaurantId: Int?): String {
        var restaurant = addressStorage.restaurantsList.firstOrNull { it.pk == restaurantId }

        if (restaurant == null)
            restaurant = addressStorage.airportRestaurantsList.firstOrNull { it.pk == restaurantId }

        val restaurantName = restaurant?.name ?: ""
        val restaurantAddress = restaurant?.address ?: ""

        return resourcesWrapper.getString(
            R.string.order_history_order_restaurant,
            restaurantName,
            restaurantAddress
        )
    }

    /**
     * Null when the response carries no item count.
     */
    private fun buildReviewDishCountString(order: ReviewOrderResponse): String? =
        order.itemsCount?.toString()

    private fun buildReviewOrderTitleString(order: ReviewOrderResponse): String {
        val deliveryType = order.deliveryInfo?.method?.name ?: DeliveryType.PICKUP

        // Compliment review orders pick between the on-table and takeaway titles by delivery
        // method; other orders use the method's short name.
        return if (order.orderType == CartType.COMPLIMENT_IN_RESTAURANT) {
            val result =
                when (order.deliveryInfo?.method?.name) {
                    DeliveryType.DELIVERY -> resourcesWrapper.getString(R.string.compliment_on_table_order_type)
                    else -> resourcesWrapper.getString(R.string.compliment_on_table_order_type_takeaway)
                }

            result
        } else {
            resourcesWrapper.getString(deliveryType.shortNameResId)
        }
    }

    private fun buildReviewOrderDeliveryDateString(order: ReviewOrderResponse): String =
        order.deliveryDate?.let { reformatDate(it) }.orEmpty()

    /**
     * Swaps "T" for a space, parses the date and time and re-renders them as day/month/year plus
     * hour:minute. SimpleDateFormat.parse reads only from the start of the string, so trailing
     * fractional seconds are ignored; a null or unparsable date gives an empty string.
     */
    private fun getFormattedDeliveryDate(date: String?): String =
        try {
            val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            val newFormatter = SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault())

            date?.replace("T", " ")
                ?.let { formatter.parse(it) }
                ?.let { newFormatter.format(it) }
                .orEmpty()
        } catch (error: Throwable) {
            ""
        }

    private fun buildReviewOrderAddressString(order: ReviewOrderResponse): String {
        return when (order.deliveryInfo?.method?.name) {
            DeliveryType.DELIVERY -> {
                getReviewOrderDeliveryAddress(order)
            }
            else -> {
                getPickupString(order.deliveryInfo?.deliveryServiceUnit)
            }
        }
    }

    private fun getReviewOrderDeliveryAddress(order: ReviewOrderResponse): String =
        (order.deliveryInfo?.publicPartOfAddress ?: order.deliveryInfo?.street)
            .let { publicPartOfAddress ->
                addressFormatter.cropAddressSummary(publicPartOfAddress)
            }

    /**
     * Review items always carry the Rate button and type, no orderId and no raw response. The
     * order number fills both reviewOrderNumber and, converted to Long, reviewOrderId.
     */
    fun mapReviewOrder(order: ReviewOrderResponse): ActiveOrderItemModel =
        ActiveOrderItemModel(
            dishImageUrls = listOf(buildReviewOrderDishImage(order)),
            dishCount = buildReviewDishCountString(order),
            title = buildReviewOrderTitleString(order),
            orderTime = getFormattedDeliveryDate(order.deliveryDate),
            address = buildReviewOrderAddressString(order),
            orderStatus = buildStatusString(order),
            activeOrderButton = ActiveOrderButton.Rate,
            activeOrderItemType = ActiveOrderItemType.Rate,
            orderId = null,
            orderNumber = order.orderNumber.toLong(),
            reviewOrderNumber = order.orderNumber,
            orderResponse = null,
            orderType = order.orderType
        )

    /**
     * Uses only the first sku; a missing or empty sku list gives an empty string.
     */
    private fun buildReviewOrderDishImage(order: ReviewOrderResponse): String =
        order.itemsSku?.getOrNull(0)?.let { mapSkuImage(it.toInt()) }.orEmpty()
}

/**
 * The %d slot takes the dish sku and the %s slot the additional image folder.
 */
private const val URL_FORMAT = "https://imgs.cafe.example/%d/%s/584x396.jpg"
private const val URL_FORMAT_SKU_IMAGE = "https://imgs.cafe.example/%d/584x396.jpg"
