/*
 * Holds the Compose state for the special-menu category selection screen. It loads the special
 * cart and keeps the special id of the cart's first item. It rebuilds the visible categories from
 * stored events, narrowed by the date window and the chosen id list, and maps each one against the
 * current cart. Errors reported through the handler are stored in the state message.
 */
package ru.dramerex.android.v2.feature.specialmenu.category

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.launch
import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.core.storage.settings.SettingStorage
import ru.dramerex.android.core.storage.specialmenu.SpecialMenuStorage
import ru.dramerex.android.feature.specialmenu.event.mapper.SpecialMenuEventMapper
import ru.dramerex.android.v2.core.android.errorhandler.ComposeErrorHandler
import ru.dramerex.android.v2.core.android.errorhandler.ErrorListener
import ru.dramerex.android.v2.core.state.Outcome
import ru.dramerex.android.v2.feature.dashboard.menu.usecase.CartUseCase
import ru.dramerex.android.v2.feature.specialmenu.filter.SpecialMenuCategoriesFilter

class SpecialMenuSelectCategoryScreenViewModel @Inject constructor(
  private val errorHandler: ComposeErrorHandler,
  private val cartUseCase: CartUseCase,
  private val specialMenuStorage: SpecialMenuStorage,
  private val settingsStorage: SettingStorage,
  private val categoryMapper: SpecialMenuEventMapper,
  private val specialMenuCategoriesFilter: SpecialMenuCategoriesFilter,
) : ViewModel(), ErrorListener {

  var state by mutableStateOf(
    SpecialMenuSelectCategoryScreenState()
  )

  init {
    // Registers this view model as the handler's listener, so errors reported through the handler
    // arrive in onError and are shown through the state message.
    errorHandler.setErrorListener(this)
  }

  override fun onError(message: String) {
    state = state.copy(
      error = message
    )
  }

  /**
   * Categories are mapped once right away against the cart already in state, then mapped again
   * after the coroutine in updateCart finishes with the fresh cart.
   */
  fun updateScreenState() {
    updateCategories()
    updateCart()
  }

  private fun updateCategories() {
    val filterCategories = specialMenuCategoriesFilter.buildFilterCategories()
    // An empty categoriesForFilter keeps every event that passes the date window; otherwise only
    // events whose id is in the list remain.
    val categories = specialMenuCategoriesFilter
      .filterCategoryByList(filterCategories, state.categoriesForFilter)
      .map { categoryMapper.map(it, state.cart) }
    state = state.copy(
      items = categories
    )
  }

  fun updateCart() {
    viewModelScope.launch {
      when (val result = cartUseCase.getCart(CartType.SPECIAL)) {
        is Outcome.Ok -> {
          // specialId comes from the first cart item only, and it is null when items is null or
          // empty.
          state = state.copy(
            cart = result.value,
            cartSpecialCategoryId = result.value.items?.firstOrNull()?.specialId
          )
        }
        is Outcome.Error -> {
          // A failed cart request clears both cart and specialId instead of keeping the previous
          // values.
          state = state.copy(
            cart = null,
            cartSpecialCategoryId = null
          )
        }
      }
      // Runs after the cart is set, so the mapper sees either the loaded cart or null.
      updateCategories()
    }
  }

  /**
   * Only stores the id list; the categories change on the next updateCategories call, such as from
   * updateScreenState or updateCart.
   */
  fun updateCategoriesForFilter(value: List<Int>) {
    state = state.copy(
      categoriesForFilter = value
    )
  }

}
