/*
 * Drives a network-error screen. It retries a settings request and, when the request fails,
 * gathers diagnostic details to show on screen; it also offers Sentry reporting and a Telegram
 * contact link. All UI data lives in one Compose-observed state object, and every method replaces
 * that object through copy, so readers recompose on each change. sendRequest sets the loading flag
 * around the call and, on failure, starts buildDebugData in a separate coroutine that later merges
 * device, network and profile details into the same state. All coroutines run on viewModelScope,
 * so they are cancelled when the ViewModel is cleared.
 */
package ru.dramerex.android.v2.feature.error.connection

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.sentry.Sentry
import io.sentry.SentryEvent
import io.sentry.SentryLevel
import io.sentry.protocol.Message
import java.net.HttpURLConnection
import java.net.URL
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.dramerex.android.R
import ru.dramerex.android.core.android.build.BuildWrapper
import ru.dramerex.android.core.storage.auth.ProfileStorage
import ru.dramerex.android.v2.core.analytics.AnalyticsActions
import ru.dramerex.android.v2.service.SettingsService

class NetworkErrorViewModel @Inject constructor(
    private val service: SettingsService,
    private val buildWrapper: BuildWrapper,
    private val networkInfoProvider: NetworkInfoProvider,
    private val profileStorage: ProfileStorage,
    private val analytics: AnalyticsActions,
) : ViewModel() {

    /**
     * The whole object is replaced on every update, and because it is snapshot state, Compose
     * readers see each new copy.
     */
    var state by mutableStateOf(NetworkErrorScreenState())

    fun sendRequest() {
        viewModelScope.launch {
            // Loading is set before the delay, so the loading state lasts at least 500 ms even
            // when getSettings returns at once.
            state = state.copy(isLoading = true)

            delay(500)

            val result = runCatching { service.getSettings() }

            // Only one of the two branches runs. Success marks the screen finished, while failure
            // leaves needToClose false so the request can be sent again.
            if (result.isSuccess) {
                state = state.copy(isLoading = false, needToClose = true)
            }

            if (result.exceptionOrNull() != null) {
                // buildDebugData launches its own coroutine and returns at once, so isLoading is
                // cleared before the debug fields arrive in a later state copy.
                buildDebugData()

                state = state.copy(isLoading = false)
            }
        }
    }

    fun buildDebugData() {
        viewModelScope.launch {
            val appVersion = buildWrapper.versionName
            val publicIp = getPublicIpAddress()
            // State is read only after the IP lookup so concurrent updates are not overwritten
            state = state.copy(
                appVersion = appVersion,
                ipAddress = publicIp,
                dateTime = getCurrentTime(),
                deviceModel = buildDeviceModel(),
                androidVer = Build.VERSION.RELEASE,
                providerType = networkInfoProvider.getConnectionType(),
                operatorName = networkInfoProvider.getOperatorName(),
                isVpnActive = networkInfoProvider.isVpnActive(),
                hash = profileStorage.profile?.usernameHash
                    ?: "-",
            )
        }
    }

    fun getCurrentTime(): String {
        // Gives two-digit day and month with a 24-hour clock, read from the device's default time
        // zone.
        val formatter = DateTimeFormatter.ofPattern("dd.MM.yyyy, HH:mm")
        val now = LocalDateTime.now()
        return now.format(formatter)
    }

    /**
     * Fetches the public IP as plain text from ipify on the IO dispatcher, with 5-second connect
     * and read timeouts. Any exception, including a timeout or an HTTP error status that makes
     * inputStream throw, yields "-".
     */
    suspend fun getPublicIpAddress(): String = withContext(Dispatchers.IO) {
        try {
            val url = URL("https://api.ipify.org")
            with(url.openConnection() as HttpURLConnection) {
                connectTimeout = 5000
                readTimeout = 5000
                requestMethod = "GET"
                inputStream.bufferedReader().use { it.readText() }
            }
        } catch (_: Exception) {
            "-"
        }
    }

    private fun buildDeviceModel(): String {
        return "${Build.MANUFACTURER} ${Build.MODEL}"
    }

    fun logToSentry(
        errorType: String?,
        errorMessage: String?,
        stackTrace: String?,
        timestamp: Long?,
    ) {
        // Any failure while building or capturing the event is swallowed, so this method never
        // throws to its caller.
        runCatching {
            val event = SentryEvent().apply {
                this.level = SentryLevel.ERROR
                // A null timestamp stays null instead of being converted; otherwise it is taken as
                // milliseconds since the epoch, as Date expects.
                this.timestamp = timestamp?.let { Date(it) }
                this.message = Message().apply {
                    // With null inputs the message reads literally "null: null", because string
                    // templates print null.
                    formatted = "$errorType: $errorMessage"
                }
                setExtra("stacktrace", stackTrace ?: "No stacktrace")
                setTag("error_screen", "Something went wrong")
            }
            Sentry.captureEvent(event)
        }
    }

    fun onTelegramButtonClicked(context: Context) {
        // The click is tracked before the attempt, so it is counted even when no app can open the
        // link.
        analytics.trackOpenTelegram()
        val nick = context.getString(R.string.contacts_tg)
        runCatching {
            val deepLink =
                Intent(Intent.ACTION_VIEW, Uri.parse("https://telegram.me/$nick"))
            // NEW_TASK is required because the context may not be an Activity. If no app handles
            // the link, startActivity throws, and the failure branch sets the error flag.
            deepLink.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(deepLink)
        }.onFailure {
            updateTelegramErrorValue(true)
        }
    }

    /**
     * This class only ever sets the flag to true; clearing it depends on callers passing false.
     */
    fun updateTelegramErrorValue(value: Boolean) {
        state = state.copy(showTelegramErrorDialog = value)
    }
}
