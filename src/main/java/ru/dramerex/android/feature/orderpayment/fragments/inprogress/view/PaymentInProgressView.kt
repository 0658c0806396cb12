/*
 * Hosts the Compose payment-in-progress content inside a ComposeView from the XML layout, wrapped
 * in AppTheme, with the display mode chosen by the caller.
 */
package ru.dramerex.android.feature.orderpayment.fragments.inprogress.view

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import javax.inject.Inject
import ru.dramerex.android.R
import ru.dramerex.android.core.android.mvp.view.BaseView
import ru.dramerex.android.feature.orderpayment.fragments.inprogress.presenter.PaymentInProgressPresenter
import ru.dramerex.android.service.dto.DramerexMode
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.feature.order.payment.paymentinprogress.PaymentInProgressContent

class PaymentInProgressView @Inject constructor() : BaseView<PaymentInProgressPresenter>() {

    /**
     * Resolved through bind with payment_in_progress_container, so the layout must hold a
     * ComposeView with that id.
     */
    private val view: ComposeView by bind(R.id.payment_in_progress_container)

    fun showView(mode: DramerexMode = DramerexMode.Regular) {
        // Disposes the composition when the lifecycle owner of the view tree is destroyed, not
        // when the view is detached from its window.
        view.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        view.setContent {
            AppTheme {
                PaymentInProgressContent(mode = mode)
            }
        }
    }
}
