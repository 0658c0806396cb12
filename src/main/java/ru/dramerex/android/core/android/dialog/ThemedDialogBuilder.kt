/*
 * Builds and shows an AlertDialog with the app's dialog theme. Title, cancelable flag and buttons
 * go straight to the wrapped AlertDialog.Builder as they are set. The message is kept and turned
 * into a styled TextView only in show, so the last setMessage call before show wins. Each call
 * returns the builder so calls can be chained.
 */
package ru.dramerex.android.core.android.dialog

import android.app.AlertDialog
import android.content.Context
import android.widget.TextView
import ru.dramerex.android.R

class ThemedDialogBuilder(private val context: Context) {

    /**
     * A null message means show adds no custom view.
     */
    private var message: String?=null
    private val builder: AlertDialog.Builder = AlertDialog.Builder(context, R.style.alertDialogTheme)

    fun setTitle(title: String): ThemedDialogBuilder {
        builder.setTitle(title)
        return this
    }

    fun setMessage(message: String?): ThemedDialogBuilder {
        this.message = message
        return this
    }

    fun setCancelable(isCancelable: Boolean): ThemedDialogBuilder {
        builder.setCancelable(isCancelable)
        return this
    }

    fun setPositiveButton(title: String, onClickListener: (() -> Unit)?): ThemedDialogBuilder {
        // A null listener still gives a button; clicking it only closes the dialog.
        builder.setPositiveButton(title) { _, _ -> onClickListener?.invoke() }
        return this
    }

    fun setNegativeButton(title: String, onClickListener: (() -> Unit)?): ThemedDialogBuilder {
        builder.setNegativeButton(title) { _, _ -> onClickListener?.invoke() }
        return this
    }

    fun show() {
        message?.let { message ->
            val textView = TextView(context)
            textView.setTextAppearance(context, R.style.alertDialogText)
            textView.text = message
            // Padding dimensions come back as float pixels and toInt drops the fraction, so 16.5
            // px becomes 16.
            textView.setPadding(
                context.resources.getDimension(R.dimen.alert_dialog_text_padding_left).toInt(),
                context.resources.getDimension(R.dimen.alert_dialog_text_padding_top).toInt(),
                context.resources.getDimension(R.dimen.alert_dialog_text_padding_right).toInt(),
                context.resources.getDimension(R.dimen.alert_dialog_text_padding_bottom).toInt()
            )
            builder.setView(textView)
        }

        // Each call makes a new dialog from the shared builder, so repeated calls show separate
        // dialogs with the same content.
        builder.create().show()
    }
}
