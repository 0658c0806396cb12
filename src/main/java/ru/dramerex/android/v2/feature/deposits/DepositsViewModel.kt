/*
 * Loads the user's wallet once, when the view model is created, and exposes it with a screen mode
 * and an error text as state flows. The init block starts refreshAll in viewModelScope. It takes
 * the wallet from the stored profile when one exists. Otherwise it asks the interactor to update
 * the profile, moving the mode to Loading and then to Idle or Error.
 */
package ru.dramerex.android.v2.feature.deposits

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import ru.dramerex.android.core.storage.auth.ProfileStorage
import ru.dramerex.android.feature.loyalty.dashboard.fragments.privileges.service.WalletUserData
import ru.dramerex.android.v2.core.state.Outcome
import ru.dramerex.android.v2.state.ProfileInteractor

class DepositsViewModel @Inject constructor(
    private val profileInteractor: ProfileInteractor,
    private val profileStorage: ProfileStorage
) : ViewModel() {

    /**
     * Starts as Idle and becomes Loading only when no stored profile is found.
     */
    private val _viewModelModeFlow = MutableStateFlow(Mode.Idle)
    /**
     * Written only in the error branch below, so it stays empty until an update fails.
     */
    private val _lastErrorFlow = MutableStateFlow("")
    private val _walletFlow = MutableStateFlow<WalletUserData?>(null)

    val viewModelMode: StateFlow<Mode> = _viewModelModeFlow
    val lastError: StateFlow<String> = _lastErrorFlow
    val wallet: StateFlow<WalletUserData?> = _walletFlow

    init {
        refreshAll()
    }

    private fun refreshAll() {
        viewModelScope.launch {
            // A stored profile is used as is; otherwise the profile is fetched
            val cachedProfile = profileStorage.profile
            if (cachedProfile != null) {
                _walletFlow.value = cachedProfile.wallet
                _viewModelModeFlow.value = Mode.Idle
                return@launch
            }

            // Loading is set before the suspending update call and only on this path, so a stored
            // profile never shows the loading state.
            _viewModelModeFlow.value = Mode.Loading
            when (val res = profileInteractor.updateProfile()) {
                is Outcome.Ok -> {
                    _walletFlow.value = res.value.wallet
                    _viewModelModeFlow.value = Mode.Idle
                }
                is Outcome.Error -> {
                    // A failure without a message still gives the error screen a non-empty text.
                    _lastErrorFlow.value = res.error.message ?: "Unknown Error"
                    _viewModelModeFlow.value = Mode.Error
                }
            }
        }
    }

    enum class Mode {
        Idle,
        Loading,
        Error,
    }
}
