/*
 * Holds the restaurant menu screen state in Compose state and fills it from the dish service.
 * loadData stores the model and starts a coroutine that fetches the restaurant's dishes and passes
 * them to the menu mapper. Failures go to the error handler, which reports back through onError
 * into errorString until closeErrorDialog clears it. Each update copies the current state, so
 * fields an update leaves out keep their values.
 */
package ru.dramerex.android.v2.feature.restaurant.details

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import javax.inject.Inject

import kotlinx.coroutines.launch

import ru.dramerex.android.core.storage.address.DeliveryType
import ru.dramerex.android.core.storage.auth.AnimationStorage
import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.feature.dashboard.fragment.menu.customview.recyclerview.FilterViewCategoryModel
import ru.dramerex.android.feature.restaurant.details.fragment.menu.fragment.RestaurantMenuModel
import ru.dramerex.android.feature.restaurant.details.fragment.menu.service.DishResponse
import ru.dramerex.android.service.dto.DramerexMode
import ru.dramerex.android.v2.core.android.errorhandler.ComposeErrorHandler
import ru.dramerex.android.v2.core.android.errorhandler.ErrorListener
import ru.dramerex.android.v2.feature.dashboard.menu.mapper.MenuMapper
import ru.dramerex.android.v2.feature.dashboard.menu.models.MenuItem
import ru.dramerex.android.v2.service.DishService

class RestaurantMenuViewModel @Inject constructor(
    private val dishService: DishService,
    private val errorHandler: ComposeErrorHandler,
    private val menuMapper: MenuMapper,
    private val animationStorage: AnimationStorage
) : ViewModel(), ErrorListener {

    /**
     * Backed by Compose snapshot state, so a composable that reads getState is recomposed after
     * each setState.
     */
    private val state = mutableStateOf(RestaurantMenuViewState())

    init {
        // Registers this view model as the listener at construction, before any load runs, so
        // handleError calls end up in onError.
        errorHandler.setErrorListener(this)
    }

    fun getState(): RestaurantMenuViewState = state.value

    fun setState(newState: RestaurantMenuViewState) {
        state.value = newState
    }

    override fun onError(message: String) {
        setState(getState().copy(errorString = message))
    }

    fun loadData(model: RestaurantMenuModel) {
        // The model is in state before the request starts.
        setState(getState().copy(model = model))
        loadRestaurantMenu(model.restaurantId)
    }

    fun closeErrorDialog() {
        setState(getState().copy(errorString = null))
    }

    private fun loadRestaurantMenu(restaurantId: Int?) {
        viewModelScope.launch {
            try {
                setState(getState().copy(isLoading = true))
                val response: List<DishResponse> =
                    dishService.getRestaurantMenu(restaurantId, digitalMenu = true)
                onRestaurantMenuLoaded(response)
            } catch (t: Throwable) {
                errorHandler.handleError(t)
            } finally {
                // Runs whether the request succeeded or threw, so isLoading is reset either way.
                setState(getState().copy(isLoading = false))
            }
        }
    }

    private fun onRestaurantMenuLoaded(response: List<DishResponse>) {
        // The mapper returns a Triple, and only its first two parts are kept. The shown categories
        // come from this result, not from the list built in buildMenuState.
        val (menuState, categoriesState) = buildMenuState(response)

        setState(
            getState().copy(
                menuState = menuState,
                categories = categoriesState
            )
        )
    }

    private fun buildMenuState(response: List<DishResponse>): Triple<List<MenuItem>, List<FilterViewCategoryModel>, Int> {
        // Builds one filter category per response entry from its pk and name, with false and
        // DramerexMode.Regular for every entry.
        val categoriesState = response.map { dish: DishResponse ->
            FilterViewCategoryModel(
                dish.pk,
                dish.name,
                false,
                DramerexMode.Regular
            )
        }
        val categoryDish = menuMapper.mapCategoryMenuForVideo(menu = response)
        // Maps the response as a pickup, regular-cart menu with no favourites and no cart buttons.
        val menuItems = menuMapper.getMenuPairItems(
            dishes = response,
            preferredDishes = emptyList(),
            categories = categoriesState,
            deliveryType = DeliveryType.PICKUP,
            cartType = CartType.REGULAR,
            isCartButtonEnabled = false,
            videoForDishes = categoryDish
        )
        return menuItems
    }

    fun updateVisibleCategory(value: String, needToScrollToActiveCategory: Boolean) {
        // Only a changed category updates state. For example, if activeCategory already equals
        // value, a call with needToScrollToActiveCategory true leaves the old scroll flag
        // unchanged.
        if (value != getState().activeCategory) {
            setState(
                getState().copy(
                    activeCategory = value,
                    needToScrollToActiveCategory = needToScrollToActiveCategory
                )
            )
        }
    }

    fun disableZoomAnimation() {
        animationStorage.showZoomAnimation = false
    }
}
