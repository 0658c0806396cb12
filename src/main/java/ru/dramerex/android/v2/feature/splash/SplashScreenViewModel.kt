/*
 * Drives the splash screen: it waits for references, settings, the profile (only when a token is
 * stored) and the intro video, then raises a ready flag once all of them are in. Two collectors
 * started in init watch the reference and settings streams, while onResume requests fresh loads
 * and then fetches the profile in sequence. Each source writes its own flag into one
 * Compose-backed state and calls finishLoading, which recomputes readiness from all flags, so
 * arrival order does not matter. Connectivity or server failures go to the shared error handler,
 * other failures become a dialog message, and all are reported to Sentry.
 */
package ru.dramerex.android.v2.feature.splash

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import io.sentry.Sentry

import java.net.HttpURLConnection

import javax.inject.Inject

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import retrofit2.HttpException

import ru.dramerex.android.core.auth.TokenStorage
import ru.dramerex.android.v2.core.android.errorhandler.ComposeErrorHandler
import ru.dramerex.android.v2.core.android.errorhandler.ErrorListener
import ru.dramerex.android.v2.core.state.DramerexExpectedError
import ru.dramerex.android.v2.core.state.Outcome
import ru.dramerex.android.v2.feature.error.connection.isConnectivityOrServerIssue
import ru.dramerex.android.v2.state.ProfileInteractor
import ru.dramerex.android.v2.state.ReferencesInteractor
import ru.dramerex.android.v2.state.SettingsInteractor

class SplashScreenViewModel @Inject constructor(
    internal val errorHandler: ComposeErrorHandler,
    internal val refsInteractor: ReferencesInteractor,
    internal val settingsInteractor: SettingsInteractor,
    private val profileInteractor: ProfileInteractor,
    private val tokenStorage: TokenStorage
) : ViewModel(), ErrorListener {

    internal val errorMessage = "Не удалось загрузить необходимые данные. Пожалуйста, попробуйте позже"

    /**
     * Each assignment through state replaces the whole value and triggers recomposition; updates
     * use copy so that flags already set by other sources are kept.
     */
    private val stateHolder = mutableStateOf(SplashScreenState())
    var state: SplashScreenState
        get() = stateHolder.value
        set(value) {
            stateHolder.value = value
        }

    init {
        viewModelScope.launch {
            // One emission can both mark the first load as done and carry an error, so both checks
            // run on every item.
            refsInteractor.stream().collect {
                if (it.isFirstLoadSuccessfully) {
                    state = state.copy(isRefsLoaded = true)
                    finishLoading()
                }

                it.throwable?.let { t ->
                    if (t.isConnectivityOrServerIssue()) {
                        errorHandler.handleError(t)
                    } else {
                        onError(errorMessage)
                    }
                    sendLogToSentry(t)
                    // Clearing the throwable keeps later emissions from reporting the same error
                    // again.
                    refsInteractor.resetThrowable()
                }
            }
        }

        viewModelScope.launch {
            settingsInteractor.stream().collect {
                if (it.isAllSettingsLoaded) {
                    state = state.copy(isSettingsLoaded = true)
                    finishLoading()
                }

                it.throwable?.let { t ->
                    if (t.isConnectivityOrServerIssue()) {
                        errorHandler.handleError(t)
                    } else {
                        onError(errorMessage)
                    }
                    sendLogToSentry(t)
                    settingsInteractor.resetThrowable()
                }
            }
        }

        viewModelScope.launch {
            // Runs in its own coroutine so the ten-second wait does not block the collectors;
            // viewModelScope cancels it when the ViewModel is cleared.
            scheduleVideoEndFallback()
        }
    }

    override fun onError(message: String) {
        state = state.copy(error = message)
    }

    fun hideErrorDialog() {
        state = state.copy(error = null)
    }

    fun onResume() {
        // The three loads run one after another in a single coroutine, so profile loading starts
        // only after both update calls return.
        viewModelScope.launch {
            refsInteractor.updateRefs()
            settingsInteractor.updateAllSettings()
            loadProfile()
        }
    }

    private suspend fun loadProfile() {
        // Without a token there is no profile to load, so readiness is rechecked at once;
        // finishLoading then ignores isProfileLoaded.
        if (!isAuthorized()) {
            finishLoading()
            return
        }

        // The result of this call is not checked; only the profile outcome below changes state.
        profileInteractor.updatePreferredDishes()
        when (val profile = profileInteractor.updateProfile()) {
            is Outcome.Ok -> {
                state = state.copy(isProfileLoaded = true)
                finishLoading()
            }

            is Outcome.Error -> {
                when {
                    profile.error is DramerexExpectedError && profile.error.exception.isConnectivityOrServerIssue() -> {
                        errorHandler.handleError(profile.error.exception)
                        sendLogToSentry(profile.error.exception)
                    }

                    // Unauthorized: retry loading the profile
                    profile.error is DramerexExpectedError && profile.error.exception is HttpException &&
                            profile.error.exception.code() == HttpURLConnection.HTTP_UNAUTHORIZED -> {
                        // The retry first rechecks isAuthorized, so if the token has been removed
                        // in the meantime, it ends through the unauthorized branch instead.
                        loadProfile()
                        return
                    }

                    else -> {
                        onError(errorMessage)
                        sendLogToSentry(profile.error)
                    }
                }
            }
        }
    }

    fun isAuthorized(): Boolean {
        return tokenStorage.isTokenAvailable()
    }

    fun onVideoFinished() {
        state = state.copy(isVideoFinished = true)
        finishLoading()
    }

    private suspend fun scheduleVideoEndFallback() {
        // 10 * 1000 ms is ten seconds. If onVideoFinished has already set the flag by then,
        // nothing changes.
        delay(10 * 1000)
        if (state.isVideoFinished) return

        state = state.copy(isVideoFinished = true)
        finishLoading()
    }

    internal fun finishLoading() {
        // Example: an unauthorized user with references and settings loaded and the video finished
        // gets isReady true while isProfileLoaded is still false; an authorized user needs all
        // four flags.
        val isReady = if (isAuthorized()) {
            state.isRefsLoaded && state.isSettingsLoaded && state.isProfileLoaded && state.isVideoFinished
        } else {
            state.isRefsLoaded && state.isSettingsLoaded && state.isVideoFinished
        }
        state = state.copy(isLoadingFinished = isReady)
    }

    internal fun sendLogToSentry(error: Throwable) {
        // Adds the error message and, for Retrofit HTTP errors that carry a response, the code,
        // message and request URL as extras, plus a tag that groups splash errors.
        Sentry.captureException(error) { scope ->
            scope.setExtra("error_message", "Splash screen loading error: ${error.message}")
            if (error is HttpException) {
                val response = error.response()
                if (response != null) {
                    val details =
                        "Response{code=${response.code()}, message=${response.message()}, url=${response.raw().request.url}}"
                    scope.setExtra("response", details)
                }
            }
            scope.setTag("splash", "SplashLoadingError")
        }
    }

}
