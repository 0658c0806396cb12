/*
 * Holds the favorite dishes screen state and turns preferred dishes into menu items shown two per
 * row. The list comes either from preferred-dishes storage on refresh or from the interactor's
 * result after a removal, and both paths go through the same pair-building mapper. Errors reported
 * by the error handler stay in the state's error field until the screen clears them. It also opens
 * the dish details bottom sheet and switches off a zoom animation flag in storage.
 */
package ru.dramerex.android.v2.feature.profile.favorite

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.launch
import ru.dramerex.android.core.analytics.AppSection
import ru.dramerex.android.core.android.view.show
import ru.dramerex.android.core.storage.address.AddressStorage
import ru.dramerex.android.core.storage.auth.AnimationStorage
import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.core.storage.dish.PreferredDishesStorage
import ru.dramerex.android.feature.cart.di.CartTypeModel
import ru.dramerex.android.feature.dish.details.dialog.DishDetailsModel
import ru.dramerex.android.feature.dish.details.dialog.DishObjectProvider
import ru.dramerex.android.feature.restaurant.details.fragment.menu.mapper.DishResponseMapper
import ru.dramerex.android.feature.restaurant.details.fragment.menu.service.DishResponse
import ru.dramerex.android.service.dto.Dish
import ru.dramerex.android.v2.core.android.errorhandler.ComposeErrorHandler
import ru.dramerex.android.v2.core.android.errorhandler.ErrorListener
import ru.dramerex.android.v2.core.state.Outcome
import ru.dramerex.android.v2.feature.dashboard.menu.mapper.MenuMapper
import ru.dramerex.android.v2.feature.dashboard.menu.models.MenuItem
import ru.dramerex.android.v2.feature.dish.details.DishDetailsBottomSheet
import ru.dramerex.android.v2.state.ProfileInteractor

class FavoriteDishesViewModel @Inject constructor(
    private val mapper: DishResponseMapper,
    private val preferredDishesStorage: PreferredDishesStorage,
    private val addressStorage: AddressStorage,
    private val errorHandler: ComposeErrorHandler,
    private val profileInteractor: ProfileInteractor,
    private val animationStorage: AnimationStorage,
    private val menuMapper: MenuMapper
) : ViewModel(),
    ErrorListener {

    /**
     * Registers this view model as the handler's listener, so reported errors reach onError and
     * end up in the error state.
     */
    init {
        errorHandler.setErrorListener(this)
    }

    /**
     * Compose snapshot state: each copy assignment replaces the whole State and triggers
     * recomposition of its readers.
     */
    var state: State by mutableStateOf(State())

    data class State(
        val isLoading: Boolean = false,
        val listDishPairs: List<MenuItem.DishPairItem> = emptyList(),
        val error: String? = null
    )

    fun updateFavoriteDishes() {
        // Reads storage synchronously on the caller's thread, leaving isLoading and error as they
        // are.
        val listDishPairs = getPairItems(preferredDishesStorage.getPreferredDishes())
        state = state.copy(listDishPairs = listDishPairs)
    }

    private fun getPairItems(list: List<Dish>): List<MenuItem.DishPairItem> {
        // Wraps all dishes in a single category so the video mapper sees them in the same order as
        // list.
        val dishResponse = DishResponse(0, "", list)
        // Each dish takes its video by position, so entry i of the mapped result must belong to
        // dish i of list; a null entry gives no video URL.
        val mappedVideos = menuMapper.mapCategoryMenuForVideo(listOf(dishResponse))
        // For five dishes, chunked(2) yields groups of 2, 2 and 1, giving three pairs where the
        // last has a null second; every pair gets id -1.
        return list.mapIndexed  { index, dish ->
            mapper.map(
                dish = dish,
                deliveryType = addressStorage.deliveryType,
                isCartSuggestItem = false,
                videoUrl = mappedVideos[index]?.videoUrl
            )
        }.chunked(2).map {
            // Dishes are shown two per row; the second slot may be empty
            MenuItem.DishPairItem(
                categoryId = -1,
                firstItem = it.first(),
                secondItem = it.getOrNull(1),
            )
        }
    }

    override fun onError(message: String) {
        state = state.copy(error = message)
    }

    fun hideErrorDialog() {
        state = state.copy(error = null)
    }

    fun showDishScreen(activity: FragmentActivity, dish: Dish) {
        val manager = activity.supportFragmentManager
        val tag = DishDetailsBottomSheet::class.java.name
        // Skips opening when a sheet with this tag is already present, so repeated taps do not
        // stack duplicate sheets.
        if (manager.findFragmentByTag(tag) == null) {
            DishDetailsBottomSheet.newInstance(
                DishDetailsModel(
                    dishProvider = DishObjectProvider(dish),
                    areActionsVisible = true,
                    cartTypeModel = CartTypeModel(CartType.REGULAR),
                    isOpenFromFavoriteDishes = true,
                    appSection = AppSection.PreferredDishes
                )
            ).show(manager)
        }
    }

    fun removeFromFavoriteDish(sku: Int?) {
        // A missing sku is ignored: no loading flag is set and no request is made.
        if (sku == null) return
        viewModelScope.launch {
            // Set before the suspend call so the screen shows loading while the deletion runs.
            state = state.copy(isLoading = true)
            when (val outcome = profileInteractor.deleteFromPreferredDishes(sku)) {
                is Outcome.Ok -> {
                    // Rebuilds the rows from the list the interactor returns rather than rereading
                    // storage.
                    val list = getPairItems(outcome.value)
                    state = state.copy(listDishPairs = list, isLoading = false)
                }

                is Outcome.Error -> {
                    // The handler reports through the listener registered in init; the rows stay
                    // as they were and only the loading flag is cleared.
                    errorHandler.handleError(outcome.error)
                    state = state.copy(isLoading = false)
                }
            }
        }
    }

    fun disableZoomAnimation() {
        // Writes to shared storage rather than to State, so the change outlives this view model.
        animationStorage.showZoomAnimation = false
    }
}
