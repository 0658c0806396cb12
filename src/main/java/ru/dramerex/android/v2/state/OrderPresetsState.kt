/*
 * Holds the saved order templates, the preset being edited and the selected template.
 */
package ru.dramerex.android.v2.state

import ru.dramerex.android.service.dto.template.OrderTemplate

/**
 * Every field has a default, so an empty state needs no arguments.
 */
data class OrderPresetsState(
    val presets: List<OrderTemplate> = listOf(),
    val temporaryOrderPreset: TemporaryOrderPreset = TemporaryOrderPreset(),
    val currentOrderPreset: OrderTemplate? = null
)
