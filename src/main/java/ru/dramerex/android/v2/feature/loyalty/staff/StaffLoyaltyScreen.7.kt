/*
 * Shows a popup menu of photo sources: take a new photo, pick an existing one and, optionally,
 * remove the current photo. The caller owns all state: it decides visibility and the vertical
 * position, and each entry only invokes its callback. Closing the menu after a choice is up to the
 * caller through visible. onDismiss runs only for the popup's own dismiss requests.
 */
package ru.dramerex.android.v2.feature.loyalty.staff

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CameraAlt
import androidx.compose.material.icons.filled.PhotoLibrary
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupPositionProvider

@Composable
fun PickPhotoSourcePopup(
    visible: Boolean,
    offset: IntOffset,
    showRemove: Boolean = true,
    onDismiss: () -> Unit = {},
    onTakePhoto: () -> Unit = {},
    onPickFromGallery: () -> Unit = {},
    onRemovePhoto: () -> Unit = {},
) {
    // Returning before Popup leaves it out of composition entirely, so setting visible to false is
    // enough to close it.
    if (!visible) return
    Popup(
        popupPositionProvider = object : PopupPositionProvider {
            // anchorBounds and layoutDirection are ignored, and only offset.y is used, so the
            // caller's x has no effect. Integer division centres the card: a 1080 px window with
            // 780 px of content gives x = 150. Content wider than the window gives a negative x.
            override fun calculatePosition(
                anchorBounds: IntRect,
                windowSize: IntSize,
                layoutDirection: LayoutDirection,
                popupContentSize: IntSize,
            ): IntOffset {
                // Centre horizontace v okně, ne pod tlačítkem.
                val x = (windowSize.width - popupContentSize.width) / 2
                return IntOffset(
                    x = x,
                    y = offset.y,
                )
            }
        },
        onDismissRequest = onDismiss,
    ) {
        StaffSurfaceCard(
            onClick = {},
            modifier = Modifier.width(260.dp),
            corner = 14.dp,
            accent = StaffPhoneGradients.border(),
            gradientFill = true,
            gradientColors = StaffPhoneGradients.backSwipeScrimColors(),
            borderWidth = 0.dp,
        ) {
            Column(
                modifier = Modifier.padding(vertical = 4.dp),
            ) {
                PickPhotoMenuEntry(
                    icon = Icons.Filled.CameraAlt,
                    text = "Vyfotit novou",
                    onClick = onTakePhoto,
                )
                PickPhotoMenuEntry(
                    icon = Icons.Filled.PhotoLibrary,
                    text = "Vybrat existující",
                    onClick = onPickFromGallery,
                )
                // When showRemove is false the menu has only two entries. The remove entry uses
                // the error colour to set it apart as a destructive choice.
                if (showRemove) {
                    PickPhotoMenuEntry(
                        icon = Icons.Filled.Refresh,
                        text = "Odebrat fotku",
                        tint = StaffPhonePalette.error,
                        accent = StaffPhonePalette.error.copy(alpha = 0.6f),
                        onClick = onRemovePhoto,
                    )
                }
            }
        }
    }
}
