// Stand-in for the map SDK's map view (not served): draws a plain placeholder in the map theme's
// loading colour, gives its map to getMapAsync and turns a tap into TouchEventsObserver.onTap.
package ru.alneria.sdk.map

import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import kotlin.math.hypot
import ru.alneria.sdk.DGis
import ru.alneria.sdk.ScreenPoint
import ru.alneria.sdk.defaultExecutor

class MapView @JvmOverloads constructor(
    context: android.content.Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {
    private val options = if (attrs != null) MapOptions.fromAttributes(context, attrs) else MapOptions()
    private var map: Map? = null
    private var touchEventsObserver: TouchEventsObserver? = null
    private var downX = 0f
    private var downY = 0f

    /** The stand-in recognizes taps by itself and has no gesture manager. */
    val gestureManager: GestureManager? = null

    init {
        setBackgroundColor((options.mapTheme ?: MapTheme.defaultTheme).loadingBackground.argb)
    }

    /** Hands the view's map to [callback] on the SDK's executor; the map is made on the first call. */
    fun getMapAsync(callback: (Map) -> Unit) {
        val ready = map ?: Map(DGis.context(), options).also {
            map = it
            it.density = resources.displayMetrics.density
            it.width = width
            it.height = height
        }
        defaultExecutor.execute { callback(ready) }
    }

    fun setTouchEventsObserver(observer: TouchEventsObserver?) {
        touchEventsObserver = observer
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        map?.width = w
        map?.height = h
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
            }
            MotionEvent.ACTION_UP -> {
                // A touch that ends where it began, within the touch slop, is a tap.
                if (hypot(event.x - downX, event.y - downY) <= ViewConfiguration.get(context).scaledTouchSlop) {
                    touchEventsObserver?.onTap(ScreenPoint(event.x, event.y))
                }
            }
        }
        return true
    }
}
