/*
 * Sends app analytics to AppMetrica in two ways: plain named events go through reportEvent, and
 * e-commerce events are assembled by the build methods and then delivered by reportECommerceEvent.
 * The build methods turn a dish, or a list of purchase items, into ECommerceProduct and cart item
 * objects. Each product is tagged with a payload map of user and order attributes, and a build
 * method returns null rather than throwing. Every call that touches the SDK catches any Throwable,
 * so analytics failures never reach the caller.
 */
package ru.dramerex.android.core.analytics

import io.appmetrica.analytics.AppMetrica
import io.appmetrica.analytics.ecommerce.ECommerceAmount
import io.appmetrica.analytics.ecommerce.ECommerceCartItem
import io.appmetrica.analytics.ecommerce.ECommerceEvent
import io.appmetrica.analytics.ecommerce.ECommerceOrder
import io.appmetrica.analytics.ecommerce.ECommercePrice
import io.appmetrica.analytics.ecommerce.ECommerceProduct
import io.appmetrica.analytics.ecommerce.ECommerceScreen
import io.appmetrica.analytics.profile.Attribute
import io.appmetrica.analytics.profile.UserProfile
import javax.inject.Inject
import ru.dramerex.android.v2.core.analytics.AnalyticsActions

class AppmetricaWrapper @Inject constructor() {

    fun reportEvent(event: DramerexAnalyticsEvent, arguments: Map<DramerexAnalyticsParameter, Any?>) {
        try {
            // The opt-out check sits inside the try, so even a failing override of
            // doNotSendToAppmetrica is swallowed.
            if (event.doNotSendToAppmetrica()) return
            // Unsupported parameters are dropped, keys are replaced by their AppMetrica names, and
            // values become strings: an Int 3 is sent as "3" and a null value as "null". If two
            // parameters share an AppMetrica name, mapKeys keeps the later entry.
            AppMetrica.reportEvent(
                event.eventName,
                arguments
                    .filterKeys { it.appmetricaSupported }
                    .mapKeys { it.key.appmetricaParameterName }
                    .mapValues { it.value.toString() }
            )
        } catch (e: Throwable) {
            // Не даем сбоям аналитики ронять приложение.
        }
    }

    fun reportECommerceEvent(event: ECommerceEvent) {
        try {
            AppMetrica.reportECommerce(event)
        } catch (e: Throwable) {
            // Не даем сбоям аналитики ронять приложение.
        }
    }

    /**
     * Builds a product-card view event for one dish. It returns null on any failure, so the result
     * must be null-checked before it is passed to reportECommerceEvent.
     */
    fun buildShowProductCardECommerceEvent(
        userId: String,
        price: Float,
        currency: String,
        dishSku: String,
        dishName: String,
        category: String?
    ): ECommerceEvent? {
        try {
            val screen = ECommerceScreen()
            val payload: Map<String, String> = mapOf(
                DramerexAnalyticsParameter.USER_ID.appmetricaParameterName to userId
            )
            var product = ECommerceProduct(dishSku)
            // The Float price is widened to Double, which can expose binary rounding: 199.9f
            // becomes 199.89999389648438.
            val productPrice = ECommercePrice(ECommerceAmount(price.toDouble(), currency))
            product = product.setActualPrice(productPrice)
            product = product.setName(dishName)
            // A null category passes null as the categories path; otherwise the path holds just
            // that one category.
            product = product.setCategoriesPath(category?.let { listOf(it) })
            product = product.setPayload(payload)
            // The screen is sent with no fields set.
            return ECommerceEvent.showProductCardEvent(product, screen)
        } catch (e: Throwable) {
            return null
        }
    }

    /**
     * Builds an add-to-cart event. The product is built exactly as for the card event, and the
     * cart item reuses the same price object.
     */
    fun buildAddCartItemECommerceEvent(
        userId: String,
        price: Float,
        currency: String,
        dishSku: String,
        dishName: String,
        category: String?,
        quantity: Int
    ): ECommerceEvent? {
        try {
            val payload: Map<String, String> = mapOf(
                DramerexAnalyticsParameter.USER_ID.appmetricaParameterName to userId
            )
            var product = ECommerceProduct(dishSku)
            val productPrice = ECommercePrice(ECommerceAmount(price.toDouble(), currency))
            product = product.setActualPrice(productPrice)
            product = product.setName(dishName)
            product = product.setCategoriesPath(category?.let { listOf(it) })
            product = product.setPayload(payload)
            // Quantity is widened to Long as ECommerceCartItem expects; zero or negative
            // quantities pass through unchanged.
            return ECommerceEvent.addCartItemEvent(
                ECommerceCartItem(product, productPrice, quantity.toLong())
            )
        } catch (e: Throwable) {
            return null
        }
    }

    /**
     * Works like the add-to-cart builder but emits a remove-cart-item event, with the same product
     * and quantity handling.
     */
    fun buildRemoveCartItemECommerceEvent(
        userId: String,
        price: Float,
        currency: String,
        dishSku: String,
        dishName: String,
        category: String?,
        quantity: Int
    ): ECommerceEvent? {
        try {
            val payload: Map<String, String> = mapOf(
                DramerexAnalyticsParameter.USER_ID.appmetricaParameterName to userId
            )
            var product = ECommerceProduct(dishSku)
            val productPrice = ECommercePrice(ECommerceAmount(price.toDouble(), currency))
            product = product.setActualPrice(productPrice)
            product = product.setName(dishName)
            product = product.setCategoriesPath(category?.let { listOf(it) })
            product = product.setPayload(payload)
            return ECommerceEvent.removeCartItemEvent(
                ECommerceCartItem(product, productPrice, quantity.toLong())
            )
        } catch (e: Throwable) {
            return null
        }
    }

    /**
     * Builds a begin-checkout event for a whole order. Every item and the order itself share one
     * payload map holding the user, loyalty and optional shipping attributes.
     */
    fun buildBeginCheckoutECommerceEvent(
        userId: String,
        shippingTime: String?,
        loyalty: String,
        loyaltyBonus:String,
        currency: String,
        items: List<AnalyticsActions.PurchaseItem>,
        orderId: String
    ): ECommerceEvent? {
        try {
            val payload: MutableMap<String, String> = mutableMapOf(
                DramerexAnalyticsParameter.USER_ID.appmetricaParameterName to userId,
                DramerexAnalyticsParameter.LOYALTY.appmetricaParameterName to loyalty,
                DramerexAnalyticsParameter.LOYALTY_BONUS.appmetricaParameterName to loyaltyBonus,
            )

            // The optional key must be added before the items are mapped, because the products and
            // the order receive this map afterwards.
            if (shippingTime != null) {
                payload.put(DramerexAnalyticsParameter.SHIPPING_TIME.appmetricaParameterName, shippingTime)
            }

            // Each item becomes a cart item priced in the shared currency, with its sku converted
            // to a string as the product ID. An empty list gives an order with no items.
            val productsArray = items.map{
                val productPrice = ECommercePrice(ECommerceAmount(it.price.toDouble(), currency))
                val product = ECommerceProduct(it.sku.toString())
                    .setActualPrice(productPrice)
                    .setName(it.name)
                    .setCategoriesPath(it.category?.let { listOf(it) })
                    .setPayload(payload)
                ECommerceCartItem(product, productPrice, it.quantity.toLong())
            }

            // The order carries orderId and the same payload as its products.
            val cartOrder = ECommerceOrder(orderId, productsArray)
                .setPayload(payload)

            val beginCheckoutEvent = ECommerceEvent.beginCheckoutEvent(cartOrder)

            return beginCheckoutEvent
        } catch (e: Throwable) {
            return null
        }
    }

    /**
     * Built the same way as the begin-checkout event but emits a purchase event, and the payload
     * can also hold the purchase category.
     */
    fun buildPurchaseECommerceEvent(
        userId: String,
        shippingTime: String?,
        shippingCoordinates: String?,
        loyalty: String,
        loyaltyBonus: String,
        purchaseCategory: String?,
        currency: String,
        items: List<AnalyticsActions.PurchaseItem>,
        orderId: String
    ): ECommerceEvent? {
        try {
            val payload: MutableMap<String, String> = mutableMapOf(
                DramerexAnalyticsParameter.USER_ID.appmetricaParameterName to userId,
                DramerexAnalyticsParameter.LOYALTY.appmetricaParameterName to loyalty,
                DramerexAnalyticsParameter.LOYALTY_BONUS.appmetricaParameterName to loyaltyBonus,
            )

            if (shippingTime != null) {
                payload.put(DramerexAnalyticsParameter.SHIPPING_TIME.appmetricaParameterName, shippingTime)
            }

            // A null purchase category is left out of the payload entirely rather than sent as an
            // empty value.
            if (purchaseCategory != null) {
                payload.put(DramerexAnalyticsParameter.PURCHASE_CATEGORY.appmetricaParameterName, purchaseCategory)
            }

            val productsArray = items.map{
                val productPrice = ECommercePrice(ECommerceAmount(it.price.toDouble(), currency))
                val product = ECommerceProduct(it.sku.toString())
                    .setActualPrice(productPrice)
                    .setName(it.name)
                    .setCategoriesPath(it.category?.let { listOf(it) })
                    .setPayload(payload)
                ECommerceCartItem(product, productPrice, it.quantity.toLong())
            }

            val cartOrder = ECommerceOrder(orderId, productsArray)
                .setPayload(payload)

            val beginCheckoutEvent = ECommerceEvent.purchaseEvent(cartOrder)

            return beginCheckoutEvent
        } catch (e: Throwable) {
            return null
        }
    }

    /**
     * Reports a user profile with the user ID and loyalty flag as custom attributes; any failure
     * is swallowed silently.
     */
    fun setUserProfile(userId: String, loyalty: Boolean) {
        try {
            val userProfileBuilder = UserProfile.newBuilder()
            userProfileBuilder.apply(
                Attribute.customString("user_id").withValue(userId)
            )
            userProfileBuilder.apply(Attribute.customBoolean("loyality").withValue(loyalty))
            val userProfile = userProfileBuilder.build()
            AppMetrica.setUserProfileID(userId)
            AppMetrica.reportUserProfile(userProfile)
        } catch (e: Throwable) {
        }
    }

}
