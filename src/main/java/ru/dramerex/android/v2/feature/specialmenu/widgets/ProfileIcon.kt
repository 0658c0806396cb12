/*
 * Shows the profile vector drawable as a decorative 24 dp icon, with no content description for
 * accessibility services to read.
 */
package ru.dramerex.android.v2.feature.specialmenu.widgets

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp

import ru.dramerex.android.R

@Composable
internal fun ProfileIcon() {
    // Without an explicit tint, the icon follows the surrounding content color.
    Icon(
        imageVector = ImageVector.vectorResource(R.drawable.ic_profile),
        contentDescription = null,
        modifier = Modifier.size(24.dp),
    )
}
