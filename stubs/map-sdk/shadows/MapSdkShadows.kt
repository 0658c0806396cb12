/*
 * Stand-in for the map SDK's native renderer (libdgismap, not rebuilt): Robolectric shadows of the
 * native entry points that the app reaches, compiled with the tests (pom.xml) and registered for
 * every test and the start command in robolectric.properties, with ru.alneria.sdk instrumented
 * (which also makes its System.loadLibrary a no-op). They keep what the code gives them (the SDK
 * context, the camera's position and state, polygon contours, marker images) and answer from that;
 * the map itself (objects, hit tests) is the Kotlin stand-in in stubs/map-sdk/ru. Natives not
 * shadowed here answer Robolectric's default (nothing, null or 0).
 */
package stubs.mapsdk

import android.os.Handler
import android.os.Looper
import java.util.EnumSet
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicLong
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import ru.alneria.sdk.Channel
import ru.alneria.sdk.Context
import ru.alneria.sdk.Duration
import ru.alneria.sdk.Future
import ru.alneria.sdk.PersonalDataCollectionConsent
import ru.alneria.sdk.SystemMemoryManager
import ru.alneria.sdk.VendorAppInfo
import ru.alneria.sdk.coordinates.Bearing
import ru.alneria.sdk.coordinates.GeoPoint
import ru.alneria.sdk.map.BaseCamera
import ru.alneria.sdk.map.Camera
import ru.alneria.sdk.map.CameraAnimatedMoveResult
import ru.alneria.sdk.map.CameraAnimationType
import ru.alneria.sdk.map.CameraChange
import ru.alneria.sdk.map.CameraChangeReason
import ru.alneria.sdk.map.CameraPosition
import ru.alneria.sdk.map.CameraState
import ru.alneria.sdk.map.CameraTransactionGuard
import ru.alneria.sdk.map.GlobalMapOptions
import ru.alneria.sdk.map.Image
import ru.alneria.sdk.map.ImageLoader
import ru.alneria.sdk.map.Polygon
import ru.alneria.sdk.map.PolygonOptions
import ru.alneria.sdk.map.Tilt
import ru.alneria.sdk.map.Zoom
import ru.alneria.sdk.platform.AudioDriver
import ru.alneria.sdk.platform.HttpClient
import ru.alneria.sdk.platform.HttpOptions
import ru.alneria.sdk.platform.KeySource
import ru.alneria.sdk.platform.LogOptions
import ru.alneria.sdk.platform.StorageOptions
import ru.alneria.sdk.platform.VendorConfig

/** Handles for objects made by a static native constructor, until their Kotlin object takes them. */
private val nextHandle = AtomicLong()

/** The SDK context (Global.kt's `$createContext`): a plain one; the key is not checked here. */
@Implements(className = "ru.alneria.sdk.Global")
class ShadowGlobal {
    companion object {
        @JvmStatic
        @Implementation
        fun `$createContext`(
            applicationContext: Any,
            appInfo: VendorAppInfo,
            httpClient: HttpClient?,
            audioDriver: AudioDriver?,
            httpOptions: HttpOptions,
            storageOptions: StorageOptions,
            logOptions: LogOptions,
            vendorConfig: VendorConfig,
            keySource: KeySource,
            dataCollectionConsent: PersonalDataCollectionConsent,
            globalMapOptions: GlobalMapOptions,
        ): Context = Context(nextHandle.incrementAndGet())
    }
}

/** The low-memory hook's manager; with no native memory, reduceMemoryUsage has nothing to free. */
@Implements(SystemMemoryManager::class)
class ShadowSystemMemoryManager {
    companion object {
        @JvmStatic
        @Implementation
        fun instance(context: Context): SystemMemoryManager = SystemMemoryManager(nextHandle.incrementAndGet())
    }
}

/** The camera's position, and the changes it reports on its changed channel. */
@Implements(BaseCamera::class)
open class ShadowBaseCamera {
    private var position = CameraPosition(GeoPoint(0.0, 0.0), Zoom(0f))
    private val observers = mutableListOf<Pair<Executor, (CameraChange) -> Unit>>()

    @Implementation
    protected fun _position(): CameraPosition = position

    @Implementation
    protected fun _setPosition(value: CameraPosition) {
        position = value
        notifyChanged(CameraChangeReason.POSITION)
    }

    @Implementation
    protected fun _changed(): Channel<CameraChange> = object : Channel<CameraChange> {
        override fun connect(executor: Executor, callback: (CameraChange) -> Unit): AutoCloseable {
            val observer = executor to callback
            synchronized(observers) { observers.add(observer) }
            return AutoCloseable { synchronized(observers) { observers.remove(observer) } }
        }
    }

    @Implementation
    protected fun `$startTransaction`(): CameraTransactionGuard = CameraTransactionGuard(0L)

    protected fun notifyChanged(reason: CameraChangeReason) {
        val change = CameraChange(EnumSet.of(reason))
        synchronized(observers) { observers.toList() }.forEach { (executor, callback) ->
            executor.execute { callback(change) }
        }
    }
}

/**
 * A move the code asks for is a flight of its time: the camera FLYs, at the target at once, and is
 * FREE again (the move's Future done) when the time has passed on the main looper's clock.
 */
@Implements(Camera::class)
class ShadowCamera : ShadowBaseCamera() {
    private var state = CameraState.FREE
    private val mainHandler = Handler(Looper.getMainLooper())

    @Implementation
    protected fun _state(): CameraState = state

    @Implementation
    protected fun move(
        position: CameraPosition,
        time: Duration,
        animationType: CameraAnimationType,
    ): Future<CameraAnimatedMoveResult> {
        setState(CameraState.FLY)
        _setPosition(position)
        val result = Future<CameraAnimatedMoveResult>()
        mainHandler.postDelayed({
            setState(CameraState.FREE)
            result.complete(CameraAnimatedMoveResult())
        }, time.inMilliseconds)
        return result
    }

    @Implementation
    protected fun move(
        point: GeoPoint,
        zoom: Zoom,
        tilt: Tilt,
        bearing: Bearing,
        time: Duration,
        animationType: CameraAnimationType,
    ): Future<CameraAnimatedMoveResult> = move(CameraPosition(point, zoom, tilt, bearing), time, animationType)

    private fun setState(value: CameraState) {
        if (state == value) return
        state = value
        notifyChanged(CameraChangeReason.STATE)
    }
}

/** A polygon keeps the contours and user data of its options. */
@Implements(Polygon::class)
class ShadowPolygon {
    @RealObject
    private lateinit var realPolygon: Polygon
    private var contours: List<List<GeoPoint>> = emptyList()

    @Implementation
    protected fun __constructor__(nativePtr: Long) {
        val options = created.remove(nativePtr) ?: return
        contours = options.contours
        realPolygon.userData = options.userData
    }

    @Implementation
    protected fun _contours(): List<List<GeoPoint>> = contours

    @Implementation
    protected fun _setContours(value: List<List<GeoPoint>>) {
        contours = value
    }

    companion object {
        private val created = ConcurrentHashMap<Long, PolygonOptions>()

        @JvmStatic
        @Implementation
        fun _constructor(options: PolygonOptions): Long =
            nextHandle.incrementAndGet().also { created[it] = options }
    }
}

/** An image keeps its loader; [loader] gives its picture. */
@Implements(Image::class)
class ShadowImage {
    var loader: ImageLoader? = null
        private set

    @Implementation
    protected fun __constructor__(nativePtr: Long) {
        loader = created.remove(nativePtr)
    }

    companion object {
        private val created = ConcurrentHashMap<Long, ImageLoader>()

        @JvmStatic
        @Implementation
        fun _constructor(context: Context, loader: ImageLoader): Long =
            nextHandle.incrementAndGet().also { created[it] = loader }
    }
}
