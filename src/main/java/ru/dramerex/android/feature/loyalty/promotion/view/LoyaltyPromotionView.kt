/*
 * Shows the promotion list screen. It binds the progress view, list, empty-state layout and
 * toolbar, and it passes item clicks and toolbar navigation to the presenter. submitList and
 * showEmptyListText swap which of the list and the empty layout is visible. showProgress,
 * hideProgress and showToast give simple feedback.
 */
package ru.dramerex.android.feature.loyalty.promotion.view

import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.RecyclerView
import ru.dramerex.android.R
import ru.dramerex.android.core.android.mvp.view.BaseView
import ru.dramerex.android.core.android.view.progress.IProgressView
import ru.dramerex.android.core.android.view.progress.ProgressView
import ru.dramerex.android.feature.loyalty.promotion.model.LoyaltyPromotionModel
import ru.dramerex.android.feature.loyalty.promotion.presenter.LoyaltyPromotionPresenter
import ru.dramerex.android.feature.loyalty.promotion.recyclerview.LoyaltyPromotionAdapter
import ru.dramerex.android.feature.loyalty.promotion.recyclerview.LoyaltyPromotionListener
import javax.inject.Inject

class LoyaltyPromotionView @Inject constructor() : BaseView<LoyaltyPromotionPresenter>(),
    IProgressView {

    private val progressView: ProgressView by bind(R.id.loyalty_promotion_progress_view)
    private val recyclerView: RecyclerView by bind(R.id.loyalty_promotion_recycler_view)
    private val emptyListLayout: LinearLayout by bind(R.id.loyalty_promotion_empty_list)
    private val toolbar: Toolbar by bind(R.id.loyalty_promotion_toolbar)

    /**
     * presenter is read only when an item is clicked, not when this object is created, so it only
     * needs to be set by the time of the first click.
     */
    private val listener = object : LoyaltyPromotionListener {
        override fun onItemClicked(model: LoyaltyPromotionModel) {
            presenter.onItemClicked(model)
        }
    }

    /**
     * One adapter per view instance; onViewBinded attaches it, and submitList feeds it.
     */
    private val adapter = LoyaltyPromotionAdapter(listener)

    override fun onViewBinded(rootView: View, presenter: LoyaltyPromotionPresenter) {
        super.onViewBinded(rootView, presenter)
        recyclerView.adapter = adapter

        toolbar.setNavigationOnClickListener {
            presenter.onBackPressed()
        }

        // Sets the root's top padding to the status bar height and keeps the other sides, so a
        // 24px status bar gives paddingTop 24. The insets are returned so that child views still
        // receive them.
        ViewCompat.setOnApplyWindowInsetsListener(rootView) { v: View, insets: WindowInsetsCompat ->
            val statusBarTop = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            v.setPadding(v.paddingLeft, statusBarTop, v.paddingRight, v.paddingBottom)
            rootView.setBackgroundColor(ContextCompat.getColor(context, R.color.activity_background))
            insets
        }
    }

    fun submitList(data: List<LoyaltyPromotionModel>) {
        // INVISIBLE keeps the hidden view's space in the layout. An empty list passed here still
        // shows the list, not the empty layout.
        emptyListLayout.visibility = View.INVISIBLE
        recyclerView.visibility = View.VISIBLE
        adapter.submitList(data)
    }

    fun showEmptyListText() {
        // The adapter is not cleared here, so it keeps any earlier items while the list is hidden.
        emptyListLayout.visibility = View.VISIBLE
        recyclerView.visibility = View.INVISIBLE
    }

    fun showToast(text: String) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show()
    }

    override fun showProgress() {
        progressView.showProgress()
    }

    override fun hideProgress() {
        progressView.hideProgress()
    }
}
