/*
 * Turns a User into a Recipient that holds the formatted display name and user name.
 */
package ru.dramerex.android.feature.order.create.mapper

import javax.inject.Inject

import ru.dramerex.android.feature.order.details.formatter.UserNameFormatter
import ru.dramerex.android.feature.recipient.create.domain.Recipient
import ru.dramerex.android.service.dto.user.User

class UserProfileRecipientMapper @Inject constructor(private val userNameFormatter: UserNameFormatter) {

    fun map(user: User): Recipient {
        // Copies the formatted name and userName, then fixed -1, null and true.
        return Recipient(
            userNameFormatter.formatName(user),
            user.userName,
            -1,
            null,
            true
        )
    }
}
