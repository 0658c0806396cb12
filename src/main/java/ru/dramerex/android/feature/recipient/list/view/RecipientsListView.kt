/*
 * Screen view for the recipient list. Once bound to its presenter, it wires the toolbar back arrow
 * and the list adapter, pads the root below the status bar, and shows or hides a progress
 * indicator on request. The presenter supplies rows through populateList. A click on a row's icon
 * travels from RecipientItem through the adapter's listener back to the presenter.
 */
package ru.dramerex.android.feature.recipient.list.view

import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.RecyclerView

import javax.inject.Inject

import ru.dramerex.android.R
import ru.dramerex.android.core.android.mvp.view.BaseView
import ru.dramerex.android.core.android.recyclerview.BaseAdapter
import ru.dramerex.android.core.android.view.progress.IProgressView
import ru.dramerex.android.core.android.view.progress.ProgressView
import ru.dramerex.android.feature.recipient.list.presenter.RecipientsListPresenter
import ru.dramerex.android.feature.recipient.list.recyclerview.RecipientListener
import ru.dramerex.android.feature.recipient.list.recyclerview.RecipientModel
import ru.dramerex.android.feature.recipient.list.recyclerview.RecipientViewHolderCreator

class RecipientsListView @Inject constructor() :
    BaseView<RecipientsListPresenter>(),
    IProgressView
 {

    private val toolbar: Toolbar by bind(R.id.activity_recipients_list_toolbar)
    private val recyclerView: RecyclerView by bind(R.id.activity_recipients_list_recycler_view)
    private val progressView: ProgressView by bind(R.id.activity_recipients_list_progress_view)
    private val emptyListLayout: LinearLayout by bind(R.id.activity_recipients_empty_list_layout)

    // The adapter is created together with the view, before binding. The listener reads presenter
    // only when a click happens, not when the adapter is built.
    private val adapter = BaseAdapter(
        listOf(RecipientViewHolderCreator()),
        object : RecipientListener {
            override fun onItemClicked(model: RecipientModel) {
                presenter.onItemButtonClicked(model)
            }
        }
    )

    override fun onViewBinded(rootView: View, presenter: RecipientsListPresenter) {
        super.onViewBinded(rootView, presenter)

        toolbar.setNavigationOnClickListener { presenter.onBackPressed() }
        recyclerView.adapter = adapter

        // Uses the status bar height as the top padding and replaces the old top value, so
        // repeated dispatches do not add up. For example, a 63 px bar gives a top padding of 63,
        // and left, right and bottom padding stay as they were.
        ViewCompat.setOnApplyWindowInsetsListener(rootView) { v, insets ->
            val statusBars = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            v.setPadding(
                v.paddingLeft,
                statusBars,
                v.paddingRight,
                v.paddingBottom
            )
            rootView.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.activity_background
                )
            )
            // The insets are returned unconsumed, so child views still receive them.
            insets
        }
    }

    override fun hideProgress() {
        progressView.hideProgress()
    }

    override fun showProgress() {
        progressView.showProgress()
    }

    fun populateList(mappedItems: List<RecipientModel>) {
        adapter.submitList(mappedItems)
        // An empty list shows the placeholder layout. Any non-empty list hides it and leaves only
        // the rows.
        emptyListLayout.visibility = if (mappedItems.isEmpty()) View.VISIBLE else View.GONE
    }
}
