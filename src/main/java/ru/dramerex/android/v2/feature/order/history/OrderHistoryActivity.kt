/*
 * Hosts the order history Compose screen and turns each of its callbacks into navigation: a
 * browser intent, other activities, or bottom sheets shown over the support fragment manager. The
 * activity registers on the application's event bus in onCreate and unregisters in onDestroy.
 * Between those calls, a ForceRefreshScreenEvent makes the view model refresh its state. The order
 * details sheet reads the order from the view model's current state, so it shows what the screen
 * last loaded.
 */
package ru.dramerex.android.v2.feature.order.history

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ru.dramerex.android.R
import ru.dramerex.android.core.android.application.DramerexApplication
import ru.dramerex.android.core.android.view.show
import ru.dramerex.android.feature.dashboard.activity.DashboardActivity
import ru.dramerex.android.feature.dashboard.events.DashboardEvent
import ru.dramerex.android.feature.orderpayment.di.OrderPaymentModel
import ru.dramerex.android.feature.orderpayment.dialog.OrderPaymentDialog
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.feature.error.connection.ForceRefreshScreenEvent
import ru.dramerex.android.v2.feature.loyalty.transactions.LoyaltyTransactionsActivity
import ru.dramerex.android.v2.feature.order.details.OrderDetailsBottomSheet
import ru.dramerex.android.v2.feature.order.details.OrderDetailsModel
import ru.dramerex.android.v2.feature.order.preset.details.OrderPresetDetailsActivity
import ru.dramerex.android.v2.feature.order.preset.list.OrderPresetsActivity

@AndroidEntryPoint
class OrderHistoryActivity : Hilt_OrderHistoryActivity() {

    private val viewModel: OrderHistoryViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // Paired with unsubscribe in onDestroy; without it the application would keep delivering
        // events to a destroyed activity and hold a reference to it.
        DramerexApplication.self.subscribe(this)
        setContent {
            AppTheme {
                OrderHistoryScreen(
                    viewModel = viewModel,
                    callbacks = OrderHistoryScreenCallbacks(
                        onBackClicked = { finish() },
                        onWebSiteClicked = { showLinkInBrowser() },
                        onMyPointsClicked = { showLoyaltyTransactions() },
                        onMenuClicked = { showRegularMenu() },
                        onOrderClicked = { showOrderDetailsBottomSheet(it) },
                        onOrderPaymentClicked = { showOrderPaymentBottomSheet(it) },
                        onOrderPresetsClicked = { showOrderPresetsScreen() },
                        onOrderPresetClicked = { showOrderPresetDetailsScreen() },
                    ),
                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        DramerexApplication.self.unsubscribe(this)
    }

    fun showLinkInBrowser() {
        // runCatching swallows any failure from startActivity, such as no installed app handling
        // the URL, so the tap does nothing instead of crashing.
        runCatching {
            val uri = getString(R.string.contacts_website_url)
            val viewContacts = Intent(Intent.ACTION_VIEW).setData(Uri.parse(uri))
            startActivity(viewContacts)
        }
    }

    fun showLoyaltyTransactions() {
        LoyaltyTransactionsActivity.startActivity(this)
    }

    fun showRegularMenu() {
        startActivity(
            DashboardActivity.createIntent(this)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        )
        // Which tab to show is not carried in the intent; the dashboard is told through an
        // application-wide event sent right after the start request.
        DramerexApplication.self.sendEvent(DashboardEvent.ShowRegularMenu)
    }

    fun showOrderDetailsBottomSheet(orderId: Int) {
        // find returns null when no loaded order has this pk, for example after a refresh removed
        // it; the sheet then gets only the id as a string and a null response.
        val orderResponse = viewModel.state.orders.find { it.pk == orderId }
        val orderDetailsModel = OrderDetailsModel(
            id = orderId.toString(),
            order = orderResponse,
            fromHistoryScreen = true
        )
        OrderDetailsBottomSheet.newInstance(orderDetailsModel)
            .show(supportFragmentManager)
    }

    fun showOrderPaymentBottomSheet(orderId: Int) {
        OrderPaymentDialog.newInstance(OrderPaymentModel(orderId))
            .show(supportFragmentManager)
    }

    fun showOrderPresetsScreen() {
        OrderPresetsActivity.startActivity(this)
    }

    fun showOrderPresetDetailsScreen() {
        OrderPresetDetailsActivity.startActivity(this)
    }

    /**
     * MAIN thread mode runs refreshState on the UI thread whatever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onForceRefreshScreenEventReceived(event: ForceRefreshScreenEvent) {
        viewModel.refreshState()
    }

    companion object {
        fun startActivity(context: FragmentActivity) {
            val intent = Intent(context, OrderHistoryActivity::class.java)
            context.startActivity(intent)
        }
    }
}
