/*
 * Screen layer of the interval picker. It binds a toolbar, buttons, a horizontal day list and a
 * radio group of intervals, and forwards every user action to the presenter. A day tap travels
 * from the row through the adapter's listener and reaches the presenter as an id. An interval pick
 * goes straight from the radio group listener to the presenter.
 */
package ru.dramerex.android.feature.delivery.redesign.intervalpicker.view

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import javax.inject.Inject

import ru.dramerex.android.R
import ru.dramerex.android.core.android.mvp.view.BaseView
import ru.dramerex.android.core.android.recyclerview.BaseAdapter
import ru.dramerex.android.core.android.view.progress.IProgressView
import ru.dramerex.android.core.android.view.progress.ProgressView
import ru.dramerex.android.feature.dashboard.fragment.menu.view.CustomLinearLayoutManager
import ru.dramerex.android.feature.delivery.redesign.intervalpicker.presenter.IntervalPickerPresenter
import ru.dramerex.android.feature.delivery.redesign.intervalpicker.recyclerview.IntervalDayViewHolderCreator
import ru.dramerex.android.feature.delivery.redesign.intervalpicker.recyclerview.IntervalDayViewItem
import ru.dramerex.android.feature.delivery.redesign.intervalpicker.recyclerview.IntervalDayViewListener
import ru.dramerex.android.feature.delivery.redesign.intervalpicker.recyclerview.IntervalDayViewModel
import ru.dramerex.android.feature.dish.details.recyclerview.item.radiogroup.RadioGroupItem
import ru.dramerex.android.feature.dish.details.recyclerview.item.radiogroup.RadioGroupItemModel
import ru.dramerex.android.feature.dish.details.recyclerview.item.radiogroup.RadioGroupListener

class IntervalPickerView @Inject constructor(): BaseView<IntervalPickerPresenter>(), IProgressView {

    private val button by bind<Button>(R.id.dialog_interval_picker_button)

    private val toolbar by bind<Toolbar>(R.id.dialog_interval_picker_toolbar)

    private val cancelButton by bind<ImageView>(R.id.dialog_interval_picker_cancel_button)

    private val recyclerView by bind<RecyclerView>(R.id.dialog_interval_picker_recycler_view)

    private val radioGroup by bind<RadioGroupItem>(R.id.dialog_interval_picker_radio_group)

    private val nestedScrollView: NestedScrollView by bind(R.id.dialog_interval_nested_scroll_view)

    private val textView by bind<TextView>(R.id.dialog_interval_picker_text_view)

    private val progressView by bind<ProgressView>(R.id.dialog_interval_picker_progress_view)

    /**
     * The adapter is built with the view, before any presenter is bound, so its listener defers to
     * onRecyclerItemClicked, which reads the presenter only when a click arrives.
     */
    private val adapter = BaseAdapter(
        viewHolderCreators = listOf(
            IntervalDayViewHolderCreator()
        ),
        listener = object : IntervalDayViewListener {
            override fun onItemClicked(model: IntervalDayViewModel, item: IntervalDayViewItem) {
                onRecyclerItemClicked(model)
            }
        },
    )

    override fun onViewBinded(rootView: View, presenter: IntervalPickerPresenter) {
        super.onViewBinded(rootView, presenter)

        // Toolbar navigation and the cancel icon both call onCancelClicked, so the two exits
        // behave the same.
        toolbar.setNavigationOnClickListener {
            presenter.onCancelClicked()
        }
        cancelButton.setOnClickListener {
            presenter.onCancelClicked()
        }
        button.setOnClickListener {
            presenter.onButtonClicked()
        }

        recyclerView.adapter = adapter
        // Days are laid out in one sideways row, and reverseLayout false keeps the first day at
        // the start edge.
        recyclerView.layoutManager = CustomLinearLayoutManager(
            context = context,
            orientation = LinearLayoutManager.HORIZONTAL,
            reverseLayout = false,
        )
        // Nested scrolling is off, so the horizontal list does not pass its scroll on to the
        // enclosing NestedScrollView.
        recyclerView.isNestedScrollingEnabled = false
    }

    fun populateDay(categories: List<IntervalDayViewModel>) {
        adapter.submitList(categories)
    }

    fun setToolbarTitle(title: String) {
        toolbar.title = title
    }

    fun populateRadioGroup(model: RadioGroupItemModel) {
        // The group is made visible before it is populated, which undoes an earlier
        // clearRadioGroup or loadRadioGroup.
        radioGroup.visibility = View.VISIBLE

        radioGroup.populate(
            model = model,
            listener = object : RadioGroupListener {
                override fun onItemSelected(id: Int) {
                    presenter.onIntervalItemSelected(id)
                }
            },
        )
        radioGroup.setMargin(8)
    }

    private fun onRecyclerItemClicked(model: IntervalDayViewModel) {
        presenter.onDayPressed(model.id)
    }

    /**
     * Forces every bound day row to rebind, which picks up isActive values changed on the existing
     * models.
     */
    fun updateDayList() = adapter.notifyDataSetChanged()


    /**
     * GONE removes the group from the layout, while loadRadioGroup uses INVISIBLE, so there the
     * group keeps its space while hidden.
     */
    fun clearRadioGroup() {
        radioGroup.visibility = View.GONE
    }

    fun loadRadioGroup() {
        radioGroup.visibility = View.INVISIBLE
    }

    fun setSelectedIntervalItemId(index: Int) {
        radioGroup.setSelectedItem(index)
    }

    /**
     * Moves only the horizontal day list to the given adapter position; the vertical placement of
     * the radio group is handled separately.
     */
    fun scrollToPosition(position: Int) {
        recyclerView.scrollToPosition(position)
    }

    fun nestedScrollToPosition() {
        // Nothing happens when no radio item is selected. Otherwise the NestedScrollView is asked
        // to focus that item, which makes it bring the item into view.
        radioGroup.getSelectedItem()?.let { radioItem ->
            nestedScrollView.requestChildFocus(radioGroup, radioItem)
        }
    }

    fun setText(text: String) {
        // Blank text, including whitespace only, hides the label instead of leaving an empty gap.
        // The text is still assigned in either case.
        textView.isVisible = text.isNotBlank()
        textView.text = text
    }

    override fun hideProgress() {
        progressView.hideProgress()
    }

    override fun showProgress() {
        progressView.showProgress()
    }

}
