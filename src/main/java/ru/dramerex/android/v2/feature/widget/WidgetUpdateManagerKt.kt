/*
 * Maps each AppWidgetIntent variant to the AppWidgetState the widget should show, or null when
 * there is nothing to show. Preset intents are converted field by field, order intents wrap their
 * order, and the new-dishes and common intents pass their own state through.
 */
@file:JvmName("WidgetUpdateManagerKt")

package ru.dramerex.android.v2.feature.widget

import ru.dramerex.android.core.storage.address.DeliveryType

internal fun AppWidgetIntent.toWidgetState(): AppWidgetState? = when (this) {
    is AppWidgetIntent.ShowPresets -> AppWidgetPresetsState(
        presets = presets.take(4).map {
            // Only the first four presets are kept; a missing name or description becomes an empty
            // string.
            AppWidgetPreset(
                presetId = it.id,
                images = it.images,
                presetName = it.presetName.orEmpty(),
                isDelivery = it.deliveryType == DeliveryType.DELIVERY,
                deliveryName = it.deliveryText,
                description = it.presetDescription.orEmpty(),
            )
        }
    )

    is AppWidgetIntent.ShowRepeatOrder -> AppWidgetRepeatOrderState(state?.order)
    is AppWidgetIntent.ShowActiveOrder -> AppWidgetActiveOrderState(state?.order)
    // Object variant, so it is matched by equality rather than an is-check.
    AppWidgetIntent.ShowMissYou -> AppWidgetMissYouState
    is AppWidgetIntent.ShowNewDishes -> state
    is AppWidgetIntent.ShowCommon -> state
}
