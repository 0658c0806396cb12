/*
 * Hosts the repeat-payment sheet's Compose UI inside a ComposeView from the layout, and passes the
 * pay-again and dismiss clicks to the presenter.
 */
package ru.dramerex.android.feature.orderpayment.fragments.repeatpayment.view

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import javax.inject.Inject
import ru.dramerex.android.R
import ru.dramerex.android.core.android.mvp.view.BaseView
import ru.dramerex.android.feature.orderpayment.fragments.repeatpayment.presenter.RepeatOrderPaymentPresenter
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.feature.order.payment.details.repeatpayment.RepeatOrderPaymentContent

class RepeatOrderPaymentView @Inject constructor() : BaseView<RepeatOrderPaymentPresenter>() {
    private val view by bind<ComposeView>(R.id.repeat_order_container)

    /**
     * The presenter calls this from onViewCreated. Each call to setContent replaces any earlier
     * composition in the same container.
     */
    fun showView() {
        view.apply {
            // This is used to dispose composition on Fragments views destruction.
            // Fragments have 2 lifecycles: View and Fragments.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            // Wrapping the content in AppTheme gives the shared composables the app's theme.
            setContent {
                AppTheme {
                    // The lambdas read presenter when clicked, not when composed, so each click
                    // reaches the presenter attached at that moment.
                    RepeatOrderPaymentContent(
                        onRepeatClick = { presenter.repeatOrderPayment() },
                        onCancelClick = { presenter.dismiss() }
                    )
                }
            }
        }
    }
}
