// Stand-in for the CloudPayments SDK's 3-D Secure dialog (not served; billing): when closed, asks the bank's page (acs_url) and reports onAuthorizationCompleted only if it answers 200, the bank having confirmed (only a test confirms), else onAuthorizationFailed.
package ru.cloudpayments.sdk.ui.dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import java.net.HttpURLConnection
import java.net.URL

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
            .setMessage("Подтвердите операцию в банке")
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
        val listener = (targetFragment ?: parentFragment ?: activity) as? ThreeDSDialogListener ?: return
        val args = requireArguments()
        val main = Handler(Looper.getMainLooper())
        Thread {
            val confirmed = runCatching { (URL(args.getString("acs_url")).openConnection() as HttpURLConnection).responseCode == 200 }.getOrDefault(false)
            main.post {
                if (confirmed) listener.onAuthorizationCompleted(args.getString("transaction_id")!!, args.getString("pa_req")!!)
                else listener.onAuthorizationFailed(NOT_CONFIRMED)
            }
        }.start()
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
