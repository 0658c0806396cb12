/*
 * Binds the time dialog layout. It looks up the close button, the time button, the dish list and
 * the count text, then wires both buttons to the presenter and shows dish images in a horizontal
 * list. The presenter pushes data in through the setter methods after binding, so the views and
 * the adapter must be ready by then.
 */
package ru.dramerex.android.feature.specialmenu.timedialog.view

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import javax.inject.Inject
import ru.dramerex.android.R
import ru.dramerex.android.core.android.mvp.view.BaseView
import ru.dramerex.android.core.android.recyclerview.BaseAdapter
import ru.dramerex.android.core.android.recyclerview.BaseItemModel
import ru.dramerex.android.feature.dashboard.fragment.menu.view.CustomLinearLayoutManager
import ru.dramerex.android.feature.dish.details.customview.MiniButtonView
import ru.dramerex.android.feature.specialmenu.timedialog.presenter.SpecialMenuTimeDialogPresenter
import ru.dramerex.android.feature.tableorder.order.recyclerview.DishImageModel
import ru.dramerex.android.feature.tableorder.order.recyclerview.DishImageViewHolderCreator

class SpecialMenuTimeDialogView @Inject constructor() : BaseView<SpecialMenuTimeDialogPresenter>() {

    private val button: Button by bind(R.id.special_menu_time_dialog_button)
    private val timeButton: MiniButtonView by bind(R.id.special_menu_time_dialog_time_button)
    private val recyclerView: RecyclerView by bind(R.id.special_menu_time_dialog_dish_recycler_view)
    private val itemsCountText: TextView by bind(R.id.special_menu_time_items_count)
    /**
     * A single adapter, created together with the view, holds only dish image rows and is reused
     * for every update.
     */
    private val adapter = BaseAdapter(listOf(DishImageViewHolderCreator()))

    override fun onViewBinded(rootView: View, presenter: SpecialMenuTimeDialogPresenter) {
        super.onViewBinded(rootView, presenter)

        button.setOnClickListener {
            presenter.onButtonClicked()
        }

        timeButton.setOnClickListener {
            presenter.onTimeButtonClicked()
        }

        // The adapter and the layout manager are attached once at bind time; later populateDish
        // calls only submit new lists to this adapter.
        recyclerView.adapter = adapter
        recyclerView.layoutManager = CustomLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
    }

    fun setTimeButtonText(time: String) {
        timeButton.setText(time)
    }

    fun setItemsCount(text: String) {
        itemsCountText.text = text
    }

    fun populateDish(dish: List<DishImageModel>?) {
        // The list is cast to the adapter's base item type, and a null list is passed through as
        // is.
        adapter.submitList(dish as List<BaseItemModel>?)
    }
}
