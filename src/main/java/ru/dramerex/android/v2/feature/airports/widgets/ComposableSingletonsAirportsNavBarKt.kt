/*
 * Holds three fixed composable lambdas, each drawing a 24 dp vector icon loaded from the back,
 * airplane or profile drawable resource. As vals on an object, each lambda is created once, and
 * the same instance is reused wherever it is passed as a composable slot.
 */
package ru.dramerex.android.v2.feature.airports.widgets

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import ru.dramerex.android.R

@Suppress("unused")
object ComposableSingletonsAirportsNavBarKt {
    /**
     * The content description is null, so accessibility services treat the icon as decorative; any
     * label must come from the element around it.
     */
    val backIconLambda: @Composable () -> Unit = {
        Icon(
            imageVector = ImageVector.vectorResource(R.drawable.ic_back),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
        )
    }

    val airplaneIconLambda: @Composable () -> Unit = {
        Icon(
            imageVector = ImageVector.vectorResource(R.drawable.ic_airplane),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
        )
    }

    val profileIconLambda: @Composable () -> Unit = {
        Icon(
            imageVector = ImageVector.vectorResource(R.drawable.ic_profile),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
        )
    }
}
