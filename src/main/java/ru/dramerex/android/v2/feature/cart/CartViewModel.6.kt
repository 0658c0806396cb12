/*
 * Holds the cart screen state and turns user actions into pre-check and cart-update calls. Stock
 * shortages from the last pre-check are turned into a target count for each cart line by
 * buildLefts, and reducePositionsToLeftovers sends updates for lines above their target. Promo
 * codes travel with the pre-check, and its verdict on each code decides which codes stay in state
 * and which message shows. Every network path runs in viewModelScope between updateLoading(true)
 * and updateLoading(false), so each exit branch must clear the loading flag.
 */
package ru.dramerex.android.v2.feature.cart

import androidx.collection.ArrayMap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import ru.dramerex.android.core.storage.address.AddressStorage
import ru.dramerex.android.feature.cart.service.dto.PreCheckResponse
import ru.dramerex.android.feature.cart.service.dto.PromoCodeResponse
import ru.dramerex.android.feature.cart.service.dto.UpdateCartItemResponse
import ru.dramerex.android.service.dto.Cart
import ru.dramerex.android.service.dto.CartItemResponse
import ru.dramerex.android.v2.core.android.errorhandler.ComposeErrorHandler
import ru.dramerex.android.v2.core.android.errorhandler.ErrorListener
import ru.dramerex.android.v2.core.state.DramerexExpectedError
import ru.dramerex.android.v2.core.state.Outcome
import ru.dramerex.android.v2.feature.dashboard.menu.usecase.PreCheckUseCase

internal class CartViewModel(
    private val errorHandler: ComposeErrorHandler,
    private val preCheckUseCase: PreCheckUseCase,
    private val addressStorage: AddressStorage
) : ViewModel(), ErrorListener {

    fun reducePositionsToLeftovers() {
        // Does nothing unless a cart, its items and a pre-check result are all present.
        val cart = state.cart ?: return
        val items = cart.items ?: return
        val preCheckResponse = state.preCheck ?: return
        val itemsToUpdate = mutableListOf<UpdateCartItemResponse>()

        val tails = buildLefts(items, preCheckResponse)

        // tails lines up with items by index. A null entry means the line needs no change, and
        // only counts above their target are cut, so counts never grow here.
        items.forEachIndexed { index, cartItemResponse ->
            tails[index]?.let { left ->
                if (cartItemResponse.count > left) {
                    itemsToUpdate.add(UpdateCartItemResponse(cartItemResponse.id, left, null))
                }
            }
        }
        if (itemsToUpdate.isNotEmpty()) {
            sendUpdateCartResponses(itemsToUpdate)
            // The changed flag is set at once, before the launched updates finish.
            setCartChangedValue()
        }
    }

    private fun sendUpdateCartResponses(items: List<UpdateCartItemResponse>) {
        viewModelScope.launch {
            updateLoading(true)
            var cart: Cart? = null
            // Calling async and then await at once runs the updates one after another. cart keeps
            // only the last update's result, so if the last one fails nothing is refreshed.
            items.forEach {
                cart = async {
                    when (val result = updateCart(it)) {
                        is Outcome.Ok -> result.value
                        is Outcome.Error -> null
                    }
                }.await()
            }
            updateLoading(false)
            cart?.let {
                updateCart(it)
                updateScreenStateWithNewCart()
            }
        }
    }

    private fun buildLefts(
        items: List<CartItemResponse>,
        preCheckResponse: PreCheckResponse
    ): List<Int?> {
        val tails = mutableListOf<Int?>()
        val tailsBySku = ArrayMap<Any?, Int>()

        // A line counts as short only if the pre-check lists its id as unavailable. Otherwise left
        // becomes Int.MAX_VALUE and the line's entry is null.
        items.forEach { cartItemResponse ->
            val left = preCheckResponse.itemsAvailable
                ?.find { it.id == cartItemResponse.id && !it.available }?.left
                ?: Int.MAX_VALUE

            val tail = when {
                // A negative left is a shortage shared by lines with the same sku, and tailsBySku
                // carries the running balance. Example: two lines of one sku with counts 2 and 3
                // and left -4 store -2 with target 0, then store -2+3=1 with target 1, so five
                // items become one.
                left < 0 -> {
                    // Once the stored balance is zero or more the shortage is covered, so later
                    // lines of that sku keep their count.
                    when (val remains = tailsBySku[cartItemResponse.sku]) {
                        null -> {
                            val value = left + cartItemResponse.count
                            tailsBySku[cartItemResponse.sku] = value
                            value.coerceAtLeast(0)
                        }

                        in 0..Int.MAX_VALUE -> cartItemResponse.count
                        else -> (remains + cartItemResponse.count).also {
                            tailsBySku[cartItemResponse.sku] = it
                        }.coerceAtLeast(0)
                    }
                }

                // Zero left keeps the current count, so reducePositionsToLeftovers makes no update
                // for that line.
                left == 0 -> cartItemResponse.count
                else -> null
            }
            tails.add(tail)
        }
        return tails
    }

    fun onPromoCodeEntered() {
        if (state.pendingPromoCode.isBlank()) return

        viewModelScope.launch {
            updateLoading(true)
            // The pending code is tried together with the codes already applied.
            val promoCodes = state.promoCodes + state.pendingPromoCode
            when (
                val result = preCheckUseCase.getPreCheck(
                    promoCodes = promoCodes,
                    cartType = state.cartType
                )
            ) {
                is Outcome.Ok -> {
                    val preCheckResponse = result.value
                    handlePromoCodes(preCheckResponse.promoCode)
                    updateScreenStateWithNewCart()
                }

                is Outcome.Error -> {
                    (result.error as? DramerexExpectedError)?.exception?.let {
                        errorHandler.handleError(it)
                    }
                    // Whatever the error, the pending input is cleared. Only a
                    // DramerexExpectedError's exception reaches errorHandler.
                    state = state.copy(
                        pendingPromoCode = ""
                    )
                    updateLoading(false)
                    return@launch
                }
            }

            state = state.copy(
                pendingPromoCode = "",
                showInfoMessage = false
            )
            updateLoading(false)
        }
    }

    private fun handlePromoCodes(promoCodeList: List<PromoCodeResponse>) {
        val promoCodes = mutableListOf<String>()

        // State keeps only codes that are both applicable and valid, and this list replaces the
        // previous one even when an error message follows.
        promoCodeList.filter { it.apply && it.valid }
            .also { correctPromoCodes ->
                promoCodes.addAll(correctPromoCodes.map { it.code })
                state = state.copy(
                    promoCodes = promoCodes
                )
            }

        // An invalid code's description takes priority. The return skips the check below, so the
        // message for an unapplied code shows only when every code is valid.
        promoCodeList.filterNot { it.valid }
            .also { invalidPromoCodes ->
                if (invalidPromoCodes.isNotEmpty()) {
                    state = state.copy(
                        errorMessage = invalidPromoCodes.first().description
                    )
                    promoCodes.clear()
                    return
                }
            }

        promoCodeList.filterNot { it.apply }
            .also { unappliedPromoCodes ->
                if (unappliedPromoCodes.isNotEmpty()) {
                    state = state.copy(
                        errorMessage = unappliedPromoCodes.first().description
                    )
                }
            }
    }

    fun onDeletePromoCodeClicked(@Suppress("UNUSED_PARAMETER") promoCode: String) {
        viewModelScope.launch {
            updateLoading(true)
            // Both the stored code and all codes in state are dropped, whatever promoCode holds,
            // so the pre-check that follows runs with an empty list.
            addressStorage.promocode = null
            state = state.copy(
                promoCodes = emptyList()
            )

            when (val response = preCheckUseCase.getPreCheck(
                promoCodes = state.promoCodes,
                cartType = state.cartType
            )) {
                is Outcome.Error -> (response.error as? DramerexExpectedError)
                    ?.exception
                    ?.let {
                        errorHandler.handleError(it)
                    }

                is Outcome.Ok -> updateScreenStateWithNewCart()
            }

            updateLoading(false)
        }
    }

    fun hideInfoMessageVisibility() {
        state = state.copy(
            showInfoMessage = true
        )
    }

    private fun updatePromoCodesFromStorage() {
        // A stored code replaces the whole list with that single code. A null value leaves the
        // list unchanged.
        addressStorage.promocode?.let { promoCodeList ->
            state = state.copy(
                promoCodes = listOf(promoCodeList)
            )
        }
    }
}
