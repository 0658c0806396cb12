/*
 * Renders a full-screen view whose only content is an indeterminate circular progress indicator,
 * centered vertically and horizontally.
 */
package ru.dramerex.android.v2.feature.deposits.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import ru.dramerex.android.v2.feature.deposits.DepositsViewModel

@Composable
internal fun LoadingStatusContent(
    viewModel: DepositsViewModel
) {
    // Filling the whole available size lets the vertical Center arrangement and horizontal
    // centering place the single spinner in the middle of the parent.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) { CircularProgressIndicator() }
}
