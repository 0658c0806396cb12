/*
 * Handles a tap on a menu dish by passing it to the matching callback, then plays a short
 * press-and-release on the interaction source so the tap shows visually.
 */
package ru.dramerex.android.v2.feature.dashboard.menu.widgets

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.delay
import ru.dramerex.android.feature.restaurant.details.fragment.menu.recyclerview.item.DishItemModel

internal suspend fun pressDishFeedback(
    dishItemModel: DishItemModel,
    callbacks: MediaMenuItemCallbacks,
    interactionSource: MutableInteractionSource,
) {
    // A null complimentType means an ordinary dish, so only the dish goes to onItemClicked; any
    // other value sends the whole model to onComplimentClicked.
    when {
        dishItemModel.complimentType == null -> callbacks.onItemClicked(dishItemModel.dish)
        else -> callbacks.onComplimentClicked(dishItemModel)
    }

    // Brief press indication after handling the click
    val press = PressInteraction.Press(Offset.Zero)
    interactionSource.emit(press)
    delay(50L)
    // The Release refers to the same Press instance, which ends that press indication.
    interactionSource.emit(PressInteraction.Release(press))
}
