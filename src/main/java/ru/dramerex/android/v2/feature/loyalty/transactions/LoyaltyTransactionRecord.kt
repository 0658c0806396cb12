/*
 * Turns one raw loyalty transaction from the API into a display record: it parses the burn and
 * creation date strings with one shared formatter and replaces the appointment-type id with that
 * type's name from the list passed in.
 */
package ru.dramerex.android.v2.feature.loyalty.transactions

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

import ru.dramerex.android.feature.loyalty.dashboard.fragments.privileges.service.LoayltyAppointmentType
import ru.dramerex.android.feature.loyalty.dashboard.fragments.privileges.service.LoyaltyTransactionData

data class LoyaltyTransactionRecord(
    val amount: Long,
    val burnAt: Date?,
    val created: Date?,
    val appointmentType: String?,
) {
    companion object {
        /**
         * The pattern is day.month.year with 24-hour time to the second, and it parses in the
         * device's default locale and time zone.
         */
        private val dateFormat = SimpleDateFormat("dd.MM.yyyy HH:mm:ss")

        @Throws(ParseException::class)
        fun fromApi(
            data: LoyaltyTransactionData,
            appointmentType: List<LoayltyAppointmentType>
        ): LoyaltyTransactionRecord = LoyaltyTransactionRecord(
            amount = data.amount,
            burnAt = data.burnAt?.takeIf { it.isNotBlank() }?.let { dateFormat.parse(it) },
            created = data.created?.takeIf { it.isNotBlank() }?.let { dateFormat.parse(it) },
            appointmentType = appointmentType.firstOrNull { it.id == data.appointmentType }?.name
        )
    }
}
