/*
 * Shows a full-screen overlay over a blurred, darkened snapshot of the activity's root view, with
 * a loyalty entry and an optional cart item on top. The composable waits until the home screen is
 * reported as loaded. It then registers a one-shot pre-draw listener on the root view, so the
 * snapshot is taken just before that view's next draw. The View extension copies the view's window
 * area with PixelCopy, blurs it with RenderScript and dims it. It hands the result back on the
 * main thread, where it is stored in composition state and causes recomposition. Nothing is drawn
 * until that bitmap exists.
 */
package ru.dramerex.android.v2.feature.welcomeback

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.view.PixelCopy
import android.view.View
import android.view.Window

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ripple
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.view.OneShotPreDrawListener

import kotlin.ranges.coerceIn

import ru.dramerex.android.service.dto.HomeMenuItem
import ru.dramerex.android.service.dto.HomeMenuItemSize
import ru.dramerex.android.v2.core.ext.nonScaledSp
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.feature.home.menu.widgets.CartMenuItem
import ru.dramerex.android.v2.feature.home.menu.widgets.LoyaltyCodeMenuItem

@Composable
fun WelcomeBackBlurredOverlay(
    isVisible: Boolean,
    activityRoot: View,
    window: Window,
    isHomeScreenLoaded: Boolean,
    item: HomeMenuItem?,
    showLoyaltyCode: Boolean,
    onDismiss: () -> Unit = {},
    onLoyaltyCodeClick: () -> Unit = {},
    onLoyaltyProgramClick: () -> Unit = {},
    onCartClick: () -> Unit = {}
) {
    // Returning here leaves the composable's state out of composition, so when it becomes visible
    // again it starts with no bitmap and the effect below launches anew.
    if (!isVisible) return
    // Holds the blurred snapshot; it stays null until the capture callback sets it, and a failed
    // capture sets null, which keeps the overlay empty.
    var blurredBitmap by remember { mutableStateOf<Bitmap?>(null) }

    // The effect restarts whenever isHomeScreenLoaded changes; while it is false nothing is
    // scheduled, and a later switch to true schedules the capture.
    LaunchedEffect(isHomeScreenLoaded) {
        if (isHomeScreenLoaded) {
            // The listener runs once before activityRoot's next draw and then removes itself, so
            // the copy reflects a laid-out frame rather than an empty one.
            OneShotPreDrawListener.add(
                activityRoot,
                Runnable {
                    // The result arrives on the main looper, and writing the state there triggers
                    // recomposition with the new bitmap.
                    activityRoot.createBlurredBitmap(window) { result ->
                        blurredBitmap = result
                    }
                }
            )
        }
    }

    val bitmap = blurredBitmap
    // The overlay appears only after a successful capture; a null result means the overlay draws
    // nothing.
    if (bitmap == null) return

    val interactionSource = remember { MutableInteractionSource() }
    // Taps anywhere on the overlay call onDismiss without a ripple; children that have their own
    // clickable handle their own taps instead.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onDismiss
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // The bitmap has the root view's pixel size; Fit scales it without cropping, so it fills
        // the Box only when the two aspect ratios match.
        Image(
            bitmap = bitmap.asImageBitmap(),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Fit
        )

        // Half the overlay's height, centred vertically, with 20dp between the loyalty entry and
        // the cart item.
        Column(
            modifier = Modifier
                .fillMaxHeight(0.5f)
                .align(Alignment.Center)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(20.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Shows either the loyalty code card, with its icon and chat buttons hidden, or
            // a plain button that opens the loyalty program.
            if (showLoyaltyCode) {
                LoyaltyCodeMenuItem(
                    modifier = Modifier
                        .padding(top = 40.dp)
                        .padding(horizontal = 16.dp),
                    showIconButton = false,
                    showChatButton = false,
                    onClick = onLoyaltyCodeClick
                )
            } else {
                // A separate source from the outer one, so the ripple appears on this button only
                // and not on the dismiss area.
                val interactionSource = remember { MutableInteractionSource() }
                // The top and side paddings act as outer margins, so the 42dp height, rounded
                // clip, background, ripple and border all apply to the inner button area.
                Box(
                    modifier = Modifier
                        .padding(top = 40.dp)
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .height(42.dp)
                        .clip(RoundedCornerShape(10.dp))
                        .background(AppTheme.colors.background)
                        .clickable(
                            interactionSource = interactionSource,
                            indication = ripple(
                                color = AppTheme.colors.ripple,
                            ),
                            onClick = onLoyaltyProgramClick
                        )
                        .border(
                            width = 1.5.dp,
                            color = AppTheme.colors.loyaltyCodeMenuItemBorder,
                            shape = RoundedCornerShape(10.dp)
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = "Программа лояльности",
                        color = AppTheme.colors.redesignPrimaryText,
                        style = AppTheme.typography.suisseSubheadMedium.copy(
                            fontSize = 14.sp.nonScaledSp,
                            lineHeight = 16.sp.nonScaledSp,
                        )
                    )
                }
            }


            // The cart item is drawn only for a non-null item, and both its click and its cart button
            // call onCartClick.
            if (item != null) {
                CartMenuItem(
                    Modifier,
                    item,
                    HomeMenuItemSize.FullWidth,
                    0,
                    onClick = onCartClick,
                    onCartClicked = onCartClick
                )
            }
        }
    }
}


// Copies this view's area of the window, blurs it and optionally darkens it; passes null on failure.
fun View.createBlurredBitmap(
    window: Window,
    radius: Float = 25f,
    dimAmount: Float = 0.5f,
    bitmapCallback: (Bitmap?) -> Unit
) {
    try {
        // A bitmap cannot be created with a zero dimension, so an unmeasured or collapsed view
        // reports null at once.
        if (width == 0 || height == 0) {
            bitmapCallback(null)
            return
        }

        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val locationOfViewInWindow = IntArray(2)
        // The source rectangle is the view's bounds in window coordinates; for example, a
        // 1080x2000 view at (0, 80) gives Rect(0, 80, 1080, 2080).
        getLocationInWindow(locationOfViewInWindow)
        // The copy is asynchronous; its result listener runs later on the main-looper handler
        // passed as the last argument.
        PixelCopy.request(
            window,
            Rect(
                locationOfViewInWindow[0],
                locationOfViewInWindow[1],
                locationOfViewInWindow[0] + width,
                locationOfViewInWindow[1] + height
            ),
            bitmap,
            { copyResult ->
                if (copyResult == PixelCopy.SUCCESS) {
                    // A new RenderScript context is made for each capture and destroyed once the
                    // blurred pixels have been copied out.
                    val renderScript = RenderScript.create(context)
                    val inputAllocation = Allocation.createFromBitmap(
                        renderScript,
                        bitmap
                    )
                    val outputAllocation = Allocation.createTyped(
                        renderScript,
                        inputAllocation.type
                    )
                    // U8_4 matches ARGB_8888, which has four 8-bit channels per pixel.
                    val scriptIntrinsicBlur = ScriptIntrinsicBlur.create(
                        renderScript,
                        Element.U8_4(renderScript)
                    )
                    scriptIntrinsicBlur.apply {
                        // The blur intrinsic accepts radii up to 25, so larger requests are
                        // clamped; for example, 40 becomes 25.
                        setRadius(radius.coerceIn(0f, 25f))
                        setInput(inputAllocation)
                        forEach(outputAllocation)
                    }
                    val blurredBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                    outputAllocation.copyTo(blurredBitmap)
                    // The context is destroyed only after copyTo, because the allocations belong
                    // to it.
                    renderScript.destroy()

                    // A dimAmount of zero or below skips darkening and returns the plain blur.
                    if (dimAmount > 0f) {
                        Canvas(blurredBitmap).apply {
                            // 0.5 gives alpha 127, and any amount above 1 is clamped to 255, which
                            // is fully black.
                            val alpha = (255 * dimAmount).toInt().coerceIn(0, 255)
                            val paint = Paint().apply {
                                color = Color.argb(alpha, 0, 0, 0)
                            }
                            // Draws translucent black over the whole bitmap, so it darkens the
                            // blurred pixels in place.
                            drawRect(
                                0f,
                                0f,
                                blurredBitmap.width.toFloat(),
                                blurredBitmap.height.toFloat(),
                                paint
                            )
                        }
                    }

                    bitmapCallback(blurredBitmap)
                } else {
                    // Any copy result other than SUCCESS is reported as null.
                    bitmapCallback(null)
                }
            },
            Handler(Looper.getMainLooper())
        )
    } catch (e: Throwable) {
        // Errors thrown while the bitmap and the copy request are being set up are reported as
        // null; the copy listener runs later, after this block has returned.
        bitmapCallback(null)
    }
}
