/*
 * Sends a promo bonus request for a link's UTM parameter, then removes it from the processed set
 * two seconds later.
 */
package ru.dramerex.android.feature.dashboard.presenter

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.dramerex.android.service.dto.LoyaltyAskBonusRequest

fun DashboardPresenter.processUtmParamFromLink(utmParam: String) {
    coroutineScope.launch {
        try {
            loyaltyService.requestBonusFromPromo(LoyaltyAskBonusRequest(utmParam))
        } catch(ex: Throwable) {
            // On failure the same two-second wait and removal happen before rethrowing, so the
            // coroutine still fails.
            delay(2000L)
            processedParams.remove(utmParam)
            throw ex
        }
        // The param stays marked as processed for a short while after the request
        delay(2000L)
        processedParams.remove(utmParam)
    }
}
