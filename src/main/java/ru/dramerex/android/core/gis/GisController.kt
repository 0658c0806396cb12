/*
 * Starts the 2GIS SDK while the object is being constructed and hands out the resulting SDK context
 * as context. Its helpers act on whatever map the caller passes in. Property
 * initializers run from top to bottom, so keyPatch must stay declared above context, which reads
 * it.
 */
package ru.dramerex.android.core.gis

import javax.inject.Inject
import ru.dramerex.android.core.android.application.DramerexApplication
import ru.dramerex.android.core.android.build.BuildWrapper
import ru.alneria.sdk.Context
import ru.alneria.sdk.DGis
import ru.alneria.sdk.PersonalDataCollectionConsent
import ru.alneria.sdk.coordinates.GeoPoint
import ru.alneria.sdk.map.CameraPosition
import ru.alneria.sdk.map.Map
import ru.alneria.sdk.map.MyLocationMapObjectSource
import ru.alneria.sdk.map.Zoom
import ru.alneria.sdk.platform.HttpOptions
import ru.alneria.sdk.platform.KeyFromAsset
import ru.alneria.sdk.platform.KeySource
import ru.alneria.sdk.platform.LogLevel
import ru.alneria.sdk.platform.LogOptions

class GisController @Inject constructor(
    app: DramerexApplication,
) {

    /**
     * Staging builds load the test key asset, and every other build loads the prod key.
     */
    private val keyPatch: String =
        if (BuildWrapper().isStagingBuild) {
            "test/dgissdk.key"
        } else {
            "prod/dgissdk.key"
        }
    val context: Context = DGis.initialize(
        appContext = app,
        httpOptions = HttpOptions(enableAgreementVerification = true),
        logOptions = LogOptions(LogLevel.VERBOSE),
        keySource = KeySource(KeyFromAsset(keyPatch)),
        dataCollectConsent = PersonalDataCollectionConsent.GRANTED,
    )

    /**
     * Holds the most recently created location source so the next call can remove it.
     */
    private var myLocationMapSource: MyLocationMapObjectSource? = null

    /**
     * Each call first removes the earlier source from the given map and then adds a fresh one.
     * Repeated calls on the same map therefore leave a single location source.
     */
    fun displayUserLocation(map: Map) {
        myLocationMapSource?.let { map.removeSource(it) }
        myLocationMapSource = MyLocationMapObjectSource(context)
        map.addSource(myLocationMapSource!!)
    }

    /**
     * Moves the camera to a fixed point at zoom level 11.
     */
    fun centerToMoscow(map: Map) {
        val position = CameraPosition(
            point = GeoPoint(55.751244, 37.618423),
            zoom = Zoom(11f)
        )
        map.camera.move(position)
    }
}
