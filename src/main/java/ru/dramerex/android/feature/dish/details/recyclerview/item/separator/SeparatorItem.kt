/*
 * A bare View subclass with no drawing or state of its own; @JvmOverloads generates the
 * constructors used when inflating from XML.
 */
package ru.dramerex.android.feature.dish.details.recyclerview.item.separator

import android.content.Context
import android.util.AttributeSet
import android.view.View

class SeparatorItem @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attributeSet, defStyleAttr)
