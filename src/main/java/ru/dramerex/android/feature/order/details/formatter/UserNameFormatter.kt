/*
 * Builds display strings from a User's name parts. The plain and full forms join parts with
 * spaces, while the "with you" form formats them through a string resource.
 */
package ru.dramerex.android.feature.order.details.formatter

import android.content.Context

import javax.inject.Inject

import ru.dramerex.android.R
import ru.dramerex.android.service.dto.user.User

class UserNameFormatter @Inject constructor(
    private val context: Context
) {

    fun formatName(user: User): String = "${user.firstName} ${user.lastName}"

    fun formatNameWithYou(user: User): String {
        // The resource gets the first and last name as its two format arguments, in that order.
        return context.getString(R.string.order_details_recipient, user.firstName, user.lastName)
    }

    /**
     * Null or blank parts are dropped, so no double spaces appear: first "Ivan", middle "", last
     * "Petrov" gives "Ivan Petrov".
     */
    fun formatFullName(user: User): String =
        listOfNotNull(user.firstName, user.middleName, user.lastName)
            .filter { it.isNotBlank() }
            .joinToString(" ")
}
