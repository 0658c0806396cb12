/*
 * Builds the body of the photo-source popup: a column of tappable rows for gallery and camera,
 * plus a delete row only when showDeleteItem is true. The class implements the Compose ColumnScope
 * lambda type; a container's content slot calls its invoke from a lambda of its own. Each row runs its own callback first and then onDismiss, so the popup closes after
 * whichever choice is made.
 */
package ru.dramerex.android.v2.feature.loyalty.staff

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import ru.dramerex.android.R

internal class PickPhotoSourcePopupCardContent(
    private val onGalleryClicked: () -> Unit,
    private val onDismiss: () -> Unit,
    private val onCameraClicked: () -> Unit,
    private val showDeleteItem: Boolean,
    private val onDeleteClicked: () -> Unit,
) : @Composable (ColumnScope) -> Unit {

    @Composable
    override fun invoke(columnScope: ColumnScope) {
        // IntrinsicSize.Max sizes the column to its widest row, and each row's fillMaxWidth then
        // stretches the narrower rows to that width, so all rows end up equally wide.
        Column(
            modifier = Modifier
                .width(IntrinsicSize.Max)
                .padding(horizontal = 6.dp, vertical = 14.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start
        ) {
            PickPhotoSourceItem(
                text = "Выбрать из галереи",
                iconRes = R.drawable.ic_image,
                modifier = Modifier.fillMaxWidth(),
                onClick = {
                    onGalleryClicked()
                    onDismiss()
                }
            )
            PickPhotoSourceItem(
                text = "Сделать фото",
                iconRes = R.drawable.ic_photo_camera,
                modifier = Modifier.fillMaxWidth(),
                onClick = {
                    onCameraClicked()
                    onDismiss()
                }
            )
            // When false the column holds only the two rows above; the delete row passes its own
            // tint instead of the default.
            if (showDeleteItem) {
                PickPhotoSourceItem(
                    text = "Удалить",
                    iconRes = R.drawable.ic_trash,
                    tint = Color(0xFFFF383C),
                    modifier = Modifier.fillMaxWidth(),
                    onClick = {
                        onDeleteClicked()
                        onDismiss()
                    }
                )
            }
        }
    }
}
