/*
 * Holds what the delivery steps bar displays: price labels, step weights, the highlighted step
 * with its fill percent, and a hint text, plus a fixed sample instance.
 */
package ru.dramerex.android.v2.feature.dashboard.menu.deliverycost

data class DeliveryPriceModel(
    val currentDeliveryPrice: String,
    val nextDeliveryPrice: String?,
    val lastDeliveryPrice: String,
    /**
     * Bar parts splitted by steps. For example, 5 steps will have 5 bar elements
     */
    val bars: List<Int>,
    /**
     * Index of highlighted step
     */
    val currentBarIndex: Int,
    /**
     * Percent of highlighted current fill state
     */
    val currentBarFillPercent: Int,
    val text: String
) {
    companion object {
        /**
         * Sample with five steps, where the third step (index 2) is 30% filled.
         */
        val test =
            DeliveryPriceModel(
                "350 ₽",
                "150 ₽",
                "0 ₽",
                listOf(10, 10, 40, 30, 20),
                2,
                30,
                "Добавьте ещё 3 000 ₽, доставка снизится до 250 ₽"
            )
    }
}
