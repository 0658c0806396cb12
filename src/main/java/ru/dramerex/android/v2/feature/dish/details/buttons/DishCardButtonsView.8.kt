/*
 * Shows a dish-card button with a fixed label instead of an ordering control. The cart type is
 * mapped to a mode, and only BezTarelok gets its own button and text colours. A fade from the
 * screen background is drawn behind the button.
 */
package ru.dramerex.android.v2.feature.dish.details.buttons

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.dp
import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.service.dto.DramerexMode
import ru.dramerex.android.service.dto.toDramerexMode
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetPrimaryButton

// Gradient-backed box holding a primary button whose colours depend on the cart type.
@Composable
private fun VirtualDishButton(
    modifier: Modifier = Modifier,
    type: CartType,
    onClick: () -> Unit,
) {
    // Both colour choices map the type separately, and any mode other than BezTarelok falls to the
    // default colours.
    val bgColor = when (type.toDramerexMode()) {
        DramerexMode.BezTarelok -> {
            AppTheme.colors.bezTarelokPrimaryBg
        }

        else -> {
            AppTheme.colors.tertiaryButtonBg
        }
    }

    val textColor = when (type.toDramerexMode()) {
        DramerexMode.BezTarelok -> {
            AppTheme.colors.bezTarelokPrimary
        }

        else -> {
            AppTheme.colors.appColor
        }
    }

    // All gradient stops reuse this colour, so only its alpha changes.
    val backgroundTint = AppTheme.colors.background

    // The stops are spaced evenly in pixels, not dp: transparent at 0 px, 80% opaque at 100 px,
    // and opaque from 200 px down.
    val backgroundGradient = Brush.verticalGradient(
        colors = listOf(
            backgroundTint.copy(alpha = 0f),
            backgroundTint.copy(alpha = 0.8f),
            backgroundTint.copy(alpha = 1f)
        ),
        startY = 0f,
        endY = 200f
    )

    // The padding sits inside the background, so the gradient also fills the 50 dp above and below
    // the button.
    Box(
        modifier = modifier
            .background(backgroundGradient)
            .padding(horizontal = 30.dp, vertical = 50.dp),
        contentAlignment = Alignment.Center,
    ) {
        // The label stays the same for every cart type, and the click goes straight to the caller.
        CfmWidgetPrimaryButton(
            text = "Скоро в продаже",
            buttonColor = bgColor,
            textColor = textColor,
            shape = RoundedCornerShape(size = 28.dp),
            onClick = onClick
        )
    }
}
