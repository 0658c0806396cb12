/*
 * Handles cart button clicks by sending item count changes to the server and applying the cart it
 * returns to the screen state. Each handler looks up the item in the current state before it
 * starts a coroutine. Inside the coroutine it sets the loading flag, calls updateCart with the
 * item id and the new count, and on success applies the returned cart, rebuilds the screen state
 * and marks the cart as changed, in that order. The bulk deletes send one request at a time and
 * stop at the first failure. Failures go to errorHandler, except 428 messages from the plus
 * button, which are put into state.
 */
package ru.dramerex.android.v2.feature.cart

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import retrofit2.HttpException
import ru.dramerex.android.feature.cart.service.dto.UpdateCartItemResponse
import ru.dramerex.android.v2.core.android.errorhandler.ComposeErrorHandler
import ru.dramerex.android.v2.core.android.errorhandler.ErrorListener
import ru.dramerex.android.v2.core.state.DramerexExpectedError
import ru.dramerex.android.v2.core.state.Outcome

// Click handlers that add one item, remove one item and remove whole groups of cart
// items; their server updates run inside the view model scope.
class CartViewModel : ViewModel(), ErrorListener {

    /**
     * Receives every failure that is not shown as an inline errorMessage.
     */
    private val errorHandler: ComposeErrorHandler

    fun onPlusButtonClicked(itemId: String) {
        // An unknown id returns before any coroutine starts, so the loading flag is never set.
        val cartItem = getState().cartItems[itemId] ?: return
        viewModelScope.launch {
            updateLoading(true)
            // Asks for one more than the current count, so a count of 2 sends 3.
            when (val outcome = updateCart(
                response = UpdateCartItemResponse(
                    cartItem.id,
                    cartItem.count + 1,
                    null
                )
            )) {
                is Outcome.Ok -> {
                    // Tracking runs only after the server has accepted the change.
                    trackAddToCart(cartItem)
                    // Applies the cart the server returned rather than raising the count locally,
                    // so the screen shows what the server stored.
                    updateCart(outcome.value)
                    updateScreenStateWithNewCart()
                    setCartChangedValue()
                }
                is Outcome.Error -> {
                    val exception = outcome.error
                    // Errors that are not expected ones are dropped without resetting the loading flag
                    if (exception !is DramerexExpectedError) {
                        return@launch
                    }

                    // The failed-add event is tracked only when the item has a dish.
                    cartItem.dish?.let { dish ->
                        trackTryAddToCart(dish, throwable = exception)
                    }

                    // HTTP 428 carries a message for the user in its error body
                    val errorJsonObject = (exception.exception as? HttpException)?.let {
                        // Only a 428 body is read; any other code leaves this null and goes to
                        // errorHandler.
                        if (it.code() == 428) {
                            it.response()?.errorBody()?.string()
                        } else {
                            null
                        }
                    }

                    val errorMessage = errorJsonObject
                        ?.let {
                            // A body that is not JSON or has no "message" key gives null, so the
                            // generic handler is used instead.
                            try {
                                JSONObject(it).getString("message")
                            } catch (e: JSONException) {
                                null
                            }
                        }

                    // When a message is found it is shown through state and errorHandler is not
                    // called.
                    if (errorMessage != null) {
                        setState(
                            getState().copy(
                                errorMessage = errorMessage
                            )
                        )
                    } else {
                        errorHandler.handleError(exception)
                    }
                }
            }

            // Reached after success and after expected errors.
            updateLoading(false)
        }
    }

    fun onDeleteItemClicked(itemId: String) {
        val cartItem = getState().cartItems[itemId] ?: return
        viewModelScope.launch {
            updateLoading(true)
            // Tracked before the request with the full count, so the removal is recorded even if
            // the request fails.
            trackRemoveFromCart(
                cartItem,
                cartItem.count
            )
            // A count of 0 removes the item whatever its current count.
            when (val outcome = updateCart(
                response = UpdateCartItemResponse(
                    cartItem.id,
                    0,
                    null
                )
            )) {
                is Outcome.Ok -> {
                    updateCart(outcome.value)
                    updateScreenStateWithNewCart()
                    setCartChangedValue()
                }
                is Outcome.Error -> {
                    // Every error is passed on here, and the loading flag is still reset
                    // afterwards.
                    errorHandler.handleError(outcome.error)
                }
            }

            updateLoading(false)
        }
    }

    fun onDeleteAvailableDishesClicked() {
        // Ids are taken before launching, so items added later are not removed.
        val idsToDelete = getState().availableCartItems.map { it.itemId }

        // Starts as the current cart, so if the first request fails the same cart is applied
        // again.
        var latestCart = getState().cart
        viewModelScope.launch {
            updateLoading(true)
            var lastThrowable: Throwable? = null

            for (cartItemId in idsToDelete) {
                // The item is read again from state on each pass, and ids no longer present are
                // skipped.
                val cartItem = getState().cartItems[cartItemId]
                if (cartItem == null) {
                    continue
                }

                trackRemoveFromCart(
                    cartItem,
                    cartItem.count
                )

                when (val outcome = updateCart(
                    response = UpdateCartItemResponse(
                        cartItem.id,
                        0,
                        null
                    )
                )) {
                    is Outcome.Ok -> {
                        latestCart = outcome.value
                    }
                    is Outcome.Error -> {
                        lastThrowable = outcome.error
                        // Stops the loop. With three items where the second fails, the first is
                        // gone, the third is untouched, and the cart from the first response is
                        // applied.
                        break
                    }
                }
            }

            lastThrowable?.let {
                errorHandler.handleError(it)
            }
            // Applied even after a failure, so the deletions that went through are shown.
            updateCart(latestCart)
            updateScreenStateWithNewCart()
            // The cart is marked as changed only when every request succeeded.
            if (lastThrowable == null) {
                setCartChangedValue()
            }

            updateLoading(false)
        }
    }

    fun onDeleteUnavailableItemsClicked() {
        // Same flow as onDeleteAvailableDishesClicked, using the unavailable items.
        val idsToDelete = getState().unavailableCartItems.map { it.itemId }

        var latestCart = getState().cart
        viewModelScope.launch {
            updateLoading(true)
            var lastThrowable: Throwable? = null

            for (cartItemId in idsToDelete) {
                val cartItem = getState().cartItems[cartItemId]
                if (cartItem == null) {
                    continue
                }

                trackRemoveFromCart(
                    cartItem,
                    cartItem.count,
                )

                when (val outcome = updateCart(
                    response = UpdateCartItemResponse(
                        cartItem.id,
                        0,
                        null
                    )
                )) {
                    is Outcome.Ok -> {
                        latestCart = outcome.value
                    }
                    is Outcome.Error -> {
                        lastThrowable = outcome.error
                        // Later items are not tried after a failure.
                        break
                    }
                }
            }

            lastThrowable?.let {
                errorHandler.handleError(it)
            }
            // Shows the deletions that went through before any failure.
            updateCart(latestCart)
            updateScreenStateWithNewCart()
            if (lastThrowable == null) {
                setCartChangedValue()
            }

            updateLoading(false)
        }
    }

}
