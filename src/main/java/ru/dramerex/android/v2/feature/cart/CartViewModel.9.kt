/*
 * Keeps the cart screen's state for a Compose UI, replacing it with a copy on every change. Layout
 * callbacks feed measured heights and positions into that state, and these values decide whether
 * the unavailable-dishes tooltip and header show. Server pre-check settings decide the
 * notification banner and whether dish replacement is offered, with a two-week cooldown kept in
 * CartStorage. Replacing a dish runs in viewModelScope as a remove call followed by an add call
 * through CartUseCase. It then refreshes the screen and marks the cart changed, so
 * sendCartChangedEvent can broadcast an event chosen by cart type.
 */
package ru.dramerex.android.v2.feature.cart

import android.graphics.Color as AndroidColor
import android.net.Uri
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ru.dramerex.android.core.android.application.DramerexApplication
import ru.dramerex.android.core.storage.cart.CartStorage
import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.feature.cart.events.CartEvents
import ru.dramerex.android.feature.cart.service.dto.UpdateCartItemResponse
import ru.dramerex.android.feature.dashboard.activity.DashboardActivity
import ru.dramerex.android.feature.dashboard.deeplink.DeeplinkHelper
import ru.dramerex.android.feature.dish.details.mapper.CartItemMapper
import ru.dramerex.android.feature.web.screen.activity.WebActivity
import ru.dramerex.android.feature.web.screen.model.WebViewModel
import ru.dramerex.android.service.dto.CartItemResponse
import ru.dramerex.android.service.dto.Dish
import ru.dramerex.android.v2.core.android.errorhandler.ComposeErrorHandler
import ru.dramerex.android.v2.core.android.errorhandler.ErrorListener
import ru.dramerex.android.v2.core.state.Outcome
import ru.dramerex.android.v2.feature.cart.widgets.CartItemModel
import ru.dramerex.android.v2.feature.dashboard.menu.usecase.CartUseCase

class CartViewModel(
  private val errorHandler: ComposeErrorHandler,

  private val cartUseCase: CartUseCase,

  private val cartItemMapper: CartItemMapper,

  private val deeplinkHelper: DeeplinkHelper,

  private val cartStorage: CartStorage
) : ViewModel(), ErrorListener {

  /**
   * Stores the visible screen height; onUnavailableDishesHeaderPositionChanged compares header
   * positions against it, and until it is set that comparison uses whatever initial value the
   * state holds.
   */
  fun onScreenHeightChanged(value: Dp) {
    state = state.copy(screenHeight = value)
  }

  private fun initUnavailableDishesHeaderVisibility(value: Boolean) {
    state = state.copy(isUnavailableDishesToolTipVisible = value)
  }

  /**
   * Positions below the screen bottom are ignored. With screenHeight 640dp, a header at 700dp
   * changes nothing, while one at 600dp hides the tooltip and records the header as shown.
   */
  fun onUnavailableDishesHeaderPositionChanged(position: Dp) {
    if (position > state.screenHeight) {
      return
    }
    state = state.copy(
      isUnavailableDishesToolTipVisible = false,
      isUnavailableDishesHeaderVisible = true
    )
  }

  /**
   * The tooltip appears only when there are unavailable items and their header has not been seen.
   * Once the header is recorded as visible, this always yields false.
   */
  fun updateUnavailableDishesTooltipVisibility() {
    val isVisible = state.unavailableCartItems.isNotEmpty() &&
      !state.isUnavailableDishesHeaderVisible

    state = state.copy(isUnavailableDishesToolTipVisible = isVisible)
  }

  private fun setCartChangedValue() {
    state = state.copy(isCartChanged = true)
  }

  fun onColumnHeightChanged(value: Int) {
    state = state.copy(columnHeight = value)
  }

  fun onSuggestedDishesItemVisibilityChanged(value: Boolean) {
    state = state.copy(suggestedDishesVisible = value)
  }

  /**
   * Does nothing unless a cart change was recorded, and cart types outside the four listed return
   * without sending. The flag is not cleared here, so each later call sends the event again.
   */
  fun sendCartChangedEvent() {
    if (state.isCartChanged) {
      val event = when (state.cartType) {
        CartType.REGULAR -> CartEvents.RegularCartChanged
        CartType.SPECIAL -> CartEvents.SpecialMenuCartChanged
        CartType.BEZ_TARELOK -> CartEvents.BezTarelokCartChanged
        CartType.AIRPORT -> CartEvents.AirportCartChanged
        else -> return
      }

      DramerexApplication.self.sendEvent(event)
    }
  }

  private fun buildCartNotificationItemModel() {
    // Returns without touching state when there is no pre-check. A showNotificationItem of false,
    // which a button click sets, keeps the banner hidden on later rebuilds even if the server
    // still asks to show it.
    val preCheck = state.preCheck ?: return

    val shouldShowNotification = preCheck.cartSettings?.isShowNotification ?: false

    if (state.showNotificationItem == false || !shouldShowNotification) {
      state = state.copy(showNotificationItem = false)

      return
    }

    val cartNotificationItemModel = CartNotificationItemModel(
      isVisible = preCheck.cartSettings?.isShowNotification ?: false,
      text = preCheck.cartSettings?.notificationBody ?: "",
      buttonText = preCheck.cartSettings?.notificationButtonText,
      buttonTextColor = runCatching {
        // A missing color string falls back to DEFAULT_COLOR inside the block. A string that
        // parseColor rejects throws, and runCatching turns that into the same fallback.
        preCheck.cartSettings?.notificationButtonTextColor
          ?.let { Color(AndroidColor.parseColor(it)) } ?: Color(DEFAULT_COLOR)
      }.getOrDefault(Color(DEFAULT_COLOR)),
      buttonTextColorDark = runCatching {
        preCheck.cartSettings?.notificationButtonTextColorDark
          ?.let { Color(AndroidColor.parseColor(it)) } ?: Color(DEFAULT_COLOR)
      }.getOrDefault(Color(DEFAULT_COLOR)),
      link = preCheck.cartSettings?.notificationButtonLink
    )

    state = state.copy(
      showNotificationItem = true,
      cartNotificationItemModel = cartNotificationItemModel
    )
  }

  /**
   * Deeplinks the app supports open DashboardActivity with the parsed URI, and any other non-blank
   * link opens in WebActivity. Nothing starts if no activity is active, and the banner is hidden
   * in every case, including a null or blank link.
   */
  fun onNotificationButtonClicked(link: String?) {
    if (!link.isNullOrBlank()) {
      if (deeplinkHelper.isDeeplinkSupported(link)) {
        DramerexApplication.self
          .currentActiveActivity
          ?.let {
            it.startActivity(
              DashboardActivity.createDeeplinkIntent(
                context = it,
                uri = Uri.parse(link)
              )
            )
          }
      } else {
        DramerexApplication.self
          .currentActiveActivity
          ?.let { WebActivity.startActivity(it, WebViewModel("", link, null)) }
      }
    }

    state = state.copy(showNotificationItem = false)
  }

  private fun updateReplacementAvailability() {
    val preCheck = state.preCheck
    // Replacement is available only when the server enables it and at least 14 days (1,209,600,000
    // ms) have passed since the stored replacement time. With no time stored the count starts from
    // 0, so the cooldown is already over.
    val replacementsEnabledByServer = preCheck?.cartSettings?.enableDishReplacements ?: false
    val lastReplacement = cartStorage.lastDishReplacedAt ?: 0L
    val TWO_WEEKS_MILLIS = 14L * 24 * 60 * 60 * 1000
    val replacementAvailableByTime = System.currentTimeMillis() - lastReplacement >= TWO_WEEKS_MILLIS
    val canReplaceDishes = replacementsEnabledByServer && replacementAvailableByTime

    state = state.copy(
      isDishReplacementsEnabled = replacementsEnabledByServer,
      isDishReplacementAvailable = canReplaceDishes
    )

  }

  /**
   * Only opens the replace sheet for this item; the overload taking an id and a Dish performs the
   * replacement.
   */
  fun onReplaceDishClicked(item: CartItemModel) {
    state = state.copy(replaceDishBottomSheetData = item)
  }

  fun onReplaceDishBottomSheetDismissed() {
    state = state.copy(replaceDishBottomSheetData = null)
  }

  fun onReplaceDishClicked(cartItemId: String, dish: Dish) {
    val cart = state.cart ?: return

    // Builds the new cart line from the chosen dish with no variant or modifiers. It carries the
    // current special-menu category, the cart's interval and the suggestion recommendation id.
    // Without a loaded cart, nothing happens.
    val cartItemResponse = cartItemMapper.map(
      dish = dish,
      appLocale = "",
      variantId = null,
      selectedModifiers = emptySet(),
      specialMenuCategoryId = state.specialMenuCategoryId,
      interval = cart.interval,
      originalCartItem = null,
      replacementRecommendationId = state.suggestedDishesRecommendationId
    )

    replaceDishInCart(cartItemId, cartItemResponse)
  }

  private fun replaceDishInCart(
    cartItemId: String,
    cartItemResponse: CartItemResponse
  ) {
    // Returns before any coroutine starts if the item, cart or pre-check is missing, so loading is
    // never switched on in that case.
    val itemToReplace = state.cartItems[cartItemId] ?: return
    val cart = state.cart ?: return
    val preCheck = state.preCheck ?: return

    viewModelScope.launch {
      onReplaceDishBottomSheetDismissed()
      updateLoading(true)
      trackRemoveFromCart(itemToReplace, itemToReplace.count)

      // Setting the quantity to zero removes the replaced item from the cart
      val updateResponse = UpdateCartItemResponse(
        cartItemId = itemToReplace.id,
        quantity = 0,
        restaurantId = null
      )

      // The old item is removed first, and the add is attempted only after removal succeeds. A
      // failed removal goes to errorHandler and is tracked as a failed add attempt for the new
      // dish.
      when (val updateOutcome = updateCart(updateResponse)) {
        is Outcome.Ok -> {
          cartItemResponse.dish?.let { trackAddToCart(dish = it) }

          // Falls back to REGULAR when the cart has no type; the order type is the string form of
          // the pre-check delivery type.
          val addOutcome = cartUseCase.addToCart(
            cartType = cart.cartType ?: CartType.REGULAR,
            orderType = preCheck.deliveryType.toString(),
            restaurantId = preCheck.restaurantId,
            items = listOf(cartItemResponse)
          )

          when (addOutcome) {
            is Outcome.Ok -> {
              updateCart(addOutcome.value)
              // The cooldown timestamp is stored only after both the removal and the add succeed.
              cartStorage.lastDishReplacedAt = System.currentTimeMillis()
            }

            is Outcome.Error -> handleDramerexError(addOutcome.error)
          }
        }

        is Outcome.Error -> {
          errorHandler.handleError(throwable = updateOutcome.error)

          cartItemResponse.dish?.let { trackTryAddToCart(dish = it, error = updateOutcome.error) }
        }
      }

      // These run on every path, success or error, so the screen is refreshed, the cart is marked
      // changed and loading is cleared even when the replacement fails.
      updateScreenStateWithNewCart()
      setCartChangedValue()
      updateLoading(false)
    }
  }

  companion object {
    /**
     * Fallback color for the notification button text when the server value is absent or cannot be
     * parsed.
     */
    private const val DEFAULT_COLOR: Long = 0xFF798180
  }

}
