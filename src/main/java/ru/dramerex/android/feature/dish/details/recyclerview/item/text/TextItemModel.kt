/*
 * Data for one text row, holding plain or spanned text plus flags for italics, comment background
 * and the more button, and an optional style resource.
 */
package ru.dramerex.android.feature.dish.details.recyclerview.item.text

import android.text.Spanned
import androidx.annotation.StyleRes
import ru.dramerex.android.R
import ru.dramerex.android.core.android.recyclerview.BaseItemModel

data class TextItemModel(
    val text: String?,
    val spanned: Spanned? = null,
    val isItalics: Boolean = false,
    val showCommentBg: Boolean = false,
    @StyleRes val textAppearance: Int? = null,
    val showMoreButton: Boolean = false
) : BaseItemModel {

    override val layoutId: Int
        get() = R.layout.text_item
}
