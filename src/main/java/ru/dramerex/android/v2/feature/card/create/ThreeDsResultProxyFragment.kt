/*
 * Acts as the CloudPayments 3-D Secure dialog listener and forwards each outcome, success or
 * failure, to ThreeDsListenerBus as a result object.
 */
package ru.dramerex.android.v2.feature.card.create

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import ru.cloudpayments.sdk.ui.dialogs.ThreeDsDialogFragment

class ThreeDsResultProxyFragment : Fragment(), ThreeDsDialogFragment.ThreeDSDialogListener {

    override fun onAuthorizationCompleted(md: String, paRes: String) {
        // Sending runs in lifecycleScope, so it is cancelled if the fragment's lifecycle is
        // destroyed first.
        lifecycleScope.launch {
            ThreeDsSuccess(md, paRes).let { ThreeDsListenerBus.send(it) }
        }
    }

    override fun onAuthorizationFailed(error: String?) {
        lifecycleScope.launch {
            ThreeDsFailure(error).let { ThreeDsListenerBus.send(it) }
        }
    }
}
