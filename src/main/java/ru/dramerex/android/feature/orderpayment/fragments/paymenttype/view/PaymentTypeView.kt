/*
 * Shows the order payment-type picker by rendering Compose content into a ComposeView taken from
 * the fragment layout, wrapped in the app theme. The presenter passes in the item list, the
 * current selection, the add-card flags and the mode through showView. The composable reports
 * selection, add-card taps and item top changes back to the presenter, so data comes in through
 * one call and events go out through callbacks.
 */
package ru.dramerex.android.feature.orderpayment.fragments.paymenttype.view

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import javax.inject.Inject
import ru.dramerex.android.R
import ru.dramerex.android.core.android.mvp.view.BaseView
import ru.dramerex.android.feature.orderpayment.fragments.paymenttype.model.PaymentTypeResult
import ru.dramerex.android.feature.orderpayment.fragments.paymenttype.presenter.PaymentTypePresenter
import ru.dramerex.android.service.dto.DramerexMode
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.feature.order.payment.paymenttype.PaymentTypeContent

class PaymentTypeView @Inject constructor() : BaseView<PaymentTypePresenter>() {

    private val view: ComposeView by bind(R.id.payment_type_container)

    fun showView(
        items: List<PaymentTypeResult>,
        selectedType: PaymentTypeResult?,
        showAddCard: Boolean,
        newCardItemEnabled: Boolean,
        mode: DramerexMode
    ) {
        view.apply {

            // Ties disposal of the composition to the destruction of the hosting view tree's
            // lifecycle, not to the view being detached from the window.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )

            // Each showView call replaces this view's content, so the latest arguments fully
            // define what is drawn.
            setContent {
                AppTheme {
                    PaymentTypeContent(
                        items = items,
                        selectedType = selectedType,
                        showNewCard = showAddCard,
                        newCardSelected = newCardItemEnabled,
                        onItemClick = { presenter.updatePaymentType(it) },
                        onNewCardClick = { presenter.showAddCartBottomSheet() },
                        onTopChanged = { presenter.onTopChanged(it) },
                        mode = mode
                    )
                }
            }
        }
    }
}
