/*
 * Draws one pickup-restaurant row from a mixed item list. A closed restaurant is dimmed and
 * disabled, while an open one forwards a tap to the view model and then to the caller.
 */
package ru.dramerex.android.v2.feature.order.preset.delivery

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import ru.dramerex.android.v2.feature.delivery.pickup.RestaurantItem
import ru.dramerex.android.v2.feature.delivery.pickup.RestaurantPickModel

/**
 * Implements the indexed composable item-content function type; the item scope is ignored.
 */
class RestaurantItemContent(
    private val items: List<Any>,
    private val viewModel: OrderPresetDeliverySelectionBottomSheetViewModel,
    private val onRestaurantSelected: () -> Unit,
) : @Composable (LazyItemScope, Int) -> Unit {

    /**
     * Throws if the item at this index is not a RestaurantPickModel.
     */
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        (items[index] as RestaurantPickModel).also { model ->
            RestaurantItem(
                item = model,
                modifier = Modifier.alpha(
                    if (model.isClosed) {
                        // A closed restaurant is drawn at 70% opacity and, since it is disabled
                        // too, its click handler cannot fire.
                        0.7f
                    } else {
                        // An open restaurant is drawn fully opaque and stays clickable.
                        1f
                    }
                ),
                enabled = model.isClosed.not(),
                onClick = {
                    viewModel.onRestaurantSelected(model.restaurant)
                    onRestaurantSelected()
                }
            )
        }
    }
}
