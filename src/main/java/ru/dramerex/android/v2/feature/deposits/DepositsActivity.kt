/*
 * Shows the user's wallet balance: a spinner while the profile loads, the balance once it is
 * there, or the last error, as the view model's mode says.
 */
package ru.dramerex.android.v2.feature.deposits

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import dagger.hilt.android.AndroidEntryPoint
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.feature.deposits.screens.DepositHistoryContent
import ru.dramerex.android.v2.feature.deposits.screens.ErrorContent
import ru.dramerex.android.v2.feature.deposits.screens.LoadingStatusContent

@AndroidEntryPoint
class DepositsActivity : Hilt_DepositsActivity() {

    private val viewModel by viewModels<DepositsViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AppTheme {
                val mode by viewModel.viewModelMode.collectAsState()
                when (mode) {
                    DepositsViewModel.Mode.Idle -> DepositHistoryContent(viewModel)
                    DepositsViewModel.Mode.Loading -> LoadingStatusContent(viewModel)
                    DepositsViewModel.Mode.Error -> ErrorContent(viewModel)
                }
            }
        }
    }
}
