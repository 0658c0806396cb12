/*
 * Shows the view model's last error message in the centre of the full screen.
 */
package ru.dramerex.android.v2.feature.deposits.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import ru.dramerex.android.v2.feature.deposits.DepositsViewModel

@Composable
fun ErrorContent(viewModel: DepositsViewModel) {
    // Collecting the flow recomposes the text whenever the view model records a new failure
    // message.
    val error by viewModel.lastError.collectAsState()
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The flow starts as an empty string, so this text is blank if the screen appears before
        // any error is stored.
        Text(text = error)
    }
}
