/*
 * Sealed, serializable root of the order choices, so they can travel as an intent extra.
 */
package ru.dramerex.android.feature.address.pick.domain

import java.io.Serializable

import ru.dramerex.android.core.storage.address.DeliveryType

sealed class DeliveryTypeResult : Serializable {
    abstract val deliveryType: DeliveryType?
}
