/*
 * Registers two notification channels: the default one and a high-importance channel for active
 * order status. It also checks whether the default channel can show notifications and opens the
 * system's notification settings for this app. Every public method first asks BuildWrapper whether
 * channels are supported. If they are not, it skips all channel work. The unmuted check creates
 * the channels itself, so callers need no call order. Creating channels that already exist just
 * registers the same ids again.
 */
package ru.dramerex.android.feature.push.channels

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import javax.inject.Inject
import ru.dramerex.android.R
import ru.dramerex.android.core.android.build.BuildWrapper
import ru.dramerex.android.feature.push.ActiveOrderNotification

/**
 * Создание и проверка каналов уведомлений
 */
class NotificationChannelHandler @Inject constructor(
    private val defaultChannelProvider: DefaultChannelProvider,
    private val buildWrapper: BuildWrapper,
    private val context: Context
) {

    /**
     * Метод для проверки состояния каналов уведомлений.
     *
     * Если текущая версия Android поддерживает каналы уведомлений, создает их.
     */
    fun checkChannels() {
        /**
         * Только для версий с поддержкой каналов уведомлений
         */
        if (buildWrapper.doesSupportNotificationChannels()) {
            val notificationManager = NotificationManagerCompat.from(context)
            // Создание каналов по умолчанию
            createChannels(notificationManager)
        }
    }

    /**
     * Проверка канала по умолчанию
     */
    fun isNotificationChannelUnmuted(): Boolean {
        // This runs first so the default channel exists before it is looked up by id below.
        // Without it, a fresh install would find no channel.
        checkChannels() // Проверка состояния каналов
        if (buildWrapper.doesSupportNotificationChannels()) {
            val notificationManager = NotificationManagerCompat.from(context)
            // Получить канал по умолчанию
            val defaultChannel =
                notificationManager.getNotificationChannel(defaultChannelProvider.provideDefaultChannel().id)

            // Проверить, включены ли уведомления
            val areNotificationsEnabled = notificationManager.areNotificationsEnabled()

            // Проверить, не равна ли важность уведомления NONE
            val notMuted = defaultChannel?.importance != NotificationManager.IMPORTANCE_NONE

            // A missing channel still counts as unmuted, because null is not equal to
            // IMPORTANCE_NONE. So this returns false only when app notifications are disabled or
            // the default channel's importance is NONE.
            return areNotificationsEnabled && notMuted
        }
        // Without channel support this returns true without asking the system whether app
        // notifications are enabled.
        return true
    }

    /**
     * Метод создания канала
     *
     * Создание каналов для уведомлений в приложении.
     *
     * Установка канала по умолчанию, настройка канала уведомлений, активация вибрации и световых индикаторов, установка описания канала.
     *
     * @param notificationManager Менеджер уведомлений, используемый для создания каналов.
     */
    private fun createChannels(notificationManager: NotificationManagerCompat) {
        // Получаем канал уведомлений по умолчанию
        val defaultChannel = defaultChannelProvider.provideDefaultChannel()

        // Создаем канал уведомлений для активных заказов
        val activeOrderStatusChannel = NotificationChannel(
            ActiveOrderNotification.channelId,
            context.getString(R.string.active_order_notification_channel_name),
            NotificationManager.IMPORTANCE_HIGH
        ).apply {
            // Включаем вибрацию и световые индикаторы
            enableVibration(true)
            // Vibration, lights and importance take effect only when the channel is first created.
            // Later calls leave an existing channel's behaviour settings unchanged.
            enableLights(true)
            // Устанавливаем описание канала
            description =
                context.getString(R.string.active_order_notification_channel_details)
        }

        // Создаем каналы уведомлений с помощью notificationManager
        notificationManager.createNotificationChannels(
            listOf(
                defaultChannel,
                activeOrderStatusChannel
            )
        )
    }

    /**
     * Открыть настройки уведомлений
     */
    fun openNotificationSettings() {
        if (buildWrapper.doesSupportNotificationChannels()) {
            ContextCompat.startActivity(
                context,
                Intent().apply {
                    // Together with the package extra, this opens the settings page for this app
                    // only. On versions without channels the method does nothing.
                    action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                    putExtra(
                        Settings.EXTRA_APP_PACKAGE,
                        context.packageName
                    )
                    // The injected Context need not be an Activity, and starting an activity from
                    // outside one requires a new task.
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                },
                null
            )
        }
    }
}
