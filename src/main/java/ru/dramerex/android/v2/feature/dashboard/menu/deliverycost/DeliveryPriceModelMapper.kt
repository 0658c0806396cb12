/*
 * Turns a pre-check response into a delivery price model for the menu's progress bar. It finds the
 * restaurant whose id matches the response's restaurant id, picks the price level the cart amount
 * has reached, and measures progress toward the next level's minimum. The level bar widths are
 * rescaled to total 100. A missing restaurant, progress bar or level list, or any thrown error,
 * gives null.
 */
package ru.dramerex.android.v2.feature.dashboard.menu.deliverycost

import jakarta.inject.Inject
import ru.dramerex.android.feature.cart.service.dto.PreCheckResponse
import ru.dramerex.android.feature.dish.details.mapper.PriceFormatter
import kotlin.math.roundToInt
import kotlin.math.sign

class DeliveryPriceModelMapper @Inject constructor(
    private val priceFormatter: PriceFormatter,
) {

    fun map(preCheckResponse: PreCheckResponse): DeliveryPriceModel? {
        return try {
            val restaurant = preCheckResponse.address
                ?.restaurants
                ?.find { it.id == preCheckResponse.restaurantId }
                ?: return null
            val progressBar = restaurant.progressBar ?: return null
            val priceLevels = progressBar.priceLevels
            if (priceLevels.isNullOrEmpty()) return null

            val cartAmount = preCheckResponse.amount

            // Last level whose minimum cart amount is already reached; falls back to the first level
            val currentLevelIndex = priceLevels.indexOfLast {
                cartAmount >= (it.minCartAmount ?: 0)
            }.let { found ->
                if (found == -1) 0 else found
            }

            val currentLevel = priceLevels.getOrNull(currentLevelIndex)
            // This is null when the current level is the last one, and then progress is reported
            // as 100.
            val nextLevel = priceLevels.getOrNull(currentLevelIndex + 1)
                .takeIf { currentLevelIndex + 1 != priceLevels.size }

            val nextPrice = nextLevel?.deliveryPrice

            val progressPercent = if (nextLevel == null) {
                100
            } else {
                try {
                    val currentMin = currentLevel?.minCartAmount ?: 0
                    val nextMin = nextLevel.minCartAmount ?: 0
                    // Example: an amount of 1500 between minimums of 1000 and 2000 gives 0.5, so
                    // progress is 50.
                    val raw = (cartAmount - currentMin).toFloat() / (nextMin - currentMin)
                    (raw.coerceIn(0f, 1f) * 100).toInt()
                } catch (e: Throwable) {
                    0
                }
            }

            // This is an empty string when the level or its price is missing.
            val currentPriceText = currentLevel?.deliveryPrice
                ?.let(priceFormatter::format)
                ?.orEmpty()
                .orEmpty()

            val nextPriceText = nextPrice
                ?.let(priceFormatter::format)
                ?.orEmpty()
                .orEmpty()
            val maxPriceText = priceLevels.lastOrNull()?.deliveryPrice
                ?.let(priceFormatter::format)
                ?.orEmpty()
                .orEmpty()

            DeliveryPriceModel(
                currentDeliveryPrice = currentPriceText,
                nextDeliveryPrice = nextPriceText,
                lastDeliveryPrice = maxPriceText,
                bars = normalizePercents(priceLevels.map { it.barPercent ?: 0 }),
                currentBarIndex = currentLevelIndex,
                currentBarFillPercent = progressPercent,
                text = progressBar.infoText.orEmpty(),
            )
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * Negative values count as zero, and all-zero input stays all zeros. If an error is thrown,
     * the raw non-null values are returned unscaled.
     */
    private fun normalizePercents(rawPercents: List<Int?>): List<Int> {
        return try {
            val values = rawPercents.mapNotNull { it?.coerceAtLeast(0) }
            if (values.isEmpty()) return emptyList()

            val sum = values.sum()
            if (sum == 0) return values.map { 0 }

            val ratios = values.map { it.toFloat() / sum.toFloat() * 100.0f }
            val normalized = ratios.map { it.roundToInt() }.toMutableList()
            val delta = 100 - normalized.sum()

            // Spread the rounding error over the items until the total is exactly 100
            var index = 0
            var remaining = delta
            // Each pass moves one item by a single unit in the direction of the remaining error,
            // cycling through the items. Example: three equal values round to 33 each, leaving 1,
            // so the first item becomes 34.
            while (remaining != 0 && normalized.isNotEmpty()) {
                val current = index % normalized.size
                normalized[current] = (normalized[current] + remaining.sign).coerceAtLeast(0)
                remaining = 100 - normalized.sum()
                index++
            }

            normalized
        } catch (e: Throwable) {
            rawPercents.filterNotNull()
        }
    }
}
