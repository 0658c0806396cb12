/*
 * Keeps the time the turn-on-notifications bottom sheet was last shown, as a nullable Long under
 * one fixed key in SharedPreferencesWrapper.
 */
package ru.dramerex.android.core.storage.notifications

import javax.inject.Inject

import ru.dramerex.android.core.android.sharedprefs.SharedPreferencesWrapper

private const val LAST_TURN_ON_NOTIFICATION_BOTTOMSHEET_SHOWN_TIME_KEY = "LAST_TURN_ON_NOTIFICATION_BOTTOMSHEET_SHOWN_TIME_KEY"

class NotificationsStorage @Inject constructor(
    private val sharedPreferencesWrapper: SharedPreferencesWrapper
) {

    /**
     * Nothing is cached here, so each read asks the wrapper again and a null is handed to the
     * wrapper unchanged.
     */
    var lastTurnOnNotificationBottomSheetShownTime: Long?
        get() = sharedPreferencesWrapper.getLongValue(LAST_TURN_ON_NOTIFICATION_BOTTOMSHEET_SHOWN_TIME_KEY)
        set(value) {
            sharedPreferencesWrapper.setLongValue(LAST_TURN_ON_NOTIFICATION_BOTTOMSHEET_SHOWN_TIME_KEY, value)
        }
}
