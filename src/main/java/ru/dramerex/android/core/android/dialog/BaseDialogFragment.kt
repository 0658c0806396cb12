/*
 * Base dialog fragment that runs its content through an MVP pair of view and presenter supplied by
 * dependency injection. onCreate injects both through the subclass's inject hook before the dialog
 * is built. setupDialog inflates the subclass layout and binds view and presenter through an
 * MvpDelegate. Activity and permission results are then forwarded to that delegate. Unlike the
 * bottom sheet base, this fragment does not register with the application.
 */
package ru.dramerex.android.core.android.dialog

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment
import javax.inject.Inject
import ru.dramerex.android.core.android.application.ApplicationProvider
import ru.dramerex.android.core.android.application.DramerexApplication
import ru.dramerex.android.core.android.mvp.delegate.MvpDelegate
import ru.dramerex.android.core.android.mvp.presenter.IPresenter
import ru.dramerex.android.core.android.mvp.view.IView

abstract class BaseDialogFragment<VIEW : IView<in PRESENTER>, PRESENTER : IPresenter> :
    DialogFragment() {

    /**
     * Assigned only in setupDialog, so the forwarding callbacks need the dialog to exist first.
     */
    private lateinit var mvpDelegate: MvpDelegate<VIEW, PRESENTER>

    @Inject
    lateinit var presenter: PRESENTER

    @Inject
    lateinit var view: VIEW

    @LayoutRes
    protected abstract fun getLayoutId(): Int

    protected abstract fun inject(applicationProvider: ApplicationProvider)

    /**
     * Injection has to finish here, because setupDialog reads presenter and view when the dialog
     * is built after onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val application = requireActivity().application as DramerexApplication
        inject(application.applicationProvider)
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)

        // The local view shadows the injected field; it is the inflated layout handed to
        // attachView.
        val view = View.inflate(requireActivity(), getLayoutId(), null)
        dialog.setContentView(view)

        mvpDelegate = MvpDelegate(this.view, presenter)
        mvpDelegate.attachView(view, this)
    }

    /**
     * Results go only to the delegate; super is not called.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        mvpDelegate.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // The base handling runs first, then the delegate receives the same arguments.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        mvpDelegate.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
}
