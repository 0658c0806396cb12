/*
 * Keeps one gesture recognition engine for the attached map and rebuilds it whenever the map or
 * the chosen engine kind changes. A stored initializer lambda records whether the built-in
 * recognizer or a caller-supplied engine is wanted. The use methods replace that lambda, and
 * attachToMap runs it, so an engine chosen before attaching is only created on attach. Each
 * initializer closes the previous engine and seeds the new one with the camera's current device
 * PPI, and the subscription made in attachToMap forwards later PPI changes. detachFromMap drops
 * the map, the subscription and the engine.
 */
package ru.alneria.sdk.map

/**
 * Управляет движком распознавания жестов, привязанным к карте.
 */
class MapGestureRecognitionManager {
    /**
     * Null until attachToMap and again after detachFromMap; while it is null, no initializer runs
     * and no engine exists.
     */
    private var map: Map? = null
    /**
     * Subscription to the camera's device PPI changes, closed by detachFromMap.
     */
    private var connection: AutoCloseable? = null
    /**
     * Starts as the built-in recognizer, so attaching without calling either use method yields the
     * default engine.
     */
    private var gestureRecognitionEngineInitializer: (map: Map) -> Unit =
        makeDefaultEngineInitializer()

    /**
     * Null whenever no map is attached; each initializer run replaces it with a new adapter
     * instead of reusing the old one.
     */
    var gestureRecognitionEngine: MapGestureRecognitionEngineAdapter? = null
        private set

    val gestureManager: GestureManager?
        get() = gestureRecognitionEngine?.gestureManager()

    /**
     * The value is kept even while no engine exists, so the default initializer can copy it onto
     * each engine it creates.
     */
    var touchEventsObserver: TouchEventsObserver? = null
        set(value) {
            field = value
            gestureRecognitionEngine?.let {
                // Clears any partially recognized gesture before the new observer takes over.
                it.resetRecognitionState()
                it.setTouchEventsObserver(value)
            }
        }

    /**
     * The map may not be attached yet; in that case only the choice is stored, and the engine is
     * built on attachToMap.
     */
    fun useDefaultGestureRecognitionEngine() {
        gestureRecognitionEngineInitializer = makeDefaultEngineInitializer()
        initializeGestureRecognitionEngine()
    }

    /**
     * The caller's engine is wrapped together with a MapEventProcessor for the current map, and it
     * is rebuilt on every attach while this choice stands.
     */
    fun useCustomGestureRecognitionEngine(
        customGestureRecognitionEngine: MapGestureRecognitionEngine,
    ) {
        gestureRecognitionEngineInitializer =
            makeCustomEngineInitializer(customGestureRecognitionEngine)
        initializeGestureRecognitionEngine()
    }

    fun attachToMap(map: Map) {
        this.map = map
        connection?.close()
        // The camera handle is only held inside use while the subscription is built; the
        // subscription itself is kept in connection.
        connection = map.camera.use {
            // The callback reads gestureRecognitionEngine when it fires, so PPI updates always
            // reach whichever engine is current, and none are sent while it is null.
            it.statefulChanges(CameraChangeReason.DEVICE_PPI) { map.camera.devicePpi }.connect { ppi ->
                gestureRecognitionEngine?.onDevicePpiChanged(ppi)
            }
        }
        // Runs after map is set, because the initializer is skipped while map is null.
        initializeGestureRecognitionEngine()
    }

    fun detachFromMap() {
        map = null
        connection?.close()
        closeEngine()
    }

    /**
     * Clearing the field after close stops gestureManager and the PPI callback from reaching a
     * closed engine.
     */
    private fun closeEngine() {
        gestureRecognitionEngine?.close()
        gestureRecognitionEngine = null
    }

    private fun makeDefaultEngineInitializer(): (map: Map) -> Unit = { map ->
        closeEngine()
        // Since gestureRecognitionEngineInitializer can only be invoked when map is available
        // we hope map.camera is available then too
        gestureRecognitionEngine = DefaultMapGestureRecognitionEngineAdapter(
            MapGestureRecognizer(map)
        ).also { newRecognitionEngine ->
            newRecognitionEngine.setTouchEventsObserver(touchEventsObserver)
            // The PPI subscription can only forward to an engine that already exists, so a newly
            // built engine is given the current value here.
            newRecognitionEngine.onDevicePpiChanged(
                map.camera.use {
                    it.devicePpi
                }
            )
        }
    }

    private fun makeCustomEngineInitializer(
        customGestureRecognitionEngine: MapGestureRecognitionEngine,
    ): (map: Map) -> Unit = { map ->
        closeEngine()
        // Since gestureRecognitionEngineInitializer can only be invoked when map is available
        // we hope map.camera is available then too
        gestureRecognitionEngine = CustomGestureRecognitionEngineAdapter(
            MapEventProcessor(map),
            customGestureRecognitionEngine,
        ).also { newRecognitionEngine ->
            newRecognitionEngine.onDevicePpiChanged(
                map.camera.use {
                    it.devicePpi
                }
            )
        }
    }

    /**
     * The stored initializer receives the attached map, and it does nothing when no map is
     * attached.
     */
    private fun initializeGestureRecognitionEngine() {
        map?.let(gestureRecognitionEngineInitializer)
    }
}
