/*
 * Custom LinearLayout showing the last table order: a type line, a date line, a horizontal strip
 * of dish images and a repeat button. The init block inflates the child layout into this view, and
 * onFinishInflate then attaches the adapter and the button listener. Callers set the text, submit
 * image models and set the repeat callback.
 */
package ru.dramerex.android.feature.tableorder.order.dialog.customview

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.dramerex.android.R
import ru.dramerex.android.core.android.recyclerview.BaseAdapter
import ru.dramerex.android.core.android.view.bind
import ru.dramerex.android.feature.dashboard.fragment.menu.view.CustomLinearLayoutManager
import ru.dramerex.android.feature.tableorder.order.recyclerview.DishImageModel
import ru.dramerex.android.feature.tableorder.order.recyclerview.DishImageViewHolderCreator

class LastTableOrder @JvmOverloads constructor(
        context: Context,
        attributeSet: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attributeSet, defStyleAttr) {

    private val orderTypeView: TextView by bind(R.id.last_table_order_type)

    private val orderDataView: TextView by bind(R.id.last_table_order_date)

    private val recyclerView: RecyclerView by bind(R.id.dish_recycler_view)

    private val repeatOrderButton: TextView by bind(R.id.last_table_order_repeat_button)

    private val adapter = BaseAdapter(listOf(DishImageViewHolderCreator()))

    /**
     * Stays null until setRepeatOrderClickAction is called, so a click before then does nothing.
     */
    private var clickAction: (() -> Unit)? = null

    init {
        inflate(context, R.layout.view_last_table_order, this)
    }

    /**
     * Called only when this view is itself inflated from XML, after init has added the children,
     * so the adapter and listener are set up only in that case.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        recyclerView.adapter = adapter
        recyclerView.layoutManager = CustomLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)

        // The lambda reads clickAction at click time, so the callback can be set or replaced after
        // this runs.
        repeatOrderButton.setOnClickListener { clickAction?.invoke() }
    }

    fun setTitle(orderType: String, orderData: String) {
        orderTypeView.text = orderType
        orderDataView.text = orderData
    }

    fun populateImage(dish: List<DishImageModel>) =
            adapter.submitList(dish)

    fun setRepeatOrderClickAction(action: () -> Unit) {
        clickAction = action
    }
}
