/*
 * Provides an auth bottom sheet's snackbar host, which draws each message in the dashboard
 * snackbar widget with side padding. It also provides a Compose state that tracks whether the soft
 * keyboard is shown and is refreshed on every layout pass.
 * AuthBottomSheet hosts the sign-in steps of AuthBottomSheetViewModel (phone, SMS code, call
 * code) and tells its callback once the sign-in has completed.
 */
package ru.dramerex.android.feature.auth.bottomsheet

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.SnackbarData
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.fragment.app.createViewModelLazy
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dagger.hilt.android.AndroidEntryPoint
import ru.dramerex.android.R
import ru.dramerex.android.feature.auth.otp.broadcastreceiver.SmsBroadcastReceiver
import ru.dramerex.android.feature.web.screen.activity.WebActivity
import ru.dramerex.android.feature.web.screen.model.WebViewModel
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetDashboardSnackBar
import ru.dramerex.android.v2.feature.auth.AuthBottomSheetMode
import ru.dramerex.android.v2.feature.auth.AuthBottomSheetViewModel

internal val authSnackbarHost: @Composable (SnackbarData) -> Unit = {
    CfmWidgetDashboardSnackBar(
        modifier = Modifier
            .padding(start = 20.dp, end = 20.dp),
        text = it.message
    )
}

/** Keyboard is treated as visible when it covers more than 15% of the root view height. */
@Composable
internal fun rememberKeyboardVisibility(): State<Boolean> {
    val view = LocalView.current
    return produceState(initialValue = false) {
        // Runs on every global layout. The keyboard height is the part of the root view below the
        // visible frame: for example, a root of 2000 px with a frame bottom of 1200 gives 800,
        // which is more than 300, so the value is true.
        val listener = ViewTreeObserver.OnGlobalLayoutListener {
            val rect = Rect()
            view.getWindowVisibleDisplayFrame(rect)
            val screenHeight = view.rootView.height
            val keypadHeight = screenHeight - rect.bottom
            value = keypadHeight > screenHeight * 0.15
        }

        view.viewTreeObserver.addOnGlobalLayoutListener(listener)
        // Unregisters when the state leaves composition, so the listener never outlives its use on
        // this view.
        awaitDispose {
            view.viewTreeObserver.removeOnGlobalLayoutListener(listener)
        }
    }
}

@AndroidEntryPoint
class AuthBottomSheet : Hilt_AuthBottomSheet() {

    /**
     * Scoped to this sheet, as viewModels() would make it: the store and extras of the sheet
     * itself, and the Hilt factory that Hilt_AuthBottomSheet supplies.
     */
    internal val viewModel: AuthBottomSheetViewModel by run {
        val owner = lazy(LazyThreadSafetyMode.NONE, AuthBottomSheetViewModelOwner(AuthBottomSheetOwnerProducer(this)))
        createViewModelLazy(
            AuthBottomSheetViewModel::class,
            AuthBottomSheetViewModelStore(owner),
            AuthBottomSheetCreationExtras(null, owner),
            AuthBottomSheetViewModelFactory(this, owner),
        )
    }

    /** Told once, when the sign-in has completed; the sheet then closes. */
    private var authCallback: OnAuthSuccessCallback? = null

    /**
     * Hands the SMS Retriever's consent prompt on; the message the user lets through comes back
     * in onActivityResult.
     */
    private val smsBroadcastReceiver = SmsBroadcastReceiver { consentIntent ->
        startActivityForResult(consentIntent, SmsBroadcastReceiver.SMS_CONSENT_REQUEST_CODE)
    }

    fun setAuthCallback(callback: OnAuthSuccessCallback) {
        authCallback = callback
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    AuthBottomSheetContent()
                }
            }
        }
    }

    @Composable
    private fun AuthBottomSheetContent() {
        val state = viewModel.state
        val snackbarHostState = remember { SnackbarHostState() }
        val isKeyboardVisible by rememberKeyboardVisibility()

        LaunchedEffect(state.snackBarMessage) {
            showSnackBarMessage(state, snackbarHostState)
        }

        // The SMS code step listens for the code's SMS, which the user lets the app read.
        LaunchedEffect(state.bottomSheetMode) {
            if (state.bottomSheetMode == AuthBottomSheetMode.Otp) {
                SmsRetriever.getClient(requireActivity()).startSmsUserConsent(null)
            }
        }

        LaunchedEffect(state.isLoginCompleted) {
            if (state.isLoginCompleted) {
                authCallback?.onAuthSuccess()
                dismissAllowingStateLoss()
            }
        }

        // A message still pending when the sheet goes is not shown the next time it opens.
        DisposableEffect(Unit) {
            onDispose { clearSnackBarMessage() }
        }

        Box {
            AuthBottomSheetModeContent(state.bottomSheetMode)
            // Above the keyboard the bottom of the sheet is hidden, so messages go to its top.
            SnackbarHost(
                hostState = snackbarHostState,
                modifier = Modifier.align(if (isKeyboardVisible) Alignment.TopCenter else Alignment.BottomCenter),
                snackbar = authSnackbarHost,
            )
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Opens fully expanded, so the steps' fields and buttons are all on screen.
        dialog.setOnShowListener {
            val bottomSheet = dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet) ?: return@setOnShowListener
            val behavior = BottomSheetBehavior.from(bottomSheet)
            behavior.skipCollapsed = true
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }

    override fun onStart() {
        super.onStart()
        // Play services sends the SMS Retriever broadcast under its own permission.
        ContextCompat.registerReceiver(
            requireContext(),
            smsBroadcastReceiver,
            IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION),
            SmsRetriever.SEND_PERMISSION,
            null,
            ContextCompat.RECEIVER_EXPORTED,
        )
    }

    override fun onStop() {
        super.onStop()
        requireContext().unregisterReceiver(smsBroadcastReceiver)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == SmsBroadcastReceiver.SMS_CONSENT_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            data?.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)?.let(viewModel::onSmsCodeReceived)
        }
    }

    /** The user agreement and privacy policy open in the app's web screen. */
    fun showWebView(model: WebViewModel) {
        WebActivity.startActivity(requireActivity(), model)
    }

    companion object {
        fun newInstance(): AuthBottomSheet = AuthBottomSheet()
    }
}
