// Stand-in for the map SDK's search input view (not served): the view that the search layout's
// binding finds; a plain frame.
package ru.alneria.sdk.directory

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class SearchInputView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)
