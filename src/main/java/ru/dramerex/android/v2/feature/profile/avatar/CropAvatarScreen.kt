/*
 * Shows a picture behind a darkened overlay with a circular window, lets the user pan, pinch-zoom
 * and twist it, and turns the chosen framing into a circular avatar bitmap. Gesture changes flow
 * from AvatarCropper through onCropChange into the view model, and CropAvatarScreen reads scale,
 * offset and rotation back from the view model's state when the choose button is pressed.
 * cropAvatar then redraws the original Android bitmap with those values into a square of the
 * circle's diameter and masks it to a circle. The circle size is derived once from the window
 * width, and the same value drives both the on-screen cutout and the output size, so the two stay
 * the same size.
 */
package ru.dramerex.android.v2.feature.profile.avatar

import android.graphics.Bitmap
import android.graphics.PointF
import android.graphics.PorterDuff

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ripple
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.center
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.graphics.withTranslation

import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.core.ui.widgets.CfmRedesignTopBar

/**
 * Hosts the cropper and the controls, and hands the cropped bitmap to callbacks.onSelectClicked.
 */
@Composable
fun CropAvatarScreen(
    viewModel: CropAvatarScreenViewModel,
    callbacks: CropAvatarScreenCallbacks,
) {
    val state = viewModel.state
    val density = LocalDensity.current
    // The circle is 75% of the window's container width; for example, 1080 px at density 2.75
    // gives about 392.7 dp and a circle of about 294.5 dp.
    val circleSize = with(density) { LocalWindowInfo.current.containerSize.width.toDp() * 0.75f }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black),
        contentAlignment = Alignment.TopStart
    ) {
        val imageBitmap = state.image?.asImageBitmap()
        if (imageBitmap != null) {
            // Drawn only when an image exists; with no image the screen shows just the black
            // background and the controls.
            AvatarCropper(
                imageBitmap = imageBitmap,
                maxScale = 5f,
                cropSize = circleSize,
                initialScale = state.scale,
                initialOffset = state.offset,
                initialRotation = state.rotation,
                onCropChange = { scale, offset, rotation ->
                    viewModel.onTransformChange(scale, offset, rotation)
                },
            )
        }

        // Declared after the cropper in the Box, so the top bar and buttons are drawn over the
        // image and overlay.
        Column(
            modifier = Modifier
                .systemBarsPadding(),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top
        ) {
            CfmRedesignTopBar(
                title = "",
                onBackClick = { callbacks.onBackClicked() },
            )

            // The weighted spacer pushes the button row to the bottom of the system-bar-padded
            // area.
            Spacer(Modifier.weight(1f))

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Cancel goes through the same back callback as the top bar arrow.
                TextButton(
                    text = "Отмена",
                    onClick = { callbacks.onBackClicked() }
                )
                TextButton(
                    text = "Выбрать",
                    onClick = {
                        state.image?.let {
                            // The transform comes from view-model state, which holds the latest
                            // values reported by AvatarCropper; if state.image is null the tap
                            // does nothing.
                            val croppedBitmap = cropAvatar(
                                bitmap = it,
                                scale = state.scale,
                                offset = PointF(state.offset.x, state.offset.y),
                                rotation = state.rotation,
                                circleDiameterPx = with(density) { circleSize.toPx() }.toInt(),
                            )
                            callbacks.onSelectClicked(croppedBitmap)
                        }
                    }
                )
            }
        }
    }
}

@Composable
private fun TextButton(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit,
) {
    val interactionSource = remember { MutableInteractionSource() }

    Text(
        modifier = modifier
            .clip(RoundedCornerShape(10.dp))
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(color = Color.White),
                onClick = onClick
            )
            .padding(22.dp, 10.dp),
        text = text,
        style = AppTheme.typography.suisseBodyMedium.copy(
            fontSize = 16.sp,
            lineHeight = 23.sp,
        ),
        color = Color.White,
    )
}

/**
 * Keeps its own gesture state and reports it outward; the caller feeds scale, offset and rotation
 * back in only as the starting transform, so a recreated screen shows the one it reported.
 */
@Composable
fun AvatarCropper(
    imageBitmap: ImageBitmap,
    minScale: Float = 0.5f,
    maxScale: Float = 4f,
    cropSize: Dp = 240.dp,
    initialScale: Float = 1f,
    initialOffset: Offset = Offset.Zero,
    initialRotation: Float = 0f,
    onCropChange: (scale: Float, offset: Offset, rotation: Float) -> Unit,
) {
    // Remembered without keys, so the accumulated transform survives recomposition, and it is not
    // reset when imageBitmap changes.
    var scale by remember { mutableFloatStateOf(initialScale) }
    var rotation by remember { mutableFloatStateOf(initialRotation) }
    var offset by remember { mutableStateOf(initialOffset) }
    val density = LocalDensity.current
    val circleDiameterPx = with(density) { cropSize.toPx() }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .pointerInput(Unit) {
                detectTransformGestures { _, pan, zoom, rotationChange ->
                    scale = (scale * zoom).coerceIn(minScale, maxScale)
                    // A twist adds only 30% of its angle, so a 10 degree gesture turns the image
                    // by 3 degrees.
                    rotation += rotationChange * 0.3f
                    // Pan is in pixels and accumulates without bounds.
                    offset += pan
                    onCropChange(scale, offset, rotation)
                }
            },
        contentAlignment = Alignment.Center
    ) {
        Canvas(modifier = Modifier.fillMaxSize()) {
            val oldSize = drawContext.size

            // The save and the restore in finally keep the image transform from reaching the
            // overlay drawn below.
            drawContext.canvas.save()
            try {
                drawContext.transform.run {
                    // The origin moves to the canvas centre plus the pan, then back by half the
                    // image, so the image centre sits there; for a 1080x2000 canvas, an 800x600
                    // image and zero offset, the top-left lands at (140, 700).
                    translate(
                        size.width / 2f + offset.x,
                        size.height / 2f + offset.y
                    )
                    translate(
                        -imageBitmap.width / 2f,
                        -imageBitmap.height / 2f
                    )

                    // Both pivots are the image centre in image coordinates, so rotation and zoom
                    // happen around the image's own centre, not the canvas corner.
                    rotate(
                        degrees = rotation,
                        pivot = Offset(
                            imageBitmap.width / 2f,
                            imageBitmap.height / 2f
                        )
                    )

                    // Apply scale around center
                    scale(
                        scaleX = scale,
                        scaleY = scale,
                        pivot = Offset(
                            imageBitmap.width / 2f,
                            imageBitmap.height / 2f
                        )
                    )
                }

                this.drawImage(imageBitmap)
            } finally {
                drawContext.canvas.restore()
                drawContext.size = oldSize
            }

            // Draw overlay with circular cutout
            drawContext.canvas.saveLayer(
                bounds = Rect(Offset.Zero, size),
                paint = Paint()
            )

            // Draw semi-transparent overlay
            drawRect(color = Color.Black.copy(alpha = 0.5f))

            // Clear circular area
            drawCircle(
                color = Color.Transparent,
                radius = circleDiameterPx / 2f,
                center = size.center,
                blendMode = BlendMode.Clear
            )

            // Restoring the layer composites it; the Clear circle removed overlay pixels only
            // inside that layer, so the image shows through the hole instead of being erased.
            drawContext.canvas.restore()
        }
    }
}

/**
 * Builds the result from scale, rotation and offset alone; offset is taken as pixels from the
 * result's centre.
 */
fun cropAvatar(
    bitmap: Bitmap,
    scale: Float,
    offset: PointF,
    rotation: Float,
    circleDiameterPx: Int,
): Bitmap {
    // ARGB_8888 keeps the alpha needed for the transparent area outside the circle.
    val resultBitmap = Bitmap.createBitmap(circleDiameterPx, circleDiameterPx, Bitmap.Config.ARGB_8888)
    val canvas = android.graphics.Canvas(resultBitmap)
    val paint = android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG)

    val centerX = circleDiameterPx / 2f + offset.x
    val centerY = circleDiameterPx / 2f + offset.y

    // Inside the translation the image is scaled, then rotated about the origin, then shifted so
    // its centre is at the origin; with a diameter of 800 and offset (20, -10), the image centre
    // lands at (420, 390).
    canvas.withTranslation(centerX, centerY) {
        canvas.scale(scale, scale, 0f, 0f)
        canvas.rotate(rotation, 0f, 0f)
        canvas.translate(-bitmap.width / 2f, -bitmap.height / 2f)
        canvas.drawBitmap(bitmap, 0f, 0f, paint)
    }

    val cutoutPaint = android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG).apply {
        // DST_IN keeps the drawn image only where the mask has alpha, so pixels outside the circle
        // become transparent.
        xfermode = android.graphics.PorterDuffXfermode(PorterDuff.Mode.DST_IN)
    }
    val maskBitmap = Bitmap.createBitmap(circleDiameterPx, circleDiameterPx, Bitmap.Config.ARGB_8888)
    val maskCanvas = android.graphics.Canvas(maskBitmap)
    val circlePaint = android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG).apply {
        color = android.graphics.Color.WHITE
    }
    // The white circle fills the square edge to edge, so the mask matches the on-screen cutout
    // diameter.
    maskCanvas.drawCircle(circleDiameterPx / 2f, circleDiameterPx / 2f, circleDiameterPx / 2f, circlePaint)
    canvas.drawBitmap(maskBitmap, 0f, 0f, cutoutPaint)

    return resultBitmap
}
