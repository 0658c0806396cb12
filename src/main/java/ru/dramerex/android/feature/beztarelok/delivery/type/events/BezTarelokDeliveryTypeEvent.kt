/*
 * Events about the BezTarelok delivery type; DeliveryTypeChanged carries no data.
 */
package ru.dramerex.android.feature.beztarelok.delivery.type.events

sealed class BezTarelokDeliveryTypeEvent {

    object DeliveryTypeChanged : BezTarelokDeliveryTypeEvent()

}
