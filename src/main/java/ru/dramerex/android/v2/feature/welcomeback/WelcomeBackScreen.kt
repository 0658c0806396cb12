/*
 * Renders a full-screen Compose layout that offers a skip action at the top, a centred heading
 * with a large circular ordering button, and a bottom control chosen by a flag. The bottom control
 * is either the shared LoyaltyCodeMenuItem or a local outlined button. Every user action is
 * reported through a callback, and the screen holds no state of its own beyond remembered
 * interaction sources for ripples. Font sizes and line heights are passed through getNonScaledSp
 * before being used in the theme styles.
 */
package ru.dramerex.android.v2.feature.welcomeback

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ripple
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.dramerex.android.v2.core.ext.getNonScaledSp
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.feature.home.menu.widgets.LoyaltyCodeMenuItem

/**
 * Every parameter has a default (false or a no-op), so the screen can be called with no arguments;
 * the caller supplies the flag and decides what each tap does.
 */
@Composable
fun WelcomeBackScreen(
    showLoyaltyCode: Boolean = false,
    onSkip: () -> Unit = {},
    onLoyaltyCodeClick: () -> Unit = {},
    onLoyaltyProgramClick: () -> Unit = {},
    onOrderClick: () -> Unit = {},
) {
    // The background is set before systemBarsPadding, so the colour extends under the system bars
    // while the content is inset from them.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.colors.background)
            .systemBarsPadding(),
    ) {

        // Declared first in the Column, so the skip row always sits at the very top.
        SkipButton(onClick = onSkip)

        // weight(1f) gives this box all the height left over after the skip row and the bottom
        // control. That pins the bottom control to the screen bottom and centres the middle
        // content vertically.
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            // The scroll lets the heading and circle stay reachable when they are taller than the
            // weighted box, for example on short screens.
            Column(
                modifier = Modifier
                    .padding(horizontal = 20.dp)
                    .verticalScroll(rememberScrollState()),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    modifier = Modifier.fillMaxWidth(),
                    text = "С чего начнём?",
                    textAlign = TextAlign.Center,
                    color = AppTheme.colors.redesignPrimaryText,
                    style = AppTheme.typography.suisseH3.copy(
                        fontSize = 18.sp.getNonScaledSp(),
                        lineHeight = 23.sp.getNonScaledSp(),
                    ),
                )
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 6.dp),
                    text = "Выберите: заказать доставку\n или показать код",
                    textAlign = TextAlign.Center,
                    color = AppTheme.colors.redesignPrimaryText,
                    style = AppTheme.typography.suisseBodyNormal.copy(
                        fontSize = 16.sp.getNonScaledSp(),
                        lineHeight = 23.sp.getNonScaledSp(),
                    ),
                )
                // remember keeps the same interaction source across recompositions, so the
                // ripple's press state is not reset mid-gesture.
                val interactionSource = remember { MutableInteractionSource() }
                // Modifier order matters here. Clipping before clickable keeps the touch area and
                // ripple inside the circle, and the trailing padding only insets the text, so the
                // whole disc stays tappable. fillMaxWidth(0.8f) followed by aspectRatio(1f) makes
                // a square, hence a circle. For example, a 360dp-wide column minus 20dp padding on
                // each side leaves 320dp, giving a 256dp diameter.
                Box(
                    modifier = Modifier
                        .padding(top = 18.dp)
                        .clip(CircleShape)
                        .fillMaxWidth(0.8f)
                        .aspectRatio(1f)
                        .background(AppTheme.colors.primaryButton, CircleShape)
                        .border(4.dp, AppTheme.colors.borderPrimary, CircleShape)
                        .clickable(
                            interactionSource = interactionSource,
                            indication = ripple(color = AppTheme.colors.ripple),
                        ) { onOrderClick() }
                        .padding(20.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        modifier = Modifier.fillMaxWidth(),
                        text = "Заказать доставку домой и в офис",
                        textAlign = TextAlign.Center,
                        color = Color.White,
                        style = AppTheme.typography.suisseH3.copy(
                            fontSize = 22.sp.getNonScaledSp(),
                            lineHeight = 32.sp.getNonScaledSp(),
                        ),
                    )
                }
            }
        }

        // When the flag is true only onLoyaltyCodeClick can fire, with both its extra buttons turned
        // off; when it is false only onLoyaltyProgramClick can fire.
        if (showLoyaltyCode) {
            LoyaltyCodeMenuItem(
                modifier = Modifier
                    .padding(top = 40.dp)
                    .padding(horizontal = 16.dp),
                showIconButton = false,
                showChatButton = false,
                onClick = onLoyaltyCodeClick,
            )
        } else {
            // This interaction source lives only in this branch, so it is dropped and recreated
            // whenever the flag flips.
            val interactionSource = remember { MutableInteractionSource() }
            // The horizontal padding comes after fillMaxWidth, so the button is the full width
            // minus 32dp. Clipping precedes clickable so the ripple gets rounded corners, and the
            // border is applied last so it draws over the ripple.
            Box(
                modifier = Modifier
                    .padding(top = 40.dp)
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .height(42.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .clickable(
                        interactionSource = interactionSource,
                        indication = ripple(color = AppTheme.colors.ripple),
                    ) {
                        onLoyaltyProgramClick()
                    }
                    .border(
                        1.5.dp,
                        AppTheme.colors.loyaltyCodeMenuItemBorder,
                        RoundedCornerShape(10.dp),
                    ),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = "Программа лояльности",
                    color = AppTheme.colors.redesignPrimaryText,
                    style = AppTheme.typography.suisseSubheadMedium.copy(
                        fontSize = 14.sp.getNonScaledSp(),
                        lineHeight = 16.sp.getNonScaledSp(),
                    ),
                )
            }
        }

    }

}

/**
 * Places the skip label at the end of a full-width row, so it appears in the top corner on the
 * trailing side.
 */
@Composable
private fun SkipButton(
    onClick: () -> Unit = {},
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 10.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.Top,
    ) {
        val interactionSource = remember { MutableInteractionSource() }
        // The rounded clip bounds the ripple, and the padding applied after clickable makes the
        // tappable area larger than the text glyphs themselves.
        Text(
            modifier = Modifier
                .clip(RoundedCornerShape(8.dp))
                .clickable(
                    interactionSource = interactionSource,
                    indication = ripple(color = AppTheme.colors.ripple),
                ) { onClick() }
                .padding(horizontal = 12.dp, vertical = 6.dp),
            text = "Пропустить",
            color = AppTheme.colors.redesignSecondaryText,
            style = AppTheme.typography.suisseBodyMedium,
        )
    }
}
