/*
 * Shows the wallet balance in the centre of the screen, followed by a fixed notice that the wallet
 * feature is disabled. The balance is collected from the view model's wallet flow, so the text
 * recomposes when the wallet is set.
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
fun DepositHistoryContent(viewModel: DepositsViewModel) {
    // Wallet feature is currently disabled.
    val wallet by viewModel.wallet.collectAsState()
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Until the wallet is set, or if it stays null, the interpolation prints the word null as
        // the balance.
        Text(text = "Balance: ${wallet?.amount}\n\nWallet feature is disabled now.")
    }
}
