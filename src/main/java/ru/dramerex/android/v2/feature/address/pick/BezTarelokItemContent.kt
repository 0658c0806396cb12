/*
 * Draws one saved address in the lazy list. It casts the item to Address, builds an optional dish
 * warning, and passes markers, selection state and the select and edit actions to AddressItem.
 */
package ru.dramerex.android.v2.feature.address.pick

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.fragment.app.FragmentActivity
import ru.dramerex.android.service.dto.Address

class BezTarelokItemContent(
    private val items: List<*>,
    private val model: ProfileAddressesModel?,
    private val viewModel: ProfileAddressesViewModel,
    private val state: ProfileAddressesViewModel.State,
    private val activity: FragmentActivity,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The cast throws if the list holds anything other than an Address.
        val item = items[index] as Address
        val isBezTarelokDepartmentEnabled = item.isBezTarelokEnabled
        val text: String? = when {
            // A warning is built only when BEZ_TARELOK is enabled, a department number exists and
            // the model has a non-empty dish list. Otherwise the result is null and no warning is
            // shown.
            isBezTarelokDepartmentEnabled && item.bezTarelokDepartmentNumber != null &&
                model != null && (model.dishList?.isNotEmpty() == true) -> {
                viewModel.buildBezTarelokDishNotAvailableText(item, model.dishList)
            }

            else -> null
        }
        // The radio button shows only in SelectOrCreate mode. A row counts as selected when its id
        // equals the selected address id.
        AddressItem(
            address = item,
            viewModel = viewModel,
            badge = text,
            isBezTarelok = true,
            isBezTarelokEnabled = item.isBezTarelokEnabled && item.bezTarelokDepartmentNumber != null,
            isCompact = model?.screenMode == ProfileAddressesScreenMode.SelectOrCreate,
            isHighlighted = item.id == state.selectedAddress?.id,
            onClick = remember(model, viewModel, activity, item) {
                // remember keeps the same action object until the model, view model, activity or
                // address changes.
                BezTarelokEditAction(
                    model = model,
                    viewModel = viewModel,
                    activity = activity,
                    address = item,
                )
            },
            onDelete = remember(viewModel, activity, item) {
                BezTarelokRemoveAction(
                    viewModel = viewModel,
                    activity = activity,
                    address = item,
                )
            },
        )
    }
}
