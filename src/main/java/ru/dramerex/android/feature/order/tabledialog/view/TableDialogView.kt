/*
 * Wires the table dialog's two buttons to its presenter once BaseView has bound the root view: the
 * scan button forwards to scanTableButtonClicked and the cancel button to cancelButtonClicked.
 */
package ru.dramerex.android.feature.order.tabledialog.view

import android.view.View
import android.widget.Button
import javax.inject.Inject
import ru.dramerex.android.R
import ru.dramerex.android.core.android.mvp.view.BaseView
import ru.dramerex.android.feature.order.tabledialog.presenter.TableDialogPresenter

class TableDialogView @Inject constructor(): BaseView<TableDialogPresenter>() {

    private val scanTableButton: Button by bind(R.id.order_repeat_scan_button)
    private val cancelButton: Button by bind(R.id.order_repeat_cancel_button)

    override fun onViewBinded(rootView: View, presenter: TableDialogPresenter) {
        // Calling the base first keeps its binding work ahead of the reads of the bind-delegated
        // buttons below.
        super.onViewBinded(rootView, presenter)
        scanTableButton.setOnClickListener { presenter.scanTableButtonClicked() }
        cancelButton.setOnClickListener { presenter.cancelButtonClicked() }
    }
}
