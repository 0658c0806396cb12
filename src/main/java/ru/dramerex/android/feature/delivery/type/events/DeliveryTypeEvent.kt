/*
 * Events for the delivery type screen; the only one dismisses its dialog.
 */
package ru.dramerex.android.feature.delivery.type.events

sealed class DeliveryTypeEvent {
    object DismissDeliveryTypeDialog : DeliveryTypeEvent()
}
