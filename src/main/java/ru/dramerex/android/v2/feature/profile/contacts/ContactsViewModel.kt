/*
 * Backs the contacts screen with a Compose-observable State holding two dialog flags and whether
 * chat is enabled. Click handlers either copy the phone or email from string resources to the
 * clipboard, or launch call, email, browser, chat and Telegram intents. A call first passes a
 * permission check that either shows the confirm dialog or requests CALL_PHONE, and makePhoneCall
 * is the separate step that actually dials. Launch failures are swallowed, except for Telegram,
 * whose failure raises the no-Telegram dialog flag.
 */
package ru.dramerex.android.v2.feature.profile.contacts

import android.Manifest
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel

import javax.inject.Inject

import ru.dramerex.android.R
import ru.dramerex.android.core.storage.auth.ProfileStorage
import ru.dramerex.android.v2.core.analytics.AnalyticsActions
import ru.dramerex.android.v2.feature.chat.ChatActivity
import ru.dramerex.android.v2.feature.error.connection.BrowserUtils

class ContactsViewModel @Inject constructor(
    private val profileStorage: ProfileStorage,
    private val analytics: AnalyticsActions
) : ViewModel() {

    /**
     * These are the flags the screen reads: the call-confirm and no-Telegram dialog visibility,
     * and whether the chat entry is offered.
     */
    data class State(
        val showPhoneCallDialog: Boolean = false,
        val showNoTelegramDialog: Boolean = false,
        val isChatEnable: Boolean = false
    )

    /**
     * State is only ever replaced with a whole copy, so mutableStateOf sees each change and
     * observers recompose.
     */
    var state: State by mutableStateOf(State())

    init {
        /**
         * This is read once at construction, so later changes in profileStorage are not reflected.
         */
        state = state.copy(isChatEnable = profileStorage.isChatEnabled)
    }

    fun openChat(context: Context) {
        // The context must be a FragmentActivity, or the cast throws, and nothing here catches
        // that.
        ChatActivity.startActivity(context as FragmentActivity)
    }

    fun onCopyPhoneClicked(context: Context) {
        val phone = context.getString(R.string.contacts_phone)
        copyText(phone, context)
    }

    fun onCopyEmailClicked(context: Context) {
        val email = context.getString(R.string.contacts_email)
        copyText(email, context)
    }

    private fun copyText(value: String, context: Context) {
        val manager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The copied text also serves as the clip's label.
        manager.setPrimaryClip(ClipData.newPlainText(value, value))
    }

    fun updatePhoneCallDialogValue(value: Boolean) {
        state = state.copy(showPhoneCallDialog = value)
    }

    fun onPhoneActionButtonClicked(context: Context) {
        // If the permission is granted, the confirm dialog is shown; otherwise only the system
        // request is made and the dialog flag stays unchanged.
        if (isPermissionGrant(context, Manifest.permission.CALL_PHONE))
            updatePhoneCallDialogValue(true)
        else
            requestPermission(context, Manifest.permission.CALL_PHONE)
    }

    fun makePhoneCall(context: Context) {
        // runCatching drops any failure, such as a SecurityException when CALL_PHONE is not held
        // or a missing dialer, so the user gets no feedback.
        runCatching {
            val phoneNumber = context.getString(R.string.contacts_phone)
            Intent(Intent.ACTION_CALL).run {
                data = Uri.parse("tel:$phoneNumber")
                context.startActivity(this)
            }
        }
    }

    fun makeEmail(context: Context) {
        runCatching {
            val email = context.getString(R.string.contacts_email)
            val emailIntent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$email"))
            // The chooser lets the user pick among apps handling mailto, titled with
            // contacts_email_action.
            val chooser = Intent.createChooser(
                emailIntent,
                context.getString(R.string.contacts_email_action)
            )
            context.startActivity(chooser)
        }
    }

    fun visitWebsite(context: Context) {
        runCatching {
            val url = context.getString(R.string.contacts_website_url)
            val uri = Uri.parse(url)

            // The intent is pinned to the first reported browser's package; with an empty list it
            // stays unpinned and the system resolves it.
            val intent = BrowserUtils.getAvailableBrowsers(context)
                .firstOrNull()
                ?.let {
                    Intent(Intent.ACTION_VIEW, uri).apply {
                        `package` = it.packageName
                    }
                } ?: Intent(Intent.ACTION_VIEW, uri)

            context.startActivity(intent)
        }
    }

    fun updateNoTelegramValue(value: Boolean) {
        state = state.copy(showNoTelegramDialog = value)
    }

    fun onOpenTelegram(context: Context) {
        analytics.trackOpenTelegram()
        // Tracking happens before the attempt, so it is counted even when no app can open the
        // link.
        val result = makeTelegramMessage(context)

        if (!result) updateNoTelegramValue(true)
    }

    private fun makeTelegramMessage(context: Context): Boolean {
        val telegramId = context.getString(R.string.contacts_tg)

        return try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://telegram.me/$telegramId")).apply {
                // NEW_TASK lets the launch work even when context is not an Activity.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }

            context.startActivity(intent)
            true
        } catch (exception: Exception) {
            false
        }
    }

    /**
     * The result is true only when the permission is currently granted to this app.
     */
    private fun isPermissionGrant(context: Context, permission: String): Boolean =
        ContextCompat.checkSelfPermission(
            context,
            permission
        ) == PackageManager.PERMISSION_GRANTED

    // 111 is the request code reported back to the activity's permission callback
    private fun requestPermission(context: Context, permission: String) =
        ActivityCompat.requestPermissions((context as Activity), arrayOf(permission), 111)

}
