/*
 * One row of the delivery address list: a radio button that marks the chosen address, the address
 * text, an optional line saying which dishes cannot be delivered there, and an arrow that opens
 * the address for editing. An address that cannot be chosen (not deliverable, or a BezTarelok
 * address without BezTarelok delivery on the BezTarelok screen) is dimmed and ignores taps.
 */
package ru.dramerex.android.v2.feature.delivery.delivery

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import ru.dramerex.android.R
import ru.dramerex.android.service.dto.Address
import ru.dramerex.android.v2.core.ui.theme.AppTheme

/**
 * Combines the row's flags into one selectable state, which drives both the row's tap handling and
 * its text colour. The edit arrow stays active in every state.
 */
@Composable
fun AddressItem(
    address: Address,
    addressString: String,
    dishNotAvailableText: String?,
    isBezTarelokEnabledScreen: Boolean = false,
    isBezTarelokMode: Boolean = false,
    checked: Boolean,
    onItemClicked: () -> Unit = {},
    onEditClicked: () -> Unit = {},
) {
    // A BezTarelok screen needs BezTarelok mode, and a null isAvailableForDelivery counts as
    // deliverable. For example, screen true with mode false is never selectable; screen false with
    // availability null is selectable; availability false is never selectable.
    val isSelectable = (!isBezTarelokEnabledScreen || isBezTarelokMode) && address.isAvailableForDelivery != false
    // The accent follows the screen flag, not the mode, so notes on a BezTarelok screen use its
    // colour even when the address lacks that mode.
    val accentColor = if (isBezTarelokEnabledScreen) AppTheme.colors.bezTarelokPrimary else AppTheme.colors.primary
    // Rebuilt when any key changes, including the identity of the onItemClicked lambda, so a new
    // lambda on each recomposition rebuilds it each time.
    val radio = remember(checked, isBezTarelokEnabledScreen, isBezTarelokMode, address, onItemClicked, accentColor) {
        AddressItemRadioContent(checked, isBezTarelokEnabledScreen, isBezTarelokMode, address, onItemClicked, accentColor)
    }
    // The click is disabled, not just dimmed, when the row is not selectable.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(enabled = isSelectable, onClick = onItemClicked)
            .padding(horizontal = 10.dp, vertical = 5.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Invoked as a composable inside the row's scope, so it sits to the left of the text.
        radio()
        Column(modifier = Modifier.weight(1f)) {
            // A non-selectable address is drawn at 30% alpha, matching the disabled click.
            Text(
                text = addressString,
                style = AppTheme.typography.suisseBodyMedium,
                color = if (isSelectable) AppTheme.colors.redesignPrimaryText else AppTheme.colors.redesignPrimaryText.copy(alpha = 0.3f),
            )
            // The same screen-without-mode case that makes the row unselectable also adds this
            // explanation.
            if (isBezTarelokEnabledScreen && !isBezTarelokMode) {
                Text(
                    text = stringResource(R.string.profile_address_bez_tarelok_not_enabled),
                    style = AppTheme.typography.suisseCaption,
                    color = accentColor,
                    modifier = Modifier.padding(top = 3.dp),
                )
            }
            // A null text means no note; with both notes shown, this one comes second.
            dishNotAvailableText?.let {
                Text(
                    text = it,
                    style = AppTheme.typography.suisseCaption,
                    color = accentColor,
                    modifier = Modifier.padding(top = 3.dp),
                )
            }
        }
        // A separate IconButton with its own handler, so editing works even for rows that cannot
        // be chosen.
        IconButton(onClick = onEditClicked) {
            Icon(
                imageVector = ImageVector.vectorResource(R.drawable.ic_arrow_right_xs),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = AppTheme.colors.redesignSecondaryText,
            )
        }
    }
}
