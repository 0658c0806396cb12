/*
 * Shows a web page in a dialog that is styled as a bottom sheet. newInstance stores the model in
 * the arguments, and inject reads it back to build the Dagger component that fills in the view and
 * presenter. onCreateView lets the window draw edge to edge, then handles the insets by hand: the
 * status bar at the top, and the keyboard at the bottom once the dialog is shown.
 */
package ru.dramerex.android.feature.web.dialog.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import ru.dramerex.android.R
import ru.dramerex.android.core.android.application.ApplicationProvider
import ru.dramerex.android.core.android.dialog.BaseDialogFragment
import ru.dramerex.android.feature.web.dialog.di.WebDialogComponent
import ru.dramerex.android.feature.web.dialog.presenter.WebDialogPresenter
import ru.dramerex.android.feature.web.dialog.view.WebDialogView

class WebDialog : BaseDialogFragment<WebDialogView, WebDialogPresenter>() {

    override fun inject(applicationProvider: ApplicationProvider) {
        // This reads back the model that newInstance stored under MODEL, so the arguments must be
        // set before injection runs.
        val model = arguments?.getSerializable(MODEL) as WebDialogModel
        WebDialogComponent.init(applicationProvider, model).inject(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_web_view
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = super.onCreateView(inflater, container, savedInstanceState)
        dialog?.window?.let { window ->
            val statusBarColor = ContextCompat.getColor(window.context, R.color.activity_background)
            // With decor fitting turned off, the window no longer pads itself for system bars, so
            // the listeners below handle the insets.
            WindowCompat.setDecorFitsSystemWindows(window, false)
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            // The insets are returned unconsumed so that child views, including the keyboard
            // listener below, still receive them.
            window.decorView.setOnApplyWindowInsetsListener { view, insets ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                    view.setPadding(0, insets.getInsets(WindowInsets.Type.statusBars()).top, 0, 0)
                    insets
                } else {
                    window.statusBarColor = statusBarColor
                    insets
                }
            }
        }


        // This waits until the dialog is shown, because only then does the content frame have its
        // first child to attach the keyboard listener to.
        dialog?.setOnShowListener {
            val viewGroup: ViewGroup? = dialog?.window?.decorView?.findViewById(android.R.id.content)
            viewGroup?.getChildAt(0)?.let { view ->
                ViewCompat.setOnApplyWindowInsetsListener(view) { listenerView, windowInsets ->
                    val imeHeight = windowInsets.getInsets(WindowInsetsCompat.Type.ime()).bottom
                    // The bottom padding follows the keyboard height: for example, an 800 px
                    // keyboard gives 800 px of padding, and a hidden keyboard gives 0. This keeps
                    // the page above the keyboard.
                    listenerView.setPadding(0, 0, 0, imeHeight)
                    windowInsets
                }
            }
        }
        return binding
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is applied in onCreate, before the dialog is created, so it takes effect.
        // Style 0 is the normal dialog style.
        setStyle(0, R.style.BottomSheetDialogTheme)
    }

    companion object {
        private const val MODEL = "MODEL"

        fun newInstance(model: WebDialogModel): WebDialog = WebDialog().apply {
            arguments = Bundle().apply {
                putSerializable(MODEL, model)
            }
        }
    }
}
