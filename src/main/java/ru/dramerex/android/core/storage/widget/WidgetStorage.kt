/*
 * Remembers the last widget state and when it was saved, so callers can tell whether it is older
 * than an hour. saveLastState and reset write both values together to keep them paired.
 */
package ru.dramerex.android.core.storage.widget

import javax.inject.Inject

import ru.dramerex.android.core.android.sharedprefs.SharedPreferencesWrapper
import ru.dramerex.android.v2.feature.widget.WidgetUpdateType

class WidgetStorage @Inject constructor(
    private val sharedPreferencesWrapper: SharedPreferencesWrapper,
) {

    var lastState: WidgetUpdateType?
        get() {
            return sharedPreferencesWrapper.getLastWidgetState(LAST_WIDGET_STATE_KEY)
        }
        set(type) {
            sharedPreferencesWrapper.setLastWidgetState(LAST_WIDGET_STATE_KEY, type)
        }

    var lastWidgetUpdateTime: Long
        get() {
            // A missing time reads as 0, which isExpired treats as long past.
            return sharedPreferencesWrapper.getLongValue(LAST_WIDGET_UPDATE_TIME_KEY) ?: 0L
        }
        set(timestamp) {
            sharedPreferencesWrapper.setLongValue(LAST_WIDGET_UPDATE_TIME_KEY, timestamp)
        }

    fun saveLastState(
        state: WidgetUpdateType,
    ) {
        lastState = state
        lastWidgetUpdateTime = System.currentTimeMillis()
    }

    fun reset() {
        lastState = null
        lastWidgetUpdateTime = 0L
    }

    /**
     * STATE_TTL is 3,600,000 ms. A state saved at 10:00 is expired from 11:00 on, and after reset
     * it is expired at once.
     */
    val isExpired get() = System.currentTimeMillis() - lastWidgetUpdateTime >= STATE_TTL
}

private const val STATE_TTL = 1000L * 60 * 60
private const val LAST_WIDGET_STATE_KEY = "LAST_WIDGET_STATE_KEY"
private const val LAST_WIDGET_UPDATE_TIME_KEY = "LAST_WIDGET_UPDATE_TIME_KEY"
