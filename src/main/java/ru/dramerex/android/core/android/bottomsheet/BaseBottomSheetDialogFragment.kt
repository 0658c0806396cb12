/*
 * Base bottom sheet that runs its content through an MVP pair of view and presenter supplied by
 * dependency injection. onCreate injects the presenter and view through the subclass's inject hook
 * and registers the fragment with the application. setupDialog inflates the subclass layout into
 * the dialog and binds view and presenter through an MvpDelegate, which then receives activity and
 * permission results. onCreateDialog makes the sheet open fully expanded. onDestroy removes the
 * registration made in onCreate.
 */
package ru.dramerex.android.core.android.bottomsheet

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import javax.inject.Inject
import ru.dramerex.android.R
import ru.dramerex.android.core.android.application.ApplicationProvider
import ru.dramerex.android.core.android.application.DramerexApplication
import ru.dramerex.android.core.android.mvp.delegate.MvpDelegate
import ru.dramerex.android.core.android.mvp.presenter.IPresenter
import ru.dramerex.android.core.android.mvp.view.IView

abstract class BaseBottomSheetDialogFragment<VIEW : IView<in PRESENTER>, PRESENTER : IPresenter> :
    BottomSheetDialogFragment() {

    /**
     * Assigned only in setupDialog, so the result callbacks below need the dialog to have been set
     * up first.
     */
    private lateinit var mvpDelegate: MvpDelegate<VIEW, PRESENTER>

    @Inject
    lateinit var presenter: PRESENTER

    @Inject
    lateinit var mvpView: VIEW

    @LayoutRes
    protected abstract fun getLayoutId(): Int

    protected abstract fun inject(applicationProvider: ApplicationProvider)

    /**
     * Runs before the dialog is built, so presenter and mvpView are injected by the time
     * setupDialog reads them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val application = requireActivity().application as DramerexApplication
        inject(application.applicationProvider)
        // Paired with unsubscribe in onDestroy, so the registration lasts exactly as long as the
        // fragment.
        DramerexApplication.self.subscribe(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        DramerexApplication.self.unsubscribe(this)
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)

        // Inflated with no parent because the dialog, not a container view, becomes its owner
        // through setContentView.
        val view = View.inflate(requireActivity(), getLayoutId(), null)
        dialog.setContentView(view)

        mvpDelegate = MvpDelegate(mvpView, presenter)
        mvpDelegate.attachView(view, this)
    }

    /**
     * Forwards results to the delegate without calling super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        mvpDelegate.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        mvpDelegate.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * The sheet container exists only once the dialog is shown, so the behavior is adjusted in the
     * show listener rather than here.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        dialog.setOnShowListener {
            val view =
                dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
            val behavior = BottomSheetBehavior.from(view)
            // With skipCollapsed, dragging down hides the sheet instead of stopping at the peek
            // height.
            behavior.skipCollapsed = true
            BottomSheetBehavior.from(view).state =
                BottomSheetBehavior.STATE_EXPANDED
        }

        return dialog
    }
}
