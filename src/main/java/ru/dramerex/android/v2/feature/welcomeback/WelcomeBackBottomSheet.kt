/*
 * Shows a full-height modal sheet that welcomes back a user who hasn't ordered in a while. It has
 * a header image overlapping a rounded card, a close button, a delivery button, and a second
 * button whose label and action depend on loyalty participation. Every action leaves through a
 * callback. The only state held here is the sheet state and a remembered click lambda. The sheet
 * is removed only when the caller sets isVisible to false, so the caller should do that in
 * response to onDismissRequest.
 */
package ru.dramerex.android.v2.feature.welcomeback

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import ru.dramerex.android.R
import ru.dramerex.android.v2.core.ext.nonScaledSp
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetPrimaryButton

/**
 * All callbacks default to no-ops. isLoyaltyParticipant decides which single callback the second
 * button invokes: onCodeClicked or onLoyaltyClicked.
 */
@Composable
fun WelcomeBackBottomSheet(
    isVisible: Boolean,
    isLoyaltyParticipant: Boolean,
    onDismissRequest: () -> Unit = {},
    onCodeClicked: () -> Unit = {},
    onLoyaltyClicked: () -> Unit = {},
    onDeliveryClicked: () -> Unit = {},
) {
    // When false, nothing is composed, so the sheet state is discarded and created again the next
    // time the sheet is shown.
    if (isVisible) {
        // skipPartiallyExpanded makes the sheet open straight to full expansion, with no
        // half-height stop.
        val state = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        // The transparent container means only the Column's rounded background shows, so the image
        // can appear to stick out above the card. The scrim dims the screen with 70% black.
        ModalBottomSheet(
            onDismissRequest = { onDismissRequest() },
            modifier = Modifier
                .navigationBarsPadding()
                .padding(5.dp),
            sheetState = state,
            scrimColor = Color.Black.copy(alpha = 0.7f),
            containerColor = Color.Transparent,
            tonalElevation = 16.dp,
            // The sheet draws its own header image instead of a drag handle
            dragHandle = {}
        ) {
            // zIndex 1 draws the image over the Column. The offset moves it down 30dp without
            // changing layout, so the card still sits below a 130dp slot and the image overlaps
            // its top by 30dp.
            Image(
                painter = painterResource(id = R.drawable.img_welcome_back),
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .zIndex(1f)
                    .height(130.dp)
                    .offset(y = 30.dp),
                contentDescription = null
            )
            // Clip comes before background so the fill takes the 44dp rounded shape. Padding comes
            // last so content is inset 16dp inside that fill.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(44.dp))
                    .background(AppTheme.colors.background)
                    .padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // weight(1f) lets the title take all width left over after the close button,
                    // which keeps the button at the row's end.
                    Text(
                        text = "Мы соскучились по вам!",
                        modifier = Modifier
                            .weight(1f)
                            .padding(start = 10.dp),
                        color = AppTheme.colors.redesignPrimaryText,
                        style = AppTheme.typography.suisseBodyMedium.copy(
                            fontSize = 16.sp.nonScaledSp,
                            lineHeight = 23.sp.nonScaledSp,
                        ),
                    )

                    // The close button calls the same onDismissRequest as a swipe or scrim tap, so
                    // the caller handles every way of closing identically.
                    IconButton(onClick = onDismissRequest) {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_small_close),
                            contentDescription = "Close",
                            tint = Color.Unspecified
                        )
                    }
                }

                Text(
                    text = "Вы давно не делали заказов в приложении. Попробуйте доставку — это быстро и удобно",
                    modifier = Modifier.padding(start = 10.dp),
                    color = AppTheme.colors.redesignPrimaryText,
                    style = AppTheme.typography.suisseText18.copy(
                        fontSize = 14.sp.nonScaledSp,
                        lineHeight = 18.sp.nonScaledSp,
                    ),
                )

                // The delivery button is always shown, whatever the loyalty flag.
                CfmWidgetPrimaryButton(
                    text = "Заказать доставку домой и в офис",
                    modifier = Modifier
                        .padding(top = 18.dp),
                    shape = RoundedCornerShape(28.dp),
                    onClick = onDeliveryClicked
                )

                // For example, a participant sees "Показать код" and triggers onCodeClicked, while
                // a non-participant sees "Программа лояльности" and triggers onLoyaltyClicked.
                val title = if (isLoyaltyParticipant) "Показать код" else "Программа лояльности"
                // Keyed on the flag and both callbacks, so the lambda is rebuilt whenever any of
                // them changes. That includes a caller passing new lambda instances on each
                // recomposition.
                val onButtonClick = remember(isLoyaltyParticipant, onCodeClicked, onLoyaltyClicked) {
                    {
                        if (isLoyaltyParticipant) {
                            onCodeClicked.invoke()
                        } else {
                            onLoyaltyClicked.invoke()
                        }
                    }
                }
                // The tertiary background, with the primary-button colour used for content, sets
                // this button apart visually from the delivery button above.
                CfmWidgetPrimaryButton(
                    text = title,
                    modifier = Modifier
                        .padding(top = 10.dp),
                    backgroundColor = AppTheme.colors.tertiaryButtonBg,
                    textColor = AppTheme.colors.primaryButton,
                    shape = RoundedCornerShape(28.dp),
                    onClick = onButtonClick
                )
            }
        }
    }
}
