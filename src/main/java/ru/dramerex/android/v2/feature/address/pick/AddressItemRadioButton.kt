/*
 * Draws the selection radio button for one address, tinted with the icon colour when selected and
 * light grey otherwise. A click is forwarded to onItemClicked only when the address may be chosen.
 */
package ru.dramerex.android.v2.feature.address.pick

import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import ru.dramerex.android.service.dto.Address

internal class AddressItemRadioButton(
    private val isSelected: Boolean,
    private val bezTarelokMode: Boolean,
    private val bezTarelokEnabled: Boolean,
    private val address: Address,
    private val onItemClicked: () -> Unit,
    private val iconColor: Color,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Keyed on every value the lambda reads, so a changed flag or address never leaves a stale
        // check.
        val clickListener = remember(bezTarelokMode, bezTarelokEnabled, address, onItemClicked) {
            {
                // The click is dropped when bezTarelokMode is on without bezTarelokEnabled, or
                // when isAvailableForDelivery is exactly false. A null isAvailableForDelivery
                // still lets the click through.
                if (bezTarelokMode && !bezTarelokEnabled ||
                    address.isAvailableForDelivery == false
                ) Unit else {
                    onItemClicked()
                }
            }
        }

        RadioButton(
            selected = isSelected,
            onClick = clickListener,
            colors = RadioButtonDefaults.colors(
                selectedColor = iconColor,
                unselectedColor = Color.LightGray,
            ),
        )
    }
}
