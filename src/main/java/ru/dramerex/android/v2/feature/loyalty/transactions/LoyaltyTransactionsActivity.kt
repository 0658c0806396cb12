/*
 * Shows the loyalty operations history as a Compose activity backed by a view model from Hilt. It
 * registers with the application in onCreate and unregisters in onDestroy, so a
 * ForceRefreshScreenEvent that arrives while it lives makes the view model reload all its data.
 * The composable always draws the transaction list and adds a loading or error widget, chosen by
 * the view model's mode flow.
 */
package ru.dramerex.android.v2.feature.loyalty.transactions

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.FragmentActivity
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ru.dramerex.android.R
import ru.dramerex.android.core.android.application.DramerexApplication
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.core.ui.widgets.CfmRedesignTopBar
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetErrorContent
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetProgressIndicatorWithBackground
import ru.dramerex.android.v2.feature.error.connection.ForceRefreshScreenEvent
import ru.dramerex.android.v2.feature.loyalty.transactions.screens.LoyaltyTransactionsContent

@AndroidEntryPoint
class LoyaltyTransactionsActivity : Hilt_LoyaltyTransactionsActivity() {
    /**
     * Scoped to this activity, so the same view model instance is kept across configuration
     * changes.
     */
    private val viewModel by viewModels<LoyaltyTransactionsViewModel>()

    companion object {
        // No extras are put in the intent; the screen loads its own data through the view model.
        fun startActivity(context: FragmentActivity) {
            context.startActivity(Intent(context, LoyaltyTransactionsActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with the unsubscribe call in onDestroy, so each created instance registers once
        // and is removed once when destroyed.
        DramerexApplication.self.subscribe(this)
        // With edge-to-edge drawing, content can sit under the system bars, which is why the top
        // bar applies status bar padding.
        enableEdgeToEdge()
        setContent {
            AppTheme {
                LoyaltyDestination(viewModel)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        DramerexApplication.self.unsubscribe(this)
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, so refreshAll runs there whichever
     * thread posted it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onForceRefreshScreenEventReceived(event: ForceRefreshScreenEvent) {
        viewModel.refreshAll()
    }

    @Composable
    private fun LoyaltyDestination(model: LoyaltyTransactionsViewModel) {
        // collectAsState recomposes the scaffold each time the mode changes.
        val mode by model.viewModelMode.collectAsState()
        Scaffold(
            scaffoldState = rememberScaffoldState(),
            topBar = {
                CfmRedesignTopBar(
                    modifier = Modifier.statusBarsPadding(),
                    title = stringResource(R.string.operations_history),
                    onBackClick = {
                        finish()
                    }
                )
            },
            backgroundColor = AppTheme.colors.background,
            content = { paddingValues ->

                LoyaltyTransactionsContent(model)

                if (mode == LoyaltyTransactionsViewModel.Mode.Loading)
                    CfmWidgetProgressIndicatorWithBackground()
                if (mode == LoyaltyTransactionsViewModel.Mode.Error) {
                    // The error text is collected only in Error mode. A blank message shows no
                    // error widget, so only the list stays visible.
                    val lastError by model.lastError.collectAsState()
                    if (lastError.isNotBlank()) {
                        CfmWidgetErrorContent(
                            error = lastError,
                            onConfirm = { model.closeError() }
                        )
                    }
                }

            }
        )
    }
}
