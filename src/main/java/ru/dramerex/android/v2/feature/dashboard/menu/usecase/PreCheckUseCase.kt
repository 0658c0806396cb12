/*
 * Builds a pre-check request for a cart, sends it to CartService, and also checks or trims lists
 * of delivery time intervals. getPreCheck fills each request field in a set order: explicit
 * arguments first, then the storage for the cart type, then the passed Cart. It returns
 * Outcome.Error when a required value is still missing. A successful response can write a valid,
 * applied promo code back to AddressStorage, and later calls that pass no codes read it from
 * there. An HTTP 400 clears the picked addresses in the storages. isIntervalInList and
 * filterIntervals work on interval lists and do not depend on the pre-check.
 */
package ru.dramerex.android.v2.feature.dashboard.menu.usecase

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException

import retrofit2.HttpException

import ru.dramerex.android.core.android.sharedprefs.CreateOrderStorage
import ru.dramerex.android.core.auth.TokenStorage
import ru.dramerex.android.core.storage.address.AddressStorage
import ru.dramerex.android.core.storage.address.DeliveryType
import ru.dramerex.android.core.storage.airport.AirportStorage
import ru.dramerex.android.core.storage.beztarelok.BezTarelokStorage
import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.core.storage.specialmenu.SpecialMenuStorage
import ru.dramerex.android.feature.cart.service.dto.Interval
import ru.dramerex.android.feature.cart.service.dto.IntervalResponse
import ru.dramerex.android.feature.cart.service.dto.IntervalsListResponse
import ru.dramerex.android.feature.cart.service.dto.PreCheckRequest
import ru.dramerex.android.feature.cart.service.dto.PreCheckResponse
import ru.dramerex.android.feature.delivery.time.broadcastreceiver.DeliveryTimeResult
import ru.dramerex.android.service.dto.Cart
import ru.dramerex.android.v2.core.state.DramerexError
import ru.dramerex.android.v2.core.state.DramerexExpectedError
import ru.dramerex.android.v2.core.state.DramerexUnknownError
import ru.dramerex.android.v2.core.state.Outcome
import ru.dramerex.android.v2.service.CartService

class PreCheckUseCase @Inject constructor(
    private val addressStorage: AddressStorage,
    private val tokenStorage: TokenStorage,
    private val specialMenuStorage: SpecialMenuStorage,
    private val createOrderStorage: CreateOrderStorage,
    private val bezTarelokStorage: BezTarelokStorage,
    private val cartService: CartService,
    private val airportStorage: AirportStorage
) {

    suspend fun getPreCheck(
        addressId: Int? = null,
        deliveryType: DeliveryType? = null,
        restaurantId: Int? = null,
        promoCodes: List<String> = emptyList(),
        cartType: CartType,
        isForcedSelectionOfServiceUnit: Boolean? = false,
        cart: Cart? = null
    ): Outcome<PreCheckResponse, DramerexError> {
        // Without a token no request is sent and the error is returned at once.
        if (!tokenStorage.isTokenAvailable()) return Outcome.Error(DramerexUnknownError())

        // The stored promo code is used only when the caller passes no codes, so the list then
        // holds zero or one entry.
        val codes = promoCodes.ifEmpty { getPromoCodesFromStorage() }

        // For REGULAR, SPECIAL and BEZ_TARELOK the delivery type is taken from the argument, then
        // the cart-type storage, then the Cart, and an error is returned if all are null. AIRPORT
        // always uses PICKUP, even when deliveryType is passed.
        val type = when (cartType) {
            CartType.REGULAR -> deliveryType ?: addressStorage.deliveryType ?: cart?.deliveryType
                ?: return Outcome.Error(DramerexUnknownError())

            CartType.ON_TABLE -> deliveryType ?: DeliveryType.ON_TABLE
            CartType.SPECIAL -> deliveryType ?: specialMenuStorage.deliveryType ?: cart?.deliveryType
                ?: return Outcome.Error(DramerexUnknownError())

            CartType.COMPLIMENT_IN_RESTAURANT -> deliveryType ?: DeliveryType.DELIVERY
            CartType.BEZ_TARELOK -> deliveryType ?: bezTarelokStorage.deliveryType ?: cart?.deliveryType
                ?: return Outcome.Error(DramerexUnknownError())

            CartType.AIRPORT -> DeliveryType.PICKUP
        }

        val restaurant = when (cartType) {
            CartType.REGULAR -> restaurantId ?: addressStorage.preferredRestaurantId ?: cart?.deliveryFrom?.pk
                ?: return Outcome.Error(DramerexUnknownError())

            // ON_TABLE is the only type that never fails here: it checks the Cart before
            // addressStorage and ends at 0.
            CartType.ON_TABLE -> restaurantId ?: cart?.deliveryFrom?.pk
                ?: addressStorage.onTableRestaurant?.pk ?: 0

            CartType.SPECIAL -> restaurantId ?: specialMenuStorage.preferredRestaurantId ?: cart?.deliveryFrom?.pk
                ?: return Outcome.Error(DramerexUnknownError())

            // COMPLIMENT_IN_RESTAURANT has no stored fallback, so a missing restaurantId is an
            // error.
            CartType.COMPLIMENT_IN_RESTAURANT ->
                restaurantId ?: return Outcome.Error(DramerexUnknownError())

            CartType.BEZ_TARELOK ->
                restaurantId ?: bezTarelokStorage.preferredRestaurantId ?: cart?.deliveryFrom?.pk
                ?: return Outcome.Error(DramerexUnknownError())

            CartType.AIRPORT ->
                restaurantId ?: airportStorage.preferredRestaurantId ?: cart?.deliveryFrom?.pk
                ?: return Outcome.Error(DramerexUnknownError())
        }

        // An explicit addressId wins for every cart type. Without one, only REGULAR, SPECIAL and
        // BEZ_TARELOK look up an address.
        val address = addressId ?: when (cartType) {
            CartType.REGULAR -> addressStorage.pickedAddress?.id ?: cart?.address
            CartType.SPECIAL -> specialMenuStorage.pickedAddress?.id ?: cart?.address
            CartType.COMPLIMENT_IN_RESTAURANT -> null
            CartType.BEZ_TARELOK -> bezTarelokStorage.pickedAddress?.id ?: cart?.address
            CartType.AIRPORT -> null
            CartType.ON_TABLE -> null
        }

        val intervalName = when (cartType) {
            // SPECIAL formats the stored time with specialOrderFormat, while REGULAR and AIRPORT
            // use format. ON_TABLE, COMPLIMENT_IN_RESTAURANT and BEZ_TARELOK send no interval.
            CartType.REGULAR -> createOrderStorage.deliveryTimeResult?.format() ?: cart?.interval
            CartType.SPECIAL -> specialMenuStorage.deliveryTimeResult?.specialOrderFormat() ?: cart?.interval
            CartType.AIRPORT -> airportStorage.deliveryTimeResult?.format() ?: cart?.interval
            CartType.ON_TABLE -> null
            CartType.COMPLIMENT_IN_RESTAURANT -> null
            CartType.BEZ_TARELOK -> null
        }

        // The address is sent only when the resolved type is DELIVERY. For example, a REGULAR cart
        // resolved to PICKUP sends no address even if one is picked.
        val preCheckRequest = PreCheckRequest(
            deliveryType = type.toString(),
            restaurantId = restaurant,
            promoCodes = codes,
            address = if (type == DeliveryType.DELIVERY) address else null,
            airportInterface = cartType == CartType.AIRPORT,
            cartType = cartType.toString(),
            deliveryTime = intervalName,
            isForcedSelectionOfServiceUnit = isForcedSelectionOfServiceUnit
        )

        return try {
            val response = cartService.getPreCheck(
                preCheckRequest
            )

            // The stored promo code is updated before the Ok result is built, so the next call
            // without codes sends it.
            updatePromoCode(response)

            Outcome.Ok(response)
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            // Only a 400 response clears storage. Every other failure, including network and
            // parsing errors, is wrapped as an expected error and storage is left as is.
            if (e is HttpException && e.code() == 400) {
                clearStorage(cartType)
            }
            Outcome.Error(DramerexExpectedError(e))
        }
    }

    private fun updatePromoCode(preCheckResponse: PreCheckResponse) {
        // Takes the first code that is both valid and applied. If there is none, the stored promo
        // code stays unchanged rather than being cleared.
        val code = preCheckResponse.promoCode.firstOrNull { it.valid && it.apply } ?: return
        addressStorage.promocode = code.code
    }

    private fun getPromoCodesFromStorage(): List<String> {
        val promoCode = addressStorage.promocode
        val list = mutableListOf<String>()
        promoCode?.let {
            list.add(promoCode)
        }
        return list
    }

    /**
     * Picked addresses are reset in all three storages whatever the cart type, but the delivery
     * type is reset only for BEZ_TARELOK. After this, a REGULAR pre-check without addressId falls
     * back to cart?.address.
     */
    private fun clearStorage(cartType: CartType) {
        addressStorage.pickedAddress = null
        specialMenuStorage.pickedAddress = null
        bezTarelokStorage.pickedAddress = null
        when (cartType) {
            CartType.BEZ_TARELOK -> bezTarelokStorage.deliveryType = null
            else -> {}
        }
    }

    fun isIntervalInList(
        intervalsListResponse: List<IntervalResponse>,
        deliveryTimeResult: DeliveryTimeResult
    ): Boolean {
        // Returns true at the first interval with a matching time inside an entry with the same
        // date. An entry whose date matches but holds no matching time lets the search go on, and
        // an empty list gives false.
        intervalsListResponse.forEach { preCache ->
            if (preCache.date == deliveryTimeResult.date) {
                preCache.intervals.forEach {
                    if (it.time == deliveryTimeResult.time) {
                        return true
                    }
                }
            }
        }
        return false
    }

    // Drops today's intervals that have already passed (Moscow time); on any parse failure the input is returned as is
    fun filterIntervals(intervalsListResponse: IntervalsListResponse): IntervalsListResponse {
        // The HH:mm formatter uses the default time zone, but both the interval time and the
        // Moscow current-time string are parsed through it, so they are compared as times of day.
        // For example, at 14:30 Moscow time an interval with actualData 14:00 is dropped and 15:00
        // is kept.
        val sdf = SimpleDateFormat("HH:mm", Locale.getDefault())
        val delivery = mutableListOf<IntervalResponse>()
        val takeaway = mutableListOf<IntervalResponse>()

        return try {
            // Entries dated on any day other than today in Moscow pass through untouched. Today's
            // entry keeps only intervals strictly after now, and it is dropped entirely if none
            // remain.
            intervalsListResponse.takeaway.forEach { intervalResponse ->
                if (intervalResponse.date != getCurrentDay()) {
                    takeaway.add(intervalResponse)
                } else {
                    val intervalList = mutableListOf<Interval>()
                    intervalResponse.intervals.forEach {
                        if (sdf.parse(it.actualData).after(sdf.parse(getCurrentTime())))
                            intervalList.add(it)
                    }

                    if (intervalList.isNotEmpty()) takeaway.add(
                        IntervalResponse(
                            intervalResponse.day,
                            intervalResponse.date,
                            intervalList
                        )
                    )
                }
            }
            // Delivery entries follow the same rule as takeaway, filling their own list.
            intervalsListResponse.delivery.forEach { intervalResponse ->
                if (intervalResponse.date != getCurrentDay()) {
                    delivery.add(intervalResponse)
                } else {
                    val intervalList = mutableListOf<Interval>()
                    intervalResponse.intervals.forEach {
                        if (sdf.parse(it.actualData).after(sdf.parse(getCurrentTime())))
                            intervalList.add(it)
                    }

                    if (intervalList.isNotEmpty()) delivery.add(
                        IntervalResponse(
                            intervalResponse.day,
                            intervalResponse.date,
                            intervalList
                        )
                    )
                }
            }

            // The rebuilt response always carries an empty third list, whatever the input held
            // there.
            return IntervalsListResponse(delivery, takeaway, emptyList())
        } catch (e: Throwable) {
            intervalsListResponse
        }
    }

    /**
     * Gives today's date as yyyy-MM-dd in Moscow time. It is compared to IntervalResponse.date by
     * plain string equality, so a date in any other pattern never counts as today.
     */
    private fun getCurrentDay(): String {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        dateFormat.timeZone = TimeZone.getTimeZone("Europe/Moscow")
        return dateFormat.format(Calendar.getInstance().time)
    }

    /**
     * Gives the current Moscow time as HH:mm without seconds, so an interval at the current minute
     * is not after it and is dropped.
     */
    private fun getCurrentTime(): String {
        val dateFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
        dateFormat.timeZone = TimeZone.getTimeZone("Europe/Moscow")
        return dateFormat.format(Calendar.getInstance().time)
    }
}
