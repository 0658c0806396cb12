/*
 * Passes a chosen delivery time from a broadcast to the listener lambda. The Intent, registered
 * under FILTER, carries a DeliveryTimeResult as a Serializable extra stored under KEY.
 */
package ru.dramerex.android.feature.delivery.time.broadcastreceiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Класс broadcast'a для получения времени доставки.
 *
 * @param[listener] лямбда-функция, срабатывающая при получении времени.
 * @param[FILTER] фильтр, по которому должен срабатывать broadcast.
 * @param[KEY] ключ, по которому пересылается значение.
 * */
class DeliveryTimeBroadcastReceiver(
    private val listener: (DeliveryTimeResult) -> Unit
) : BroadcastReceiver() {

    companion object {
        const val FILTER: String = "DELIVERY_TIME"
        const val KEY: String = "DELIVERY_TIME_KEY"
    }

    override fun onReceive(
        context: Context?,
        intent: Intent?
    ) {

        // The listener is not called when the intent is null, the extra is missing, or the extra
        // is not a DeliveryTimeResult.
        val deliveryTimeResult = intent
            ?.getSerializableExtra(KEY)
            .let { it as? DeliveryTimeResult }
            ?: return
        listener(deliveryTimeResult)
    }
}
