/*
 * Holds one reusable composable lambda that draws the back drawable as an icon tinted with the
 * theme's primary text color.
 */
package ru.dramerex.android.v2.core.ui.camera

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import ru.dramerex.android.R
import ru.dramerex.android.v2.core.ui.theme.AppTheme

internal object ComposableSingletonsCameraCaptureKt {
    /**
     * Created once with the object, so every use gets the same lambda instance.
     */
    internal val backIcon: @Composable () -> Unit = {
        val nameResourceID = R.drawable.ic_back
        Icon(
            painter = painterResource(nameResourceID),
            contentDescription = "Back",
            tint = AppTheme.colors.textPrimary
        )
    }
}
