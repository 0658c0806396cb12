/*
 * Serializable event wrapping a list of OrderResponse objects.
 */
package ru.dramerex.android.feature.dashboard.events

import java.io.Serializable
import ru.dramerex.android.service.dto.order.create.OrderResponse

data class DashboardOrderEvent(val orders: List<OrderResponse>) : Serializable
