// Stand-in for the budiyev code scanner's preview view (not served): the camera is a device, so this is a plain placeholder View that knows its scanner.
package com.budiyev.android.codescanner

import android.content.Context
import android.util.AttributeSet
import android.view.View

class CodeScannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    /** The scanner made for this view, which takes the frames to decode. */
    var codeScanner: CodeScanner? = null
        internal set
}
