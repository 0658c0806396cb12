// Stand-in for the CloudPayments SDK's 3-D Secure dialog (not served; billing): answers as a bank that does not confirm, reporting onAuthorizationFailed when closed.
package ru.cloudpayments.sdk.ui.dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment

class ThreeDsDialogFragment : DialogFragment() {

    interface ThreeDSDialogListener {
        fun onAuthorizationCompleted(md: String, paRes: String)
        fun onAuthorizationFailed(error: String?)
    }

    private var reported = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        reported = savedInstanceState?.getBoolean(KEY_REPORTED) ?: false
        return AlertDialog.Builder(requireContext())
            .setTitle("3-D Secure")
            .setMessage(NOT_CONFIRMED)
            .setPositiveButton(android.R.string.ok, null)
            .create()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(KEY_REPORTED, reported)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (reported) return
        reported = true
        @Suppress("DEPRECATION")
        val listener = (targetFragment ?: parentFragment ?: activity) as? ThreeDSDialogListener
        listener?.onAuthorizationFailed(NOT_CONFIRMED)
    }

    companion object {
        private const val NOT_CONFIRMED = "Банк не подтвердил операцию"
        private const val KEY_REPORTED = "reported"

        @JvmStatic
        fun newInstance(acsUrl: String, paReq: String, transactionId: String): ThreeDsDialogFragment =
            ThreeDsDialogFragment().apply {
                arguments = bundleOf("acs_url" to acsUrl, "pa_req" to paReq, "transaction_id" to transactionId)
            }
    }
}
