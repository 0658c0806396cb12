/*
 * Records when a callback was last ordered from the menu, in its own preferences file, and maps
 * the time elapsed since then to a MenuCallbackStatus. updateLastCallbackOrderTs stamps the
 * current time and reset writes zero. getCurrentCallbackStatus compares the elapsed time with a
 * fixed one-minute lock and a configured waiting timeout.
 */
package ru.dramerex.android.core.storage.dish

import android.content.Context
import javax.inject.Inject
import ru.dramerex.android.core.android.sharedprefs.SharedPreferencesWrapper
import ru.dramerex.android.core.storage.settings.SettingStorage

private const val sharedPreferencesFile = "sharedPreferencesCallbackStorage-v1"

// Период блокировки UI после заказа звонка в мс
private const val CALLBACK_UI_LOCK_PREIOD_MS = 60 * 1000

private const val keyLastCallbackOrderTs = "lastCallbackOrderTs"

class MenuCallbackStorage @Inject constructor(
    context: Context,
    private val sharedPreferencesWrapper: SharedPreferencesWrapper,
    private val settingStorage: SettingStorage
) {

    private val sharedPreferences = context
        .getSharedPreferences(sharedPreferencesFile, Context.MODE_PRIVATE)

    // Таймаут ожидания звонка (настройка задана в минутах)
    private val callbackWaitingTimeoutMs =
        settingStorage.restaurantCallCountdown * 60 * 1000

    /**
     * With a 5-minute setting (300000 ms), 30000 ms since ordering gives ORDERED, 90000 gives
     * ORDERED_NOCALL and 360000 gives IDLE. A zero stamp, or a clock moved back so the difference
     * is negative, also gives IDLE.
     */
    fun getCurrentCallbackStatus(): MenuCallbackStatus {
        val msSinceOrdered = (System.currentTimeMillis() - getLastCallbackOrderTs())

        return when {
            msSinceOrdered in 0..(CALLBACK_UI_LOCK_PREIOD_MS - 1) -> {
                MenuCallbackStatus.ORDERED
            }

            msSinceOrdered >= CALLBACK_UI_LOCK_PREIOD_MS && msSinceOrdered < callbackWaitingTimeoutMs  -> {
                MenuCallbackStatus.ORDERED_NOCALL
            }

            else -> {
                MenuCallbackStatus.IDLE
            }
        }
    }

    fun getLastCallbackOrderTs(): Long =
        sharedPreferences.getLong(keyLastCallbackOrderTs, 0L)

    fun updateLastCallbackOrderTs() = sharedPreferences.edit().apply {
        putLong(
            keyLastCallbackOrderTs,
            System.currentTimeMillis()
        )
    }.apply()

    fun reset() = sharedPreferences.edit().apply {
        putLong(
            keyLastCallbackOrderTs,
            0
        )
    }.apply()

}
