/*
 * Turns a pre-check response into an optional cheaper-delivery offer, or null when no offer
 * applies. map takes the first nearby-availability entry across the address's restaurants and
 * picks a builder from whether an interval is set and the sign of the time shift to open. Each
 * builder requires a negative price difference and all needed fields, parses the timed-order
 * moment, and has buildDeliveryTimeResult match it to a delivery interval through
 * DishIntervalFilter. A missing field, failed parse, unmatched interval or thrown exception yields
 * null. The texts show the time as HH:mm and the absolute saving through PriceFormatter.
 */
package ru.dramerex.android.v2.feature.cart.widgets

import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import javax.inject.Inject
import kotlin.math.abs
import ru.dramerex.android.core.converters.DateParser
import ru.dramerex.android.feature.cart.service.dto.IntervalResponse
import ru.dramerex.android.feature.cart.service.dto.PreCheckResponse
import ru.dramerex.android.feature.dashboard.fragment.menu.service.NearbyAvailability
import ru.dramerex.android.feature.delivery.time.broadcastreceiver.DeliveryTimeResult
import ru.dramerex.android.feature.delivery.time.broadcastreceiver.ExactTime
import ru.dramerex.android.feature.delivery.type.presenter.DishIntervalFilter
import ru.dramerex.android.feature.dish.details.mapper.PriceFormatter
import ru.dramerex.android.service.dto.search.DishAvailableInterval

class LowCostDeliveryModelMapper @Inject constructor(
	private val priceFormatter: PriceFormatter,
	private val dishIntervalFilter: DishIntervalFilter
) {
	/**
	 * Cases: no interval means the ASAP offer; with an interval set, a shift of 15 picks the
	 * upcoming offer, -15 picks the earlier offer, and 0 or null gives no offer.
	 */
	fun map(preCheck: PreCheckResponse): LowCostDeliveryModel? {
		// Restaurants with a null list count as empty, so only the first entry over all
		// restaurants is used, and having none returns null.
		val nearbyAvailability = preCheck.address?.restaurants?.flatMap {
			it.nearbyAvailability ?: emptyList()
		}?.firstOrNull() ?: return null

		if (preCheck.interval == null) {
			return buildAsapLowCostDeliveryModel(nearbyAvailability, preCheck)
		} else if ((nearbyAvailability.timeShiftToOpenMinutes ?: 0) > 0) {
			return buildUpcomingLowCostDeliveryModel(nearbyAvailability, preCheck)
		} else if ((nearbyAvailability.timeShiftToOpenMinutes ?: 0) < 0) {
			return buildEarlierLowCostDeliveryModel(nearbyAvailability, preCheck)
		} else {
			return null
		}
	}

	/**
	 * Builds the offer for an order placed as soon as possible, counting minutes until the cheaper
	 * slot opens.
	 */
	private fun buildAsapLowCostDeliveryModel(
		nearbyAvailability: NearbyAvailability, response: PreCheckResponse
	): LowCostDeliveryModel? {
		return try {
			val timeFormatter = DateTimeFormatter.ofPattern("HH:mm")

			//Время на сервере
			val curMoscowTimeStr = response.serverTime
			// Server time in the Moscow zone is the reference; if the response has none, the
			// device clock in the same zone is used.
			val curMoscowTime =
				curMoscowTimeStr?.toInstant()?.atZone(ZoneId.of("Europe/Moscow"))
					?: ZonedDateTime.now(ZoneId.of("Europe/Moscow"))


			val timeDiff = nearbyAvailability.timeShiftToOpenMinutes ?: return null
			val priceDiff = nearbyAvailability.priceDiff ?: return null
			val dateNearestInterval =
				nearbyAvailability.timedOrderAvailableAt ?: return null
			val departmentNumber = nearbyAvailability.departmentNumber ?: return null

			// Only a later opening with a saving qualifies: shift 20 and priceDiff -50 pass, while
			// priceDiff 0 or shift 0 return null.
			if (timeDiff <= 0 || priceDiff >= 0) return null


			// The difference is negative for a saving, so abs shows -50 as 50.
			val priceDiffString: String = priceFormatter.format(abs(priceDiff))

			val availableTime = DateParser().parseZonedDateTime(dateNearestInterval) ?: return null

			// A slot that has already started by server time gives no offer.
			if (curMoscowTime.isAfter(availableTime)) return null

			val deliveryTimeResult: DeliveryTimeResult =
				buildDeliveryTimeResult(
					dateTime = availableTime,
					intervals = response.intervals.delivery,
				) ?: return null

			val availableTimeString: String = availableTime.format(timeFormatter)
			val infoText =
				"Через $timeDiff мин. доставка будет дешевле на $priceDiffString"
			val orderButtonText = "Заказать к $availableTimeString"

			return LowCostDeliveryModel(
				text = infoText,
				buttonText = orderButtonText,
				departmentId = departmentNumber,
				deliveryTimeResult = deliveryTimeResult
			)
		} catch (e: Throwable) {
			null
		}
	}

	/**
	 * Splits the moment into day "yyyy-MM-dd" and time "HH:mm:ss" (14:30 becomes "14:30:00"), asks
	 * the filter for the first available delivery interval from there, and returns a non-immediate
	 * ExactTime using the first time of that interval; first() throws if the found interval list
	 * is empty, which the builders catch as null.
	 */
	fun buildDeliveryTimeResult(
		dateTime: ZonedDateTime,
		intervals: List<IntervalResponse>,
	): DeliveryTimeResult? {
		val dateFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
		val timeFormatter = DateTimeFormatter.ofPattern("HH:mm:ss")

		val selectedDish = DishAvailableInterval(
			date = dateTime.format(dateFormatter),
			time = dateTime.format(timeFormatter),
		)

		val filterResponse = dishIntervalFilter.findFirstAvailableInterval(
			availableInterval = selectedDish,
			intervals = intervals,
		) ?: return null

		return ExactTime(
			day = filterResponse.day,
			date = filterResponse.date,
			time = filterResponse.intervals.first().time,
			isAsap = false,
		)
	}

	/**
	 * Offer for a later slot; unlike the ASAP case it does not compare the slot with the current
	 * time and names the clock time rather than minutes.
	 */
	private fun buildUpcomingLowCostDeliveryModel(
		nearbyAvailability: NearbyAvailability, response: PreCheckResponse
	): LowCostDeliveryModel? {
		return try {
			val timeFormatter = DateTimeFormatter.ofPattern("HH:mm")

			val timedOrderAvailableAt = nearbyAvailability.timedOrderAvailableAt ?: return null
			val priceDiff = nearbyAvailability.priceDiff ?: return null

			if (priceDiff >= 0) return null
			val priceDiffString: String = priceFormatter.format(abs(priceDiff))

			val departmentNumber = nearbyAvailability.departmentNumber ?: return null

			val nearestIntervalTime =
				DateParser().parseZonedDateTime(timedOrderAvailableAt) ?: return null
			val nearestIntervalTimeString: String = nearestIntervalTime.format(timeFormatter)

			val deliveryTimeResult: DeliveryTimeResult =
				buildDeliveryTimeResult(
					dateTime = nearestIntervalTime,
					intervals = response.intervals.delivery,
				) ?: return null

			val infoText =
				"В $nearestIntervalTimeString доставка будет дешевле на $priceDiffString"
			val orderButtonText = "Заказать к $nearestIntervalTimeString"

			return LowCostDeliveryModel(
				text = infoText,
				buttonText = orderButtonText,
				departmentId = departmentNumber,
				deliveryTimeResult = deliveryTimeResult
			)
		} catch (e: Throwable) {
			null
		}
	}

	/**
	 * Same checks as the upcoming offer, differing only in the wording that the order must be
	 * placed for the given time.
	 */
	private fun buildEarlierLowCostDeliveryModel(
		nearbyAvailability: NearbyAvailability, response: PreCheckResponse
	): LowCostDeliveryModel? {
		return try {
			val timeFormatter = DateTimeFormatter.ofPattern("HH:mm")

			val timedOrderAvailableAt = nearbyAvailability.timedOrderAvailableAt ?: return null
			val priceDiff = nearbyAvailability.priceDiff ?: return null

			if (priceDiff >= 0) return null
			val priceDiffString: String = priceFormatter.format(abs(priceDiff))

			val departmentNumber = nearbyAvailability.departmentNumber ?: return null

			val nearestIntervalTime =
				DateParser().parseZonedDateTime(timedOrderAvailableAt) ?: return null
			val nearestIntervalTimeString: String = nearestIntervalTime.format(timeFormatter)

			val deliveryTimeResult: DeliveryTimeResult =
				buildDeliveryTimeResult(
					dateTime = nearestIntervalTime,
					intervals = response.intervals.delivery,
				) ?: return null

			val infoText =
				"При заказе к $nearestIntervalTimeString доставка будет дешевле на $priceDiffString"
			val orderButtonText = "Заказать к $nearestIntervalTimeString"

			return LowCostDeliveryModel(
				text = infoText,
				buttonText = orderButtonText,
				departmentId = departmentNumber,
				deliveryTimeResult = deliveryTimeResult
			)
		} catch (e: Throwable) {
			null
		}
	}
}
