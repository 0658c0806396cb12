/*
 * Builds the menu filter bar: a delivery type label, filter and search buttons with a count badge,
 * and a horizontal list of categories. Each control's click goes to a nullable callback that the
 * host registers through a set...Action method. Until a callback is registered, clicks on that
 * control are ignored. The host pushes data in through populateCategories, setDeliveryTypeText and
 * the makeFilterButtonActive/Inactive pair, and moves the list with scrollToIndex. The adapter and
 * the listeners are attached in onFinishInflate, so they are wired only when this view is inflated
 * from a layout file.
 */
package ru.dramerex.android.feature.dashboard.fragment.menu.customview

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.ScrollView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.dramerex.android.R
import ru.dramerex.android.core.android.recyclerview.BaseAdapter
import ru.dramerex.android.core.android.view.bind
import ru.dramerex.android.feature.cart.customview.IconBadgeView
import ru.dramerex.android.feature.cart.customview.IconBadgeViewModel
import ru.dramerex.android.feature.dashboard.fragment.menu.customview.recyclerview.FilterViewCategoryItem
import ru.dramerex.android.feature.dashboard.fragment.menu.customview.recyclerview.FilterViewCategoryListener
import ru.dramerex.android.feature.dashboard.fragment.menu.customview.recyclerview.FilterViewCategoryModel
import ru.dramerex.android.feature.dashboard.fragment.menu.customview.recyclerview.FilterViewCategoryViewHolderCreator
import ru.dramerex.android.feature.dashboard.fragment.menu.view.CustomLinearLayoutManager

class FilterView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ScrollView(context, attributeSet, defStyleAttr) {

    /**
     * A ScrollView may hold only one direct child, so the inflated layout must add a single root
     * view under it.
     */
    init {
        View.inflate(context, R.layout.view_filter, this)
    }

    private val deliveryTypeViewDelegate = bind<DeliveryTypeView>(R.id.view_filter_delivery_type_view)
    private val deliveryTypeView get() = deliveryTypeViewDelegate.value
    private val filterButtonDelegate = bind<ImageView>(R.id.filter_filters_button)
    private val filterButton get() = filterButtonDelegate.value
    private val filterBadgeDelegate = bind<IconBadgeView>(R.id.filter_filters_badge)
    private val filterBadge get() = filterBadgeDelegate.value
    private val searchButtonDelegate = bind<ImageView>(R.id.filter_search_button)
    private val searchButton get() = searchButtonDelegate.value
    private val recyclerViewDelegate = bind<RecyclerView>(R.id.filter_recycler_view)
    private val recyclerView get() = recyclerViewDelegate.value

    /**
     * Category clicks travel from the adapter's listener through onRecyclerItemClicked to
     * categoryItemClickAction. That field is read on every click, so the callback can be set or
     * replaced after the adapter exists.
     */
    private val adapter = BaseAdapter(
        listOf(FilterViewCategoryViewHolderCreator()),
        object : FilterViewCategoryListener {
            override fun onItemClicked(model: FilterViewCategoryModel, item: FilterViewCategoryItem) {
                onRecyclerItemClicked(model, item)
            }
        }
    )

    /**
     * Each action stays null until its setter runs. Because the listeners call them with ?.invoke,
     * clicks made before that are dropped.
     */
    private var categoryItemClickAction: ((FilterViewCategoryModel, FilterViewCategoryItem) -> Unit)? = null
    private var filterClickAction: (() -> Unit)? = null
    private var searchClickAction: (() -> Unit)? = null
    private var deliveryTypeTextClickAction: (() -> Unit)? = null

    private fun onRecyclerItemClicked(model: FilterViewCategoryModel, item: FilterViewCategoryItem) {
        categoryItemClickAction?.invoke(model, item)
    }

    fun setCategoryItemClickAction(action: (FilterViewCategoryModel, FilterViewCategoryItem) -> Unit) {
        categoryItemClickAction = action
    }

    fun setFilterClickAction(action: () -> (Unit)) {
        filterClickAction = action
    }

    fun setSearchClickAction(action: () -> (Unit)) {
        searchClickAction = action
    }

    /**
     * The framework calls this after inflating the view from XML. The adapter, the horizontal
     * layout manager and all click listeners are attached only here, so a FilterView must come
     * from a layout for any of them to work.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        recyclerView.adapter = adapter
        recyclerView.layoutManager = CustomLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        filterButton.setOnClickListener { filterClickAction?.invoke() }
        searchButton.setOnClickListener { searchClickAction?.invoke() }
        deliveryTypeView.setOnClickListener { deliveryTypeTextClickAction?.invoke() }
    }

    fun populateCategories(categories: List<FilterViewCategoryModel>) {
        adapter.submitList(categories)
    }

    /**
     * Tints the icon with the active color and puts count on the badge. Passing 0 still tints the
     * icon active but hides the badge.
     */
    fun makeFilterButtonActive(count: Int) {
        filterButton.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.filter_button_active))
        updateBadge(count)
    }

    fun makeFilterButtonInactive() {
        filterButton.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.secondary))
        updateBadge(0)
    }

    /**
     * Rebinds every row without submitting a new list, for when the existing models changed in
     * place.
     */
    fun notifyDataSetChanged() {
        adapter.notifyDataSetChanged()
    }

    /**
     * Animates the category list until the row at index, a position in the submitted list, is
     * visible.
     */
    fun scrollToIndex(index: Int) {
        recyclerView.smoothScrollToPosition(index)
    }

    fun setDeliveryTypeText(text: String) {
        deliveryTypeView.setText(text)
    }

    fun setDeliveryTypeTextClickAction(action: () -> Unit) {
        deliveryTypeTextClickAction = action
    }

    /**
     * A count of 0 hides the badge. Any other value is shown as its decimal text: 3 shows "3", and
     * -1 would show "-1".
     */
    private fun updateBadge(count: Int) {
        if (count == 0) {
            filterBadge.isVisible = false
        } else {
            filterBadge.isVisible = true
            filterBadge.populate(IconBadgeViewModel(true, count.toString()))
        }
    }

}
