/*
 * Loads the mailing settings from the stored profile, lets the screen flip the master switch and
 * the per-key toggles, then saves them to storage and sends them to the server. Each change
 * replaces state with a new copy so Compose observers react. onCreate must run first, because
 * until then the toggle map is null.
 */
package ru.dramerex.android.v2.feature.profile.settings.mailing

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import ru.dramerex.android.core.storage.auth.ProfileStorage
import ru.dramerex.android.service.dto.NotificationData
import ru.dramerex.android.service.dto.UserNotification
import ru.dramerex.android.v2.feature.profile.settings.mailing.service.UserNotificationDataRequest
import ru.dramerex.android.v2.feature.profile.settings.mailing.service.UserNotificationRequest
import ru.dramerex.android.v2.state.ProfileInteractor

class MailingViewModel @Inject constructor(
    private val profileStorage: ProfileStorage,
    private val profileInteractor: ProfileInteractor,
) : ViewModel() {

    var state by mutableStateOf(MailingScreenState())

    /**
     * With no stored profile or no notifications block, this falls back to false, an empty list
     * and a null map.
     */
    fun onCreate() {
        state = state.copy(
            isNotificationsEnable = profileStorage.profile?.notifications?.isNotificationsEnable ?: false,
            notifications = profileStorage.profile?.notifications?.notifications ?: listOf(),
            notificationsValue = profileStorage.profile?.notifications?.notificationsValue
        )
    }

    fun updateKey(key: String, value: Boolean) {
        // This is the same HashMap that state holds, so set changes it in place; if the map is
        // null, the toggle is dropped.
        val tempNotifications: HashMap<String, Boolean>? = state.notificationsValue
        tempNotifications?.set(key, value)
        val tempList: List<NotificationData> = state.notifications
        // Reset the list so the screen recomposes with the updated values
        state = state.copy(
           notifications = listOf()
        )
        // Both copies share one map instance and would compare equal under mutableStateOf's
        // structural policy; passing through an empty list makes each write a real change.
        state = state.copy(
            notifications = tempList
        )
    }

    fun updateNotificationState() {
        state = state.copy(
            isNotificationsEnable = !state.isNotificationsEnable
        )
    }

    fun sendSettings() {
        // Runs on the IO dispatcher outside the ViewModel scope and reads state when the coroutine
        // runs, not when sendSettings is called.
        GlobalScope.launch(Dispatchers.IO) {
            saveChangesInStorage()
            val userNotification = UserNotificationDataRequest(
                state.isNotificationsEnable,
                state.notificationsValue
            )
            profileInteractor.updateNotificationData(
                UserNotificationRequest(
                    userNotification
                )
            )
        }
    }

    /**
     * Writes only when a profile is already stored; any exception is swallowed, so the server
     * request in sendSettings still goes out.
     */
    private fun saveChangesInStorage() = try {
        profileStorage.profile?.let {
            profileStorage.profile = (
                it.copy(
                    notifications = UserNotification(
                        isNotificationsEnable = state.isNotificationsEnable,
                        notifications = state.notifications,
                        notificationsValue = state.notificationsValue
                    )
                )
            )
        }
    } catch (_: Throwable) {
    }

    fun hideErrorDialog() {
        state = state.copy(error = null)
    }

    fun getNotificationValue(key: String): Boolean {
        // A key that is absent from the map, a null map or a null stored value all give false.
        return state.notificationsValue?.get(key) ?: false
    }
}
