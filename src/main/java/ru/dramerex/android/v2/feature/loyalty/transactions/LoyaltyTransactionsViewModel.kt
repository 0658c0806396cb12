/*
 * Loads the user's loyalty transactions and publishes the list, a loading mode and the latest
 * error text as read-only state flows. Building the view model registers it as the error handler's
 * listener and starts a load at once. A load uses the stored profile or fetches a fresh one, then
 * converts each transaction using the appointment-type references. Every failure goes through the
 * error handler, and the error text stays set until closeError clears it.
 */
package ru.dramerex.android.v2.feature.loyalty.transactions

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import ru.dramerex.android.core.storage.auth.ProfileStorage
import ru.dramerex.android.v2.core.android.errorhandler.ComposeErrorHandler
import ru.dramerex.android.v2.core.android.errorhandler.ErrorListener
import ru.dramerex.android.v2.core.state.Outcome
import ru.dramerex.android.v2.service.RefsService
import ru.dramerex.android.v2.state.ProfileInteractor

class LoyaltyTransactionsViewModel @Inject constructor(
    private val errorHandler: ComposeErrorHandler,
    private val profileStorage: ProfileStorage,
    private val profileInteractor: ProfileInteractor,
    private val refsService: RefsService,
) : ViewModel(), ErrorListener {
    enum class Mode {
        Idle,
        Loading,
        Error,
    }

    private val _viewModelModeFlow = MutableStateFlow<Mode>(Mode.Idle)
    private val _lastErrorFlow = MutableStateFlow("")
    private val _loyaltyFlow = MutableStateFlow(listOf<LoyaltyTransactionRecord>())

    val viewModelMode = _viewModelModeFlow as StateFlow<Mode>
    val lastError = _lastErrorFlow as StateFlow<String>
    val loyalty = _loyaltyFlow as StateFlow<List<LoyaltyTransactionRecord>>


    /**
     * The listener is set before the first load starts, so the handler already points at this view
     * model if that load fails.
     */
    init {
        errorHandler.setErrorListener(this)
        refreshAll()
    }

    fun refreshAll() {
        viewModelScope.launch {
            runCatching {
                _viewModelModeFlow.value = Mode.Loading

                // The stored profile is used when present, and only a null result triggers an
                // update.
                val profile = profileStorage.profile ?: run {
                    when (val res = profileInteractor.updateProfile()) {
                        is Outcome.Error -> {
                            errorHandler.handleError(res.error)
                            _viewModelModeFlow.value = Mode.Error
                            // runCatching is inline, so this return leaves the whole coroutine and
                            // skips onSuccess and onFailure: the mode stays Error and the old list
                            // is kept.
                            return@launch
                        }

                        is Outcome.Ok -> res.value
                    }
                }

                val refs = refsService.getProfileLoyaltyAppointmentTypes()

                // This mapped list is the runCatching result that onSuccess receives.
                profile.loyaltyData.transactions.map {
                    LoyaltyTransactionRecord.fromApi(it, refs)
                }

            }.onFailure {
                if (it is CancellationException) throw it
                errorHandler.handleError(it)
                _viewModelModeFlow.value = Mode.Error
            }.onSuccess {
                // A failed load never reaches this line, so the list shown before stays after an
                // error.
                _loyaltyFlow.value = it
                _viewModelModeFlow.value = Mode.Idle
            }
        }
    }

    fun closeError() {
        _lastErrorFlow.value = ""
    }


    override fun onError(message: String) {
        _lastErrorFlow.value = message
    }
}
