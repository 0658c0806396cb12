/*
 * Map control that inflates a location button and, once attached, binds it to a
 * MyLocationControlModel. The model's channels drive the button's enabled flag and image level,
 * and clicks are forwarded to onClicked. The model and both subscriptions are collected and then
 * closed together when the control is detached.
 */
package ru.alneria.sdk.map

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageButton
import ru.alneria.sdk.R

/** @suppress */
public class MyLocationControl @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    MapControl(context, attrs, defStyle) {

    /**
     * Filled by attachToMap and emptied by detachFromMap, so every attach needs a matching detach,
     * or the model and its subscriptions stay open.
     */
    private val closeables = mutableListOf<AutoCloseable>()

    init {
        FrameLayout.inflate(context, R.layout.dgis_my_location_control, this)
    }

    override fun attachToMap(map: Map) {
        val viewModel = MyLocationControlModel(map)
        closeables.add(viewModel)
        val button: ImageButton = findViewById(R.id.dgis_my_location)!!
        closeables.add(viewModel.isEnabledChannel.connect { enabled ->
            button.isEnabled = enabled
        })
        closeables.add(viewModel.followStateChannel.connect { state ->
            // Switch the button icon to the current follow state
            button.setImageLevel(state.ordinal)
        })
        button.setOnClickListener {
            viewModel.onClicked()
        }
    }

    override fun detachFromMap(map: Map) {
        val button: ImageButton = findViewById(R.id.dgis_my_location)!!
        button.setOnClickListener(null)
        closeables.forEach { it.close() }
        closeables.clear()
    }
}
