/*
 * Dialog fragment for the table flow. newInstance stores the number in the arguments Bundle, and
 * inject reads it back to build the Dagger component that supplies the presenter. onStart
 * stretches the dialog window to full width with height fitting the content. The number survives
 * fragment recreation because it lives in arguments, not in a field.
 */
package ru.dramerex.android.feature.order.tabledialog.fragment

import android.os.Bundle
import android.view.ViewGroup
import android.view.WindowManager

import ru.dramerex.android.R
import ru.dramerex.android.core.android.application.ApplicationProvider
import ru.dramerex.android.core.android.dialog.BaseDialogFragment
import ru.dramerex.android.feature.order.tabledialog.di.TableDialogComponent
import ru.dramerex.android.feature.order.tabledialog.presenter.TableDialogPresenter
import ru.dramerex.android.feature.order.tabledialog.view.TableDialogView

class TableDialogFragment : BaseDialogFragment<TableDialogView, TableDialogPresenter>() {

    companion object {

        private const val MODEL_KEY = "MODEL_KEY"

        fun newInstance(
            number: String
        ): TableDialogFragment {
            val fragment = TableDialogFragment()
            val bundle = Bundle()
            // String is Serializable, so it is stored as such. inject casts it back, so the key
            // and type here must match the read there.
            bundle.putSerializable(MODEL_KEY, number)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun inject(applicationProvider: ApplicationProvider) {
        // If arguments are absent or the fragment was not made through newInstance, the cast of
        // null to a non-null String throws.
        TableDialogComponent.init(
            applicationProvider,
            (arguments?.getSerializable(MODEL_KEY) as String)
        ).inject(this)
    }

    /**
     * Uses the fragment_order_repeat layout.
     */
    override fun getLayoutId(): Int = R.layout.fragment_order_repeat

    override fun onStart() {
        super.onStart()
        // Done in onStart because the dialog's window exists by then. The attributes object is
        // edited and then reassigned so the window applies the new size.
        val params: ViewGroup.LayoutParams = dialog!!.window!!.attributes
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        dialog!!.window!!.attributes = params as WindowManager.LayoutParams
    }
}
