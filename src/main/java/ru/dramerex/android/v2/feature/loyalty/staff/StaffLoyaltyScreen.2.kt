/*
 * Renders a staff member's card: a 100 dp circular avatar, a centred title and, when present, a
 * subtitle row with an icon. The avatar box measures its own position to anchor a photo-source
 * popup. Taps on the avatar or its edit button set local state that opens that popup in add or
 * edit mode. Photo actions are not handled here; the caller's callbacks, which default to no-ops,
 * are forwarded unchanged to the popup.
 */
package ru.dramerex.android.v2.feature.loyalty.staff

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ripple
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import kotlin.math.roundToInt
import ru.dramerex.android.R
import ru.dramerex.android.v2.core.ext.nonScaledSp
import ru.dramerex.android.v2.core.ui.theme.AppTheme

// Staff avatar with a photo source popup, plus a title and an optional subtitle.
@Composable
private fun StaffInfoItem(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String?,
    photoUrl: String?,
    isPhotoLarge: Boolean = false,
    onTakePhoto: () -> Unit = {},
    onChooseFromGallery: () -> Unit = {},
    onDeletePhoto: () -> Unit = {}
) {
    // Popup visibility is held only in this composable; the popup clears it through onDismiss, and
    // both tap handlers set it to true.
    var showPopup by remember { mutableStateOf(false) }
    // Starts at zero, so a popup shown before the first layout pass would be anchored at the
    // root's top-left; every placement of the avatar box overwrites it.
    var popupOffset by remember { mutableStateOf(IntOffset.Zero) }
    // Tells the popup whether it was opened from an empty avatar (false) or from the edit button
    // over an existing photo (true). It is always set together with showPopup, so the two stay
    // consistent.
    var isEditMode by remember { mutableStateOf(false) }


    Box(modifier = modifier) {
        // Its visibility depends only on showPopup, and its position comes from popupOffset as
        // measured by the avatar box below.
        PickPhotoSourcePopup(
            showPopup = showPopup,
            offset = popupOffset,
            isEditMode = isEditMode,
            onDismiss = { showPopup = false },
            onTakePhoto = onTakePhoto,
            onChooseFromGallery = onChooseFromGallery,
            onDeletePhoto = onDeletePhoto,
        )

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 14.dp),
            verticalArrangement = Arrangement.spacedBy(5.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box(
                // Places the popup just below the avatar.
                modifier = Modifier.onGloballyPositioned {
                    val position = it.positionInRoot()
                    // positionInRoot and size are in pixels, so the extra 20 is also pixels, not
                    // dp, and x is always 0. Example: an avatar box at y = 300 px with height 275
                    // px gives y = 595.
                    popupOffset = IntOffset(
                        x = 0,
                        y = (position.y + it.size.height + 20).roundToInt()
                    )
                },
                contentAlignment = Alignment.TopStart
            ) {
                // The placeholder is drawn first, so the photo or the empty-avatar box stacks over
                // it from the top-start corner.
                StaffImagePlaceholder()
                if (photoUrl != null) {
                    // A loaded photo is not clickable itself; the only way to reach the popup is
                    // the edit button, which appears only on large cards.
                    AsyncImage(
                        modifier = Modifier
                            .size(100.dp)
                            .clip(CircleShape),
                        contentScale = ContentScale.Crop,
                        model = photoUrl,
                        contentDescription = null,
                    )
                } else {
                    // With no photo, this circle becomes the tap target and opens the popup in add
                    // mode.
                    Box(
                        modifier = Modifier
                            .size(100.dp)
                            .clip(CircleShape)
                            .background(AppTheme.colors.background)
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = ripple(color = AppTheme.colors.ripple),
                                onClick = {
                                    showPopup = true
                                    isEditMode = false
                                }
                            ),
                        contentAlignment = Alignment.Center
                    ) {
                        // Large cards show a 36 dp plus icon and small cards a 70 dp person icon,
                        // both inside the same 100 dp circle.
                        Icon(
                            modifier = Modifier
                                .size(if (isPhotoLarge) 36.dp else 70.dp),
                            imageVector = ImageVector.vectorResource(
                                id = if (isPhotoLarge) R.drawable.ic_plus_big
                                else R.drawable.ic_person
                            ),
                            contentDescription = null,
                            tint = Color.LightGray,
                        )
                    }
                }
                // Both conditions are required: a large card without a photo shows the plus icon
                // instead, and a small card with a photo gets no edit entry.
                if (isPhotoLarge && photoUrl != null) {
                    // The button is aligned to the avatar box's bottom centre and then shifted 35
                    // dp right and 10 dp down, toward the avatar's lower-right edge.
                    IconButton(
                        onClick = {
                            showPopup = true
                            isEditMode = true
                        },
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .offset(x = 35.dp, y = 10.dp),
                        content = {})
                }
            }
            // The title is always shown, at full width and centred, whatever the photo state.
            Text(
                modifier = Modifier.fillMaxWidth(), text = title,
                color = AppTheme.colors.redesignPrimaryText,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.suisseBodyMedium
                    .copy(
                        fontSize = 16.sp.nonScaledSp,
                        lineHeight = 23.sp.nonScaledSp
                    )
            )

            // A null, empty or whitespace-only subtitle hides the whole row, and the null check
            // lets subtitle be passed as a non-null String below.
            if (!subtitle.isNullOrBlank())
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 30.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(
                        space = 6.dp,
                        alignment = Alignment.CenterHorizontally
                    )
                ) {
                    // The 20 dp icon and the text are kept 6 dp apart and centred as a group
                    // within the row's 30 dp side padding.
                    Icon(
                        modifier = Modifier
                            .size(20.dp),
                        imageVector = ImageVector.vectorResource(R.drawable.ic_restaurant),
                        contentDescription = null,
                        tint = AppTheme.colors.redesignPrimaryText
                    )
                    Text(
                        text = subtitle, color = AppTheme.colors.redesignPrimaryText,
                        style = AppTheme.typography.suisseBodyNormal
                            .copy(
                                fontSize = 16.sp.nonScaledSp,
                                lineHeight = 23.sp.nonScaledSp
                            )
                    )
                }
        }
    }
}
