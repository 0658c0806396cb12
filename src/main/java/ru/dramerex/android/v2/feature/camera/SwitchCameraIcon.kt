/*
 * The icon on the camera screen's button that switches between the front and back cameras.
 */
package ru.dramerex.android.v2.feature.camera

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Cameraswitch
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ru.dramerex.android.v2.core.ui.theme.AppTheme

@Composable
internal fun SwitchCameraIcon(modifier: Modifier = Modifier) {
    Icon(
        modifier = modifier,
        imageVector = Icons.Filled.Cameraswitch,
        contentDescription = null,
        tint = AppTheme.colors.primary,
    )
}
