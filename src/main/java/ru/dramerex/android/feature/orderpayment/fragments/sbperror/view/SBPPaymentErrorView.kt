/*
 * Renders the SBP error content with Compose inside a ComposeView from the sheet's layout. It
 * wraps the content in the app theme and routes both button callbacks to the presenter.
 */
package ru.dramerex.android.feature.orderpayment.fragments.sbperror.view

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import javax.inject.Inject
import ru.dramerex.android.R
import ru.dramerex.android.core.android.mvp.view.BaseView
import ru.dramerex.android.feature.orderpayment.fragments.sbperror.presenter.SBPPaymentErrorPresenter
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.feature.order.payment.sbppaymenterror.SBPPaymentErrorContent

class SBPPaymentErrorView @Inject constructor() : BaseView<SBPPaymentErrorPresenter>() {

    private val view by bind<ComposeView>(R.id.spb_payment_error_container)

    fun showView() {
        // Ties disposal of the composition to the destruction of the view tree's lifecycle. It is
        // set before setContent so that the first composition already uses it.
        view.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        view.setContent {
            AppTheme {
                SBPPaymentErrorContent(
                    onRepeatClick = { presenter.repeatPayment() },
                    onSelectPaymentTypeClick = { presenter.selectPaymentType() }
                )
            }
        }
    }
}
