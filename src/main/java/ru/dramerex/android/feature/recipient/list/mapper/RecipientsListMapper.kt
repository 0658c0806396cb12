/*
 * Turns a domain Recipient into a row model for the list. The row keeps the Recipient itself so
 * the presenter can later read its id when the row is deleted.
 */
package ru.dramerex.android.feature.recipient.list.mapper

import javax.inject.Inject
import ru.dramerex.android.R
import ru.dramerex.android.core.framework.ResourcesWrapper
import ru.dramerex.android.feature.recipient.create.domain.Recipient
import ru.dramerex.android.feature.recipient.list.recyclerview.RecipientModel

class RecipientsListMapper @Inject constructor(
  private val resourcesWrapper: ResourcesWrapper) {

  fun map(response: Recipient): RecipientModel {
    val name: String
    // For the user's own entry, the name is inserted into the user_recipient_name_format string;
    // any other recipient shows its name as stored.
    if (response.isUser) {
      name = resourcesWrapper.getString(R.string.user_recipient_name_format, response.name)
    } else {
      name = response.name
    }

    return RecipientModel(title = name, subtitle = response.phoneNumber, recipient = response)
  }
}
