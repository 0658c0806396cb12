package ru.dramerex.android.v2.feature.dashboard.menu.widgets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun StoriesLoadingStub(modifier: Modifier = Modifier) {
    Box(modifier = modifier) {
        // The 20dp side padding insets the first and last placeholders, and the 10dp spacing goes
        // only between items, not at the ends.
        LazyRow(
            contentPadding = PaddingValues(start = 20.dp, end = 20.dp, bottom = 5.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            // The count is fixed at five, so the stub never depends on how many stories later
            // load.
            items(5, itemContent = storiesLoadingStubItem)
        }
    }
}
