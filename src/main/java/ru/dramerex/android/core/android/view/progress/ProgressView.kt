/*
 * A loading overlay: a centred spinner over a translucent background that takes the touches
 * beneath it while shown. The spinner's colour follows the mode.
 */
package ru.dramerex.android.core.android.view.progress

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import ru.dramerex.android.R
import ru.dramerex.android.service.dto.DramerexMode

class ProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), IProgressView {

    private val progressBar = ProgressBar(context).apply { isIndeterminate = true }

    init {
        addView(progressBar, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        setBackgroundColor(ContextCompat.getColor(context, R.color.progress_view_background))
        isClickable = true
        isFocusable = true
        setMode(DramerexMode.Regular)
    }

    override fun showProgress() {
        visibility = VISIBLE
    }

    override fun hideProgress() {
        visibility = GONE
    }

    fun setMode(mode: DramerexMode) {
        val color = when (mode) {
            DramerexMode.BezTarelok -> R.color.progress_view_bez_tarelok
            else -> R.color.progress_view_regular
        }
        progressBar.indeterminateTintList = ColorStateList.valueOf(ContextCompat.getColor(context, color))
    }

    /**
     * For a progress view inside a bottom sheet: an opaque background in the sheet's colour.
     */
    fun setBottomsheetBackground() {
        setBackgroundColor(ContextCompat.getColor(context, R.color.progress_view_bottomsheet_background))
    }
}
