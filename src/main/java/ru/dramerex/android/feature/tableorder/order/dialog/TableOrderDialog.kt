/*
 * Bottom-sheet dialog for a table order that pairs TableOrderView with TableOrderPresenter.
 * newInstance stores TableOrderData in the arguments bundle. inject later reads it back and builds
 * the Dagger component that fills in the presenter. Two main-thread event subscriptions forward
 * bus events to the presenter.
 */
package ru.dramerex.android.feature.tableorder.order.dialog

import android.os.Bundle
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ru.dramerex.android.R
import ru.dramerex.android.core.android.application.ApplicationProvider
import ru.dramerex.android.core.android.bottomsheet.BaseBottomSheetDialogFragment
import ru.dramerex.android.core.qr.TableOrderData
import ru.dramerex.android.feature.cart.comment.events.CartDishCommentEvent
import ru.dramerex.android.feature.tableorder.order.di.TableOrderComponent
import ru.dramerex.android.feature.tableorder.order.events.CreateTableOrderEvent
import ru.dramerex.android.feature.tableorder.order.presenter.TableOrderPresenter
import ru.dramerex.android.feature.tableorder.order.view.TableOrderView

class TableOrderDialog : BaseBottomSheetDialogFragment<TableOrderView, TableOrderPresenter>() {

    override fun inject(applicationProvider: ApplicationProvider) {
        // The non-null cast needs arguments holding MODEL_KEY, which only newInstance sets, so the
        // dialog must be created through it.
        val data = arguments?.getSerializable(MODEL_KEY) as TableOrderData
        TableOrderComponent.init(applicationProvider, data).inject(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCreateTableOrderEventReceived(event: CreateTableOrderEvent) {
        // A created table order is handled the same way as a press on cancel, through the
        // presenter.
        presenter.cancelClicked()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDishCommentEventReceived(event: CartDishCommentEvent){
        presenter.onDishCommentEventReceived(event)
    }

    override fun getLayoutId(): Int = R.layout.activity_table_order

    companion object {

        private const val MODEL_KEY = "MODEL_KEY"

        /**
         * The data travels as a Serializable inside the arguments, so it is restored with the
         * fragment when the fragment is recreated.
         */
        fun newInstance(model: TableOrderData) = TableOrderDialog().apply {
            val bundle = Bundle()
            bundle.putSerializable(MODEL_KEY, model)
            arguments = bundle
        }
    }
}
