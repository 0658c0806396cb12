/*
 * Shows a modal bottom sheet that asks the user to turn on notifications for order tracking. It
 * has a looping preview of a sample notification, two texts and two buttons. The sheet is composed
 * only while visible is true. Dismissal and both button taps only call the caller's lambdas, so
 * the caller owns the visible flag and must clear it to close the sheet. The preview keeps its own
 * remembered scale and two overlay flags, all driven by a single coroutine. The flags choose which
 * overlay covers the card, while the scale is applied through a graphics layer.
 */
package ru.dramerex.android.v2.feature.dashboard.notifications

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valentinilk.shimmer.ShimmerBounds
import com.valentinilk.shimmer.rememberShimmer
import com.valentinilk.shimmer.shimmer
import com.valentinilk.shimmer.shimmerSpec
import com.valentinilk.shimmer.defaultShimmerTheme
import kotlinx.coroutines.delay
import ru.dramerex.android.R
import ru.dramerex.android.v2.core.ext.getNonScaledSp
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetPrimaryButton

@Composable
fun TurnOnNotificationsBottomSheet(
    visible: Boolean,
    onDismissRequest: () -> Unit,
    onApplyClicked: () -> Unit = {},
    onRemindLaterClicked: () -> Unit = {},
) {
    // When visible turns false, everything below leaves composition. The sheet state and the
    // preview's scale, flags and coroutine are dropped, so the animation starts from the beginning
    // the next time the sheet is shown.
    if (visible) {
        // With skipPartiallyExpanded set to true, the sheet opens straight to full height instead
        // of stopping at a half-expanded position first.
        val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        // The empty dragHandle lambda draws nothing, so no handle bar appears at the top of the
        // sheet.
        ModalBottomSheet(
            onDismissRequest = onDismissRequest,
            sheetState = sheetState,
            containerColor = AppTheme.colors.background,
            dragHandle = {}
        ) {
            // Vertical scrolling keeps the buttons reachable when the fixed 200dp preview, the
            // texts and the padding are taller than the sheet, for example on small screens or
            // with large system font scaling.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 20.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                NotifyAnimation()

                Text(
                    text = "Оставайтесь на связи с вашим заказом",
                    style = AppTheme.typography.suisseH3.copy(lineHeight = 24.sp),
                    color = AppTheme.colors.redesignPrimaryText
                )

                Text(
                    text = "Включите уведомления, чтобы отслеживать статус заказа: мы сообщим, когда курьер будет подъезжать или заказ готов",
                    modifier = Modifier.padding(top = 16.dp),
                    style = AppTheme.typography.suisseBodyNormal,
                    color = AppTheme.colors.redesignPrimaryText
                )

                // The 70dp top padding separates the buttons from the description. Button text
                // sizes pass through getNonScaledSp, as the preview card's texts do, while the
                // heading and description above use the theme sizes unchanged.
                CfmWidgetPrimaryButton(
                    modifier = Modifier.padding(top = 70.dp),
                    text = "Разрешить уведомления",
                    textStyle = AppTheme.typography.suisseBodyMedium.copy(
                        fontSize = 16.sp.getNonScaledSp(),
                        lineHeight = 23.sp.getNonScaledSp()
                    ),
                    shape = RoundedCornerShape(10.dp),
                    onClick = onApplyClicked
                )
                // This button differs from the first only in its padding, text colour and
                // background. Its 20dp bottom padding is the last spacing before the bottom edge
                // of the sheet.
                CfmWidgetPrimaryButton(
                    modifier = Modifier.padding(top = 14.dp, bottom = 20.dp),
                    text = "Напомнить позже",
                    textStyle = AppTheme.typography.suisseBodyMedium.copy(
                        fontSize = 16.sp.getNonScaledSp(),
                        lineHeight = 23.sp.getNonScaledSp()
                    ),
                    shape = RoundedCornerShape(10.dp),
                    textColor = AppTheme.colors.primary,
                    backgroundColor = AppTheme.colors.activeOrderItemBg,
                    onClick = onRemindLaterClicked
                )

            }
        }
    }
}

/**
 * Draws a sample notification card inside a fixed 200dp box and animates it. One scale value is
 * shared by the card and its overlay, and two flags choose which overlay is drawn on top.
 */
@Composable
private fun NotifyAnimation(
    modifier: Modifier = Modifier
) {
    // Starts at full size. Only the LaunchedEffect writes to it, and it only moves between 0.8 and
    // 1.
    val scaleAnim = remember { Animatable(1f) }
    // The coroutine always clears one flag before setting the other, so the two flags are never
    // true together. If both were true, the first branch of the overlay's if-chain would win.
    var showRedShimmer by remember { mutableStateOf(false) }
    var showGreenShimmer by remember { mutableStateOf(false) }
    // Each sweep lasts 1000ms and is followed by a 1000ms delay, so a band passes every 2s and
    // restarts. The band fades from transparent to 0.15 alpha and back, and it is 250dp wide.
    val shimmerInstance = rememberShimmer(
        shimmerBounds = ShimmerBounds.Window,
        theme = defaultShimmerTheme.copy(
            animationSpec = infiniteRepeatable(
                animation = shimmerSpec(
                    durationMillis = 1_000,
                    delayMillis = 1_000,
                    easing = LinearEasing
                ),
                repeatMode = RepeatMode.Restart
            ),
            shaderColors = listOf(
                Color.Unspecified.copy(alpha = 0.0f),
                Color.Unspecified.copy(alpha = 0.15f),
                Color.Unspecified.copy(alpha = 0.0f),
            ),
            shimmerWidth = 250.dp,
        )
    )
    // This instance has the same theme as the first. It is used only by the mirrored overlay.
    val shimmerInstance2 = rememberShimmer(
        shimmerBounds = ShimmerBounds.Window,
        theme = defaultShimmerTheme.copy(
            animationSpec = infiniteRepeatable(
                animation = shimmerSpec(
                    durationMillis = 1_000,
                    delayMillis = 1_000,
                    easing = LinearEasing
                ),
                repeatMode = RepeatMode.Restart
            ),
            shaderColors = listOf(
                Color.Unspecified.copy(alpha = 0.0f),
                Color.Unspecified.copy(alpha = 0.15f),
                Color.Unspecified.copy(alpha = 0.0f),
            ),
            shimmerWidth = 250.dp,
        )
    )

    // Endlessly shrinks the sample notification under one shimmer and restores it under the mirrored one
    LaunchedEffect(Unit) {
        // The effect is keyed on Unit, so it starts once when the preview enters composition and
        // is cancelled when it leaves. That cancellation is the only thing that ends the infinite
        // loop. Timeline: the first overlay appears at 2s, the card shrinks from 3s to 4s, and the
        // overlay clears at 4s.
        delay(2_000)
        showRedShimmer = true
        delay(1_000)
        // animateTo suspends until the shrink finishes, so the flag is cleared only after the card
        // reaches 0.8.
        scaleAnim.animateTo(0.8f, animationSpec = tween(1_000))
        showRedShimmer = false
        delay(1_000)
        // The loop starts by growing the card because it is at 0.8 on entry, and each pass ends at
        // 0.8 again. One pass takes 6s: 1s growing under the mirrored overlay, 2s plain, 1s under
        // the first overlay, 1s shrinking under it, and 1s plain.
        while (true) {
            showGreenShimmer = true
            scaleAnim.animateTo(1f, animationSpec = tween(1_000))
            showGreenShimmer = false
            delay(2_000)
            showRedShimmer = true
            delay(1_000)
            scaleAnim.animateTo(0.8f, animationSpec = tween(1_000))
            showRedShimmer = false
            delay(1_000)
        }
    }

    // The outer box has a fixed height, so scaling the card does not change the layout. The card
    // stays vertically centred inside it.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(200.dp),
        contentAlignment = Alignment.Center
    ) {
        // IntrinsicSize.Max makes this box as tall as the Row's content, so the overlay's
        // fillMaxSize matches the card exactly. The graphicsLayer block reads scaleAnim.value, so
        // the Row and the overlay are scaled together at draw time.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Max)
                .width(IntrinsicSize.Min)
                .graphicsLayer {
                    scaleX = scaleAnim.value
                    scaleY = scaleAnim.value
                },
            contentAlignment = Alignment.TopStart
        ) {
            // The Row is clipped with the same 20dp rounded shape as the overlay, so the overlay's
            // corners line up with the card's corners.
            Row(
                Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(20.dp))
                    .background(AppTheme.colors.badgeContainer)
                    .padding(start = 12.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(9.dp)
            ) {
                // FillBounds stretches the drawable to fill the 54dp square. With the 12dp top and
                // bottom padding, the Row is at least 78dp tall.
                Image(
                    painterResource(R.drawable.img_app_icon),
                    modifier = Modifier
                        .padding(top = 12.dp, bottom = 12.dp)
                        .size(54.dp),
                    contentScale = ContentScale.FillBounds,
                    contentDescription = null
                )

                // weight(1f) gives the two texts all the width left after the icon, the time and
                // the 9dp gaps.
                Column(
                    Modifier
                        .weight(1f)
                        .wrapContentHeight(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = "Бариста Плюс",
                        style = AppTheme.typography.suisseSubheadMedium.copy(
                            fontSize = 14.sp.getNonScaledSp(),
                            lineHeight = 18.sp.getNonScaledSp()
                        ),
                        color = AppTheme.colors.redesignPrimaryText
                    )

                    Text(
                        text = "Ваш заказ готов!",
                        modifier = Modifier.padding(top = 2.dp),
                        style = AppTheme.typography.suisseSubheadNormal.copy(
                            fontSize = 14.sp.getNonScaledSp(),
                            lineHeight = 18.sp.getNonScaledSp()
                        ),
                        color = AppTheme.colors.redesignPrimaryText
                    )
                }

                // This text is pinned to the top of the Row, 9dp down, instead of following the
                // Row's vertical centring.
                Text(
                    text = "11:11",
                    modifier = Modifier
                        .align(Alignment.Top)
                        .padding(
                            start = 0.dp,
                            top = 9.dp,
                            bottom = 0.dp,
                            end = 18.dp
                        ),
                    style = AppTheme.typography.suisseXSNormal.copy(
                        fontSize = 12.sp.getNonScaledSp(),
                        lineHeight = 16.sp.getNonScaledSp()
                    ),
                    color = AppTheme.colors.redesignSecondaryText
                )
            }

            // This box is declared after the Row in the same Box, so it is drawn on top of the
            // card and fills the card's measured size.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .clip(RoundedCornerShape(20.dp))
                    .then(
                        if (showRedShimmer) {
                            // The shimmer modifier comes before the background, so the shimmer
                            // wraps the error-coloured fill drawn inside it.
                            Modifier
                                .shimmer(shimmerInstance)
                                .background(AppTheme.colors.error)
                        } else if (showGreenShimmer) {
                            // A scaleX of -1 mirrors the layer horizontally, so this shimmer's
                            // band is drawn in the mirror image of the first overlay's band.
                            Modifier
                                .graphicsLayer(scaleX = -1f)
                                .shimmer(shimmerInstance2)
                                .background(AppTheme.colors.error)
                        } else {
                            // With neither flag set, the plain Modifier gives the box no fill, so
                            // the card shows through uncovered.
                            Modifier
                        }
                    )
            )
        }
    }
}
