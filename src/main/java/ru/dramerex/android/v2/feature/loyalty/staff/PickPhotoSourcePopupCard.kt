/*
 * Wraps the photo-source popup body in a Material 3 card with rounded corners, raised elevation
 * and a nearly opaque theme background. All five constructor values pass through unchanged to
 * PickPhotoSourcePopupCardContent, which draws the rows and invokes the callbacks.
 */
package ru.dramerex.android.v2.feature.loyalty.staff

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

import ru.dramerex.android.v2.core.ui.theme.AppTheme

internal class PickPhotoSourcePopupCard(
    private val onGalleryClicked: () -> Unit,
    private val onDismiss: () -> Unit,
    private val onCameraClicked: () -> Unit,
    private val showDeleteItem: Boolean,
    private val onDeleteClicked: () -> Unit,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Card's ColumnScope content slot calls the content object by its own invoke (a class
        // can't stand in for a composable lambda there), and alpha 0.95 lets whatever lies
        // behind the card show through slightly.
        Card(
            shape = RoundedCornerShape(30.dp),
            colors = CardDefaults.cardColors(
                containerColor = AppTheme.colors.background.copy(alpha = 0.95f)
            ),
            elevation = CardDefaults.cardElevation(defaultElevation = 12.dp),
            content = {
                PickPhotoSourcePopupCardContent(
                    onGalleryClicked = onGalleryClicked,
                    onDismiss = onDismiss,
                    onCameraClicked = onCameraClicked,
                    showDeleteItem = showDeleteItem,
                    onDeleteClicked = onDeleteClicked,
                ).invoke(this)
            },
        )
    }
}
