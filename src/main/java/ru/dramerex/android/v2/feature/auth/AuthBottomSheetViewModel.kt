/*
 * Drives a phone-number login bottom sheet through its modes: phone entry, OTP entry and call-code
 * entry. The sheet can authenticate through the SID SDK, a legacy SMS/flash-call code request, or
 * MtsId status polling. The mode is chosen by the SmsCodeAuthMethod read from settings at
 * construction. Every UI change goes through updateState into one Compose-observed
 * AuthBottomSheetState, which the screen reads. Countdown timers, TimerStorage and
 * FlashCallStorage share per-phone state, so resend and flash-call limits carry over between
 * visits. Every successful path ends in onLoginSuccess, which stores the token and refreshes
 * profile data.
 */
package ru.dramerex.android.v2.feature.auth

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.CountDownTimer
import android.telephony.PhoneNumberUtils
import android.util.Base64

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.firebase.appcheck.FirebaseAppCheck
import com.google.gson.Gson

import java.security.SecureRandom
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import retrofit2.HttpException

import ru.dramerex.android.R
import ru.dramerex.android.core.android.application.DramerexApplication
import ru.dramerex.android.core.auth.TokenStorage
import ru.dramerex.android.core.framework.PhoneValidator
import ru.dramerex.android.core.framework.ResourcesWrapper
import ru.dramerex.android.core.storage.auth.FlashCallStorage
import ru.dramerex.android.core.storage.auth.TimerStorage
import ru.dramerex.android.feature.auth.otp.mapper.LoginMapper
import ru.dramerex.android.feature.auth.otp.mapper.SmsOtpMapper
import ru.dramerex.android.feature.web.screen.factory.WebViewModelFactory
import ru.dramerex.android.feature.web.screen.model.WebViewModel
import ru.dramerex.android.service.dto.CodeRequest
import ru.dramerex.android.service.dto.LoginResponse
import ru.dramerex.android.service.dto.SmsCodeAuthMethod
import ru.dramerex.android.service.dto.auth.MtsCodeStatus
import ru.dramerex.android.service.dto.auth.MtsRequest
import ru.dramerex.android.service.dto.auth.MtsResponse
import ru.dramerex.android.service.dto.auth.SberAuthCodeRequest
import ru.dramerex.android.v2.core.analytics.AnalyticsActions
import ru.dramerex.android.v2.core.android.errorhandler.ComposeErrorHandler
import ru.dramerex.android.v2.core.android.errorhandler.ErrorListener
import ru.dramerex.android.v2.core.ext.findActivity
import ru.dramerex.android.v2.feature.home.menu.event.HomeMenuEvent
import ru.dramerex.android.v2.service.AuthService
import ru.dramerex.android.v2.service.ProfileService
import ru.dramerex.android.v2.state.LoyaltyInteractor
import ru.dramerex.android.v2.state.OrderPresetsInteractor
import ru.dramerex.android.v2.state.OrdersInteractor
import ru.dramerex.android.v2.state.ProfileInteractor
import ru.dramerex.android.v2.state.SettingsInteractor

import sid.sdk.auth.model.SIDResultModel
import sid.sdk.auth.pkce.PkceUtils
import sid.sdk.init.SID

/**
 * Receives UI events from the auth sheet and SID results from SberAuthResultBus. It also acts as
 * the ErrorListener of the injected ComposeErrorHandler, so handled errors come back as snackbar
 * messages.
 */
class AuthBottomSheetViewModel @Inject constructor(
    private val errorHandler: ComposeErrorHandler,
    private val phoneValidator: PhoneValidator,
    private val timerStorage: TimerStorage,
    private val profileService: ProfileService,
    private val smsOtpMapper: SmsOtpMapper,
    private val flashCallStorage: FlashCallStorage,
    private val loginMapper: LoginMapper,
    private val resourcesWrapper: ResourcesWrapper,
    private val tokenStorage: TokenStorage,
    private val analytics: AnalyticsActions,
    private val profileInteractor: ProfileInteractor,
    private val loyaltyInteractor: LoyaltyInteractor,
    private val webViewModelFactory: WebViewModelFactory,
    private val orderPresetsInteractor: OrderPresetsInteractor,
    private val authService: AuthService,
    private val settingsInteractor: SettingsInteractor,
    private val ordersInteractor: OrdersInteractor,
) : ViewModel(), ErrorListener {
    /**
     * The single source of UI state. Because it is backed by mutableStateOf, every reassignment
     * triggers recomposition of readers.
     */
    var state: AuthBottomSheetState by mutableStateOf(AuthBottomSheetState())

    init {
        // Registers this instance so errorHandler.handleError calls route back into onError and
        // end up in snackBarMessage.
        errorHandler.setErrorListener(this)

        // Settings are read once here, so later settings changes do not alter this sheet's auth
        // method. With null settings, SID is disabled and SberSmsId is the method.
        val settingsState = settingsInteractor.state

        state = state.copy(
            isSberIdEnabled = settingsState.settings?.isSberIdEnabled ?: false,
            smsCodeAuthMethod = settingsState.settings?.smsCodeAuthMethod ?: SmsCodeAuthMethod.SberSmsId,
        )

        // Collects SID results for the lifetime of viewModelScope. A login started from an
        // activity or custom tab therefore lands in processSberResultModel.
        viewModelScope.launch {
            SberAuthResultBus.events.collect { resultModel ->
                processSberResultModel(resultModel)
            }
        }
    }

    /**
     * Called by errorHandler and directly by this class. It only sets the message;
     * resetSnackBarMessage clears it after display.
     */
    override fun onError(message: String) {
        updateState {
            it.copy(snackBarMessage = message)
        }
    }

    fun resetSnackBarMessage() {
        updateState {
            it.copy(snackBarMessage = null)
        }
    }

    /**
     * Runs for 10 s, ticking every second with no work done on each tick, and then reveals the
     * flash-call button. It is started from showAuthOtpBottomSheet, so the button appears 10 s
     * after the OTP sheet opens.
     */
    private val flashCallButtonVisibleTimer = object : CountDownTimer(10000, 1000) {
        override fun onTick(millisUntilFinished: Long) = Unit

        override fun onFinish() {
            updateState {
                it.copy(showFlashCallButton = true)
            }
        }
    }

    private var otpCountDownTimer: CountDownTimer? = null

    override fun onCleared() {
        flashCallButtonVisibleTimer.cancel()
        otpCountDownTimer?.cancel()
        super.onCleared()
    }

    /**
     * Applies a pure reducer to the current state. Callers copy fields instead of mutating, so
     * each change is one assignment.
     */
    private inline fun updateState(reducer: (AuthBottomSheetState) -> AuthBottomSheetState) {
        state = reducer(state)
    }

    fun onPendingPhoneNumberChanged(value: String) = updateState {
        it.copy(pendingPhoneNumber = value)
    }

    /**
     * Validates "+7" plus the typed digits and stores a display-formatted number. It then
     * dispatches by method: SberSmsId opens a custom tab with the number as login hint, LegacySms
     * checks the resend timer, and MtsId initialises per-phone storage before requesting a code.
     */
    fun onEnterClicked(context: Context) {
        val phoneNumber = getPhoneNumberForRequest()

        // On an invalid number the method stops here, and the only effect is the snackbar message.
        val isValidPhoneNumber = phoneValidator.isValidPhone(phoneNumber)
        if (!isValidPhoneNumber) {
            updateState {
                it.copy(snackBarMessage = "Пожалуйста, введите номер телефона")
            }

            return
        }

        // PhoneNumberUtils formats the number for display only. Requests keep using the
        // unformatted "+7…" string.
        updateState {
            val formattedPhoneNumber = "+7${state.pendingPhoneNumber}"
            val countryIsoCode = "RUS"
            val formatted = PhoneNumberUtils.formatNumber(formattedPhoneNumber, countryIsoCode)
            it.copy(formattedPhoneNumber = formatted)
        }

        when (state.smsCodeAuthMethod) {
            SmsCodeAuthMethod.SberSmsId -> sberLoginWithId(context, phoneNumberFormattingForSber())
            SmsCodeAuthMethod.LegacySms -> checkOtpTimerAndRequestCodeIfNecessary(phoneNumber)
            SmsCodeAuthMethod.MtsId -> {
                initPhoneNumber(state.pendingPhoneNumber)
                requestMtsCode(phoneNumber)
            }
        }
    }

    /**
     * Holds the PKCE verifier from the latest createSberLoginUri call. processSberResultModel
     * sends it with the auth code, so a new login URI must not be created between starting a login
     * and receiving its result.
     */
    private var codeVerifier = ""

    /**
     * Builds a PKCE login URI. Each call overwrites codeVerifier and uses fresh random nonce and
     * state values.
     */
    private fun createSberLoginUri(
        loginHint: String? = null,
        redirectInBrowserDeeplink: String? = null,
    ): Uri {
        // The challenge is derived from this verifier. The server can only verify the exchange if
        // the same verifier is sent later in SberAuthCodeRequest.
        codeVerifier = PkceUtils.generateRandomCodeVerifier(SecureRandom())
        val codeChallenge = PkceUtils.deriveCodeVerifierChallenge(codeVerifier)

        val scope = "openid mobile"
        val nonce = generateSecureString(64)
        val state = generateSecureString(64)

        // The SID SDK returns to the app through the fixed redirectUri. The result then reaches
        // this class through SberAuthResultBus.
        return SID.Login.createLoginUri(
            scope = scope,
            nonce = nonce,
            state = state,
            redirectUri = "exampleapp:///login/sber/continue",
            redirectInBrowserDeeplink = redirectInBrowserDeeplink,
            codeChallenge = codeChallenge,
            codeChallengeMethod = PkceUtils.getCodeChallengeMethod(),
            loginHint = loginHint,
        )
    }

    /**
     * Needs an activity for the SID app flow. When the context has none, it falls back to the
     * custom-tab flow without a login hint.
     */
    fun onSbolClicked(context: Context) {
        val activity = context.findActivity()
        if (activity == null) {
            sberLoginWithId(context)
            return
        }

        val loginUri = createSberLoginUri()

        SID.Login.loginWithID(activity, loginUri)
    }

    /**
     * Opens the login page in a custom tab, optionally pre-filled with a "7…" number as the login
     * hint. It passes an explicit redirectInBrowserDeeplink argument.
     */
    fun sberLoginWithId(context: Context, loginHint: String? = null) {
        val loginUri = createSberLoginUri(loginHint = loginHint, redirectInBrowserDeeplink = "")

        SID.Login.loginWithIDToCustomTab(context, loginUri)
    }

    private val secureRandom = SecureRandom()

    /**
     * Returns random URL-safe text with no padding or line breaks. 32 random bytes encode to 43
     * Base64 characters, so take(64) leaves all 43.
     */
    private fun generateSecureString(length: Int = 64): String {
        val bytes = ByteArray(32)
        secureRandom.nextBytes(bytes)
        return Base64.encodeToString(
            bytes,
            Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING
        ).take(length)
    }

    /**
     * Loads the stored timer for this phone. If the previous countdown is still running, the
     * method only switches to the OTP sheet, without sending a new code request.
     */
    private fun checkOtpTimerAndRequestCodeIfNecessary(phoneNumber: String) {
        timerStorage.initPhoneNumberTimeStorage(phoneNumber)
        if (timerStorage.isTimerOver) {
            requestCode(phoneNumber)
        } else {
            updateState { it.copy(bottomSheetMode = AuthBottomSheetMode.Otp) }
        }
    }

    /**
     * Request format is "+7" followed by the digits typed without a prefix. For example, ten
     * digits d give "+7d".
     */
    private fun getPhoneNumberForRequest(): String {
        return "+7${state.pendingPhoneNumber}"
    }

    /**
     * Login-hint form without the plus sign: the same digits d give "7d".
     */
    private fun phoneNumberFormattingForSber(): String {
        return "7${state.pendingPhoneNumber}"
    }

    /**
     * Starts an MtsId session and then polls it inside the same coroutine. isCodeRequested therefore
     * stays true for the whole polling period.
     */
    private fun requestMtsCode(phoneNumber: String) {
        val body = MtsRequest(phoneNumber, sessionId = null, code = null)

        viewModelScope.launch {
            try {
                updateState { it.copy(isCodeRequested = true) }
                val mtsResponse = authService.requestMtsCode(body)
                pollingMtsStatus(mtsResponse)
            } catch (e: Throwable) {
                when {
                    // A 409 means a code was requested recently, and it gets its own message. All
                    // other failures go to errorHandler.
                    e is HttpException && e.code() == 409 -> onError("Вы недавно уже запрашивали код. Пожалуйста, подождите немного и попробуйте снова.")
                    else -> errorHandler.handleError(e)
                }
            } finally {
                updateState { it.copy(isCodeRequested = false) }
            }
        }

    }

    /**
     * Asks for the session status once per second, for at most 60 counted responses. It stops on a
     * token, a switch to SMS, a denial or any exception. Null or unknown statuses keep polling.
     */
    private suspend fun pollingMtsStatus(mtsResponse: MtsResponse) {
        var isPolling = true
        var attempts = 0
        val maxAttempts = 60

        while (isPolling && attempts < maxAttempts) {
            try {
                val statusResponse = checkMtsStatus(mtsResponse)
                // attempts counts only calls that returned, because an exception ends the loop
                // before this line is reached.
                attempts++

                when (statusResponse?.status) {
                    MtsCodeStatus.Begin -> {
                        // Continue polling
                    }
                    // Login completes only with a non-blank token. A blank or missing token leaves
                    // polling running.
                    MtsCodeStatus.Authenticated -> {
                        statusResponse.authToken?.let { authToken ->
                            if (authToken.isNotBlank()) {
                                onLoginSuccess(authToken)
                                isPolling = false
                            }
                        }
                    }
                    // The server wants an SMS code, so the session id is kept for onMtsCodeEntered
                    // and the OTP sheet opens.
                    MtsCodeStatus.Sms -> {
                        updateState { it.copy(sessionId = statusResponse.sessionId) }
                        showAuthOtpBottomSheet()
                        isPolling = false
                    }
                    MtsCodeStatus.AccessDenied -> {
                        onError("Ошибка доступа. Попробуйте позже.")
                        isPolling = false
                    }
                    else -> {
                        // Continue polling
                    }
                }
            } catch (e: Exception) {
                errorHandler.handleError(e)
                isPolling = false
            }

            delay(1000)
        }

        // After 60 counted status responses without a final status, this reports a timeout.
        if (isPolling && attempts >= maxAttempts) {
            onError("Превышено время ожидания. Попробуйте позже.")
        }
    }

    /**
     * Returns null when the first response lacks a phone number or session id. The polling loop
     * treats that null as a status to keep polling on.
     */
    private suspend fun checkMtsStatus(mtsResponse: MtsResponse): MtsResponse? {
        val phoneNumber = mtsResponse.phoneNumber ?: return null
        val sessionId = mtsResponse.sessionId ?: return null

        val body = MtsRequest(phoneNumber = phoneNumber, sessionId = sessionId, code = null)

        return authService.requestMtsStatus(body)
    }

    /**
     * byPhone asks for a flash call instead of an SMS. Analytics is tracked before the token
     * lookup.
     */
    private fun requestCode(phone: String, byPhone: Boolean = false) {
        val body = CodeRequest(phone, byPhone)
        analytics.trackAuthorizationRequest()
        // getAppCheckToken(false) may reuse a cached App Check token. On failure the request still
        // goes out through the plain requestCode overload.
        FirebaseAppCheck.getInstance()
            .getAppCheckToken(false)
            .addOnSuccessListener { token ->
                requestCodeWithAppCheck(token.token, body, byPhone)

            }.addOnFailureListener {
                requestCode(body, byPhone)
            }
    }

    /**
     * After a successful request, the mode decides the next sheet. From phone entry it opens OTP,
     * and from OTP with a call request it opens the call sheet. Any other case leaves the mode as
     * it is.
     */
    private fun requestCodeWithAppCheck(
        appCheckToken: String,
        codeRequest: CodeRequest,
        byPhone: Boolean
    ) {
        viewModelScope.launch {
            try {
                updateState { it.copy(isCodeRequested = true) }
                profileService.requestCodeWithAppCheck(appCheckToken, codeRequest)

                if (state.bottomSheetMode == AuthBottomSheetMode.PhoneNumber) {
                    showAuthOtpBottomSheet()
                } else if (state.bottomSheetMode == AuthBottomSheetMode.Otp && byPhone) {
                    showCallBottomSheet()
                }
            } catch (e: Throwable) {
                errorHandler.handleError(e)
            } finally {
                updateState { it.copy(isCodeRequested = false) }
            }
        }
    }

    /**
     * Same flow as requestCodeWithAppCheck, but sent through profileService.requestCode without a
     * token.
     */
    private fun requestCode(codeRequest: CodeRequest, byPhone: Boolean) {
        viewModelScope.launch {
            try {
                updateState { it.copy(isCodeRequested = true) }
                profileService.requestCode(codeRequest)

                if (state.bottomSheetMode == AuthBottomSheetMode.PhoneNumber) {
                    showAuthOtpBottomSheet()
                } else if (state.bottomSheetMode == AuthBottomSheetMode.Otp && byPhone) {
                    showCallBottomSheet()
                }
            } catch (e: Throwable) {
                errorHandler.handleError(e)
            } finally {
                updateState { it.copy(isCodeRequested = false) }
            }
        }
    }

    /**
     * Switches to OTP entry and starts the visible countdown. LegacySms initialises per-phone
     * storage here, because MtsId did so already in onEnterClicked.
     */
    private fun showAuthOtpBottomSheet() {
        updateState { it.copy(bottomSheetMode = AuthBottomSheetMode.Otp) }
        if (state.smsCodeAuthMethod == SmsCodeAuthMethod.LegacySms) {
            initPhoneNumber(state.pendingPhoneNumber)
        }
        // An expired timer restarts with a new start time. Otherwise the stored remaining time
        // resumes, so reopening the sheet keeps the same deadline.
        if (timerStorage.isTimerOver) {
            resetTimer()
        } else {
            val remainingTime = timerStorage.timerRemainingTimeMillis
            startTimer(remainingTime)
        }
        flashCallButtonVisibleTimer.start()
    }

    /**
     * Clears the typed code so digits from the OTP sheet are not reused as a call code.
     */
    private fun showCallBottomSheet() {
        updateState { it.copy(bottomSheetMode = AuthBottomSheetMode.Call, pendingOtpCode = "") }
    }

    /**
     * Dropping the session id stops later MtsId code entry from reusing the previous session.
     */
    fun onReturnToEnterPhoneNumberClicked() {
        resetSessionId()
        updateState {
            it.copy(
                bottomSheetMode = AuthBottomSheetMode.PhoneNumber,
                pendingOtpCode = "",
            )
        }
    }

    /**
     * Auto-submits once four characters are entered. Shorter input only updates the field.
     */
    fun onPendingCallCodeChanged(value: String) {
        updateState {
            it.copy(pendingOtpCode = value)
        }

        if (value.length == 4) {
            onLoginByCallCodeClicked()
        }
    }

    /**
     * Four characters submit through the current method: LegacySms logs in directly and MtsId
     * applies the session code. Other methods ignore the input.
     */
    fun onPendingMtsCodeChanged(value: String) {
        updateState {
            it.copy(pendingOtpCode = value)
        }

        if (value.length == 4) {
            when (state.smsCodeAuthMethod) {
                SmsCodeAuthMethod.LegacySms -> {
                    login(state.pendingOtpCode)
                }
                SmsCodeAuthMethod.MtsId -> {
                    onLoginByMtsCodeClicked()
                }
                else -> Unit
            }
        }
    }

    fun onReturnToEnterOtpCodeClicked() = updateState {
        it.copy(
            bottomSheetMode = AuthBottomSheetMode.Otp,
            pendingOtpCode = "",
        )
    }

    /**
     * FlashCallStorage allows one flash call per phone until the OTP countdown ends. A repeat tap
     * only reopens the call sheet instead of requesting again.
     */
    fun onFlashCallClicked() {
        if (flashCallStorage.isPhoneNumberUsed) {
            updateState {
                it.copy(bottomSheetMode = AuthBottomSheetMode.Call)
            }
        } else {
            flashCallStorage.isPhoneNumberUsed = true
            requestCode(getPhoneNumberForRequest(), byPhone = true)
        }
    }

    /**
     * Restarts the countdown before asking for another flash call. This does not check the
     * flash-call flag.
     */
    fun onCallAgainClicked() {
        resetTimer()
        requestCode(getPhoneNumberForRequest(), byPhone = true)
    }

    /**
     * Fills the OTP field only while the OTP sheet is shown and the mapper found a code. It does
     * not submit.
     */
    fun onSmsCodeReceived(message: String) {
        if (state.bottomSheetMode == AuthBottomSheetMode.Otp) {
            val code = smsOtpMapper.map(message)
            if (code != null) {
                updateState { it.copy(pendingOtpCode = code) }
            }
        }
    }

    /**
     * Both storages key their data by this phone, so timer and flash-call state are kept per
     * number.
     */
    private fun initPhoneNumber(phoneNumber: String) {
        timerStorage.initPhoneNumberTimeStorage(phoneNumber)
        flashCallStorage.initPhoneNumberFlashCallStorage(phoneNumber)
    }

    /**
     * Updates timerText every second. Minutes are whole minutes and seconds are the remainder; for
     * example 65000 ms gives 1 and 5.
     */
    private fun startTimer(timeOutMillis: Long) {
        otpCountDownTimer?.cancel()
        val countDownTimer = object : CountDownTimer(timeOutMillis, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                updateState {
                    // The extra zero pads single-digit seconds. 5000 ms prints "00:05", 65000 ms
                    // prints "01:05" and 45000 ms prints "00:45".
                    val pattern = if (millisUntilFinished < 10000L) {
                        "0%d:0%d"
                    } else if (millisUntilFinished in 60001L..69999L) {
                        "0%d:0%d"
                    } else {
                        "0%d:%d"
                    }

                    val minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)

                    val secondsRemaining = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
                    val secondsInRemainingMinutes = TimeUnit.MINUTES.toSeconds(
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
                    )

                    val seconds = secondsRemaining - secondsInRemainingMinutes

                    val timerText = String.format(pattern, minutes, seconds)

                    it.copy(otpCodeTime = timerText)
                }
            }

            // When the countdown ends, resending and another flash call become possible.
            override fun onFinish() {
                onOtpTimeout()
            }
        }

        otpCountDownTimer = countDownTimer
        countDownTimer.start()
    }

    /**
     * A null otpCodeTime ends the countdown display. Clearing the flag lets onFlashCallClicked
     * request a new call.
     */
    private fun onOtpTimeout() {
        updateState { it.copy(otpCodeTime = null) }
        flashCallStorage.isPhoneNumberUsed = false
    }

    /**
     * Stores now as the start time and runs the full timeout that TimerStorage reports.
     */
    private fun resetTimer() {
        val millisStartTimer = System.currentTimeMillis()
        timerStorage.timeStartTimer = millisStartTimer
        val timeOutMillis = timerStorage.timerTimeoutMillis
        startTimer(timeOutMillis)
    }

    fun onResendOtpCodeButtonClicked() {
        resetTimer()

        val phoneNumber = getPhoneNumberForRequest()
        requestCode(phoneNumber)
    }

    /**
     * Guard for button submits: only a four-character code is sent.
     */
    fun onLoginByMtsCodeClicked() {
        if (state.pendingOtpCode.length == 4) {
            onMtsCodeEntered(state.pendingOtpCode)
        }
    }

    fun onLoginByCallCodeClicked() {
        if (state.pendingOtpCode.length == 4) {
            login(state.pendingOtpCode)
        }
    }

    /**
     * Logs in with the typed code for the "+7…" number. A 412 shows the wrong-code message and a
     * 429 goes to errorHandler.
     */
    private fun login(code: String) {
        val phoneNumber = getPhoneNumberForRequest()
        val body = loginMapper.map(phoneNumber, code)

        viewModelScope.launch {
            try {
                updateState { it.copy(isLoginInProgress = true) }
                analytics.trackAuthorizationSuccessful()
                val response = profileService.login(body)
                onLoginSuccess(response)
            } catch (e: Throwable) {
                when {
                    e is HttpException && e.code() == 412 -> {
                        onError(resourcesWrapper.getString(R.string.flash_call_error_code))
                    }
                    e is HttpException && e.code() == 429 -> {
                        errorHandler.handleError(e)
                    }
                    else -> errorHandler.handleError(e)
                }
            } finally {
                updateState { it.copy(isLoginInProgress = false) }
            }
        }
    }

    /**
     * Returns without any effect when no session id exists, so the SMS status must have been
     * received first.
     */
    fun onMtsCodeEntered(code: String) {
        val phone = getPhoneNumberForRequest()
        val sessionId = state.sessionId ?: return

        val body = MtsRequest(phoneNumber = phone, sessionId = sessionId, code = code)

        viewModelScope.launch {
            try {
                updateState { it.copy(isLoginInProgress = true) }
                val response = authService.applyMtsSmsCode(body)

                // The Retrofit response is checked by status code. 200 parses the raw body with
                // Gson, 203 shows the wrong-code message, and any other code shows the error body
                // text or a fallback.
                when (response.code()) {
                    200 -> {
                        val responseBody = response.body()

                        responseBody?.let { res ->
                            try {
                                // The body stream is closed in finally whether parsing succeeds or
                                // not.
                                val mtsResponse = Gson().fromJson(res.charStream(), MtsResponse::class.java)
                                mtsResponse.authToken?.let { token ->
                                    onLoginSuccess(token)
                                } ?: run {
                                    onError("Пустой токен")
                                    updateState { it.copy(isLoginInProgress = false) }
                                }
                            } catch (e: Exception) {
                                onError("Ошибка разбора ответа")
                                updateState { it.copy(isLoginInProgress = false) }
                            } finally {
                                res.close()
                            }
                        } ?: run {
                            onError("Пустое тело ответа")
                            updateState { it.copy(isLoginInProgress = false) }
                        }
                    }
                    203 -> {
                        onError(resourcesWrapper.getString(R.string.flash_call_error_code))
                        updateState { it.copy(isLoginInProgress = false) }
                    }
                    else -> {
                        val error = response.errorBody()?.string() ?: "Ошибка сервера"
                        onError(error)
                        updateState { it.copy(isLoginInProgress = false) }
                    }
                }
            } catch (e: Throwable) {
                errorHandler.handleError(e)
                updateState { it.copy(isLoginInProgress = false) }
            }
        }
    }

    /**
     * Stores the token, records two analytics events and refreshes user data. The SID flow passes
     * false because it never used the phone-based timer.
     */
    private fun onLoginSuccess(token: String, needToRemovePhoneFromPrefs: Boolean = true) {
        if (needToRemovePhoneFromPrefs) {
            timerStorage.removePhoneFromSharedPreferences()
        }

        tokenStorage.setToken(token)

        analytics.trackAuthorizationSuccessful()
        analytics.trackSuccessfulAuthorization()

        loadProfile()
    }

    /**
     * Variant for the legacy code login. It always clears the stored phone and records only the
     * successful-authorization event.
     */
    private fun onLoginSuccess(loginResponse: LoginResponse) {
        timerStorage.removePhoneFromSharedPreferences()

        tokenStorage.setToken(loginResponse.token)
        analytics.trackSuccessfulAuthorization()
        loadProfile()
    }

    /**
     * Refreshes profile, dishes, loyalty game, presets, orders and settings one after another. It
     * then tells the home menu to update and marks isLoginCompleted. isLoginInProgress is set true
     * here and not reset.
     */
    private fun loadProfile() {
        GlobalScope.launch {
            updateState { it.copy(isLoginInProgress = true) }

            profileInteractor.updateProfile()
            profileInteractor.updatePreferredDishes()
            loyaltyInteractor.updateGame()
            orderPresetsInteractor.updatePresets()
            ordersInteractor.updateOrders()

            settingsInteractor.updateAllSettings()

            // Sent before isLoginCompleted is set, so the home menu is notified before the sheet
            // sees the loaded flag.
            DramerexApplication.self.sendEvent(HomeMenuEvent.UpdateState)

            updateState { it.copy(isLoginCompleted = true) }
        }
    }

    fun getUserAgreementsWebModel(): WebViewModel = webViewModelFactory.createEulaModel()

    fun getPrivacyPolicyWebModel(): WebViewModel = webViewModelFactory.createPrivacyModel()

    fun resetSessionId() = updateState {
        it.copy(sessionId = null)
    }

    /**
     * Opens the configured Telegram contact through a telegram.me link.
     */
    fun onTelegramButtonClicked(context: Context) {
        analytics.trackOpenTelegram()
        val contact = context.getString(R.string.contacts_tg)
        val deeplinkUrl = "https://telegram.me/" + contact
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(deeplinkUrl)).apply {
                // NEW_TASK allows the start from a context that is not an activity.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            })
        } catch (e: Throwable) {
            // If no activity can be started, the failure becomes showTelegramErrorDialog for the UI. The UI
            // clears it with updateTelegramErrorValue(false).
            updateTelegramErrorValue(true)
        }
    }

    fun updateTelegramErrorValue(value: Boolean) = updateState {
        it.copy(showTelegramErrorDialog = value)
    }

    /**
     * Exchanges a successful SID auth code and the stored PKCE verifier for an app token. A
     * missing code or an unsuccessful result reports a failure.
     */
    fun processSberResultModel(resultModel: SIDResultModel) {
        // The explicit comparison treats a null isSuccess as failure.
        if (resultModel.isSuccess == true) {
            val authCode = resultModel.authCode

            if (authCode == null) {
                onSberAuthFailed()
                return
            }

            updateState { it.copy(isLoginInProgress = true) }
            val body = SberAuthCodeRequest(
                authCode = authCode,
                codeVerifier = codeVerifier,
            )

            viewModelScope.launch {
                val result = runCatching {
                    authService.completeSberAuth(body)
                }

                // A successful exchange hands off to loadProfile. On failure, isSubmitting is
                // reset together with the error message.
                if (result.isSuccess) {
                    onLoginSuccess(token = result.getOrThrow().authToken, needToRemovePhoneFromPrefs = false)
                }

                if (result.exceptionOrNull() != null) {
                    onSberAuthFailed()
                    updateState { it.copy(isLoginInProgress = false) }
                }
            }
        } else {
            onSberAuthFailed()
        }
    }

    /**
     * One shared message for every SID failure path.
     */
    private fun onSberAuthFailed() {
        onError("Не удалось подтвердить вход через Сбер")
    }
}
