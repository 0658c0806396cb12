/*
 * Deeplink target wrapping one non-null Address for delivery.
 */
package ru.dramerex.android.feature.dashboard.deeplink

import ru.dramerex.android.service.dto.Address

class DeliveryToAddressProcessor(
    val address: Address
) : DeeplinkProcessor()
