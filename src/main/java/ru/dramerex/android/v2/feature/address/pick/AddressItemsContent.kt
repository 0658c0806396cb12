/*
 * Renders one address row of a lazy list by index. It derives the unavailable-dish text, the
 * selection flags and two click handlers from the model, the view-model state and the item, then
 * hands them to AddressItem. What a row click does depends on the model's screen mode. A null
 * model yields no text, no selection mode and a click that does nothing.
 */
package ru.dramerex.android.v2.feature.address.pick

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.fragment.app.FragmentActivity
import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.service.dto.Address

class AddressItemsContent(
    private val items: List<Address>,
    private val model: ProfileAddressesModel?,
    private val viewModel: ProfileAddressesViewModel,
    private val state: ProfileAddressesViewModel.State,
    private val activity: FragmentActivity,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope, index: Int) {
        val item = items[index]

        // Text is built only for a regular cart with at least one dish. With any other cart type,
        // an empty dish list or no model, it stays null.
        val text = model?.takeIf {
            it.cartType == CartType.REGULAR
        }?.takeIf {
            it.dishList.isNotEmpty()
        }?.let {
            viewModel.buildDishNotAvailableText(
                address = item,
                dishes = it.dishList,
            )
        }

        // Only SelectOrCreate marks rows as selectable; a null model counts as not selectable.
        val isSelectable = model?.screenMode == ProfileAddressesScreenMode.SelectOrCreate
        // Rows are matched by id equality, not object identity; with no selected address no row is
        // selected.
        val isSelected = state.selectedAddress?.let { item.id == it.id } ?: false

        // The remember keys are exactly what the lambda reads, so it is rebuilt when the model,
        // view model, activity or item changes; state is not read here.
        val clickListener = remember(model, viewModel, activity, item) {
            {
                // AddOrCreate opens the edit screen with a regular cart, whatever model.cartType
                // is. SelectOrCreate passes the model's own cart type and event flag. A null model
                // or any other mode does nothing.
                when (model?.screenMode) {
                    ProfileAddressesScreenMode.AddOrCreate -> viewModel.showEditAddressScreen(
                        activity = activity,
                        address = item,
                        cartType = CartType.REGULAR,
                        screenMode = model.screenMode,
                    )

                    ProfileAddressesScreenMode.SelectOrCreate -> viewModel.onItemClicked(
                        address = item,
                        cartType = model.cartType,
                        context = activity,
                        shouldSendEvent = model.shouldSendEvent,
                    )

                    else -> Unit
                }
            }
        }

        // This handler does not read the model, so the trash action works in every screen mode;
        // the id reaches the warning as a string.
        val removeClickListener = remember(viewModel, activity, item) {
            {
                viewModel.showRemoveItemWarning(activity, item.id.toString())
            }
        }

        AddressItem(
            address = item,
            viewModel = viewModel,
            badge = text,
            isCompact = isSelectable,
            isHighlighted = isSelected,
            onClick = clickListener,
            onDelete = removeClickListener,
        )
    }
}
