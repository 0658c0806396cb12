/*
 * The "add address" row under the delivery address list: a label and a plus icon in the accent of
 * the cart type (BezTarelok or the primary colour); a tap opens the new-address screen.
 */
package ru.dramerex.android.v2.feature.delivery.delivery

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ru.dramerex.android.R
import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.v2.core.ui.theme.AppTheme

/**
 * A single tappable row: the whole row, icon included, calls showAddAddressScreen, and its default
 * does nothing. Its height is at least 44dp, and it can grow with the text.
 */
@Composable
fun AddAddressItem(
    modifier: Modifier = Modifier,
    cartType: CartType,
    sizeIcon: Dp = 24.dp,
    showAddAddressScreen: () -> Unit = {},
) {
    // BEZ_TARELOK gets its own accent; every other cart type falls to the primary colour, so new
    // types need no change here.
    val color = when (cartType) {
        CartType.BEZ_TARELOK -> AppTheme.colors.bezTarelokPrimary
        else -> AppTheme.colors.primary
    }
    // The click is attached before the padding, so the padded area is tappable too.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = 44.dp)
            .clickable(onClick = showAddAddressScreen)
            .padding(horizontal = AppTheme.dimensions.paddingHorizontal, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The weight takes all the free width, which pushes the icon to the row's end.
        Text(
            text = stringResource(R.string.profile_address_list_button),
            style = AppTheme.typography.suisseBodyMedium,
            color = color,
            modifier = Modifier.weight(1f),
        )
        // The icon has no content description; the label beside it carries the meaning, and
        // sizeIcon defaults to 24dp.
        Icon(
            imageVector = ImageVector.vectorResource(R.drawable.ic_plus_circle),
            contentDescription = null,
            modifier = Modifier.size(sizeIcon),
            tint = color,
        )
    }
}
