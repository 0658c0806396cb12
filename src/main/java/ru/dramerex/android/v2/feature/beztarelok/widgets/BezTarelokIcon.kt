/*
 * Draws a fixed 24 dp icon from a vector drawable resource; the null content description marks it
 * as decorative, and without a tint it takes the surrounding content color.
 */
package ru.dramerex.android.v2.feature.beztarelok.widgets

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import ru.dramerex.android.R

@Composable
internal fun BezTarelokIcon() {
    Icon(
        imageVector = ImageVector.vectorResource(R.drawable.ic_bez_tarelok),
        contentDescription = null,
        modifier = Modifier.size(24.dp)
    )
}
