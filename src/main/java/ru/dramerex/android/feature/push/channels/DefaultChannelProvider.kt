/*
 * Builds the app's default notification channel from localized name and description strings, with
 * default importance, but does not register it with the system. Each call returns a new channel
 * object with the same fixed id. That id is the key other code uses to find the registered channel
 * again.
 */
package ru.dramerex.android.feature.push.channels

import android.app.NotificationChannel
import android.app.NotificationManager
import javax.inject.Inject
import ru.dramerex.android.R
import ru.dramerex.android.core.framework.ResourcesWrapper

class DefaultChannelProvider @Inject constructor(
    private val resourcesWrapper: ResourcesWrapper
) {

    /**
     * Метод для получения канала уведомлений.
     *
     * Настройка канала:
     *  - Для Android 8 и выше необходимо использовать каналы.
     *  - Создается канал с уникальным идентификатором "CHANNEL_ID".
     *  - Устанавливается название канала в зависимости от локали.
     *  - Добавляется описание канала, также зависящее от локали.
     *  - Устанавливается уровень важности канала на "Default".
     *
     * @return экземпляр NotificationChannel, настроенный в соответствии с требованиями приложения.
     */
    fun provideDefaultChannel(): NotificationChannel {
        val name = resourcesWrapper.getString(R.string.push_channel_default)
        val descriptionText = resourcesWrapper.getString(R.string.push_channel_default_description)
        // If a channel with this id already exists on the device, creating it again updates only
        // its name and description. Its importance stays as the user or the first creation left
        // it.
        val importance = NotificationManager.IMPORTANCE_DEFAULT
        return NotificationChannel(CHANNEL_ID, name, importance).apply {
            description = descriptionText
        }
    }

}

/**
 * This id is file-private, so other classes reach it only through the returned channel's id
 * property.
 */
private const val CHANNEL_ID = "CHANNEL_ID"
