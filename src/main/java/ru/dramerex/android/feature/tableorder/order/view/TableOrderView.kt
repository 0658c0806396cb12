/*
 * Binds the table-order screen layout, turns user taps into TableOrderPresenter calls and offers
 * setters that the presenter uses to push state back. Cart rows are drawn by a BaseAdapter built
 * from CartItemViewHolderCreator. Its listener forwards each row action to the presenter by item
 * id, and populateList submits new row models to it. onViewBinded wires every click listener,
 * attaches the adapter and adds the row spacing, so no tap reaches the presenter and no submitted
 * row is drawn until it has run. The view keeps no data of its own beyond the bound widgets and
 * the adapter.
 */
package ru.dramerex.android.feature.tableorder.order.view

import android.graphics.Rect
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import javax.inject.Inject
import ru.dramerex.android.R
import ru.dramerex.android.core.android.mvp.view.BaseView
import ru.dramerex.android.core.android.recyclerview.BaseAdapter
import ru.dramerex.android.core.android.recyclerview.BaseItemModel
import ru.dramerex.android.core.android.view.dip2px
import ru.dramerex.android.core.android.view.progress.IProgressView
import ru.dramerex.android.core.android.view.progress.ProgressView
import ru.dramerex.android.core.framework.ResourcesWrapper
import ru.dramerex.android.feature.cart.recyclerview.item.cart.CartItem
import ru.dramerex.android.feature.cart.recyclerview.item.cart.CartItemListener
import ru.dramerex.android.feature.cart.recyclerview.item.cart.CartItemViewHolderCreator
import ru.dramerex.android.feature.tableorder.order.dialog.customview.LastTableOrder
import ru.dramerex.android.feature.tableorder.order.presenter.TableOrderPresenter
import ru.dramerex.android.feature.tableorder.order.recyclerview.DishImageModel

class TableOrderView @Inject constructor(
        private val resourcesWrapper: ResourcesWrapper
) : BaseView<TableOrderPresenter>(), IProgressView {

    private val selectDishButton: TextView by bind(R.id.table_order_button_select_dish)
    private val cancelButton: ImageView by bind(R.id.table_order_cancel_button)
    private val progressView: ProgressView by bind(R.id.table_order_progress_view)
    private val itemsLayout: LinearLayout by bind(R.id.table_order_layout_items)
    private val noItemLayout: LinearLayout by bind(R.id.table_order_layout_no_item)
    private val addDishButton: LinearLayout by bind(R.id.table_order_button_add_dish)
    private val recyclerView: RecyclerView by bind(R.id.table_order_recycler_view)
    private val titleTableNumber: TextView by bind(R.id.table_order_title_table_number)
    private val priceText: TextView by bind(R.id.table_order_price_text)
    private val otherTableButton: TextView by bind(R.id.table_order_other_table)
    private val payButton: LinearLayout by bind(R.id.table_order_button_pay)
    private val lastOrderView: LastTableOrder by bind(R.id.table_order_last_order_view)
    private val lastTableOrderLayout: LinearLayout by bind(R.id.table_order_last_order_layout)
    private val allOrdersButton: TextView by bind(R.id.last_table_order_all_orders)

    /**
     * The adapter is built together with the view, before onViewBinded attaches it to
     * recyclerView. Every listener callback hands the tapped row's id to the presenter, and the
     * presenter decides what the action does.
     */
    private val adapter: BaseAdapter = BaseAdapter(
            listOf(CartItemViewHolderCreator()),
            object : CartItemListener {
                override fun onTrashButtonClicked(id: String) {
                    presenter.onTrashButtonClicked(id)
                }

                override fun onMinusButtonClicked(id: String, left: Int?) {
                    presenter.onMinusButtonClicked(id)
                }

                override fun onPlusButtonClicked(id: String) {
                    presenter.onPlusButtonClicked(id)
                }

                override fun onNewCommentButtonClicked(id: String) {
                    presenter.onNewCommentButtonClicked(id)
                }

                override fun onCommentViewClicked(id: String) {
                    presenter.onCommentViewClicked(id)
                }

                override fun showDishIsLeftSnackbar() {
                   showDishIsLeftSnackBar()
                }
            }
    )

    /**
     * Replaces the shown rows with items through submitList, so callers pass the complete list
     * each time, not only the changed rows.
     */
    fun populateList(items: List<BaseItemModel>) {
        adapter.submitList(items)
    }

    override fun onViewBinded(rootView: View, presenter: TableOrderPresenter) {
        super.onViewBinded(rootView, presenter)

        // The empty-state select button and the add-dish button both call selectDishClicked, so
        // adding a dish starts the same way whether or not the cart has items.
        selectDishButton.setOnClickListener { presenter.selectDishClicked() }
        cancelButton.setOnClickListener { presenter.cancelClicked() }
        addDishButton.setOnClickListener { presenter.selectDishClicked()}
        otherTableButton.setOnClickListener { presenter.onOtherTableClicked() }
        payButton.setOnClickListener { presenter.onPayClicked() }
        lastOrderView.setRepeatOrderClickAction { presenter.repeatOrder() }
        allOrdersButton.setOnClickListener { presenter.allOrdersClicked() }

        recyclerView.adapter = adapter
        // Spacing applies only to CartItem views. Each one gets horizontalOffset on its left and
        // right and dp8 above and below, so two neighbouring rows sit 2 × dp8 apart. Other views
        // fall back to the default zero offsets.
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {

            // Resolved on first use and then cached. getDimension returns a float in pixels, and
            // toInt truncates it, so 16.5 becomes 16.
            private val horizontalOffset: Int by lazy { context.resources.getDimension(R.dimen.spacing_horizontal).toInt() }
            // 8 dp converted by dip2px, then truncated to whole pixels and reused for every row.
            private val dp8: Int by lazy { dip2px(8f).toInt() }

            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                if (view is CartItem) {
                    getCartItemOffsets(outRect)
                } else {
                    super.getItemOffsets(outRect, view, parent, state)
                }
            }

            private fun getCartItemOffsets(outRect: Rect) {
                outRect.left = horizontalOffset
                outRect.right = horizontalOffset
                outRect.top = dp8
                outRect.bottom = dp8
            }

        })
        // With no item animator, row updates such as quantity changes are redrawn at once, without
        // change animations.
        recyclerView.itemAnimator = null
        // Lets the list take part in nested scrolling with the scrolling parent that contains it.
        recyclerView.isNestedScrollingEnabled = true
    }

    override fun showProgress() {
        progressView.showProgress()
    }

    override fun hideProgress() {
        progressView.hideProgress()
    }

    /**
     * INVISIBLE rather than GONE keeps the hidden layout's space, so switching between the filled
     * and empty states does not resize the screen.
     */
    fun showItemsLayout() {
        itemsLayout.visibility = View.VISIBLE
        noItemLayout.visibility = View.INVISIBLE
    }

    /**
     * The mirror of showItemsLayout. Exactly one of the two layouts is visible after either call.
     */
    fun showNoItemLayout() {
        itemsLayout.visibility = View.INVISIBLE
        noItemLayout.visibility = View.VISIBLE
    }

    fun setTitleTableNumber(tableNumber: String) {
        // The table number fills the placeholder in the table_order_title_table_number format
        // string.
        titleTableNumber.text = resourcesWrapper.getString(R.string.table_order_title_table_number, tableNumber)
    }

    fun setPriceText(text: String) {
        priceText.text = text
    }

    fun populateLastTableOrderView(dishImage: List<DishImageModel>) {
        lastOrderView.populateImage(dishImage)
    }

    fun setTitleLastTableOrderView(orderType: String, orderData: String) {
        lastOrderView.setTitle(orderType, orderData)
    }

    /**
     * No method in this class hides the layout again, so once it is shown it stays visible while
     * the view exists.
     */
    fun setLastTableOrderLayoutVisible() {
        lastTableOrderLayout.visibility = View.VISIBLE
    }

    /**
     * The enabled state and the background always change together. True enables the pay button and
     * sets the normal bottom-sheet background. False disables taps and sets the disabled drawable.
     */
    fun setButtonActivated(isActivated: Boolean) {
        payButton.isEnabled = isActivated
        if (isActivated) {
            payButton.background = resourcesWrapper.getDrawable(R.drawable.bg_dashboard_menu_bottomsheet)
        } else {
            payButton.background = resourcesWrapper.getDrawable(R.drawable.bg_dashboard_menu_bottomsheet_disabled)
        }
    }

    fun showDishIsLeftSnackBar() {
    }

}
