/*
 * Draws a drawable resource as a decorative image.
 */
package ru.dramerex.android.v2.core.ui.widgets

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

@Composable
fun ImageComponent(
    @DrawableRes res: Int,
    modifier: Modifier = Modifier,
) {
    Image(painter = painterResource(res), contentDescription = null, modifier = modifier)
}
