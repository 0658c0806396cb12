/*
 * Chooses and builds the payment for a new order across several cart kinds, checks whether the
 * chosen restaurant is closed or about to close, checks that a pre-order slot is still offered,
 * and resets per-cart state once an order exists. getPaymentTypeResult picks the default payment
 * from the user's last-used options, the saved per-cart choice and the types the cart offers.
 * createOrderPaymentRequest turns the chosen result into the request sent to the API. The
 * restaurant checks combine the injected storages with the schedule mappers, and onOrderCreated
 * clears those storages before sending cart events.
 */
package ru.dramerex.android.v2.feature.order.create

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import javax.inject.Inject

import ru.dramerex.android.core.android.application.DramerexApplication
import ru.dramerex.android.core.android.sharedprefs.CreateOrderStorage
import ru.dramerex.android.core.converters.currentDate
import ru.dramerex.android.core.storage.StorageService
import ru.dramerex.android.core.storage.address.AddressStorage
import ru.dramerex.android.core.storage.address.DeliveryType
import ru.dramerex.android.core.storage.airport.AirportStorage
import ru.dramerex.android.core.storage.auth.ProfileStorage
import ru.dramerex.android.core.storage.beztarelok.BezTarelokStorage
import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.core.storage.ontable.OnTableStorage
import ru.dramerex.android.core.storage.refs.RefsStorage
import ru.dramerex.android.core.storage.settings.SettingStorage
import ru.dramerex.android.core.storage.specialmenu.SpecialMenuStorage
import ru.dramerex.android.feature.beztarelok.menu.mapper.ClosedRestaurantTextMapper
import ru.dramerex.android.feature.cart.broadcast.CartBroadcastReceiver
import ru.dramerex.android.feature.cart.events.CartEvents
import ru.dramerex.android.feature.cart.service.dto.PreCheckResponse
import ru.dramerex.android.feature.delivery.time.broadcastreceiver.DeliveryTimeResult
import ru.dramerex.android.feature.googlepay.dto.GooglePayTokenDTO
import ru.dramerex.android.feature.order.create.domain.OrderPaymentType
import ru.dramerex.android.feature.order.create.domain.PaymentProviderType
import ru.dramerex.android.feature.orderpayment.fragments.paymenttype.model.Card
import ru.dramerex.android.feature.orderpayment.fragments.paymenttype.model.CardWithoutBinding
import ru.dramerex.android.feature.orderpayment.fragments.paymenttype.model.PaymentTypeResult
import ru.dramerex.android.feature.orderpayment.fragments.paymenttype.model.SBP
import ru.dramerex.android.feature.orderpayment.presenter.OrderPaymentData
import ru.dramerex.android.feature.orderpayment.service.OrderPaymentRequest
import ru.dramerex.android.feature.restaurant.pick.mapper.RestaurantCloseTimeMapper
import ru.dramerex.android.feature.restaurant.pick.mapper.RestaurantWorkTimeMapper
import ru.dramerex.android.feature.specialmenu.neworderdialog.broadcast.NewSpecialCartOrderBroadcast
import ru.dramerex.android.feature.tableorder.order.events.CreateTableOrderEvent
import ru.dramerex.android.service.dto.CardResponse
import ru.dramerex.android.service.dto.order.create.OrderResponse
import ru.dramerex.android.service.dto.user.UsedPaymentType
import ru.dramerex.android.service.dto.user.UserOptions

/**
 * Класс-прослойка между данными и представлением оплаты заказа.
 */
class OrderPaymentUseCase @Inject constructor(
    private val storageService: StorageService,
    private val profileStorage: ProfileStorage,
    private val addressStorage: AddressStorage,
    private val restaurantCloseTimeMapper: RestaurantCloseTimeMapper,
    private val restaurantWorkTimeMapper: RestaurantWorkTimeMapper,
    private val settingStorage: SettingStorage,
    private val closedRestaurantTextMapper: ClosedRestaurantTextMapper,
    private val createOrderStorage: CreateOrderStorage,
    private val specialMenuStorage: SpecialMenuStorage,
    private val airportStorage: AirportStorage,
    private val onTableStorage: OnTableStorage,
    private val bezTarelokStorage: BezTarelokStorage,
    private val refsStorage: RefsStorage,
) {


    /**
     * Picks the preselected payment in this order: SBP when it was last used and is offered; a
     * card when it was last used, is offered and its id is still among cards; any offered SBP; the
     * saved per-cart type if still offered; otherwise the first offered type. For example, if
     * usedPaymentType is Card but usedId matches no card, lastUsedCard is null, so an offered SBP
     * wins.
     */
    fun getPaymentTypeResult(
        cartType: CartType,
        cards: List<CardResponse>,
        sbpAccounts: List<CardResponse>,
        paymentTypes: List<OrderPaymentType>,
        providerType: PaymentProviderType?,
        userOptions: UserOptions?,
    ): PaymentTypeResult? {
        // Returning early here also keeps paymentTypes.first() below from being called on an empty
        // list.
        if (paymentTypes.isEmpty()) return null

        // associateBy keeps the last entry for a repeated id, so duplicate ids resolve to the
        // later card.
        val mapSavedCards = cards.associateBy { it.id }
        // Null when there are no options, no usedId, or the id is not a saved card; the same
        // usedId is also looked up among SBP accounts below.
        val lastUsedCard = kotlin.runCatching {
            userOptions?.usedId?.let { mapSavedCards[it] }
        }.getOrNull()

        val mapSbpAccounts = sbpAccounts.associateBy { it.id }
        val lastUsedSbp = kotlin.runCatching {
            userOptions?.usedId?.let { mapSbpAccounts[it] }
        }.getOrNull()

        val paymentType = when {
            userOptions?.usedPaymentType == UsedPaymentType.SBP && paymentTypes.contains(OrderPaymentType.SBP) ->
                OrderPaymentType.SBP

            userOptions?.usedPaymentType == UsedPaymentType.Card && paymentTypes.contains(OrderPaymentType.CARD) && lastUsedCard != null ->
                OrderPaymentType.CARD

            paymentTypes.contains(OrderPaymentType.SBP) -> OrderPaymentType.SBP

            else -> getSavedPaymentType(cartType, paymentTypes) ?: paymentTypes.first()
        }

        // последняя использованная карта важнее карты, отмеченной как последняя
        val savedCard = lastUsedCard?.let { Card(it) }
            ?: cards.firstOrNull { it.isLatest == true }?.let { Card(it) }
            ?: getSavedCard(cartType, cards)

        // Only SBP and CARD produce a result; every other chosen type maps to null.
        return when (paymentType) {
            OrderPaymentType.SBP -> {
                if (lastUsedSbp != null) {
                    // An NSPK member matches when its schema without the leading "bank" equals the
                    // account's bank, so "bankX" matches bank "X"; with no match the copied
                    // account gets a null bankName.
                    val sbpName = refsStorage.nspkMembers.firstOrNull {
                        it.schema.removePrefix("bank") == lastUsedSbp.bank
                    }?.name
                    SBP(data = lastUsedSbp.copy(bankName = sbpName))
                } else SBP(data = null)
            }

            // Falls back from the preferred card to the first card in the list; with no cards at
            // all, only the CONNPAY_ASYNC provider gets CardWithoutBinding, and any other provider
            // gets null.
            OrderPaymentType.CARD -> savedCard ?: cards.firstOrNull()?.let { Card(it) }
                ?: if (providerType == PaymentProviderType.CONNPAY_ASYNC) CardWithoutBinding else null

            else -> null
        }
    }


    /**
     * A saved type that the current cart no longer offers is dropped, so the caller falls back to
     * the first offered type.
     */
    private fun getSavedPaymentType(product: CartType, availableTypes: List<OrderPaymentType>) =
        storageService.getSavedPaymentType(product)
            ?.takeIf { availableTypes.contains(it) }

    /**
     * cardId comes from a Card's data or from an SBP result's account. An SBP result that carries
     * an account id is sent as CARD. A missing result also defaults to CARD. An explicit
     * requireCardBinding overrides the binding rule derived from the data's orderPaymentType.
     */
    internal fun createOrderPaymentRequest(
        orderPaymentData: OrderPaymentData,
        googlePayTokenDTO: GooglePayTokenDTO? = null,
        requireCardBinding: Boolean? = null
    ): OrderPaymentRequest {

        val isCardBinded = orderPaymentData.paymentTypeResult is Card
        val cardId = if (isCardBinded) (orderPaymentData.paymentTypeResult as Card).data.id
        else if (orderPaymentData.paymentTypeResult is SBP) (orderPaymentData.paymentTypeResult as SBP).data?.id
        else null

        val apiOrderPaymentType = if (orderPaymentData.paymentTypeResult is SBP && cardId != null)
            OrderPaymentType.CARD
        else orderPaymentData.paymentTypeResult?.orderPaymentType ?: OrderPaymentType.CARD

        return OrderPaymentRequest(
            paymentType = apiOrderPaymentType,
            paymentProvider = orderPaymentData.paymentProviderType,
            cardId = cardId,
            googlePayToken = googlePayTokenDTO,
            requireCardBinding = requireCardBinding
                ?: getRequireCardBinding(orderPaymentData.paymentProviderType),
            email = profileStorage.profile?.email
        )
    }

    /**
     * Binding is requested only for GPB_ASYNC, CONNPAY_ASYNC_2 and SBER_ASYNC; a null or any other
     * provider gives false.
     */
    fun getRequireCardBinding(paymentProviderType: PaymentProviderType?): Boolean =
        when (paymentProviderType) {
            PaymentProviderType.CLOUD_PAYMENTS,
            PaymentProviderType.CONNPAY_ASYNC,
            -> false

            PaymentProviderType.GPB_ASYNC,
            PaymentProviderType.CONNPAY_ASYNC_2,
            PaymentProviderType.SBER_ASYNC,
            -> true

            else -> false
        }

    /**
     * The stored card is used only while an equal CardResponse is still in the list; an empty list
     * skips the storage read entirely.
     */
    private fun getSavedCard(product: CartType, availableCards: List<CardResponse>) =
        if (availableCards.isEmpty()) null
        else storageService.getSavedCard(product)
            ?.takeIf { availableCards.contains(it.data) }

    /**
     * Reports closed when the schedule mapper says closed or the work-time mapper says not open.
     * The value named isRestaurantClosedAlready holds the open flag, which is why it is negated.
     * An unknown restaurant counts as open.
     */
    fun isRestaurantClosed(
        restaurantId: Int?,
    ): Boolean {
        val currentRestaurant = storageService.getRestaurantById(restaurantId) ?: return false
        val currentData = addressStorage.restaurantScheduleList
        // Uses the device clock here, while isRestaurantCloseSoon is measured against the server
        // time it receives.
        val currentFixedDate = Date()

        val isRestaurantClosed =
            restaurantCloseTimeMapper.isRestaurantClosed(
                currentRestaurant,
                currentData,
                currentFixedDate,
            )

        val isRestaurantClosedAlready = restaurantWorkTimeMapper.isRestaurantOpen(currentRestaurant)

        return isRestaurantClosed || isRestaurantClosedAlready.not()
    }

    /// если ресторан скоро закрывается, то мы не разрешаем оплату
    fun isRestaurantCloseSoon(
        serverTime: Date,
        restaurantId: Int,
        deliveryType: DeliveryType,
        cartType: CartType,
    ): Boolean {
        // Any exception thrown inside, and an id missing from restaurantsList, both make the
        // answer false, so payment is not blocked.
        return runCatching {
            val selectedRestaurant =
                addressStorage.restaurantsList.firstOrNull { it.pk == restaurantId }
                    ?: return false
            val dayOfWeek = restaurantWorkTimeMapper.getDayOfWeek(serverTime)
            // Settings give minutes, converted to milliseconds: 15 becomes 900000. Cart types
            // other than REGULAR and BEZ_TARELOK get 0, meaning only an already-passed end time
            // counts.
            val intervalMills = when (cartType) {
                CartType.REGULAR -> settingStorage.regularCloseInterval * 60000
                CartType.BEZ_TARELOK -> settingStorage.bezTarelokCloseInterval * 60000
                else -> 0
            }

            val isOpenAroundTheClock =
                restaurantWorkTimeMapper.isRestaurantOpenAroundTheClock(
                    selectedRestaurant,
                    dayOfWeek,
                    serverTime,
                )

            // A restaurant open around the clock on this weekday is never treated as closing soon.
            if (isOpenAroundTheClock) return false
            else {
                // For delivery the deadline is the end of delivery time, otherwise the closing
                // time; either being null means no deadline and the answer is false.
                val timeForDate =
                    when (deliveryType) {
                        // учитываем время доставки ресторана
                        DeliveryType.DELIVERY ->
                            restaurantWorkTimeMapper.getDeliveryTimeTo(
                                restaurant = selectedRestaurant,
                                dayOfWeek = dayOfWeek,
                                date = serverTime,
                            ) ?: return false
                        else ->
                            restaurantWorkTimeMapper.getCloseTime(
                                restaurant = selectedRestaurant,
                                dayOfWeek = dayOfWeek,
                                date = serverTime,
                            ) ?: return false
                    }
                // Parsing "HH:mm" in GMT makes time.time equal milliseconds since midnight:
                // "02:30" gives 9000000, so timeHours is 2.
                val format = SimpleDateFormat("HH:mm", Locale("Ru"))
                format.timeZone = TimeZone.getTimeZone("GMT")
                val time = format.parse(timeForDate)
                if (time != null) {
                    // For example, with server time 20:00 and a deadline of "02:00", hours is
                    // above 6 and timeHours is below 5, so the deadline is placed on the next
                    // calendar day. serverTime.hours is read in the device's default zone.
                    val timeHours = time.time / (60 * 1000 * 60)
                    // после 6 утра закрытие раньше 5 часов относится к следующему дню
                    val finalDate = if (serverTime.hours > 6 && timeHours < 5) {
                        addDay(serverTime)
                    } else serverTime

                    val timeFormat = SimpleDateFormat("yyyy-MM-dd", Locale("Ru"))
                    val dateFormat =
                        SimpleDateFormat("yyyy-MM-dd HH:mm", Locale("Ru")).apply {
                            timeZone = TimeZone.getTimeZone("Europe/Moscow")
                        }
                    // The day is formatted in the device's default zone, then combined with the
                    // deadline and parsed as Moscow time, so both agree when the device runs on
                    // Moscow time.
                    val date = timeFormat.format(finalDate)
                    val objTime = dateFormat.parse("$date $timeForDate")
                    val timeEnd = objTime?.time ?: 0L
                    // With a 15-minute interval, server time 23:50 and a deadline of 23:59 on the
                    // same day, 23:50 plus 15 minutes passes 23:59, so the answer is true. A null
                    // parse result gives 0, which any server time exceeds.
                    serverTime.time + intervalMills > timeEnd
                } else false
            }
        }.getOrDefault(false)
    }

    /**
     * Adds one calendar day in the default time zone, keeping the time of day.
     */
    fun addDay(date: Date): Date {
        val cal: Calendar = Calendar.getInstance()
        cal.time = date
        cal.add(Calendar.DATE, 1)
        return cal.time
    }

    /**
     * Falls back to the fixed word "завтра" ("tomorrow") when the restaurant or its next working
     * day cannot be found; otherwise the text comes from closedRestaurantTextMapper.
     */
    fun getRestaurantWorkTimeWarningString(
        restaurantId: Int,
        passedDate: Date,
    ): String {
        val currentRestaurant = storageService.getRestaurantById(restaurantId) ?: return "завтра"

        val restaurantWorkScheduler =
            restaurantWorkTimeMapper.getNextWorkingDay(currentRestaurant, passedDate)
                ?: return "завтра"

        return closedRestaurantTextMapper.getRestaurantOpenTimeString(
            currentRestaurant,
            restaurantWorkScheduler,
        )
    }

    /**
     * Returns null for an unknown restaurant or when no next working day exists. Unlike
     * isRestaurantClosed, this check uses isRestaurantAlreadyClosed.
     */
    fun getRestaurantClosedString(
        deliveryType: DeliveryType?,
        restaurantId: Int?,
    ): String? {
        val currentRestaurant = storageService.getRestaurantById(restaurantId) ?: return null
        val currentData = addressStorage.restaurantScheduleList
        var currentFixedDate = currentDate()

        val isRestaurantClosed =
            restaurantCloseTimeMapper.isRestaurantClosed(
                currentRestaurant,
                currentData,
                currentFixedDate,
            )

        val isRestaurantClosedAlready =
            restaurantWorkTimeMapper.isRestaurantAlreadyClosed(currentRestaurant)

        // Если ресторан уже закрыт, но по времени находится в рабочем время
        // значит нужно сдвинуть дату
        if (!isRestaurantClosed && isRestaurantClosedAlready) {
            // Starting from tomorrow keeps getNextWorkingDay from returning today's schedule,
            // which has already ended.
            currentFixedDate = addDay(currentFixedDate)
        }
        val restaurantWorkScheduler =
            restaurantWorkTimeMapper.getNextWorkingDay(currentRestaurant, currentFixedDate)
                ?: return null

        return closedRestaurantTextMapper.getRestaurantCloseText(
            restaurantWorkScheduler,
            deliveryType,
            currentRestaurant,
        )
    }


    /**
     * Проверяем не истекло ли время заказа. +(предзаказ)
     */
    fun isOrderTimeOver(preCheck: PreCheckResponse?) = with(createOrderStorage) {
        // True only when a delivery time is stored, it is a pre-order rather than ASAP, and its
        // slot is no longer offered by the pre-check.
        deliveryTimeResult != null && deliveryTimeResult?.isAsap == false && isOrderTimeOver(
            deliveryTimeResult,
            preCheck
        )
    }

    /**
     * Starts from true and turns false only when an interval has the same date and the same time
     * as deliveryTime. Empty intervals therefore mean the time is over. A null pre-check or a
     * delivery type other than DELIVERY or PICKUP returns false.
     */
    fun isOrderTimeOver(deliveryTime: DeliveryTimeResult?, preCheck: PreCheckResponse?): Boolean {
        val intervals = when (preCheck?.deliveryType){
            DeliveryType.DELIVERY -> preCheck.intervals.delivery
            DeliveryType.PICKUP -> preCheck.intervals.takeaway
            else -> return false
        }

        var status = true

        intervals.forEach { dateIntervals ->
            if (dateIntervals.date == deliveryTime?.date) {
                dateIntervals.intervals.forEach {
                    if (it.time == deliveryTime.time) status = false
                }
            }
        }

        return status
    }

    /**
     * Resets the delivery time for the order's cart, the promocode, the comment, the selected
     * recipient and the per-cart payment choice, then sends the general cart broadcast and a
     * cart-specific event. All storage is reset before any broadcast is sent.
     */
    fun onOrderCreated(
        response: OrderResponse,
    ) {

        when (response.orderType) {
            CartType.REGULAR -> createOrderStorage.deliveryTimeResult = null
            CartType.SPECIAL -> {
                specialMenuStorage.deliveryType = null
                specialMenuStorage.deliveryTimeResult = null
            }
            CartType.AIRPORT -> airportStorage.deliveryTimeResult = null
            else -> Unit
        }
        // These two are cleared for every cart type, unlike the delivery-time reset above.
        addressStorage.promocode = null
        createOrderStorage.comment = ""
        storageService.saveSelectedRecipient(null, response.orderType)
        clearCardStorage(response.orderType)

        CartBroadcastReceiver.broadcast(DramerexApplication.self)
        when (response.orderType) {
            CartType.BEZ_TARELOK -> DramerexApplication.self.sendEvent(CartEvents.BezTarelokCartChanged)
            CartType.SPECIAL -> NewSpecialCartOrderBroadcast.broadcast(DramerexApplication.self)
            CartType.ON_TABLE -> DramerexApplication.self.sendEvent(CreateTableOrderEvent())
            else -> Unit
        }
    }

    /**
     * Each cart type keeps its own payment type and card, so only the storage of the ordered cart
     * is cleared; other cart types are left as they are.
     */
    private fun clearCardStorage(productType: CartType) {
        when (productType) {
            CartType.REGULAR -> {
                createOrderStorage.paymentType = null
                createOrderStorage.card = null
            }
            CartType.BEZ_TARELOK -> {
                bezTarelokStorage.paymentType = null
                bezTarelokStorage.card = null
            }
            CartType.SPECIAL -> {
                specialMenuStorage.paymentType = null
                specialMenuStorage.card = null
            }
            CartType.AIRPORT -> {
                airportStorage.paymentType = null
                airportStorage.card = null
            }
            CartType.ON_TABLE -> {
                onTableStorage.paymentType = null
                onTableStorage.card = null
            }
            else -> Unit
        }
    }


    /**
     * Prefers the discounted amount and subtracts loyaltyAmount times 100: an amount of 50000 with
     * loyaltyAmount 100 gives 40000. Missing options subtract nothing.
     */
    fun calculateTotalPrice(order: OrderResponse): Int {
        return (order.amountWithDiscount ?: order.amount) - (order.options?.loyaltyAmount ?: 0)*100
    }

}
