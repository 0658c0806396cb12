/*
 * Holds the special menu screen's state in Compose observable state and replaces it by copying on
 * each change, so Compose readers see every update. Choosing a special id looks it up among the
 * filter's categories, maps it to a legacy event model, logs analytics and switches to Menu mode,
 * while an unknown id changes nothing. Clearing the special cart runs in viewModelScope and
 * reports success through a callback.
 */
package ru.dramerex.android.v2.feature.specialmenu

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import javax.inject.Inject

import kotlinx.coroutines.launch

import ru.dramerex.android.core.storage.auth.AnimationStorage
import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.feature.specialmenu.event.mapper.SpecialMenuEventMapper
import ru.dramerex.android.feature.specialmenu.event.model.SpecialMenuEventModel
import ru.dramerex.android.v2.core.analytics.AnalyticsActions
import ru.dramerex.android.v2.core.state.Outcome
import ru.dramerex.android.v2.feature.dashboard.menu.usecase.CartUseCase
import ru.dramerex.android.v2.feature.specialmenu.filter.SpecialMenuCategoriesFilter

class SpecialMenuScreenViewModel @Inject constructor(
    private val specialMenuEventMapper: SpecialMenuEventMapper,
    private val cartUseCase: CartUseCase,
    private val specialMenuCategoriesFilter: SpecialMenuCategoriesFilter,
    private val animationStorage: AnimationStorage,
    private val analytics: AnalyticsActions
) : ViewModel() {

    var state by mutableStateOf(SpecialMenuScreenState())

    fun updateScreenMode(value: SpecialMenuScreenMode) {
        state = state.copy(screenMode = value)
    }

    fun updateSpecialId(id: Int) {
        // It returns early when the id matches no category, so neither analytics nor a state
        // change happens.
        val model = buildSpecialMenuEventModel(id) ?: return
        trackOpenSpecialMenuCategory(id)
        // Mode, id and model are set in one copy, so observers never see Menu mode without a
        // model.
        state = state.copy(
            screenMode = SpecialMenuScreenMode.Menu,
            specialId = id,
            legacySpecialMenuEventModel = model
        )
    }

    /**
     * This goes back to category selection and clears the id and the model together.
     */
    fun resetSpecialId() {
        state = state.copy(
            screenMode = SpecialMenuScreenMode.SelectCategory,
            specialId = null,
            legacySpecialMenuEventModel = null
        )
    }

    private fun buildSpecialMenuEventModel(specialId: Int): SpecialMenuEventModel? {
        val categories = specialMenuCategoriesFilter.buildFilterCategories()

        // The first category whose id equals specialId is used, and the result is null if there is
        // none.
        val category = categories.firstOrNull { it.id == specialId } ?: return null

        // itemsCount is always passed as 0 here.
        return specialMenuEventMapper.map(
            response = category,
            itemsEventId = specialId,
            itemsCount = 0
        )
    }

    fun clearCurrentCart(onCartCleared: () -> Unit = {}) {
        viewModelScope.launch {
            // Only the SPECIAL cart is cleared. The callback runs only on Outcome.Ok, and
            // Outcome.Error does nothing.
            when (cartUseCase.clearCart(CartType.SPECIAL)) {
                is Outcome.Ok -> {
                    onCartCleared.invoke()
                }

                is Outcome.Error -> {}
            }
        }
    }

    fun disableZoomAnimation() {
        // The zoom animation is recorded in AnimationStorage as no longer to be shown.
        animationStorage.showZoomAnimation = false
    }

    private fun trackOpenSpecialMenuCategory(categoryId: Int) {
        // Only ids 37, 20 and 23 send an event, and any other id is not tracked.
        when (categoryId) {
            37 -> analytics.trackOpenSpecialMenuCategoryDramerexShop()
            20 -> analytics.trackOpenSpecialMenuCategoryCulinaryOrder()
            23 -> analytics.trackOpenSpecialMenuCategoryDesserts()
        }
    }
}
