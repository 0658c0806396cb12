/*
 * Holds a loyalty points amount that burns on a date, plus its display string.
 */
package ru.dramerex.android.v2.state

import java.time.LocalDate

data class BurningLoyaltyPoints(
    val amount: Long,
    val burnAt: LocalDate,
    val burnAtStr: String,
)
