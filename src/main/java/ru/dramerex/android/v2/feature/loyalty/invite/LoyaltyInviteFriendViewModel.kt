/*
 * Drives the invite-friend screen through one Compose-observable LoyaltyInviteFriendState, which
 * is replaced by a copy on every change. At construction it either reads referral counters from
 * the stored profile and starts fetching promo codes, or only records the disabled message.
 * Fetching picks the first unexpired code. If none carries a code, it asks the service to create
 * one, then draws the chosen code's link into a QR bitmap. Copying, share analytics and message
 * text all work from the loaded code.
 */
package ru.dramerex.android.v2.feature.loyalty.invite

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.Calendar
import javax.inject.Inject
import kotlinx.coroutines.launch
import ru.dramerex.android.core.storage.auth.ProfileStorage
import ru.dramerex.android.core.storage.settings.SettingStorage
import ru.dramerex.android.v2.core.analytics.AnalyticsActions
import ru.dramerex.android.v2.core.android.errorhandler.ErrorListener
import ru.dramerex.android.v2.feature.loyalty.service.LoyaltyPromoCode
import ru.dramerex.android.v2.service.LoyaltyService

class LoyaltyInviteFriendViewModel @Inject constructor(
    private val qrCodeGenerator: QrCodeGenerator,
    private val loyaltyService: LoyaltyService,
    private val profileStorage: ProfileStorage,
    private val settingStorage: SettingStorage,
    private val analytics: AnalyticsActions,
) : ViewModel(), ErrorListener {
    /**
     * The state is replaced whole rather than mutated, so Compose readers see each new copy;
     * writers run in init or on viewModelScope.
     */
    var state by mutableStateOf(LoyaltyInviteFriendState())

    fun copyText(context: Context) {
        // Does nothing until a code has loaded; the code serves as both the clip label and the
        // clip text.
        state.code?.let {
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText(it, it)
            clipboard.setPrimaryClip(clip)
        }
    }

    override fun onError(message: String) {
        state = state.copy(error = message)
    }

    init {
        // The flag is read once at construction; when it is off, no requests are made and
        // isLoading stays false.
        if (settingStorage.enableReferralProgram) {
            updateInvited()
            getPromoCode()
        } else {
            state = state.copy(referralProgramDisabledMessage = settingStorage.referralProgramDisableMessage.orEmpty())
        }
    }

    private fun getPromoCode() {
        viewModelScope.launch {
            runCatching {
                // The flag is set inside runCatching, so a throwing service call still reaches
                // onFailure, which clears it.
                state = state.copy(isLoading = true)
                loyaltyService.getPromoCode()
            }
                .onSuccess {
                    val validPromo = getValidPromoCode(promoCodes = it)
                    // An unexpired entry whose code is null falls through to creating a new code,
                    // just as an empty or fully expired list does.
                    when {
                        validPromo != null && validPromo.code != null -> updatePromoCode(
                            promoCode = validPromo
                        )
                        else -> createPromoCode()
                    }
                }
                .onFailure {
                    state = state.copy(isLoading = false)
                }
        }
    }

    private fun updatePromoCode(promoCode: LoyaltyPromoCode) {
        runCatching {
            // The QR encodes the referral link when present, else the bare code, else an empty
            // string, drawn at 245x245 pixels with an 8 dp border.
            val referralCodeUrl = promoCode.referralUrl ?: promoCode.code ?: ""
            val qrCode = qrCodeGenerator.generateBitmap(
                width = 245,
                height = 245,
                passcode = referralCodeUrl,
                paddingDp = 8f
            )
            state = state.copy(
                isLoading = false,
                code = promoCode.code ?: "",
                qrCode = qrCode
            )
        }.onFailure {
            state = state.copy(
                isLoading = false,
                code = promoCode.code ?: ""
            )
        }
    }

    private fun getValidPromoCode(promoCodes: List<LoyaltyPromoCode>): LoyaltyPromoCode? {
        if (promoCodes.isEmpty()) {
            return null
        }
        return runCatching {
            val now = Calendar.getInstance().time
            // Example: for entries expiring yesterday and next week, the second is returned;
            // entries without a date are skipped, and list order decides between several valid
            // ones.
            promoCodes.firstOrNull { it.validUntil != null && it.validUntil!!.after(now) }
        }.getOrNull()
    }

    private fun createPromoCode() {
        viewModelScope.launch {
            runCatching { loyaltyService.createPromoCode() }
                .onSuccess {
                    // The created code is wrapped in a list so it passes the same expiry and
                    // null-code checks as fetched codes.
                    val validPromo = getValidPromoCode(promoCodes = listOf(it))
                    when {
                        validPromo != null && validPromo.code != null -> updatePromoCode(
                            promoCode = validPromo
                        )
                        else -> state = state.copy(isLoading = false)
                    }
                }
                .onFailure {
                    state = state.copy(isLoading = false)
                }
        }
    }

    /**
     * Builds text only and does not read state; the code appears twice, once on its own and once
     * at the end of the link.
     */
    fun buildMessage(code: String): String {
        return "$code — ваш промокод на скидку 15% в мобильном приложении Кафе Образец.\n" +
                "Введите промокод в разделе «Программа лояльности». Либо пройдите по ссылке https://cafe.example/loyalty/referral/$code\n" +
                "Скидка действует на первый заказ в мобильном приложении."
    }

    private fun updateInvited() {
        // Taken from the stored profile, not the network; a missing profile or referral block
        // gives 0.
        state = state.copy(
            invited = profileStorage.profile?.referral?.invited ?: 0,
            accumulatedPoints = profileStorage.profile?.referral?.accumulatedLoyaltyPoints ?: 0
        )
    }

    fun trackReferralCodeSharing() {
        // Skipped until a code has loaded, so no event is sent without a code.
        state.code?.also {
            analytics.trackReferralCodeSharing(code = it)
        }
    }
}
