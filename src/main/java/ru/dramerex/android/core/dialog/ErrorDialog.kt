/*
 * Builds the error alert whose message is rendered as Markdown inside a scroll view. newInstance
 * stores the title, message, button text and cancelability in the fragment arguments, and
 * onCreateDialog reads them back. The close action is kept only in a field and is never written to
 * the arguments.
 */
package ru.dramerex.android.core.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.widget.ScrollView
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import io.noties.markwon.Markwon

import ru.dramerex.android.R

/**
 * newInstance writes these keys and onCreateDialog reads them, so a key renamed on one side only
 * loses that value.
 */
private const val TITLE_KEY = "TITLE_KEY"
private const val MESSAGE_KEY = "MESSAGE_KEY"
private const val BUTTON_KEY = "BUTTON_KEY"
private const val CANCELABLE_KEY = "CANCELABLE_KEY"

class ErrorDialog : DialogFragment() {

    /**
     * Runs when the positive button is pressed; while it is null the button only closes the
     * dialog.
     */
    private var onCloseAction: (() -> Unit)? = null

    fun setOnCloseAction(action: () -> Unit) {
        this.onCloseAction = action
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val title = arguments?.getString(TITLE_KEY)
        val message = arguments?.getString(MESSAGE_KEY)
        // Bundle.getString returns the default text when the key is missing or holds null, so a
        // null buttonTitle from newInstance gets the default label.
        val buttonTitle = arguments?.getString(BUTTON_KEY, getString(R.string.error_dialog_button_default))
        // The elvis operator covers a fragment that has no arguments at all.
        val isCancelable = arguments?.getBoolean(CANCELABLE_KEY, false) ?: false

        val alertDialog = AlertDialog.Builder(activity, R.style.alertDialogTheme)
        alertDialog.apply {
            // A null, empty or whitespace-only title falls back to the default title resource.
            if (!title.isNullOrBlank()) {
                setTitle(title)
            } else {
                setTitle(R.string.error_dialog_default_title)
            }

            val messageTextView = TextView(activity).apply {
                val markwon: Markwon? = this@ErrorDialog.context?.let { Markwon.create(it) }
                setTextAppearance(this@ErrorDialog.context, R.style.alertDialogText)
                if (markwon != null) {
                    // A null message renders as empty text.
                    markwon.setMarkdown(this, message ?: "")
                } else {
                    // Without a fragment context the message is shown as plain text
                    text = message
                }
                setPadding(
                    resources.getDimension(R.dimen.alert_dialog_text_padding_left).toInt(),
                    resources.getDimension(R.dimen.alert_dialog_text_padding_top).toInt(),
                    resources.getDimension(R.dimen.alert_dialog_text_padding_right).toInt(),
                    resources.getDimension(R.dimen.alert_dialog_text_padding_bottom).toInt()
                )
            }

            // The scroll view keeps long messages readable, such as the stack traces
            // DefaultErrorMessageBuilder returns in staging builds.
            val scrollView = ScrollView(activity)
            scrollView.addView(messageTextView)

            setView(scrollView)

            // The builder's button closes the dialog on click and then invokes the stored action,
            // if one is set.
            setPositiveButton(buttonTitle) { _, _ ->
                onCloseAction?.invoke()
            }
        }
        // The cancelability comes from the arguments and defaults to false when it is absent.
        alertDialog.setCancelable(isCancelable)
        return alertDialog.create()
    }

    companion object {

        fun newInstance(
            title: String?,
            message: String,
            buttonTitle: String?,
            isCancelable: Boolean
        ): ErrorDialog {
            val fragment = ErrorDialog()
            val bundle = Bundle().apply {
                putString(TITLE_KEY, title)
                putString(MESSAGE_KEY, message)
                putString(BUTTON_KEY, buttonTitle)
                putBoolean(CANCELABLE_KEY, isCancelable)
            }
            fragment.arguments = bundle
            return fragment
        }
    }
}
