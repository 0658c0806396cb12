/*
 * Receives SMS Retriever broadcasts and, when the status is successful, hands the included consent
 * intent to the supplied callback. Other statuses, and broadcasts without extras, are ignored.
 */
package ru.dramerex.android.feature.auth.otp.broadcastreceiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

class SmsBroadcastReceiver(
    private val onCodeReceiverListener: ((intent: Intent) -> Unit)
) : BroadcastReceiver() {
    companion object {
        const val SMS_CONSENT_REQUEST_CODE = 4444
    }

    override fun onReceive(context: Context, intent: Intent) {
        // Broadcasts without extras carry no status, so they are dropped before the status lookup
        // below.
        if (intent.extras == null) return
        val extras = intent.extras!!
        val status = extras[SmsRetriever.EXTRA_STATUS] as Status
        if (status.statusCode == CommonStatusCodes.SUCCESS) {
            // A missing consent intent is skipped, so the callback only ever receives non-null
            // intents.
            val consentIntent = extras.getParcelable<Intent>(SmsRetriever.EXTRA_CONSENT_INTENT)
            if (consentIntent != null) onCodeReceiverListener(consentIntent)
        }
    }
}
