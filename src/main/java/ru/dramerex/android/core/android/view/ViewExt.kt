/*
 * View helpers: lazy child lookup, visibility from a flag, dp to pixels, and animated changes.
 */
package ru.dramerex.android.core.android.view

import android.content.Context
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import ru.dramerex.android.core.android.mvp.view.BaseView

/**
 * The child is looked up on first access, which must come after the layout is inflated.
 */
fun <T : View> bind(view: View, @IdRes idRes: Int): Lazy<T> =
    lazy(LazyThreadSafetyMode.NONE) { view.findViewById<T>(idRes)!! }

fun <T : View> View.bind(@IdRes idRes: Int): Lazy<T> = bind(this, idRes)

/**
 * True shows the view, false removes it from the layout.
 */
fun View.setVisibility(isVisible: Boolean) {
    visibility = if (isVisible) View.VISIBLE else View.GONE
}

fun dip2px(context: Context, dp: Float): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)

fun Context.dip2px(dp: Float): Float = dip2px(this, dp)

fun View.dip2px(dp: Float): Float = dip2px(context, dp)

fun BaseView<*>.dip2px(dp: Float): Float = dip2px(context, dp)

/**
 * Changes made in block are animated over duration milliseconds.
 */
fun ViewGroup.doWithAutoTransition(duration: Long, block: () -> Unit) {
    TransitionManager.beginDelayedTransition(this, AutoTransition().setDuration(duration))
    block()
}
