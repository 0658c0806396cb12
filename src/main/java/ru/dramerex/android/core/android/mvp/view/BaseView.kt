/*
 * Base class for MVP views. It keeps the root view and presenter passed to onViewBinded, and every
 * other helper works through that root: reading resources, finding child views, running
 * transitions and showing snackbars. onViewBinded must therefore run before any other member is
 * used, because rootView is lateinit and context is read from it. Both snackbar helpers store
 * their bar in one shared field, so dismissSnackBar only affects the most recently shown one.
 */
package ru.dramerex.android.core.android.mvp.view

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import ru.dramerex.android.R
import ru.dramerex.android.core.android.mvp.presenter.IPresenter
import ru.dramerex.android.core.android.view.doWithAutoTransition

private const val DEFAULT_AUTO_TRANSITION_DURATION = 100L

abstract class BaseView<PRESENTER : IPresenter> : IView<PRESENTER> {

    protected lateinit var rootView: View
    lateinit var presenter: PRESENTER
        protected set

    /**
     * Holds only the latest snackbar, and each show call overwrites it; earlier bars are no longer
     * reachable from here.
     */
    private var snackBar: Snackbar? = null

    /**
     * Read from rootView on every access, so it throws UninitializedPropertyAccessException if
     * used before onViewBinded.
     */
    val context: Context
        get() = rootView.context

    override fun onViewBinded(rootView: View, presenter: PRESENTER) {
        this.rootView = rootView
        this.presenter = presenter
    }

    fun getString(resId: Int): String {
        return context.getString(resId)
    }

    fun getQuantityString(resId: Int, count: Int): String {
        return context.resources.getQuantityString(resId, count)
    }

    /**
     * The lookup is deferred until first access, which must come after onViewBinded. Because the
     * cast is unchecked, a wrong T only fails at that access with a ClassCastException. NONE skips
     * synchronization, so access should stay on a single thread.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> bind(@IdRes idRes: Int): Lazy<T> =
        lazy(LazyThreadSafetyMode.NONE) {
            rootView.findViewById<View>(idRes) as T
        }

    /**
     * The root view must be a ViewGroup or the cast throws; changes made inside block are animated
     * over duration milliseconds, 100 by default.
     */
    protected fun doWithAutoTransition(duration: Long = DEFAULT_AUTO_TRANSITION_DURATION, block: () -> Unit) {
        (rootView as ViewGroup).doWithAutoTransition(duration) {
            block()
        }
    }

    /**
     * The root view's context must itself be a FragmentActivity, otherwise the cast throws before
     * block runs.
     */
    fun getActivity(block: (FragmentActivity) -> Unit) {
        block(context as FragmentActivity)
    }

    @Suppress("SameParameterValue")
    fun showSnackBar(text: String, duration: Int = Snackbar.LENGTH_SHORT, textSize: Float? = null) {
        // The indefinite length set here is replaced by the caller's duration just before show,
        // after all the styling below is applied.
        this.snackBar = Snackbar.make(rootView, text, Snackbar.LENGTH_INDEFINITE)
        val snackViewLayout: View = snackBar!!.view
        // The cast assumes the bar's layout params are FrameLayout params and throws otherwise;
        // gravity and margins then pin the bar near the top, with margins in pixels.
        val layoutParams = snackViewLayout.layoutParams as (FrameLayout.LayoutParams)
        layoutParams.gravity = Gravity.TOP
        val topMargin = 200
        layoutParams.setMargins(50, topMargin, 50, 0)
        snackViewLayout.background = ContextCompat.getDrawable(context, R.drawable.bg_snackbar)
        this.snackBar?.animationMode = BaseTransientBottomBar.ANIMATION_MODE_FADE
        val textView = snackViewLayout.findViewById<View>(R.id.snackbar_text) as TextView
        textView.textAlignment = View.TEXT_ALIGNMENT_CENTER
        textView.setTextAppearance(R.style.snackBarTextAppearance)
        // A null textSize keeps the size from the text appearance, and a given value is read as
        // sp.
        textSize?.let { textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, it) }
        textView.maxHeight = 1000
        snackViewLayout.layoutParams = layoutParams
        this.snackBar?.duration = duration
        this.snackBar?.show()
    }

    @Suppress("SameParameterValue")
    fun showBottomSheetSnackBar(text: String, duration: Int = Snackbar.LENGTH_SHORT, textSize: Float? = null) {
        // Applies the same styling as showSnackBar, but expects CoordinatorLayout params, uses a
        // larger top margin and raises z before showing.
        this.snackBar = Snackbar.make(rootView, text, Snackbar.LENGTH_INDEFINITE)
        val snackViewLayout: View = snackBar!!.view
        val layoutParams = snackViewLayout.layoutParams as (CoordinatorLayout.LayoutParams)
        layoutParams.gravity = Gravity.TOP
        val topMargin = 400
        layoutParams.setMargins(50, topMargin, 50, 0)
        snackViewLayout.background = ContextCompat.getDrawable(context, R.drawable.bg_snackbar)
        this.snackBar?.animationMode = BaseTransientBottomBar.ANIMATION_MODE_FADE
        val textView = snackViewLayout.findViewById<View>(R.id.snackbar_text) as TextView
        textView.textAlignment = View.TEXT_ALIGNMENT_CENTER
        textView.setTextAppearance(R.style.snackBarTextAppearance)
        textSize?.let { textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize) }
        textView.maxHeight = 1000
        snackViewLayout.layoutParams = layoutParams
        this.snackBar?.duration = duration
        // Keep the snackbar above the bottom sheet
        this.snackBar?.view?.z = Float.MAX_VALUE
        this.snackBar?.show()
    }

    /**
     * Does nothing if no snackbar has been shown yet.
     */
    fun dismissSnackBar() {
        this.snackBar?.dismiss()
    }
}
