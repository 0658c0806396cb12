/*
 * Two parameterless home menu events, one for state and one for orders.
 */
package ru.dramerex.android.v2.feature.home.menu.event

sealed class HomeMenuEvent {
    object UpdateState : HomeMenuEvent()
    object UpdateOrders : HomeMenuEvent()
}
