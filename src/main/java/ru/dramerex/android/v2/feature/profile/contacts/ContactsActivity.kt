/*
 * Hosts the contacts screen: chat, phone, e-mail, website and Telegram rows; back closes it.
 */
package ru.dramerex.android.v2.feature.profile.contacts

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import dagger.hilt.android.AndroidEntryPoint
import ru.dramerex.android.v2.core.ui.theme.AppTheme

@AndroidEntryPoint
class ContactsActivity : Hilt_ContactsActivity() {

    /**
     * Created on first access through the Hilt factory of Hilt_ContactsActivity, and kept across
     * recreations of this activity.
     */
    private val viewModel by viewModels<ContactsViewModel>()

    companion object {
        fun startActivity(context: FragmentActivity) {
            // A bare intent, since the screen reads no extras.
            context.startActivity(Intent(context, ContactsActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AppTheme {
                // Back inside the screen finishes this activity.
                ContactsScreen(
                    viewModel = viewModel,
                    onBackPressed = { finish() },
                )
            }
        }
    }
}
