/*
 * Turns user actions in the app (viewing dishes, changing the cart, checkout steps, payments, taps
 * on the main screen and bottom bar, deep links) into analytics events. Each public method builds
 * parameter maps keyed by DramerexAnalyticsParameter and hands them to
 * analyticsWrapper.logEvent, usually also to appmetricaWrapper.reportEvent, and sometimes to an
 * AppMetrica e-commerce event built by appmetricaWrapper. Shared fields such as the user id, the
 * loyalty flags, the loyalty level name and the recent push id come from private helpers. These
 * helpers read ProfileStorage, ReferencesInteractor and AppStorage at the moment of the call, so
 * they always reflect the current profile. Prices come in as Int values and are divided by 100 by
 * formatPrice before they are sent; optional values are put into mutable maps only when they are
 * non-null.
 */
package ru.dramerex.android.v2.core.analytics

import com.snowplowanalytics.snowplow.event.DeepLinkReceived

import javax.inject.Inject

import ru.dramerex.android.core.analytics.AnalyticsWrapper
import ru.dramerex.android.core.analytics.AppmetricaWrapper
import ru.dramerex.android.core.analytics.DramerexAnalyticsParameter
import ru.dramerex.android.core.framework.ResourcesWrapper
import ru.dramerex.android.core.storage.address.DeliveryType
import ru.dramerex.android.core.storage.app.AppStorage
import ru.dramerex.android.core.storage.auth.ProfileStorage
import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.feature.order.create.domain.OrderPaymentType
import ru.dramerex.android.service.dto.CartItemResponse
import ru.dramerex.android.v2.state.ReferencesInteractor

/** Обертки над методами аналитики. */
class AnalyticsActions @Inject constructor(
    private val analyticsWrapper: AnalyticsWrapper,
    private val appmetricaWrapper: AppmetricaWrapper,
    private val resourcesWrapper: ResourcesWrapper,
    private val profileStorage: ProfileStorage,
    private val referencesInteractor: ReferencesInteractor,
    private val appStorage: AppStorage
) {

    /**
     * Currency code put into every money-related map and e-commerce event, so every value in this
     * class is reported in rubles.
     */
    private val currency = "RUB"

    /**
     * The hashed username stands in for the user id in almost every event; with no profile loaded
     * it becomes an empty string rather than null, so the USER_ID key is always present.
     */
    private fun userId(): String {
        return profileStorage.profile?.usernameHash ?: ""
    }

    /**
     * True when the stored profile holds at least one order; a null profile or a null order list
     * counts as no purchases because orEmpty turns both into an empty list.
     */
    private fun hasAnyPurchase(): Boolean {
       return profileStorage.profile?.order.orEmpty().isNotEmpty()
    }

    /**
     * A missing profile or missing loyaltyData is reported as not participating.
     */
    private fun isLoyaltyProgramParticipant(): Boolean {
        return profileStorage.profile?.loyaltyData?.participant ?: false
    }

    /**
     * Resolves the profile's level id to a display name using the loyalty levels list in the
     * references state.
     */
    private fun userLoyaltyLevel(): String {
        // No profile, no loyalty data or no level means an empty name, and the references state is
        // then never read.
        val levelId = profileStorage.profile?.loyaltyData?.level ?: return ""
        val levels = referencesInteractor.state.loyaltyLevels
        // The first level whose id matches is used; when the references hold no matching id, for
        // example because they are not loaded yet, the name falls back to an empty string.
        val levelName = levels.firstOrNull { it.id == levelId }?.name
        return levelName ?: ""
    }

    /**
     * Возвращает push_id, если прошло не больше 3 часов с времени последнего открытия пуша, или
     * null в противном случае.
     */
    private fun getPushId(): String? {
        // The current time is taken before the storage reads, and all three values are compared in
        // milliseconds.
        val currentTimeMillis = System.currentTimeMillis()
        // A push counts only when both the push id and the time it was opened are stored; either
        // one missing gives null.
        val pushId = appStorage.pushId ?: return null
        val lastOpenTimestampByPushId = appStorage.lastOpenTimestampByPushId ?: return null
        // Strict greater-than: with an open time T, a call at T plus 2 hours returns the id, at T
        // plus exactly 3 hours it still returns the id, and at T plus 4 hours (14,400,000 ms
        // elapsed, above 10,800,000) it returns null.
        if (currentTimeMillis - lastOpenTimestampByPushId > THREE_HOURS_IN_MILLIS) {
            return null
        }
        return pushId
    }

    /**
     * Loyalty participation is sent as the Russian word for yes ("Да") or no ("Нет") and not as a
     * boolean, and the same string goes to both reporters and to the e-commerce events.
     */
    private fun getLoyaltyProgramParticipantStringValue(): String {
        return if (isLoyaltyProgramParticipant()) "Да" else "Нет"
    }

    /**
     * Any positive bonus amount is reported as "Тратит" (spends); null, zero or a negative amount
     * is reported as "Копит" (saves). For example, 150 gives "Тратит" and 0 gives "Копит".
     */
    private fun getLoyaltyBonusActionStringValue(loyaltyAmount: Int?): String {
        return if (loyaltyAmount != null && loyaltyAmount > 0) "Тратит" else "Копит"
    }

    /**
     * Maps the ASAP flag onto the IS_TO_TIME value: true gives "no", false gives "yes", and null
     * gives null, which makes callers leave the key out.
     */
    private fun getIsToTimeValue(isAsap: Boolean?): String? = when (isAsap) {
        true -> "no"
        false -> "yes"
        null -> null
    }

    /**
     * Открыть страничку блюда.
     * AF_ORIGINAL
     */
    fun trackOpenDishScreen(
        dishSku: Int,
        dishName: String,
        category: String?,
        category2: String?,
        count: Int,
        price: Int,
        appSection: String
    ) {

        // Holds one item with the requested count, so the item list says how many units the dish
        // screen was showing.
        val purchaseItem = PurchaseItem(
            sku = dishSku,
            name = dishName,
            category = category,
            category2 = category2,
            price = price.formatPrice(),
            quantity = count
        )

        // VALUE is the unit price times the count in rubles: a price of 25000 and a count of 3
        // give 250.0 × 3 = 750.0.
        val analyticsAppsFlyerParams = mapOf(
            DramerexAnalyticsParameter.USER_ID to userId(),
            DramerexAnalyticsParameter.CURRENCY to currency,
            DramerexAnalyticsParameter.VALUE to price.formatPrice() * count,
            DramerexAnalyticsParameter.PURCHASE_ITEMS to listOf(purchaseItem),
            DramerexAnalyticsParameter.APP_SECTION to appSection,
        )

        // The second map has its own keys: a flat item id, name and single category (an empty
        // string when category is null) instead of the PurchaseItem list, and no currency or total
        // value.
        val analyticsAppMetricaParams = mapOf(
            DramerexAnalyticsParameter.USER_ID to userId(),
            DramerexAnalyticsParameter.ITEM_ID to dishSku,
            DramerexAnalyticsParameter.ITEM_NAME to dishName,
            DramerexAnalyticsParameter.ITEM_CATEGORY to category.orEmpty(),
            DramerexAnalyticsParameter.PRICE to price.formatPrice(),
            DramerexAnalyticsParameter.APP_SECTION to appSection,
        )

        // Both reporters receive the same event name but different maps; logEvent runs first, then
        // reportEvent.
        analyticsWrapper.logEvent(
            AnalyticsEvent.VIEW_DISH_ITEM,
            analyticsAppsFlyerParams
        )

        appmetricaWrapper.reportEvent(
            AnalyticsEvent.VIEW_DISH_ITEM,
            analyticsAppMetricaParams
        )

        // The builder may return null, for example when it cannot build the event, so the
        // e-commerce report is sent only for a non-null result; category2 is not passed on.
        val eCommerceEvent = appmetricaWrapper.buildShowProductCardECommerceEvent(
            userId = userId(),
            price = price.formatPrice(),
            currency = currency,
            dishSku = dishSku.toString(),
            dishName = dishName,
            category = category
        )
        // Skipping a null event keeps the two plain events already sent above; only the e-commerce
        // one is dropped.
        if (eCommerceEvent != null) {
            appmetricaWrapper.reportECommerceEvent(eCommerceEvent)
        }
    }

    /**
     * Добавить блюдо в корзину.
     * AF_ORIGINAL + AF_ANDATA_ADD_TO_CART + AppMetrica
     */
    fun trackAddToCart(
        dishSku: Int,
        dishName: String,
        category: String?,
        category2: String?,
        price: Int,
        appSection: String
    ) {

        // Adding to the cart always means exactly one unit, so the quantity is fixed at 1 here and
        // in both maps below.
        val purchaseItem = PurchaseItem(
            sku = dishSku,
            name = dishName,
            category = category,
            category2 = category2,
            price = price.formatPrice(),
            quantity = 1,
        )

        // VALUE equals the unit price because the quantity is 1, for example 19000 becomes 190.0.
        val analyticsAppsFlyerParams = mapOf(
            DramerexAnalyticsParameter.USER_ID to userId(),
            DramerexAnalyticsParameter.CURRENCY to currency,
            DramerexAnalyticsParameter.VALUE to price.formatPrice(),
            DramerexAnalyticsParameter.PURCHASE_ITEMS to listOf(purchaseItem),
            DramerexAnalyticsParameter.APP_SECTION to appSection,
        )
        // Unlike the dish-view event, this map also carries QUANTITY and VALUE; multiplying by 1
        // leaves the price as it is.
        val analyticsAppMetricaParams = mapOf(
            DramerexAnalyticsParameter.USER_ID to userId(),
            DramerexAnalyticsParameter.ITEM_ID to dishSku,
            DramerexAnalyticsParameter.ITEM_NAME to dishName,
            DramerexAnalyticsParameter.ITEM_CATEGORY to category.orEmpty(),
            DramerexAnalyticsParameter.PRICE to price.formatPrice(),
            DramerexAnalyticsParameter.QUANTITY to 1,
            DramerexAnalyticsParameter.VALUE to price.formatPrice() * 1,
            DramerexAnalyticsParameter.APP_SECTION to appSection,
        )

        analyticsWrapper.logEvent(
            AnalyticsEvent.ADD_TO_CART,
            analyticsAppsFlyerParams
        )

        appmetricaWrapper.reportEvent(
            AnalyticsEvent.ADD_TO_CART,
            analyticsAppMetricaParams
        )

        // Same null check as the dish view: with no built e-commerce event, only the two plain
        // events are reported.
        val eCommerceEvent = appmetricaWrapper.buildAddCartItemECommerceEvent(
            userId = userId(),
            price = price.formatPrice(),
            currency = currency,
            dishSku = dishSku.toString(),
            dishName = dishName,
            category = category,
            quantity = 1
        )

        if (eCommerceEvent != null) {
            appmetricaWrapper.reportECommerceEvent(eCommerceEvent)
        }
    }

    /**
     * Удалить блюдо из корзины.
     * AF_ANDATA_REMOVE_FROM_CART
     * Параметры:
     * [price] - цена одного блюда.
     */
    fun trackRemoveFromToCart(
        dishSku: Int,
        dishName: String,
        category: String?,
        category2: String?,
        price: Int,
        count: Int
    ) {
        // Here count is the number of units removed, while price stays the price of one unit, as
        // the KDoc for this method says.
        val purchaseItem = PurchaseItem(
            sku = dishSku,
            name = dishName,
            category = category,
            category2 = category2,
            price = price.formatPrice(),
            quantity = count
        )

        // The removed value is the unit price times count: a price of 32000 and a count of 2 give
        // 640.0. This map has no APP_SECTION key, because the method takes no section.
        val analyticsAppsFlyerParams = mapOf(
            DramerexAnalyticsParameter.USER_ID to userId(),
            DramerexAnalyticsParameter.CURRENCY to currency,
            DramerexAnalyticsParameter.VALUE to price.formatPrice() * count,
            DramerexAnalyticsParameter.PURCHASE_ITEMS to listOf(purchaseItem),
        )

        // The second map repeats the removed total and quantity so it matches the first map.
        val analyticsAppMetricaParams = mapOf(
            DramerexAnalyticsParameter.USER_ID to userId(),
            DramerexAnalyticsParameter.ITEM_ID to dishSku,
            DramerexAnalyticsParameter.ITEM_NAME to dishName,
            DramerexAnalyticsParameter.ITEM_CATEGORY to category.orEmpty(),
            DramerexAnalyticsParameter.PRICE to price.formatPrice(),
            DramerexAnalyticsParameter.QUANTITY to count,
            DramerexAnalyticsParameter.VALUE to price.formatPrice() * count
        )

        analyticsWrapper.logEvent(
            AnalyticsEvent.REMOVE_FROM_CART,
            analyticsAppsFlyerParams
        )

        appmetricaWrapper.reportEvent(
            AnalyticsEvent.REMOVE_FROM_CART,
            analyticsAppMetricaParams
        )

        // The quantity passed to the e-commerce event is the removed count, not 1 as in
        // trackAddToCart.
        val eCommerceEvent = appmetricaWrapper.buildRemoveCartItemECommerceEvent(
            userId = userId(),
            price = price.formatPrice(),
            currency = currency,
            dishSku = dishSku.toString(),
            dishName = dishName,
            category = category,
            quantity = count
        )

        if (eCommerceEvent != null) {
            appmetricaWrapper.reportECommerceEvent(eCommerceEvent)
        }
    }

    /**
     * Добавить новое предпочтительное блюдо.
     * AF_ADD_TO_WISHLIST
     */
    fun trackAddToPreferredDishes(
        dishSku: Int,
        dishName: String,
        category: String?,
        category2: String?,
        price: Int
    ) {

        // A wishlist entry is one item with quantity 1 at its unit price.
        val purchaseItem = PurchaseItem(
            sku = dishSku,
            name = dishName,
            category = category,
            category2 = category2,
            price = price.formatPrice(),
            quantity = 1
        )

        // No section is sent for wishlist events because the method does not receive one.
        val analyticsAppsFlyerParams = mapOf(
            DramerexAnalyticsParameter.USER_ID to userId(),
            DramerexAnalyticsParameter.CURRENCY to currency,
            DramerexAnalyticsParameter.VALUE to price.formatPrice(),
            DramerexAnalyticsParameter.PURCHASE_ITEMS to listOf(purchaseItem),
        )

        // Only the plain second report goes out here; no e-commerce event is built for wishlist
        // additions.
        val analyticsParams = mapOf(
            DramerexAnalyticsParameter.USER_ID to userId(),
            DramerexAnalyticsParameter.ITEM_ID to dishSku,
            DramerexAnalyticsParameter.ITEM_NAME to dishName,
            DramerexAnalyticsParameter.ITEM_CATEGORY to category.orEmpty(),
            DramerexAnalyticsParameter.PRICE to price.formatPrice()
        )

        analyticsWrapper.logEvent(
            AnalyticsEvent.ADD_TO_WISHLIST,
            analyticsAppsFlyerParams
        )

        appmetricaWrapper.reportEvent(
            AnalyticsEvent.ADD_TO_WISHLIST,
            analyticsParams
        )
    }

    /**
     * Открыть экран корзины.
     * AF_VIEW_CART + AF_ANDATA_VIEW_CART + AppMetrica
     * с доп. параметром [appSection].
     */
    fun trackOpenCartScreen(
        amount: Int,
        category: String?,
        cartItems: List<CartItemResponse>,
        deliveryCost: Int?,
        appSection: String,
        department: Int?,
        minShippingTime: String?,
        maxShippingTime: String?
    ) {
        // Builds the item list from the cart response; inside the lambda, amount is the per-item
        // value and hides the method's amount parameter, which is the cart total.
        val purchaseItems = cartItems.map { order ->

            val amount = order.amountWithDiscount ?: order.amount

            // Each item's price comes from amountWithDiscount, or amount when there is no
            // discounted value, divided by 100; when both are null the price is 0f. Every item
            // gets the single category passed in and no second category.
            PurchaseItem(
                sku = order.sku,
                name = order.dish?.name.orEmpty(),
                category = category,
                category2 = null,
                price = amount?.formatPrice() ?: 0f,
                quantity = order.count
            )
        }

        // The first map has an explicit Any value type so that Float, String, Int and list values
        // can be added later by the optional blocks below.
        val analyticsAppsFlyerParams = mutableMapOf<DramerexAnalyticsParameter, Any>(
            DramerexAnalyticsParameter.USER_ID to userId(),
            DramerexAnalyticsParameter.CURRENCY to currency,
            DramerexAnalyticsParameter.VALUE to amount.formatPrice(),
            DramerexAnalyticsParameter.PURCHASE_ITEMS to purchaseItems,
            DramerexAnalyticsParameter.APP_SECTION to appSection,
        )

        // The second reporter gets only the user and section for a cart view, without prices or
        // items.
        val analyticsParams = mutableMapOf<DramerexAnalyticsParameter, Any>(
            DramerexAnalyticsParameter.USER_ID to userId(),
            DramerexAnalyticsParameter.APP_SECTION to appSection
        )

        // The optional shipping values are added only to the first map; a null argument leaves its
        // key out instead of sending null.
        deliveryCost?.let {
            analyticsAppsFlyerParams[DramerexAnalyticsParameter.SHIPPING] = it.formatPrice()
        }

        // Department and the shipping time bounds are passed through unchanged when present.
        department?.let {
            analyticsAppsFlyerParams[DramerexAnalyticsParameter.DEPARTMENT] = it
        }
        minShippingTime?.let {
            analyticsAppsFlyerParams[DramerexAnalyticsParameter.MIN_SHIPPING_TIME] =
                it
        }
        maxShippingTime?.let {
            analyticsAppsFlyerParams[DramerexAnalyticsParameter.MAX_SHIPPING_TIME] =
                it
        }

        // Logged only after every optional key has been added, so the map is complete when the
        // reporter receives it.
        analyticsWrapper.logEvent(
            AnalyticsEvent.VIEW_CART,
            analyticsAppsFlyerParams
        )

        // No e-commerce event is built for cart views.
        appmetricaWrapper.reportEvent(
            AnalyticsEvent.VIEW_CART,
            analyticsParams
        )
    }

    /**
     * Отправить заказ.
     * AF_BEGIN_CHECKOUT + AF_ANDATA_BEGIN_CHECKOUT + AppMetrica
     * [deliveryTime] - время доставки
     * [deliveryType] - способ доставки
     * [loyaltyAmount] - количество потраченных бонусов
     *
     */
    fun trackOrderCreated(
        amount: Int,
        deliveryCost: Int?,
        deliveryTime: String?,
        deliveryType: DeliveryType?,
        loyaltyAmount: Int?,
        category: String?,
        orderItems: List<CartItemResponse>,
        orderId: Long?,
        isAsap: Boolean?,
        cartId: Int?,
        department: Int?,
        minShippingTime: String?,
        maxShippingTime: String?
    ) {
        // A new local deliveryType, holding the localized name string of the delivery type, hides
        // the parameter from here on; it is null when no delivery type was passed.
        val deliveryType = deliveryType?.nameResId?.let {
            resourcesWrapper.getString(it)
        }
        // Items are built the same way as in trackOpenCartScreen: the discounted amount first,
        // then the plain amount, then 0f.
        val purchaseItems = orderItems.map { order ->
            val amount = order.amountWithDiscount ?: order.amount

            PurchaseItem(
                sku = order.sku,
                name = order.dish?.name.orEmpty(),
                category = category,
                category2 = null,
                price = amount?.formatPrice() ?: 0f,
                quantity = order.count
            )
        }
        // The order total goes under both VALUE and AF_REVENUE_ORDER, and the currency under both
        // CURRENCY and AF_CURRENCY, so the same figures appear under two key sets.
        val analyticsAppsFlyerParams = mutableMapOf<DramerexAnalyticsParameter, Any>(
            DramerexAnalyticsParameter.USER_ID to userId(),
            DramerexAnalyticsParameter.CURRENCY to currency,
            DramerexAnalyticsParameter.VALUE to amount.formatPrice(),
            DramerexAnalyticsParameter.LOYALTY to
                    getLoyaltyProgramParticipantStringValue(),
            DramerexAnalyticsParameter.LOYALTY_BONUS to
                    getLoyaltyBonusActionStringValue(loyaltyAmount),
            DramerexAnalyticsParameter.PURCHASE_ITEMS to purchaseItems,
            DramerexAnalyticsParameter.AF_REVENUE_ORDER to amount.formatPrice(),
            DramerexAnalyticsParameter.AF_CURRENCY to currency,
        )
        // The second map has no currency, no item list and no revenue keys; it gets only the
        // total, loyalty flags and the optional shipping cost and time.
        val analyticsAppMetricaParams = mutableMapOf<DramerexAnalyticsParameter, Any>(
            DramerexAnalyticsParameter.USER_ID to userId(),
            DramerexAnalyticsParameter.VALUE to amount.formatPrice(),
            DramerexAnalyticsParameter.LOYALTY to
                    getLoyaltyProgramParticipantStringValue(),
            DramerexAnalyticsParameter.LOYALTY_BONUS to
                    getLoyaltyBonusActionStringValue(loyaltyAmount),
        )

        // The purchase category goes only to the first map here; trackOrderPaymentComplete adds it
        // to both.
        category?.let {
            analyticsAppsFlyerParams[DramerexAnalyticsParameter.PURCHASE_CATEGORY] = it
        }

        // Shipping cost is converted from its Int value the same way as the total: 35000 becomes
        // 350.0.
        deliveryCost?.let {
            analyticsAppsFlyerParams[DramerexAnalyticsParameter.SHIPPING] = it.formatPrice()
            analyticsAppMetricaParams[DramerexAnalyticsParameter.SHIPPING] = it.formatPrice()
        }

        deliveryTime?.let {
            analyticsAppsFlyerParams[DramerexAnalyticsParameter.SHIPPING_TIME] = it
            analyticsAppMetricaParams[DramerexAnalyticsParameter.SHIPPING_TIME] = it
        }

        // This uses the local localized string from above, not the DeliveryType object.
        deliveryType?.let {
            analyticsAppsFlyerParams[DramerexAnalyticsParameter.SHIPPING_TYPE] = it
        }

        // IS_TO_TIME is added only when isAsap is non-null, because getIsToTimeValue returns null
        // for a null flag.
        getIsToTimeValue(isAsap)?.let {
            analyticsAppsFlyerParams[DramerexAnalyticsParameter.IS_TO_TIME] = it
        }

        // Cart id, order id, department and the shipping time bounds go only to the first map,
        // each only when present.
        cartId?.let {
            analyticsAppsFlyerParams[DramerexAnalyticsParameter.CART_ID] = it
        }

        // The order id is stored under AF_CONTENT_ID as a Long here, while
        // trackOrderPaymentComplete puts a String order number under the same key.
        orderId?.let {
            analyticsAppsFlyerParams[DramerexAnalyticsParameter.AF_CONTENT_ID] = it
        }

        department?.let {
            analyticsAppsFlyerParams[DramerexAnalyticsParameter.DEPARTMENT] = it
        }
        minShippingTime?.let {
            analyticsAppsFlyerParams[DramerexAnalyticsParameter.MIN_SHIPPING_TIME] =
                it
        }
        maxShippingTime?.let {
            analyticsAppsFlyerParams[DramerexAnalyticsParameter.MAX_SHIPPING_TIME] =
                it
        }

        // The BEGIN_CHECKOUT event is sent to both reporters before the e-commerce event is built.
        analyticsWrapper.logEvent(
            AnalyticsEvent.BEGIN_CHECKOUT,
            analyticsAppsFlyerParams
        )

        appmetricaWrapper.reportEvent(
            AnalyticsEvent.BEGIN_CHECKOUT,
            analyticsAppMetricaParams
        )

        // The e-commerce builder gets the raw deliveryTime and the same purchase items; a missing
        // order id is replaced by the literal string "none" so orderId is never null.
        val eCommerceEvent = appmetricaWrapper.buildBeginCheckoutECommerceEvent(
            userId = userId(),
            shippingTime = deliveryTime,
            loyalty = getLoyaltyProgramParticipantStringValue(),
            loyaltyBonus = getLoyaltyBonusActionStringValue(loyaltyAmount),
            currency = currency,
            items = purchaseItems,
            orderId = orderId?.toString() ?: "none"
        )
        // As elsewhere, a null e-commerce event is skipped without affecting the two events
        // already sent.
        if (eCommerceEvent != null) {
            appmetricaWrapper.reportECommerceEvent(eCommerceEvent)
        }
    }

    /**
     * Добавление информации о доставке.
     * AF_ADD_SHIPPING_INFO + AF_ANDATA_ADD_SHIPPING_INFO + AppMetrica
     * [deliveryType] - способ доставки
     * [deliveryTime] - время доставки
     * [loyaltyAmount] - количество потраченных бонусов
     * [deliveryCoordinates] - координаты доставки
     */
    fun trackAddDeliveryInfo(
        amount: Int,
        deliveryType: DeliveryType,
        deliveryCost: Int?,
        deliveryTime: String?,
        deliveryCoordinates: String?,
        loyaltyAmount: Int?,
        category: String?,
        cartItems: List<CartItemResponse>,
    ) {
        // deliveryType is non-null here, so its localized name is always looked up and always sent
        // as SHIPPING_TIER to both reporters.
        val eventDeliveryType = resourcesWrapper.getString(deliveryType.nameResId)
        // Cart items become purchase items by the same discounted-then-plain amount rule, with a
        // 0f fallback.
        val purchases = cartItems.map { cartItem ->

            val amount = cartItem.amountWithDiscount ?: cartItem.amount
            PurchaseItem(
                sku = cartItem.sku,
                name = cartItem.dish?.name.orEmpty(),
                category = category,
                category2 = null,
                price = amount?.formatPrice() ?: 0f,
                quantity = cartItem.count
            )
        }
        // SHIPPING_TIER is part of the initial map in this method, while checkout and payment use
        // SHIPPING_TYPE in the first map.
        val analyticsAppsFlyerParams = mutableMapOf<DramerexAnalyticsParameter, Any>(
            DramerexAnalyticsParameter.USER_ID to userId(),
            DramerexAnalyticsParameter.CURRENCY to currency,
            DramerexAnalyticsParameter.VALUE to amount.formatPrice(),
            DramerexAnalyticsParameter.SHIPPING_TIER to eventDeliveryType,
            DramerexAnalyticsParameter.LOYALTY to
                    getLoyaltyProgramParticipantStringValue(),
            DramerexAnalyticsParameter.LOYALTY_BONUS to
                    getLoyaltyBonusActionStringValue(loyaltyAmount),
            DramerexAnalyticsParameter.PURCHASE_ITEMS to purchases
        )
        // The second map mirrors the first except for currency and the item list.
        val analyticsAppMetricaParams = mutableMapOf<DramerexAnalyticsParameter, Any>(
            DramerexAnalyticsParameter.USER_ID to userId(),
            DramerexAnalyticsParameter.VALUE to amount.formatPrice(),
            DramerexAnalyticsParameter.LOYALTY to
                    getLoyaltyProgramParticipantStringValue(),
            DramerexAnalyticsParameter.LOYALTY_BONUS to
                    getLoyaltyBonusActionStringValue(loyaltyAmount),
            DramerexAnalyticsParameter.SHIPPING_TIER to eventDeliveryType
        )

        // Cost and time are added to both maps only when present, so both reporters see the same
        // optional shipping data.
        deliveryCost?.let {
            analyticsAppsFlyerParams[DramerexAnalyticsParameter.SHIPPING] = it.formatPrice()
            analyticsAppMetricaParams[DramerexAnalyticsParameter.SHIPPING] = it.formatPrice()
        }

        deliveryTime?.let {
            analyticsAppsFlyerParams[DramerexAnalyticsParameter.SHIPPING_TIME] = it
            analyticsAppMetricaParams[DramerexAnalyticsParameter.SHIPPING_TIME] = it
        }

        // No e-commerce event is built for this step; only the two plain reports are sent.
        analyticsWrapper.logEvent(
            AnalyticsEvent.ADD_SHIPPING_INFO,
            analyticsAppsFlyerParams
        )

        appmetricaWrapper.reportEvent(
            AnalyticsEvent.ADD_SHIPPING_INFO,
            analyticsAppMetricaParams
        )
    }

    /**
     * Подтверждение оплаты.
     * AF_PURCHASE + AF_ANDATA_PURCHASE + AppMetrica
     * [deliveryType] - способ доставки
     * [deliveryTime] - время доставки
     * [orderNumber] - номер заказа
     * [loyaltyAmount] - количество потраченных бонусов
     * [deliveryCoordinates] - координаты доставки
     */
    fun trackOrderPaymentComplete(
        orderNumber: String,
        amount: Int,
        deliveryCost: Int?,
        deliveryTime: String?,
        deliveryCoordinates: String?,
        deliveryType: DeliveryType?,
        loyaltyAmount: Int?,
        category: String?,
        orderItems: List<CartItemResponse>,
        isAsap: Boolean?,
        cartId: Int?,
        promocode: String?,
    ) {
        // Purchase items are built with the same price rule as the other checkout methods; the
        // order of the named arguments does not change the result.
        val purchaseItems = orderItems.map { order ->
            val amount = order.amountWithDiscount ?: order.amount

            PurchaseItem(
                sku = order.sku,
                name = order.dish?.name.orEmpty(),
                category = category,
                price = amount?.formatPrice() ?: 0f,
                quantity = order.count,
                category2 = null
            )
        }
        // The order number is used as TRANSACTION_ID and as AF_CONTENT_ID, and the total is
        // repeated as VALUE and AF_REVENUE_ORDER.
        val analyticsAppsFlyerParams = mutableMapOf<DramerexAnalyticsParameter, Any>(
            DramerexAnalyticsParameter.USER_ID to userId(),
            DramerexAnalyticsParameter.TRANSACTION_ID to orderNumber,
            DramerexAnalyticsParameter.CURRENCY to currency,
            DramerexAnalyticsParameter.VALUE to amount.formatPrice(),
            DramerexAnalyticsParameter.LOYALTY to
                    getLoyaltyProgramParticipantStringValue(),
            DramerexAnalyticsParameter.LOYALTY_BONUS to
                    getLoyaltyBonusActionStringValue(loyaltyAmount),
            DramerexAnalyticsParameter.PURCHASE_ITEMS to purchaseItems,
            DramerexAnalyticsParameter.AF_REVENUE_ORDER to
                    amount.formatPrice(),
            DramerexAnalyticsParameter.AF_CURRENCY to currency,
            DramerexAnalyticsParameter.AF_CONTENT_ID to orderNumber,
        )
        // The second map carries the order number as TRANSACTION_ID so both reporters can be
        // matched on the same transaction.
        val analyticsAppMetricaParams = mutableMapOf<DramerexAnalyticsParameter, Any>(
            DramerexAnalyticsParameter.USER_ID to userId(),
            DramerexAnalyticsParameter.VALUE to amount.formatPrice(),
            DramerexAnalyticsParameter.LOYALTY to
                    getLoyaltyProgramParticipantStringValue(),
            DramerexAnalyticsParameter.LOYALTY_BONUS to
                    getLoyaltyBonusActionStringValue(loyaltyAmount),
            DramerexAnalyticsParameter.TRANSACTION_ID to orderNumber
        )

        deliveryCost?.let {
            analyticsAppsFlyerParams[DramerexAnalyticsParameter.SHIPPING] = it.formatPrice()
            analyticsAppMetricaParams[DramerexAnalyticsParameter.SHIPPING] = it.formatPrice()
        }

        deliveryTime?.let {
            analyticsAppsFlyerParams[DramerexAnalyticsParameter.SHIPPING_TIME] = it
            analyticsAppMetricaParams[DramerexAnalyticsParameter.SHIPPING_TIME] = it
        }

        category?.let {
            analyticsAppsFlyerParams[DramerexAnalyticsParameter.PURCHASE_CATEGORY] = it
            analyticsAppMetricaParams[DramerexAnalyticsParameter.PURCHASE_CATEGORY] = it
        }

        // The delivery type's localized name is sent under different keys: SHIPPING_TYPE in the
        // first map and SHIPPING_TIER in the second map.
        deliveryType?.let {
            analyticsAppsFlyerParams[DramerexAnalyticsParameter.SHIPPING_TYPE] =
                resourcesWrapper.getString(it.nameResId)
            analyticsAppMetricaParams[DramerexAnalyticsParameter.SHIPPING_TIER] =
                resourcesWrapper.getString(it.nameResId)
        }

        // IS_TO_TIME, cart id and promo code are added only to the first map, and each only when
        // non-null.
        getIsToTimeValue(isAsap)?.let {
            analyticsAppsFlyerParams[DramerexAnalyticsParameter.IS_TO_TIME] = it
        }

        cartId?.let {
            analyticsAppsFlyerParams[DramerexAnalyticsParameter.CART_ID] = it
        }

        promocode?.let {
            analyticsAppsFlyerParams[DramerexAnalyticsParameter.PROMOCODE] = it
        }

        // The push id is added only when a push was opened no more than three hours ago, as
        // decided by getPushId; otherwise PUSH_ID is left out.
        getPushId()?.let {
            analyticsAppsFlyerParams[DramerexAnalyticsParameter.PUSH_ID] = it
        }

        // PURCHASE is sent to both reporters with the finished maps before the e-commerce event
        // and the first/repeat events.
        analyticsWrapper.logEvent(
            AnalyticsEvent.PURCHASE,
            analyticsAppsFlyerParams
        )

        appmetricaWrapper.reportEvent(
            AnalyticsEvent.PURCHASE,
            analyticsAppMetricaParams
        )

        // The purchase e-commerce event takes the delivery coordinates and the category, and uses
        // the order number as orderId.
        val eCommerceEvent = appmetricaWrapper.buildPurchaseECommerceEvent(
            userId = userId(),
            shippingTime = deliveryTime,
            shippingCoordinates = deliveryCoordinates,
            loyalty = getLoyaltyProgramParticipantStringValue(),
            loyaltyBonus = getLoyaltyBonusActionStringValue(loyaltyAmount),
            purchaseCategory = category,
            currency = currency,
            items = purchaseItems,
            orderId = orderNumber
        )
        if (eCommerceEvent != null) {
            appmetricaWrapper.reportECommerceEvent(eCommerceEvent)
        }

        // This reads the stored profile at call time, so whether FIRST_PURCHASE or REPEAT_PURCHASE
        // is sent depends on whether the profile's order list already has entries. An empty or
        // missing list counts as a first purchase.
        val hasAnyOrder = profileStorage.profile?.order.orEmpty().isNotEmpty()
        if (hasAnyOrder) {
            // The first and repeat purchase events reuse the same map instances already sent with
            // PURCHASE, so they carry the same parameters.
            analyticsWrapper.logEvent(
                AnalyticsEvent.REPEAT_PURCHASE,
                analyticsAppsFlyerParams
            )

            appmetricaWrapper.reportEvent(
                AnalyticsEvent.REPEAT_PURCHASE,
                analyticsAppMetricaParams
            )
        } else {
            // The first-purchase branch sends the same two maps under the FIRST_PURCHASE name.
            analyticsWrapper.logEvent(
                AnalyticsEvent.FIRST_PURCHASE,
                analyticsAppsFlyerParams
            )

            appmetricaWrapper.reportEvent(
                AnalyticsEvent.FIRST_PURCHASE,
                analyticsAppMetricaParams
            )
        }
    }

    /**
     * Успешная авторизация.
     * AF_SUCCESSFUL_AUTHORIZATION
     */
    fun trackSuccessfulAuthorization() {

        // Simple events like this one send only the user id and use one map for both reporters.
        val params = mapOf(
            DramerexAnalyticsParameter.USER_ID to userId(),
        )

        // The same params map instance goes to both reporters.
        analyticsWrapper.logEvent(
            AnalyticsEvent.SUCCESSFUL_AUTHORIZATION,
            params
        )

        appmetricaWrapper.reportEvent(
            AnalyticsEvent.SUCCESSFUL_AUTHORIZATION,
            params
        )
    }

    /**
     * Успешная регистрация в программе лояльности.
     * app_loyalty_program_registration
     */
    fun trackLoyaltyProgramRegistration() {

        // A loyalty signup sends the user id and nothing else.
        val params = mapOf(
            DramerexAnalyticsParameter.USER_ID to userId(),
        )

        analyticsWrapper.logEvent(
            AnalyticsEvent.LOYALTY_PROGRAM_REGISTRATION,
            params
        )

        appmetricaWrapper.reportEvent(
            AnalyticsEvent.LOYALTY_PROGRAM_REGISTRATION,
            params
        )
    }

    /**
     * Выбор блюда в результах поиска по валидной поисковой строке.
     * AF_SEARCHED_DISH_SELECTION
     * [searchString] строка поиска
     */
    fun trackShowDishFromSearch(searchString: String) {

        // The search term is passed through as given; this method does not check whether it is
        // valid.
        val params = mapOf(
            DramerexAnalyticsParameter.USER_ID to userId(),
            DramerexAnalyticsParameter.SEARCH_TERM to searchString,
        )

        analyticsWrapper.logEvent(
            AnalyticsEvent.SEARCHED_DISH_SELECTION,
            params
        )

        appmetricaWrapper.reportEvent(
            AnalyticsEvent.SEARCHED_DISH_SELECTION,
            params
        )
    }

    /**
     * Успешный выбор аэропорта
     * AF_AIRPORT_SELECTION
     * [airportName] - название аэропорта
     */
    fun trackAirportSelection(airportName: String) {

        // The airport name is sent as given, together with the user id.
        val params = mapOf(
            DramerexAnalyticsParameter.USER_ID to userId(),
            DramerexAnalyticsParameter.AIRPORT to airportName,
        )

        analyticsWrapper.logEvent(
            AnalyticsEvent.AIRPORT_SELECTION,
            params
        )

        appmetricaWrapper.reportEvent(
            AnalyticsEvent.AIRPORT_SELECTION,
            params
        )
    }

    /**
     * Инициация нового обращения в поддержку.
     * app_new_support_chat
     */
    fun trackOpenNewSupportChat() {

        // The support chat, telegram, category, club, story and screen-view methods below all
        // share this shape: a user id map sent to both reporters under a single event name.
        val params = mapOf(
            DramerexAnalyticsParameter.USER_ID to userId(),
        )

        analyticsWrapper.logEvent(
            AnalyticsEvent.NEW_SUPPORT_CHAT,
            params
        )

        appmetricaWrapper.reportEvent(
            AnalyticsEvent.NEW_SUPPORT_CHAT,
            params
        )
    }

    /**
     * Переход в телеграм.
     * app_open_telegram
     */
    fun trackOpenTelegram() {

        val params = mapOf(
            DramerexAnalyticsParameter.USER_ID to userId(),
        )

        analyticsWrapper.logEvent(
            AnalyticsEvent.OPEN_TELEGRAM,
            params
        )

        appmetricaWrapper.reportEvent(
            AnalyticsEvent.OPEN_TELEGRAM,
            params
        )
    }

    /**
     * Просмотр списка блюд в категории Кулинарный заказ.
     * app_open_special_menu_category_culinary_order
     */
    fun trackOpenSpecialMenuCategoryCulinaryOrder() {

        // An explicit Map<DramerexAnalyticsParameter, Any> type is given here, unlike the
        // inferred type used in the earlier simple events; the content is the same.
        val params = mapOf<DramerexAnalyticsParameter, Any>(
            DramerexAnalyticsParameter.USER_ID to userId(),
        )

        analyticsWrapper.logEvent(
            AnalyticsEvent.OPEN_SPECIAL_MENU_CATEGORY_CULINARY_ORDER,
            params
        )

        appmetricaWrapper.reportEvent(
            AnalyticsEvent.OPEN_SPECIAL_MENU_CATEGORY_CULINARY_ORDER,
            params
        )
    }

    /**
     * Просмотр списка блюд в категории Торты и десерты
     * app_open_special_menu_category_cakes_and_desserts_order
     */
    fun trackOpenSpecialMenuCategoryDesserts() {

        // The same user-id-only pattern, sent under the desserts category event.
        val params = mapOf<DramerexAnalyticsParameter, Any>(
            DramerexAnalyticsParameter.USER_ID to userId(),
        )

        analyticsWrapper.logEvent(
            AnalyticsEvent.OPEN_SPECIAL_MENU_CATEGORY_CAKES_AND_DESSERTS_ORDER,
            params
        )

        appmetricaWrapper.reportEvent(
            AnalyticsEvent.OPEN_SPECIAL_MENU_CATEGORY_CAKES_AND_DESSERTS_ORDER,
            params
        )
    }

    /**
     * Просмотр списка блюд в категории Dramerex Shop
     * app_open_special_menu_category_dramerex_shop
     */
    fun trackOpenSpecialMenuCategoryDramerexShop() {

        // The same user-id-only pattern, sent under the shop category event.
        val params = mapOf<DramerexAnalyticsParameter, Any>(
            DramerexAnalyticsParameter.USER_ID to userId(),
        )

        analyticsWrapper.logEvent(
            AnalyticsEvent.OPEN_SPECIAL_MENU_CATEGORY_DRAMEREX_SHOP,
            params
        )

        appmetricaWrapper.reportEvent(
            AnalyticsEvent.OPEN_SPECIAL_MENU_CATEGORY_DRAMEREX_SHOP,
            params
        )
    }

    /**
     * Открытие экрана "Клуб Dramerex"
     * app_open_dramerex_club
     */
    fun trackOpenClub() {

        // The same user-id-only pattern, sent when the club screen opens.
        val params = mapOf<DramerexAnalyticsParameter, Any>(
            DramerexAnalyticsParameter.USER_ID to userId(),
        )

        analyticsWrapper.logEvent(
            AnalyticsEvent.OPEN_DRAMEREX_CLUB,
            params
        )

        appmetricaWrapper.reportEvent(
            AnalyticsEvent.OPEN_DRAMEREX_CLUB,
            params
        )
    }

    /**
     * Просмотр истории на главной
     * app_open_story
     */
    fun trackOpenStory() {

        val params = mapOf<DramerexAnalyticsParameter, Any>(
            DramerexAnalyticsParameter.USER_ID to userId(),
        )

        analyticsWrapper.logEvent(
            AnalyticsEvent.OPEN_STORY,
            params
        )

        appmetricaWrapper.reportEvent(
            AnalyticsEvent.OPEN_STORY,
            params
        )
    }

    /**
     * Просмотр экрана "Кофейная традиция"
     * app_open_bt_screen
     */
    fun trackOpenBTScreen() {

        val params = mapOf<DramerexAnalyticsParameter, Any>(
            DramerexAnalyticsParameter.USER_ID to userId(),
        )

        analyticsWrapper.logEvent(
            AnalyticsEvent.OPEN_BT_SCREEN,
            params
        )

        appmetricaWrapper.reportEvent(
            AnalyticsEvent.OPEN_BT_SCREEN,
            params
        )
    }

    /**
     * Просмотр Экрана "Уровни и привилегии"
     * app_open_loyalty_screen
     */
    fun trackOpenLoyaltyScreen() {

        val params = mapOf<DramerexAnalyticsParameter, Any>(
            DramerexAnalyticsParameter.USER_ID to userId(),
        )

        analyticsWrapper.logEvent(
            AnalyticsEvent.OPEN_LOYALTY_SCREEN,
            params
        )

        appmetricaWrapper.reportEvent(
            AnalyticsEvent.OPEN_LOYALTY_SCREEN,
            params
        )
    }

    /**
     * Просмотр перечня аэропортов
     * app_open_airport_screen
     */
    fun trackOpenAirportsScreen() {

        val params = mapOf<DramerexAnalyticsParameter, Any>(
            DramerexAnalyticsParameter.USER_ID to userId(),
        )

        analyticsWrapper.logEvent(
            AnalyticsEvent.OPEN_AIRPORT_SCREEN,
            params
        )

        appmetricaWrapper.reportEvent(
            AnalyticsEvent.OPEN_AIRPORT_SCREEN,
            params
        )
    }

    /**
     * Установка данных пользователя
     */
    fun trackUserProfile(userId: Int, loyalty: Boolean) {
        // This is the only method that uses the numeric user id, sent as text, rather than
        // usernameHash, and it sets the reporter's user profile instead of logging an event.
        appmetricaWrapper.setUserProfile(userId.toString(), loyalty)
    }

    /**
     * Отображение рекомендаций в корзине
     * recommendationId — идентификатор рекомендации
     * decisionId — уникальный идентификатор решения
     * variationId — идентификатор варианта
     */
    fun trackShowCartSuggest(
        recommendationId: Int,
        decisionId: String,
        variationId: String,
    ) {

        // The suggestion identifiers are sent without the user id and only through
        // analyticsWrapper.
        val params = mutableMapOf(
            DramerexAnalyticsParameter.CART_SUGGEST_RECOMMENDATION_ID to recommendationId,
            DramerexAnalyticsParameter.CART_SUGGEST_DECISION_ID to decisionId,
            DramerexAnalyticsParameter.CART_SUGGEST_VARIATION_ID to variationId
        )

        analyticsWrapper.logEvent(
            AnalyticsEvent.SHOW_CART_SUGGEST,
            params
        )
    }

    /**
     * Добавление блюда из рекомендации в корзину
     * recommendationId — идентификатор рекомендации
     * decisionId — уникальный идентификатор решения
     * variationId — идентификатор варианта
     * sku — идентификатор блюда
     * slotId — идентификатор слота
     * quantity — количество добавленных блюд
     * amount — стоимость корзины
     * cartType — тип корзины
     */
    fun trackAddDishFromSuggest(
        recommendationId: Int,
        decisionId: String,
        variationId: String,
        sku: Int,
        slotId: String,
        quantity: Int,
        amount: Int,
        cartType: CartType
    ) {

        // Cart amount is sent as the raw Int without formatPrice, and the cart type object is
        // passed in as it is, unlike the price values in the other methods.
        val params = mutableMapOf<DramerexAnalyticsParameter, Any>(
            DramerexAnalyticsParameter.CART_SUGGEST_RECOMMENDATION_ID to recommendationId,
            DramerexAnalyticsParameter.CART_SUGGEST_DECISION_ID to decisionId,
            DramerexAnalyticsParameter.CART_SUGGEST_VARIATION_ID to variationId,
            DramerexAnalyticsParameter.DISH_SKU to sku,
            DramerexAnalyticsParameter.DISH_SLOT_ID to slotId,
            DramerexAnalyticsParameter.QUANTITY to quantity,
            DramerexAnalyticsParameter.CART_AMOUNT to amount,
            DramerexAnalyticsParameter.CART_TYPE to cartType,
        )

        analyticsWrapper.logEvent(
            AnalyticsEvent.ADD_DISH_FROM_SUGGEST,
            params
        )
    }

    /**
     * Sends a game view with only the user id to both reporters.
     */
    fun trackViewGame() {
        val params = mapOf<DramerexAnalyticsParameter, Any>(
            DramerexAnalyticsParameter.USER_ID to userId(),
        )

        analyticsWrapper.logEvent(
            AnalyticsEvent.VIEW_GAME,
            params
        )

        appmetricaWrapper.reportEvent(
            AnalyticsEvent.VIEW_GAME,
            params
        )
    }

    /**
     * Sends a recommendation modal view with the user id to both reporters.
     */
    fun trackShowRecommendationModal() {

        val params = mapOf<DramerexAnalyticsParameter, Any>(
            DramerexAnalyticsParameter.USER_ID to userId(),
        )

        analyticsWrapper.logEvent(
            AnalyticsEvent.VIEW_RECOMMENDATION,
            params
        )

        appmetricaWrapper.reportEvent(
            AnalyticsEvent.VIEW_RECOMMENDATION,
            params
        )
    }

    /**
     * First start, authorization request and authorization success are logged only through
     * analyticsWrapper; if no profile is loaded yet, the user id sent is an empty string.
     */
    fun trackFirstStart() {

        val params = mapOf<DramerexAnalyticsParameter, Any>(
            DramerexAnalyticsParameter.USER_ID to userId(),
        )

        analyticsWrapper.logEvent(
            AnalyticsEvent.FIRST_START,
            params
        )
    }

    /**
     * Sends the authorization request with the user id through analyticsWrapper only.
     */
    fun trackAuthorizationRequest() {

        val params = mapOf<DramerexAnalyticsParameter, Any>(
            DramerexAnalyticsParameter.USER_ID to userId(),
        )

        analyticsWrapper.logEvent(
            AnalyticsEvent.AUTHORIZATION_REQUEST,
            params
        )
    }

    /**
     * This is separate from trackSuccessfulAuthorization, which also reports to appmetricaWrapper
     * and uses another event name.
     */
    fun trackAuthorizationSuccessful() {

        val params = mapOf<DramerexAnalyticsParameter, Any>(
            DramerexAnalyticsParameter.USER_ID to userId(),
        )

        analyticsWrapper.logEvent(
            AnalyticsEvent.AUTHORIZATION_SUCCESSFUL,
            params
        )
    }

    /**
     * Records an attempt to add a dish, with a reason and an error code for an attempt that
     * failed.
     */
    fun trackTryAddToCart(
        dishSku: Int,
        dishName: String,
        category: String?,
        reason: String?,
        errorCode: Int?,
        price: Int,
        quantity: Int
    ) {
        // The price goes through formatPrice, so 15000 is sent as 150.0, together with the
        // requested quantity.
        val params = mutableMapOf<DramerexAnalyticsParameter, Any>(
            DramerexAnalyticsParameter.USER_ID to userId(),
            DramerexAnalyticsParameter.AF_SUPPORTED_DISH_ID to dishSku,
            DramerexAnalyticsParameter.AF_SUPPORTED_DISH_NAME to dishName,
            DramerexAnalyticsParameter.AF_SUPPORTED_CURRENCY to currency,
            DramerexAnalyticsParameter.AF_SUPPORTED_PRICE to price.formatPrice(),
            DramerexAnalyticsParameter.AF_SUPPORTED_QUANTITY to quantity,
        )

        // Category, reason and error code are optional; each key is present only when its value is
        // non-null.
        category?.let {
            params[DramerexAnalyticsParameter.AF_SUPPORTED_CATEGORY] = it
        }
        reason?.let {
            params[DramerexAnalyticsParameter.AF_SUPPORTED_REASON] = it
        }
        errorCode?.let {
            params[DramerexAnalyticsParameter.AF_SUPPORTED_ERROR_CODE] = it
        }

        // The second event with the item list is logged before TRY_ADD_TO_CART, so the two events
        // always arrive in this order; reason and error code are not passed on.
        trackAndataTryAddToCart(
            dishSku = dishSku,
            dishName = dishName,
            category = category,
            price = price,
            quantity = quantity,
        )

        analyticsWrapper.logEvent(
            AnalyticsEvent.TRY_ADD_TO_CART,
            params
        )
    }

    /**
     * Sends only a one-item PURCHASE_ITEMS list, with no user id or currency; trackTryAddToCart
     * calls it, and it is public, so it can also be called directly.
     */
    fun trackAndataTryAddToCart(
        dishSku: Int,
        dishName: String,
        category: String?,
        price: Int,
        quantity: Int
    ) {
        // The item carries the requested quantity at its unit price; the second category is always
        // null.
        val purchaseItem = PurchaseItem(
            sku = dishSku,
            name = dishName,
            category = category,
            category2 = null,
            price = price.formatPrice(),
            quantity = quantity
        )

        val params = mapOf<DramerexAnalyticsParameter, Any>(
            DramerexAnalyticsParameter.PURCHASE_ITEMS to listOf(purchaseItem)
        )

        analyticsWrapper.logEvent(
            AnalyticsEvent.ANDATA_TRY_ADD_TO_CART,
            params
        )
    }

    /**
     * Reports a repeat of a past order for the next day; the delivery date is passed through as a
     * string.
     */
    fun trackRepeatOrderTomorrowToCart(
        orderId: String,
        quantity: Int,
        price: Int,
        deliveryDate: String,
    ) {
        // The user id is sent under AF_SUPPORTED_USER_ID here rather than USER_ID.
        val params = mutableMapOf<DramerexAnalyticsParameter, Any>(
            DramerexAnalyticsParameter.AF_SUPPORTED_ORDER_ID to orderId,
            DramerexAnalyticsParameter.AF_SUPPORTED_QUANTITY to quantity,
            DramerexAnalyticsParameter.AF_SUPPORTED_PRICE to price.formatPrice(),
            DramerexAnalyticsParameter.AF_SUPPORTED_CURRENCY to currency,
            DramerexAnalyticsParameter.AF_SUPPORTED_USER_ID to userId(),
            DramerexAnalyticsParameter.AF_SUPPORTED_DELIVERY_DATE to deliveryDate,
        )

        analyticsWrapper.logEvent(
            AnalyticsEvent.REPEAT_ORDER_TOMORROW_TO_CART,
            params
        )
    }

    /**
     * Sends the full item list of the repeated order with its total and loyalty flags.
     */
    fun trackAndataRepeatOrderTomorrowToCart(
        orderItems: List<CartItemResponse>,
        orderId: String,
        deliveryCost: Int?,
        amount: Int,
        loyaltyAmount: Int?,
    ) {
        // Items have no category here, and their prices use the discounted-then-plain amount rule
        // with a 0f fallback.
        val purchaseItems = orderItems.map { order ->
            val amount = order.amountWithDiscount ?: order.amount

            PurchaseItem(
                sku = order.sku,
                name = order.dish?.name.orEmpty(),
                category = null,
                category2 = null,
                price = amount?.formatPrice() ?: 0f,
                quantity = order.count
            )
        }
        // The order id goes under TRANSACTION_ID; unlike the checkout events, no currency or user
        // id is included.
        val params = mutableMapOf<DramerexAnalyticsParameter, Any>(
            DramerexAnalyticsParameter.TRANSACTION_ID to orderId,
            DramerexAnalyticsParameter.PURCHASE_ITEMS to purchaseItems,
            DramerexAnalyticsParameter.VALUE to amount.formatPrice(),
            DramerexAnalyticsParameter.LOYALTY to
                    getLoyaltyProgramParticipantStringValue(),
            DramerexAnalyticsParameter.LOYALTY_BONUS to
                    getLoyaltyBonusActionStringValue(loyaltyAmount),
        )

        // Shipping is added only when a delivery cost was given, converted like every other price.
        deliveryCost?.let {
            params[DramerexAnalyticsParameter.SHIPPING] = it.formatPrice()
        }

        analyticsWrapper.logEvent(
            AnalyticsEvent.ANDATA_REPEAT_ORDER_TOMORROW_TO_CART,
            params
        )
    }

    /**
     * The screen and action values are fixed strings, so every call reports the same screen and
     * action.
     */
    fun trackMainOrderClick() {
        val params = mutableMapOf<DramerexAnalyticsParameter, Any>(
            DramerexAnalyticsParameter.AF_SUPPORTED_SCREEN to "home_screen",
            DramerexAnalyticsParameter.AF_SUPPORTED_ACTION to "click",
            DramerexAnalyticsParameter.AF_SUPPORTED_USER_ID to userId(),
        )

        analyticsWrapper.logEvent(
            AnalyticsEvent.MAIN_ORDER_CLICK,
            params
        )
    }

    /**
     * The destination is the only caller-supplied value; the screen and action are the same fixed
     * strings as the main order click.
     */
    fun trackGoToAfisha(destination: String) {
        val params = mutableMapOf<DramerexAnalyticsParameter, Any>(
            DramerexAnalyticsParameter.AF_SUPPORTED_SCREEN to "home_screen",
            DramerexAnalyticsParameter.AF_SUPPORTED_ACTION to "click",
            DramerexAnalyticsParameter.AF_SUPPORTED_USER_ID to userId(),
            DramerexAnalyticsParameter.AF_SUPPORTED_DESTINATION to destination,
        )

        analyticsWrapper.logEvent(
            AnalyticsEvent.GO_TO_AFISHA,
            params
        )
    }

    /**
     * Screen type and action are passed through as given; only analyticsWrapper receives them.
     */
    fun trackWelcomeBackModalShown(screenType: String, action: String) {
        val params = mutableMapOf<DramerexAnalyticsParameter, Any>(
            DramerexAnalyticsParameter.WELCOME_BACK_SCREEN_TYPE to screenType,
            DramerexAnalyticsParameter.WELCOME_BACK_SCREEN_ACTION to action,
            DramerexAnalyticsParameter.USER_ID to userId(),
        )

        analyticsWrapper.logEvent(
            AnalyticsEvent.SHOW_WELCOME_BACK_SCREEN,
            params
        )
    }

    /**
     * The shared code is sent under AF_CUSTOMER_USER_ID, next to the hashed user id under USER_ID.
     */
    fun trackReferralCodeSharing(code: String) {
        val params = mutableMapOf<DramerexAnalyticsParameter, Any>(
            DramerexAnalyticsParameter.USER_ID to userId(),
            DramerexAnalyticsParameter.AF_CUSTOMER_USER_ID to code,
        )

        analyticsWrapper.logEvent(
            AnalyticsEvent.APP_REFERRAL_CODE_SHARE,
            params
        )
    }

    /**
     * The main-screen and bottom-bar tap methods share this map: user id, a purchase flag and the
     * loyalty level name, each read fresh from the profile and references on every call.
     */
    fun trackRestaurantsIconClickOnMainScreen() {
        // USER_HAS_PURCHASES is sent as a Boolean, and the level name may be an empty string when
        // the level cannot be resolved.
        val params = mutableMapOf<DramerexAnalyticsParameter, Any>(
            DramerexAnalyticsParameter.USER_ID to userId(),
            DramerexAnalyticsParameter.USER_HAS_PURCHASES to hasAnyPurchase(),
            DramerexAnalyticsParameter.LOYALTY_LEVEL to userLoyaltyLevel(),
        )

        analyticsWrapper.logEvent(
            AnalyticsEvent.MAIN_TAP_ON_RESTAURANT_ICON,
            params
        )
    }

    /**
     * Same segmentation map as the other main-screen taps, sent under the catering box event.
     */
    fun trackCateringBoxCategoryClickOnMainScreen() {
        val params = mutableMapOf<DramerexAnalyticsParameter, Any>(
            DramerexAnalyticsParameter.USER_ID to userId(),
            DramerexAnalyticsParameter.USER_HAS_PURCHASES to hasAnyPurchase(),
            DramerexAnalyticsParameter.LOYALTY_LEVEL to userLoyaltyLevel(),
        )

        analyticsWrapper.logEvent(
            AnalyticsEvent.MAIN_TAP_ON_CATERING_BOX_ICON,
            params
        )
    }

    fun trackZazhdaKroviIconClickOnMainScreen() {
        val params = mutableMapOf<DramerexAnalyticsParameter, Any>(
            DramerexAnalyticsParameter.USER_ID to userId(),
            DramerexAnalyticsParameter.USER_HAS_PURCHASES to hasAnyPurchase(),
            DramerexAnalyticsParameter.LOYALTY_LEVEL to userLoyaltyLevel(),
        )

        analyticsWrapper.logEvent(
            AnalyticsEvent.MAIN_TAP_ON_ZAZHDA_KROVI_ICON,
            params
        )
    }

    fun trackLoyaltyIconClickOnMainScreen() {
        val params = mutableMapOf<DramerexAnalyticsParameter, Any>(
            DramerexAnalyticsParameter.USER_ID to userId(),
            DramerexAnalyticsParameter.USER_HAS_PURCHASES to hasAnyPurchase(),
            DramerexAnalyticsParameter.LOYALTY_LEVEL to userLoyaltyLevel(),
        )

        analyticsWrapper.logEvent(
            AnalyticsEvent.MAIN_TAP_ON_LOYALTY_ICON,
            params
        )
    }

    fun trackAfishaIconClickOnMainScreen() {
        val params = mutableMapOf<DramerexAnalyticsParameter, Any>(
            DramerexAnalyticsParameter.USER_ID to userId(),
            DramerexAnalyticsParameter.USER_HAS_PURCHASES to hasAnyPurchase(),
            DramerexAnalyticsParameter.LOYALTY_LEVEL to userLoyaltyLevel(),
        )

        analyticsWrapper.logEvent(
            AnalyticsEvent.MAIN_TAP_ON_AFISHA_ICON,
            params
        )
    }

    fun trackAeroIconClickOnMainScreen() {
        val params = mutableMapOf<DramerexAnalyticsParameter, Any>(
            DramerexAnalyticsParameter.USER_ID to userId(),
            DramerexAnalyticsParameter.USER_HAS_PURCHASES to hasAnyPurchase(),
            DramerexAnalyticsParameter.LOYALTY_LEVEL to userLoyaltyLevel(),
        )

        analyticsWrapper.logEvent(
            AnalyticsEvent.MAIN_TAP_ON_AERO_ICON,
            params
        )
    }

    /**
     * Bottom-bar taps use the same three segmentation keys as the main-screen icons, under their
     * own event names.
     */
    fun trackHomeClickOnBottomBar() {
        val params = mutableMapOf<DramerexAnalyticsParameter, Any>(
            DramerexAnalyticsParameter.USER_ID to userId(),
            DramerexAnalyticsParameter.USER_HAS_PURCHASES to hasAnyPurchase(),
            DramerexAnalyticsParameter.LOYALTY_LEVEL to userLoyaltyLevel(),
        )

        analyticsWrapper.logEvent(
            AnalyticsEvent.TAB_TAP_ON_HOME_ICON,
            params
        )
    }

    fun trackMenuClickOnBottomBar() {
        val params = mutableMapOf<DramerexAnalyticsParameter, Any>(
            DramerexAnalyticsParameter.USER_ID to userId(),
            DramerexAnalyticsParameter.USER_HAS_PURCHASES to hasAnyPurchase(),
            DramerexAnalyticsParameter.LOYALTY_LEVEL to userLoyaltyLevel(),
        )

        analyticsWrapper.logEvent(
            AnalyticsEvent.TAB_TAP_ON_MENU_ICON,
            params
        )
    }

    fun trackLoyaltyClickOnBottomBar() {
        val params = mutableMapOf<DramerexAnalyticsParameter, Any>(
            DramerexAnalyticsParameter.USER_ID to userId(),
            DramerexAnalyticsParameter.USER_HAS_PURCHASES to hasAnyPurchase(),
            DramerexAnalyticsParameter.LOYALTY_LEVEL to userLoyaltyLevel(),
        )

        analyticsWrapper.logEvent(
            AnalyticsEvent.TAB_TAP_ON_LOYALTY_ICON,
            params
        )
    }

    fun trackProfileClickOnBottomBar() {
        val params = mutableMapOf<DramerexAnalyticsParameter, Any>(
            DramerexAnalyticsParameter.USER_ID to userId(),
            DramerexAnalyticsParameter.USER_HAS_PURCHASES to hasAnyPurchase(),
            DramerexAnalyticsParameter.LOYALTY_LEVEL to userLoyaltyLevel(),
        )

        analyticsWrapper.logEvent(
            AnalyticsEvent.TAB_TAP_ON_PROFILE_ICON,
            params
        )
    }

    /**
     * The search, filter, delivery or pickup switch and address list methods add the caller's
     * APP_SECTION to the segmentation keys.
     */
    fun trackOpenSearchScreen(appSection: String) {
        val params = mutableMapOf<DramerexAnalyticsParameter, Any>(
            DramerexAnalyticsParameter.USER_ID to userId(),
            DramerexAnalyticsParameter.USER_HAS_PURCHASES to hasAnyPurchase(),
            DramerexAnalyticsParameter.LOYALTY_LEVEL to userLoyaltyLevel(),
            DramerexAnalyticsParameter.APP_SECTION to appSection,
        )

        analyticsWrapper.logEvent(
            AnalyticsEvent.TAP_ON_SEARCH,
            params
        )
    }

    /**
     * Same segmentation keys plus the section, sent when the filters sheet opens.
     */
    fun trackOpenFiltersBottomSheet(appSection: String) {
        val params = mutableMapOf<DramerexAnalyticsParameter, Any>(
            DramerexAnalyticsParameter.USER_ID to userId(),
            DramerexAnalyticsParameter.USER_HAS_PURCHASES to hasAnyPurchase(),
            DramerexAnalyticsParameter.LOYALTY_LEVEL to userLoyaltyLevel(),
            DramerexAnalyticsParameter.APP_SECTION to appSection,
        )

        analyticsWrapper.logEvent(
            AnalyticsEvent.TAP_ON_FILTERS,
            params
        )
    }

    /**
     * Sent when the user switches to delivery; the section tells which screen the switch happened
     * on.
     */
    fun trackSwitchToDelivery(appSection: String) {
        val params = mutableMapOf<DramerexAnalyticsParameter, Any>(
            DramerexAnalyticsParameter.USER_ID to userId(),
            DramerexAnalyticsParameter.USER_HAS_PURCHASES to hasAnyPurchase(),
            DramerexAnalyticsParameter.LOYALTY_LEVEL to userLoyaltyLevel(),
            DramerexAnalyticsParameter.APP_SECTION to appSection,
        )

        analyticsWrapper.logEvent(
            AnalyticsEvent.SWITCH_TO_DELIVERY,
            params
        )
    }

    fun trackSwitchToPickup(appSection: String) {
        val params = mutableMapOf<DramerexAnalyticsParameter, Any>(
            DramerexAnalyticsParameter.USER_ID to userId(),
            DramerexAnalyticsParameter.USER_HAS_PURCHASES to hasAnyPurchase(),
            DramerexAnalyticsParameter.LOYALTY_LEVEL to userLoyaltyLevel(),
            DramerexAnalyticsParameter.APP_SECTION to appSection,
        )

        analyticsWrapper.logEvent(
            AnalyticsEvent.SWITCH_TO_PICKUP,
            params
        )
    }

    /**
     * The trailing comma after params does not change the call; it is an ordinary logEvent with
     * two arguments.
     */
    fun trackOpenAddressesScreen(appSection: String) {
        val params = mutableMapOf<DramerexAnalyticsParameter, Any>(
            DramerexAnalyticsParameter.USER_ID to userId(),
            DramerexAnalyticsParameter.USER_HAS_PURCHASES to hasAnyPurchase(),
            DramerexAnalyticsParameter.LOYALTY_LEVEL to userLoyaltyLevel(),
            DramerexAnalyticsParameter.APP_SECTION to appSection,
        )

        analyticsWrapper.logEvent(
            AnalyticsEvent.ADDRESS_LIST_OPENED,
            params,
        )
    }

    /**
     * Only analyticsWrapper receives this event, and it carries no user id.
     */
    fun trackCreateOrderScreenOpen(
        deliveryType: DeliveryType,
        isPreorder: Boolean
    ) {
        // The delivery type is sent as its toString() text, not the localized resource name used
        // in the checkout events.
        val params = mapOf(
            DramerexAnalyticsParameter.DELIVERY_TYPE to deliveryType.toString(),
            DramerexAnalyticsParameter.IS_PREORDER to isPreorder,
        )
        analyticsWrapper.logEvent(AnalyticsEvent.OPEN_ORDER_SCREEN, params)
    }

    /**
     * Reports a completed payment with the order id and the price after discount.
     */
    fun trackPaymentComplete(
        orderId: Long,
        deliveryType: DeliveryType,
        isPreorder: Boolean,
        paymentType: OrderPaymentType,
        priceAfterDiscount: Int,
    ) {
        // The order id and the formatted revenue are each sent under two keys, AF_ORDER_ID and
        // ORDER_ID, and AF_REVENUE and REVENUE, so a price of 99900 appears twice as 999.0.
        val params = mapOf(
            DramerexAnalyticsParameter.DELIVERY_TYPE to deliveryType.toString(),
            DramerexAnalyticsParameter.IS_PREORDER to isPreorder,
            DramerexAnalyticsParameter.PAYMENT_TYPE to paymentType.analyticsValue,
            DramerexAnalyticsParameter.AF_ORDER_ID to orderId,
            DramerexAnalyticsParameter.ORDER_ID to orderId,
            DramerexAnalyticsParameter.AF_REVENUE to priceAfterDiscount.formatPrice(),
            DramerexAnalyticsParameter.REVENUE to priceAfterDiscount.formatPrice(),
        )
        analyticsWrapper.logEvent(AnalyticsEvent.PAYMENT_COMPLETE, params)
    }

    /**
     * Unlike the other methods, this builds a Snowplow DeepLinkReceived event from the URL and the
     * nullable referrer and passes it to logAndataEvent, not logEvent.
     */
    fun logDeeplink(deepLinkUrl: String, referrer: String?) {
        DeepLinkReceived(deepLinkUrl)
            .referrer(referrer)
            .let(analyticsWrapper::logAndataEvent)
    }

    /** Переводит цену из копеек в рубли. */
    private fun Int.formatPrice(): Float {
        // Float division by 100 keeps two decimal places, for example 12345 becomes 123.45f;
        // negative inputs stay negative, and Float can round very large values.
        return toFloat() / 100
    }

    /**
     * One line of the PURCHASE_ITEMS lists; price is the value after formatPrice and quantity is a
     * unit count, so the line's value is price times quantity.
     */
    data class PurchaseItem(
        val sku: Int,
        val name: String?,
        val category: String?,
        val category2: String?,
        val price: Float,
        val quantity: Int
    )

    /**
     * Holds the push time window read by getPushId; 3 × 60 × 60 × 1000 gives 10,800,000
     * milliseconds, which fits in an Int.
     */
    private companion object {

        /**
         * Продолжительность в миллисекундах, когда пуш считается, как причина открытия приложения
         */
        const val THREE_HOURS_IN_MILLIS = 3 * 60 * 60 * 1000
    }
}

/*
 * Declares the analytics reason string for an out-of-stock item.
 */
const val OUT_OF_STOCK_REASON = "out_of_stock"
