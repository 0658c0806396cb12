/*
 * Fills the screen with the view model's latest error message, centred both vertically and
 * horizontally.
 */
package ru.dramerex.android.v2.feature.loyalty.transactions.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import ru.dramerex.android.v2.feature.loyalty.transactions.LoyaltyTransactionsViewModel

@Composable
fun ErrorContent(viewModel: LoyaltyTransactionsViewModel) {
    // collectAsState recomposes this screen whenever onError or closeError changes the message.
    // After closeError the text is empty but still laid out, not removed.
    val state by viewModel.lastError.collectAsState()

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(state)
    }
}
