/*
 * Draws a full-screen staff loyalty panel in which a QR image, or a same-sized placeholder while
 * the bitmap is null, shrinks and slides down as the caller's progress rises. The staff number
 * caption and close button appear only when progress is nearly zero. The caller owns progress,
 * maxOffset and the close callback; this code keeps no state of its own.
 */
package ru.dramerex.android.v2.feature.loyalty.staff

import android.graphics.Bitmap
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.dramerex.android.v2.core.ext.getNonScaledSp
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetPrimaryButton

// Staff loyalty QR code card: the code image (or a placeholder), the staff number and the close button.
// The code scales up and moves as the progress goes from 1 to 0.
@Composable
private fun StaffLoyaltyQrCode(
    modifier: Modifier = Modifier,
    bitmap: Bitmap?,
    staffNumber: String,
    progress: Float,
    maxOffset: Dp,
    onCloseClicked: () -> Unit = {},
) {
    // Inverts progress so that progress 1 selects the start values (small, lower) and progress 0
    // selects the stop values (full size, raised).
    val offsetProgress = 1f - progress
    // Example with maxOffset 200dp: progress 1 gives an offset of 50dp down, and progress 0 gives
    // -50dp, which is 50dp up. A negative stop value lifts the code above its resting spot.
    val qrOffsetYDp = lerp(
        start = 50f,
        stop = -(maxOffset / 4).value,
        fraction = offsetProgress
    )
    // At progress 1 the code draws at half size, and at progress 0 it draws at full size.
    val qrScale = lerp(
        start = 0.5f,
        stop = 1f,
        fraction = offsetProgress
    )

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(AppTheme.colors.badgeContainer),
    ) {
        // Weight 1 gives this box all the height the button leaves free. Bottom alignment keeps
        // the code resting just above the button.
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(),
            contentAlignment = Alignment.BottomCenter,
        ) {

            // The offset only moves where the column is drawn. Its measured position and the space
            // it takes stay the same.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .offset(y = qrOffsetYDp.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp, Alignment.Bottom),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                if (bitmap != null) {
                    // The scale is set in graphicsLayer before size, so it shrinks only the
                    // drawing around its centre. Layout still reserves the full 245dp square, and
                    // the clip is applied after size.
                    Image(
                        bitmap = bitmap.asImageBitmap(),
                        contentDescription = null,
                        modifier = Modifier
                            .graphicsLayer(scaleX = qrScale, scaleY = qrScale)
                            .size(245.dp)
                            .clip(RoundedCornerShape(30.dp)),
                    )
                } else {
                    // The placeholder uses the same scale, size and corner radius as the image, so
                    // the layout does not jump when the bitmap arrives.
                    Box(
                        modifier = Modifier
                            .graphicsLayer(scaleX = qrScale, scaleY = qrScale)
                            .size(245.dp)
                            .clip(RoundedCornerShape(30.dp))
                            .background(AppTheme.colors.background),
                    )
                }

                // This uses the same progress < 0.1 test as the close button, so the caption and
                // the button appear and hide together.
                AnimatedVisibility(visible = (progress < 0.1f)) {
                    Column(
                        modifier = Modifier
                            .widthIn(min = 245.dp)
                            .clip(RoundedCornerShape(20.dp))
                            .background(AppTheme.colors.background)
                            .padding(10.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.spacedBy(2.dp)
                    ) {
                        Text(
                            text = staffNumber,
                            color = AppTheme.colors.redesignPrimaryText,
                            style = AppTheme.typography.suisseBodyNormal.copy(
                                fontSize = 16.sp.getNonScaledSp(),
                                lineHeight = 23.sp.getNonScaledSp(),
                            )
                        )

                        Text(
                            text = "Staff–номер",
                            color = AppTheme.colors.redesignSecondaryText,
                            style = AppTheme.typography.suisseCaption.copy(
                                fontSize = 12.sp.getNonScaledSp(),
                                lineHeight = 14.sp.getNonScaledSp(),
                            )
                        )
                    }
                }
            }
        }

        // The button sits outside the weighted box. When it hides, the box gains its height and
        // the QR code shifts lower on screen.
        AnimatedVisibility(visible = (progress < 0.1f)) {
            CfmWidgetPrimaryButton(
                text = "Закрыть",
                onClick = onCloseClicked,
                modifier = Modifier.padding(horizontal = 20.dp, vertical = 10.dp),
                shape = RoundedCornerShape(10.dp),
            )
        }
    }
}
