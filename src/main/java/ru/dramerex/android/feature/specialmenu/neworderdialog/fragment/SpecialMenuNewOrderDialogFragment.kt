/*
 * Dialog for starting a new special-menu order that back presses and outside touches never close,
 * so the user has to choose an action. The shortType flag travels from newInstance through the
 * fragment arguments into the Dagger component in inject. The clear-cart, complete-order and
 * cancel listeners live in companion fields shared by all instances. onCreate passes them to the
 * presenter, so the setters must be called before onCreate runs.
 */
package ru.dramerex.android.feature.specialmenu.neworderdialog.fragment

import android.app.Dialog
import android.os.Bundle
import android.view.WindowManager

import ru.dramerex.android.R
import ru.dramerex.android.core.android.application.ApplicationProvider
import ru.dramerex.android.core.android.dialog.BaseDialogFragment
import ru.dramerex.android.feature.specialmenu.neworderdialog.di.SpecialMenuNewOrderDialogComponent
import ru.dramerex.android.feature.specialmenu.neworderdialog.presenter.SpecialMenuNewOrderDialogPresenter
import ru.dramerex.android.feature.specialmenu.neworderdialog.view.SpecialMenuNewOrderDialogView

class SpecialMenuNewOrderDialogFragment :
    BaseDialogFragment<SpecialMenuNewOrderDialogView, SpecialMenuNewOrderDialogPresenter>() {

    override fun inject(applicationProvider: ApplicationProvider) {
        // The flag was stored with putBoolean and comes back boxed. Without arguments, casting
        // null to Boolean throws, so the fragment must be created through newInstance.
        val isShortType: Boolean = arguments?.getSerializable(SHORT_TYPE_KEY) as Boolean
        SpecialMenuNewOrderDialogComponent.init(applicationProvider, isShortType).inject(this)
    }

    override fun onStart() {
        super.onStart()
        dialog?.setCanceledOnTouchOutside(false)
        // The dialog window exists by onStart. Its width is set to match the parent and its height
        // to wrap the content.
        dialog!!.window!!.let {
            val params = it.attributes
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            // Writing the attributes back is what applies the new size to the window.
            dialog!!.window!!.attributes = params
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : Dialog(requireActivity(), theme) {
            override fun onBackPressed() {
                // Ignore back
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The listeners are read from the companion here, so a setter called after onCreate does
        // not reach the presenter.
        presenter.setClearCartListener(clearCartListener)
        presenter.setCompleteCurrentOrderListener(completeCurrentOrderListener)
        presenter.setCancelListener(cancelListener)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (activity?.isChangingConfigurations != true) {
            clearCartListener = null
            completeCurrentOrderListener = null
            cancelListener = null
        }
    }

    override fun getLayoutId() = R.layout.fragment_special_menu_new_order

    companion object {
        private const val SHORT_TYPE_KEY = "SHORT_TYPE_KEY"
        /**
         * These are static, so a later setter call replaces the listener for every instance, and
         * it is kept until replaced or until the dialog is finally destroyed.
         */
        private var clearCartListener: (() -> Unit)? = null
        private var completeCurrentOrderListener: (() -> Unit)? = null
        private var cancelListener: (() -> Unit)? = null

        fun newInstance(shortType: Boolean): SpecialMenuNewOrderDialogFragment {
            val fragment = SpecialMenuNewOrderDialogFragment()

            val bundle = Bundle().apply {
                putBoolean(SHORT_TYPE_KEY, shortType)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * This is an instance method, but it writes the shared companion field.
     */
    fun setClearCartListener(listener: () -> Unit) {
        clearCartListener = listener
    }

    fun setCompleteCurrentOrderListener(listener: () -> Unit) {
        completeCurrentOrderListener = listener
    }

    fun setCancelListener(listener: () -> Unit) {
        cancelListener = listener
    }
}
