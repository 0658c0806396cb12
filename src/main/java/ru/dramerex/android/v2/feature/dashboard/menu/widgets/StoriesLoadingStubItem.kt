package ru.dramerex.android.v2.feature.dashboard.menu.widgets

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import ru.dramerex.android.v2.core.ui.widgets.loadingPlaceholder

/**
 * Stub item displayed while stories are loading.
 */
internal val storiesLoadingStubItem: @Composable LazyItemScope.(index: Int) -> Unit = {
    Box(
        Modifier
            .size(90.dp)
            .clip(RoundedCornerShape(20.dp))
            .loadingPlaceholder(true)
    )
}
