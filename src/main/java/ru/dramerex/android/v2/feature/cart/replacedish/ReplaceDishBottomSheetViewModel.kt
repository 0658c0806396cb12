/*
 * Backs a bottom sheet that offers dishes to replace a cart item, combining server-suggested
 * replacements with the full menu and optional tag filters. Calling mountData resets the filter
 * state and launches a coroutine that fetches replacements, loads the menu, copies tag groups and
 * builds the displayed categories, in that order. Every change goes through the single
 * Compose-observed state, always as an immutable copy. Tag toggles and filter resets rebuild the
 * category list from the already loaded menu and replacements without fetching again.
 */
package ru.dramerex.android.v2.feature.cart.replacedish

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import javax.inject.Inject
import ru.dramerex.android.R
import ru.dramerex.android.core.framework.ResourcesWrapper
import ru.dramerex.android.core.storage.StorageService
import ru.dramerex.android.core.storage.address.DeliveryType
import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.core.storage.refs.RefsStorage
import ru.dramerex.android.feature.dashboard.fragment.menu.customview.recyclerview.FilterViewCategoryModel
import ru.dramerex.android.feature.restaurant.details.fragment.menu.service.DishResponse
import ru.dramerex.android.service.dto.DramerexMode
import ru.dramerex.android.v2.core.android.errorhandler.ComposeErrorHandler
import ru.dramerex.android.v2.core.android.errorhandler.ErrorListener
import ru.dramerex.android.v2.feature.cart.widgets.CartItemModel
import ru.dramerex.android.v2.feature.dashboard.menu.mapper.MenuMapper
import ru.dramerex.android.v2.feature.dashboard.menu.mapper.MenuType
import ru.dramerex.android.v2.service.DishService
import ru.dramerex.android.v2.state.MenuInteractor

class ReplaceDishBottomSheetViewModel @Inject constructor(
    private val errorHandler: ComposeErrorHandler,
    private val dishService: DishService,
    private val storageService: StorageService,
    private val menuMapper: MenuMapper,
    private val refsStorage: RefsStorage,
    private val menuInteractor: MenuInteractor,
    private val resourcesWrapper: ResourcesWrapper,
) : ViewModel(), ErrorListener {

    /**
     * Single source of UI state; each update replaces the whole object via copy, so Compose
     * recomposes on assignment.
     */
    var state: ReplaceDishBottomSheetState by mutableStateOf(ReplaceDishBottomSheetState())

    init {
        // Errors reported through the shared handler arrive in onError and show up as error
        // in this state.
        errorHandler.setErrorListener(this@ReplaceDishBottomSheetViewModel)
    }

    override fun onError(message: String) {
        state = state.copy(error = message)
    }

    fun hideErrorDialog() {
        state = state.copy(error = null)
    }

    private fun updateLoading(isLoading: Boolean) {
        state = state.copy(isLoading = isLoading)
    }

    fun mountData(
        item: CartItemModel,
        cartType: CartType,
        specialCategoryId: Int?,
    ) {
        // Clears the categories, active category and filters from any previous mount, so a reused
        // ViewModel starts unfiltered.
        state = state.copy(
            dishSku = item.dishSku.toString(),
            cartType = cartType,
            specialCategoryId = specialCategoryId,
            categories = listOf(),
            activeCategory = "",
            selectedFilterTags = listOf(),
            filterBadgeCount = null,
        )
        // The order matters: buildMenuState reads both replacementDishes and menu, so it must run
        // after both fetches finish.
        viewModelScope.launch {
            updateLoading(true)
            getDishReplacements()
            getMenu()
            updateTagGroups()
            buildMenuState()
            updateLoading(false)
        }
    }

    private suspend fun getDishReplacements() {
        // Without a SKU no replacements are requested, and any list left in state is kept.
        val dishSku = state.dishSku ?: return

        val preferredRestaurantId = storageService.getPreferredRestaurantId(state.cartType)
        val deliveryType = storageService.getDeliveryType(state.cartType)
        val preorder = storageService.getDeliveryTimeResult(state.cartType)

        runCatching {
            dishService.getReplacementDishes(
                sku = dishSku,
                restaurantId = preferredRestaurantId,
                deliveryType = deliveryType?.toString(),
                orderTime = preorder?.dishOrderFormat()
            )
        }.onSuccess { response ->
            state = state.copy(replacementDishes = response)
        }.onFailure {
            // A failed request yields an empty list, which makes buildMenuState skip the
            // recommended category.
            state = state.copy(replacementDishes = listOf())
        }
    }

    private suspend fun getMenu() {
        val preferredRestaurantId = storageService.getPreferredRestaurantId(state.cartType)
        val deliveryType = storageService.getDeliveryType(state.cartType)
        val preorder = storageService.getDeliveryTimeResult(state.cartType)
        // A menu already held by the interactor wins, and the early return skips the network
        // request below.
        menuInteractor.getMenu(
            cartType = state.cartType,
            restaurantId = preferredRestaurantId,
            deliveryType = deliveryType,
        )?.let { menu ->
            state = state.copy(menu = menu)
            return
        }

        // A failed request clears the previously stored menu and reports the error.
        runCatching {
            when (state.cartType) {
                CartType.SPECIAL -> {
                    // A missing special category id falls back to 0.
                    val index = state.specialCategoryId ?: 0

                    dishService.getSpecialMenuDishes(
                        restaurantId = preferredRestaurantId,
                        special = 1,
                        specialId = index,
                        orderTime = preorder?.dishSpecialOrderFormat().orEmpty(),
                        deliveryType = deliveryType?.toString().orEmpty()
                    )
                }
                CartType.BEZ_TARELOK -> {
                    dishService.getBezTarelokDishes(
                        restaurantId = preferredRestaurantId,
                        deliveryType = deliveryType?.toString() ?: DeliveryType.DELIVERY.toString()
                    )
                }
                CartType.AIRPORT,
                CartType.REGULAR,
                CartType.ON_TABLE -> {
                    // Only AIRPORT sends airport = 1; REGULAR and ON_TABLE send null.
                    val takeAway = if (state.cartType == CartType.AIRPORT) 1 else null
                    dishService.getRestaurantMenu(
                        restaurantId = preferredRestaurantId,
                        deliveryType = deliveryType?.toString(),
                        airport = takeAway,
                        orderTime = preorder?.dishOrderFormat()
                    )
                }
                else -> listOf<DishResponse>()
            }
        }.onSuccess { response ->
            state = state.copy(menu = response)
        }.onFailure { throwable ->
            state = state.copy(menu = listOf())
            errorHandler.handleError(throwable)
        }
    }

    private fun buildMenuState() {
        val menu = state.menu.toMutableList()
        // Replacements are shown as a synthetic first category with pk -1 under a localized title,
        // and only when there are any.
        if (state.replacementDishes.isNotEmpty()) {
            menu.add(
                0,
                DishResponse(
                    pk = -1,
                    name = resourcesWrapper.getString(R.string.category_recommended_dishes),
                    dishes = state.replacementDishes,
                ),
            )
        }

        // apply selected filters
        val filtered = getFilteredDishes(menu)

        // Every category starts inactive; the mapper returns a pair of category models and menu
        // rows, stored as categories and menuState.
        val categories = filtered.map { category ->
            FilterViewCategoryModel(
                id = category.pk,
                text = category.name,
                isActive = false,
                mode = DramerexMode.Regular,
            )
        }

        val menuItems = menuMapper.getMenuPairItems(
            dishes = filtered,
            preferredDishes = listOf(),
            categories = categories,
            deliveryType = storageService.getDeliveryType(state.cartType),
            cartType = state.cartType,
            menuType = MenuType.ReplaceDish,
        )

        state = state.copy(
            categories = menuItems.second,
            menuState = menuItems.first,
        )
    }

    private fun getFilteredDishes(
        listDishResponse: List<DishResponse>,
    ): MutableList<DishResponse> {
        // A dish passes when no tags are selected, or when some selected tag is in its tags and
        // not in its excluded tags. With selected ["a","b"], a dish tagged ["b"] with no excluded
        // tags passes, but one tagged ["a"] that also excludes "a" fails.
        val allDishes = listDishResponse.flatMap { it.dishes }
        val filteredDishes = allDishes.filter { dish ->
            state.selectedFilterTags.isEmpty() || state.selectedFilterTags.any { filter ->
                dish.tag.contains(filter) && !dish.excludedTag.contains(filter)
            }
        }
        // Dishes whose isAvailable is false or null are dropped.
        val availableDishes = filteredDishes.filter { dish ->
            dish.isAvailable == true
        }
        // Each category keeps only the dishes found in the surviving set by equality, and
        // categories left empty are removed. A dish listed both under recommendations and under
        // its own category stays in both.
        return listDishResponse.mapNotNull { category ->
            val dishes = category.dishes.filter { dish ->
                availableDishes.any { dish2 -> dish2 == dish }
            }
            if (dishes.isEmpty()) null
            else DishResponse(category.pk, category.name, dishes)
        }.toMutableList()
    }


    fun updateVisibleCategory(value: String, needToScrollToActiveCategory: Boolean) {
        // Assigning only on change means repeated reports of the same category do not reset
        // needToScrollToActiveCategory.
        if (value != state.activeCategory) {
            state = state.copy(
                activeCategory = value,
                needToScrollToActiveCategory = needToScrollToActiveCategory,
            )
        }
    }

    fun getSelectedDishCategory(categoryId: Int): String? {
        // Looks up the text of the category with this id and returns null when no category
        // matches.
        return runCatching {
            state.categories.find { category ->
                category.id == categoryId
            }?.text
        }.getOrNull()
    }

    private fun updateTagGroups() {
        state = state.copy(
            availableFilters = refsStorage.tagGroups,
        )
    }

    fun onDishFiltersClicked() {
        state = state.copy(showDishFiltersBottomSheet = true)
    }

    fun onDishFiltersDismissed() {
        state = state.copy(showDishFiltersBottomSheet = false)
    }

    fun onTagSelected(tag: String) {
        // Toggles the tag: removes it if it is already selected, otherwise appends it.
        val selectedTags = if (state.selectedFilterTags.contains(tag)) {
            state.selectedFilterTags.minus(tag)
        } else {
            state.selectedFilterTags.plus(tag)
        }
        // The badge count is a string and is null when nothing is selected, so an empty selection
        // shows no count.
        state = state.copy(
            selectedFilterTags = selectedTags,
            filterBadgeCount = if (selectedTags.isEmpty()) null else selectedTags.size.toString(),
        )

        // Rebuilds from the data already loaded, so filtering triggers no network call.
        buildMenuState()
    }

    fun onResetDishTagsClicked() {
        state = state.copy(selectedFilterTags = listOf(), filterBadgeCount = null)
        // Rebuilding with no tags shows every available dish again.
        buildMenuState()
    }
}
