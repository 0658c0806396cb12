/*
 * Exposes the notification id as a property that reads and writes through to
 * SharedPreferencesWrapper.notificationId, without caching anything here.
 */
package ru.dramerex.android.core.android.sharedprefs

import javax.inject.Inject

class PushServiceIdStorage @Inject constructor(
		private val sharedPreferencesWrapper: SharedPreferencesWrapper
) {

	var notificationId : Int
		set(id) {
			sharedPreferencesWrapper.setNotificationId(id)
		}
		get() = sharedPreferencesWrapper.getNotificationId()
}
