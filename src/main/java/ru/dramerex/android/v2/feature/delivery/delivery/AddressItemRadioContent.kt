/*
 * Draws a radio button for one address and passes its click on only when the address may be
 * chosen; the selected colour comes from the given icon colour, the unselected one is light grey.
 */
package ru.dramerex.android.v2.feature.delivery.delivery

import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import ru.dramerex.android.service.dto.Address

internal class AddressItemRadioContent(
    private val isSelected: Boolean,
    private val bezTarelokMode: Boolean,
    private val bezTarelokEnabled: Boolean,
    private val address: Address,
    private val onItemClicked: () -> Unit,
    private val iconColor: Color
): @Composable () -> Unit {

    @Composable
    override fun invoke() {
        RadioButton(
            selected = isSelected,
            onClick = remember(
                bezTarelokMode,
                bezTarelokEnabled,
                address,
                onItemClicked
            ) {
                {
                    // A click passes when BezTarelok mode is off or that mode is enabled, and
                    // availability is not explicitly false, so a null isAvailableForDelivery still
                    // counts as available.
                    if ((!bezTarelokMode || bezTarelokEnabled) && address.isAvailableForDelivery != false) {
                        onItemClicked()
                    }
                }
            },
            colors = RadioButtonDefaults.colors(
                selectedColor = iconColor,
                unselectedColor = Color.LightGray
            )
        )
    }
}
