package ru.dramerex.android.feature.delivery.time.model

import java.io.Serializable

import ru.dramerex.android.core.storage.address.DeliveryType
import ru.dramerex.android.feature.cart.service.dto.IntervalResponse
import ru.dramerex.android.feature.delivery.time.broadcastreceiver.DeliveryTimeResult

/**
 * Класс, описывающий параметры для выбора времени доставки.
 * Наследуется от сериализуемого интерфейса для того, чтобы эту модель можно было передать через Bundle.
 *
 * @property[entities] список значений для добавления в группу кнопок.
 * @property[deliveryType] тип доставки.
 * @property[currentState] текущее состояние интервалов, может отсутствовать.
 * */
data class DeliveryTimeModel(
    val entities: IntervalResponse,
    val deliveryType: DeliveryType,
    val currentState: DeliveryTimeResult?
) : Serializable
