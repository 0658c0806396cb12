/*
 * Immutable snapshot of the mailing settings screen: master switch, notification list, per-key
 * toggle map and optional error text.
 */
package ru.dramerex.android.v2.feature.profile.settings.mailing

import ru.dramerex.android.service.dto.NotificationData

data class MailingScreenState(
    val error: String? = null,
    val isNotificationsEnable: Boolean = false,
    val notifications: List<NotificationData> = listOf(),
    val notificationsValue: HashMap<String, Boolean>? = null,
)
