/*
 * Wires the sheet's widgets to the presenter. Toolbar navigation, the close icon and the cancel
 * button all just close the sheet, while the repeat button starts the repeat-order path.
 */
package ru.dramerex.android.feature.orderpayment.fragments.cancelled.view

import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import javax.inject.Inject
import ru.dramerex.android.R
import ru.dramerex.android.core.android.mvp.view.BaseView
import ru.dramerex.android.feature.orderpayment.fragments.cancelled.presenter.CancelledOrderPresenter

class CancelledOrderView @Inject constructor(): BaseView<CancelledOrderPresenter>() {

    private val toolbar: Toolbar by bind(R.id.cancelled_order_toolbar)
    private val closeButton: ImageView by bind(R.id.cancelled_order_close_button)
    private val cancelButton: Button by bind(R.id.cancelled_order_button_cancel)
    private val repeatButton: Button by bind(R.id.cancelled_order_button_repeat)

    /**
     * Calls the base implementation first, then attaches listeners that capture the presenter
     * passed in here.
     */
    override fun onViewBinded(rootView: View, presenter: CancelledOrderPresenter) {
        super.onViewBinded(rootView, presenter)

        toolbar.setNavigationOnClickListener { presenter.closeBottomsheet() }
        cancelButton.setOnClickListener { presenter.closeBottomsheet() }
        closeButton.setOnClickListener { presenter.closeBottomsheet() }
        repeatButton.setOnClickListener { presenter.onRepeatOrderClicked() }
    }
}
