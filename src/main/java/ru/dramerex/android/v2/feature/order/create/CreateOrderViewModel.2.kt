/*
 * Backs an order-creation screen by loading recipients, a cart pre-check, saved payment cards and
 * SBP accounts into one immutable state that is replaced through copy after each step.
 * updateRecipients wraps the recipient refresh in a refreshing flag on the view-model scope. The
 * pre-check path hands its response to the card, SBP account, forced-selection and screen-state
 * updates before storing the response itself. Most fetch failures are absorbed where they occur,
 * so one broken request leaves the rest of the state usable.
 */
package ru.dramerex.android.v2.feature.order.create

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ru.dramerex.android.core.storage.auth.ProfileStorage
import ru.dramerex.android.feature.card.pick.usecase.GetCardsUseCase
import ru.dramerex.android.feature.cart.service.dto.PreCheckResponse
import ru.dramerex.android.feature.order.create.domain.PaymentProviderType
import ru.dramerex.android.feature.order.create.mapper.UserProfileRecipientMapper
import ru.dramerex.android.feature.orderpayment.fragments.paymenttype.model.Card
import ru.dramerex.android.feature.recipient.create.domain.Recipient
import ru.dramerex.android.service.dto.CardResponse
import ru.dramerex.android.v2.core.android.errorhandler.ComposeErrorHandler
import ru.dramerex.android.v2.core.android.errorhandler.ErrorListener
import ru.dramerex.android.v2.core.state.DramerexExpectedError
import ru.dramerex.android.v2.core.state.DramerexUnknownError
import ru.dramerex.android.v2.core.state.Outcome
import ru.dramerex.android.v2.feature.dashboard.menu.usecase.PreCheckUseCase
import ru.dramerex.android.v2.service.ProfileService

class CreateOrderViewModel(
    private val errorHandler: ComposeErrorHandler,
    private val profileService: ProfileService,
    private val profileStorage: ProfileStorage,
    private val userProfileRecipientMapper: UserProfileRecipientMapper,
    private val preCheckUseCase: PreCheckUseCase,
    private val getCardsUseCase: GetCardsUseCase
) : ViewModel(),
    ErrorListener{

    /* events */
    fun updateRecipients() {
        viewModelScope.launch {
            // isRefreshing is set before the suspend call and cleared after it, and it is also
            // cleared when the recipient request fails, because that failure is caught below.
            state = state.copy(isRefreshing = true)
            updateRecipientsSuspendable()
            state = state.copy(isRefreshing = false)
        }
    }

    private suspend fun updateRecipientsSuspendable() {
        // A failed recipient request yields an empty mutable list, so the profile entry below can
        // still be inserted.
        val items: MutableList<Recipient> = try {
            profileService.getRecipients().toMutableList()
        } catch (e: Throwable) {
            mutableListOf()
        }

        // The user's own profile is always offered as the first recipient
        profileStorage.getProfile()?.let {
            items.add(0, userProfileRecipientMapper.map(it))
        }

        // A non-null selectedRecipient is kept. Otherwise the first item becomes the recipient:
        // with a profile and two saved recipients and nothing selected, the profile is picked. An
        // empty list leaves recipient null.
        state = state.copy(
            recipients = items,
            recipient = selectedRecipient ?: items.firstOrNull()
        )
    }

    private suspend fun updatePreCheckSuspendable() {
        // Cards and SBP accounts are reloaded only for the providers that the response names.
        when (val preCheckResponse = preCheckUseCase.getPreCheck(cartType = state.cartType)) {
            is Outcome.Ok -> {
                preCheckResponse.value.paymentProvider?.let { paymentProvider ->
                    updatePaymentCards(paymentProvider)
                }

                preCheckResponse.value.paymentProviderSBP?.let { paymentProviderSBP ->
                    updateSbpAccounts(paymentProviderSBP)
                }

                updateIsForcedSelectionOfServiceUnit(preCheckResponse.value)

                updateScreenState(preCheckResponse.value)

                // The response is stored only after the dependent updates have run.
                state = state.copy(preCheckResponse = preCheckResponse.value)
            }

            is Outcome.Error -> when (val error = preCheckResponse.error) {
                is DramerexExpectedError -> {
                    errorHandler.handleError(error.exception)
                }

                is DramerexUnknownError -> {
                    // Unknown errors are not passed to the error handler; the delivery info is
                    // cleared with null and the payment-type warning is hidden.
                    updateDeliveryInfo(null)
                    state = state.copy(showPaymentTypeWarning = false)
                }
            }
        }
    }

    private fun updateScreenState(preCheckResponse: PreCheckResponse) {
        updateDeliveryInfo(preCheckResponse)
        updateSummaryValues(preCheckResponse)
        updateAvailablePaymentMethods(preCheckResponse)

        state = state.copy(
            isLoading = true
        )
    }

    private suspend fun updatePaymentCards(providerType: PaymentProviderType, selectNewCard: Boolean = false) {
        val cards: List<CardResponse> = try {
            getCardsUseCase.getCards(providerType)
        } catch (e: Throwable) {
            errorHandler.handleError(e)
            // On failure the card list is emptied so stale cards are not offered, and
            // paymentTypeResult is left untouched.
            state = state.copy(paymentCards = emptyList())
            return
        }

        // CardResponse equality decides membership. If the stored cards are [A] and the fetched
        // cards are [A, B], unique is [B], so selectNewCard picks B. If no card is new, the
        // previous result stays.
        val unique = cards.filter { it !in state.paymentCards }

        var paymentTypeResult = state.paymentTypeResult
        if (selectNewCard) {
            paymentTypeResult = unique.firstOrNull()?.let { Card(it) } ?: paymentTypeResult
        }

        state = state.copy(
            paymentCards = cards,
            paymentTypeResult = paymentTypeResult
        )
    }

    suspend fun updateSbpAccounts(sbpProviderType: PaymentProviderType) {
        val accounts: List<CardResponse> = try {
            getCardsUseCase.getSbpAccounts(sbpProviderType)
        } catch (e: Throwable) {
            return
        }

        // Only accounts whose isSbp is exactly true are kept. A failed fetch returns early and
        // leaves the previous sbpAccounts unchanged.
        state = state.copy(sbpAccounts = accounts.filter { it.isSbp == true })
    }
}
