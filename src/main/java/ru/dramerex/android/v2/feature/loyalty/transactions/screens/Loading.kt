/*
 * Shows the loading state of the loyalty transactions screen as a single progress indicator with
 * its background, centred in all the space it is given.
 */
package ru.dramerex.android.v2.feature.loyalty.transactions.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetProgressIndicatorWithBackground
import ru.dramerex.android.v2.feature.loyalty.transactions.LoyaltyTransactionsViewModel

@Composable
fun LoadingStatusContent(viewModel: LoyaltyTransactionsViewModel) {

    val modifier = Modifier.fillMaxSize()
    // Vertical and horizontal centring together keep the lone indicator in the middle of the
    // full-size area.
    Column(modifier, Arrangement.Center, Alignment.CenterHorizontally) {
        CfmWidgetProgressIndicatorWithBackground()
    }
}
