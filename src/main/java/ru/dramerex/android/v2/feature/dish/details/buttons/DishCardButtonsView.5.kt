/*
 * Shows a disabled primary button with a fixed label, and below it a centered line giving the
 * reason a dish cannot be ordered, all on the theme background. The cart type only picks the
 * button color: a cart that maps to BezTarelok mode gets that mode's primary color, and every
 * other cart gets the standard primary button color. No state is kept, since everything comes from
 * the arguments and AppTheme.
 */
package ru.dramerex.android.v2.feature.dish.details.buttons

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.service.dto.DramerexMode
import ru.dramerex.android.service.dto.toDramerexMode
import ru.dramerex.android.v2.core.ext.nonScaledSp
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetPrimaryButton

// Button shown when a dish is unavailable for ordering, with the reason below it.
@Composable
private fun UnavailableForOrderButton(
    modifier: Modifier = Modifier,
    reason: String,
    cartType: CartType
) {
    // Only BezTarelok gets its own color, and every other mode falls to the else branch, which
    // keeps the when exhaustive.
    val buttonColor = when (cartType.toDramerexMode()) {
        DramerexMode.BezTarelok -> AppTheme.colors.bezTarelokPrimary
        else -> AppTheme.colors.primaryButton
    }

    // Background comes before padding, so the 16dp inset is filled with the theme background too.
    Box(
        modifier = modifier
            .background(AppTheme.colors.background)
            .padding(16.dp),
    ) {
        // spacedBy puts 16dp only between the button and the text, not before or after them.
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // The button always gets isEnabled = false, whatever the reason says, and its height
            // is fixed at 48dp.
            CfmWidgetPrimaryButton(
                modifier = Modifier.height(48.dp),
                text = "\u0412 \u043a\u043e\u0440\u0437\u0438\u043d\u0443",
                color = buttonColor,
                isEnabled = false
            )

            // The 16dp bottom padding adds to the Box's own 16dp, leaving 32dp below the text; the
            // font and line sizes go through nonScaledSp rather than plain sp.
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 16.dp),
                text = reason,
                color = AppTheme.colors.redesignPrimaryText,
                style = AppTheme.typography.suisseXSNormal.copy(
                    fontSize = 12.sp.nonScaledSp,
                    lineHeight = 16.sp.nonScaledSp
                ),
                textAlign = TextAlign.Center
            )
        }
    }
}
