/*
 * Draws the top item of a lazy bank list: a centred bold title above a search field. The field is
 * bound to a MutableState that the caller owns. The field reads the current query from that state,
 * and edits and clears write straight back into it. Any composable that reads the same state
 * therefore recomposes as the user types.
 */
package ru.dramerex.android.v2.feature.order.payment.nspkmember

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import ru.dramerex.android.v2.core.ui.theme.AppTheme

/**
 * Holds no query of its own; searchString is the only link to the caller, so the caller must keep
 * that state object alive.
 */
class NspkMembersSearchHeader(
    private val searchString: MutableState<String>,
) {

    @Composable
    fun LazyItemScope.Content(index: Int) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(AppTheme.colors.background),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            Text(
                text = "Выберите банк",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 0.dp,
                        top = 10.dp,
                        end = 0.dp,
                        bottom = 10.dp
                    ),
                color = AppTheme.colors.textPrimary,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.h2.copy(
                    fontWeight = FontWeight.Bold
                )
            )

            // The first callback replaces the query with the typed text, and the second resets it
            // to an empty string.
            SearchItem(
                searchString.value,
                { searchString.value = it },
                { searchString.value = "" },
            )
        }
    }

}
