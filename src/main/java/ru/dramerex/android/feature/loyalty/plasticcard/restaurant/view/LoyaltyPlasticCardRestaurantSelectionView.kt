/*
 * The restaurant list of the plastic card order: a search field that filters the list through the
 * presenter, the restaurant cards, and a cancel button. A tap on a card or on its button picks
 * that restaurant.
 */
package ru.dramerex.android.feature.loyalty.plasticcard.restaurant.view

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import javax.inject.Inject
import ru.dramerex.android.R
import ru.dramerex.android.core.android.mvp.view.BaseView
import ru.dramerex.android.core.android.view.progress.ProgressView
import ru.dramerex.android.feature.loyalty.plasticcard.restaurant.presenter.LoyaltyPlasticCardRestaurantSelectionPresenter
import ru.dramerex.android.feature.restaurant.pick.recyclerview.adapter.RestaurantAdapter
import ru.dramerex.android.feature.restaurant.pick.recyclerview.adapter.RestaurantListener
import ru.dramerex.android.feature.restaurant.pick.recyclerview.item.RestaurantItemModel

/**
 * View half of the plastic card restaurant picker. It owns the widgets, forwards taps and typing
 * to the presenter, and shows whatever rows populateList is given.
 */
class LoyaltyPlasticCardRestaurantSelectionView @Inject constructor() :
    BaseView<LoyaltyPlasticCardRestaurantSelectionPresenter>() {

    private val cancelButton: ImageView by bind(R.id.loyalty_plastic_card_restaurant_selection_cancel_button)
    private val searchEditText: EditText by bind(R.id.loyalty_plastic_card_restaurant_selection_search)
    private val recyclerView: RecyclerView by bind(R.id.loyalty_plastic_card_restaurant_selection_recycler_view)
    private val progressView: ProgressView by bind(R.id.loyalty_plastic_card_restaurant_selection_progress_view)

    /**
     * Set only in onViewBinded, so calling populateList before binding throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: RestaurantAdapter

    override fun onViewBinded(rootView: View, presenter: LoyaltyPlasticCardRestaurantSelectionPresenter) {
        super.onViewBinded(rootView, presenter)

        // Both callbacks pass the row's restaurant on, but to different presenter methods, so a
        // tap on the card and a tap on its button can lead to different actions.
        adapter = RestaurantAdapter(object : RestaurantListener {
            override fun onItemClicked(model: RestaurantItemModel) {
                presenter.onItemClicked(model.restaurant)
            }

            override fun onButtonClicked(model: RestaurantItemModel) {
                presenter.onItemButtonClicked(model.restaurant)
            }
        })
        // A default LinearLayoutManager stacks the restaurant cards in one vertical column.
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        progressView.hideProgress()
        cancelButton.setOnClickListener { presenter.onCancelButtonClicked() }
        // Fires after every edit, deletions included. A null Editable is sent as an empty string,
        // so the presenter always gets the whole current query and never null.
        searchEditText.doAfterTextChanged { presenter.onSearchTextInput(it?.toString().orEmpty()) }
    }

    fun populateList(list: List<RestaurantItemModel>) {
        // Replaces the shown rows through the adapter's submitList; nothing here filters or sorts
        // them.
        adapter.submitList(list)
    }
}
