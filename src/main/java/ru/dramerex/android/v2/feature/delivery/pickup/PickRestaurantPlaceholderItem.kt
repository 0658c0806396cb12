/*
 * Draws one skeleton row for the restaurant pick list while data loads: a full-width box, 100 dp
 * tall, with a loading placeholder that is always active and clipped to 20 dp rounded corners.
 */
package ru.dramerex.android.v2.feature.delivery.pickup

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.dramerex.android.v2.core.ui.widgets.loadingPlaceholder

@Composable
fun LazyItemScope.PickRestaurantPlaceholderItem(index: Int) {
    Box(
        modifier =
            Modifier
                .fillMaxWidth()
                .height(100.dp)
                .loadingPlaceholder(
                    visible = true,
                    shape = RoundedCornerShape(20.dp),
                ),
    )
}
