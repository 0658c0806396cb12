/*
 * Holds the settings used to create a map view. Most fields start as null, and the position starts
 * at point (0, 0) with zoom 0. fromAttributes builds an instance from a view's XML attributes and
 * uses the initial defaults as fallbacks. The renderMode setter has a side effect on maxFps, so
 * the order of assignments matters. If renderMode is set to TEXTURE while maxFps is null, maxFps
 * becomes 60, and a later maxFps assignment overrides that value.
 */
package ru.alneria.sdk.map

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.res.getStringOrThrow
import ru.alneria.sdk.Color
import ru.alneria.sdk.DGis
import ru.alneria.sdk.File
import ru.alneria.sdk.R
import ru.alneria.sdk.coordinates.Bearing
import ru.alneria.sdk.coordinates.GeoPoint

/**
 * Опции для создания MapView.
 */
class MapOptions {
    /** Начальная позиция на карте. см. [CameraPosition]. */
    var position: CameraPosition =
        CameraPosition(
            point = GeoPoint(0.0, 0.0),
            zoom = Zoom(0.0f),
        )

    /** Список источников данных карты  */
    var sources: List<Source>? = null

    /** Файл стиля карты */
    var styleFile: File? = null

    @PublishedApi
    internal val mapAttributes: MutableMap<String, AttributeValue> = mutableMapOf()

    /** Коэффициент размера шрифта иконочного шрифта. */
    var fontIconSizeMultiplier: Float? = null

    /** Настройка отступов copyright. */
    var copyrightInsetsSides: Int? = null

    /** Ограничение частоты рендеринга кадров */
    var maxFps: Fps? = null

    /** Ограничение частоты рендеринга кадров в режиме "энергосбережения" */
    var powerSavingMaxFps: Fps? = null

    /** Пресет качества графики. */
    var graphicsPreset: GraphicsPreset? = null

    /** Возвращает RenderMode, использованный для отображения вью */
    var renderMode: MapRenderMode = MapRenderMode.SURFACE
        set(value) {
            field = value

            // Example: if maxFps is already Fps(30), switching to TEXTURE keeps 30. Switching back
            // to SURFACE does not clear a 60 set here.
            if (value == MapRenderMode.TEXTURE && maxFps == null) {
                maxFps = Fps(60)
            }
        }

    /**
     * Set either by setTheme or by the dgis_theme attribute; null means no theme was chosen
     * through these options.
     */
    internal var mapTheme: MapTheme? = null

    public companion object {
        @JvmStatic
        fun fromAttributes(context: Context, attrs: AttributeSet): MapOptions {
            val mapOptions = MapOptions()
            // Destructures the default position so that each attribute falls back to the initial
            // value: point (0, 0), zoom 0, and CameraPosition's own tilt and bearing defaults.
            val (targetPoint, zoom, tilt, bearing) = mapOptions.position
            // This TypedArray is recycled just before returning, after every attribute has been
            // read from it.
            val carMap = context.theme.obtainStyledAttributes(attrs, R.styleable.DGisMapView, 0, 0)

            // Coordinates are read as Float and widened to Double, so they keep only Float
            // precision, about seven significant digits.
            val cameraTargetLat =
                carMap.getFloat(
                    R.styleable.DGisMapView_dgis_cameraTargetLat,
                    targetPoint.latitude.value.toFloat(),
                )
            val cameraTargetLng =
                carMap.getFloat(
                    R.styleable.DGisMapView_dgis_cameraTargetLng,
                    targetPoint.longitude.value.toFloat(),
                )
            val target = GeoPoint(cameraTargetLat.toDouble(), cameraTargetLng.toDouble())
            val cameraZoom = carMap.getFloat(R.styleable.DGisMapView_dgis_cameraZoom, zoom.value)
            val cameraTilt = carMap.getFloat(R.styleable.DGisMapView_dgis_cameraTilt, tilt.value)
            val cameraBearing =
                carMap.getFloat(R.styleable.DGisMapView_dgis_cameraBearing, bearing.value.toFloat())
            // Every camera field is replaced, and an absent attribute yields the default value
            // destructured above.
            val changedCameraPosition =
                ru.alneria.sdk.map.CameraPosition(
                    point = target,
                    zoom = Zoom(cameraZoom),
                    tilt = Tilt(cameraTilt),
                    bearing = Bearing(cameraBearing.toDouble()),
                )
            mapOptions.position = changedCameraPosition

            // The hasValue check keeps the option null when the attribute is absent, instead of
            // storing the 1.0f fallback.
            if (carMap.hasValue(R.styleable.DGisMapView_dgis_fontIconSizeMultiplier)) {
                mapOptions.fontIconSizeMultiplier =
                    carMap.getFloat(R.styleable.DGisMapView_dgis_fontIconSizeMultiplier, 1.0f)
            }

            if (carMap.hasValue(R.styleable.DGisMapView_dgis_copyrightInsetsSides)) {
                mapOptions.copyrightInsetsSides =
                    carMap.getInt(R.styleable.DGisMapView_dgis_copyrightInsetsSides, 0)
            }

            // getString returns null when the attribute is absent, and then styleFile stays null;
            // the asset is opened through DGis.context(), not the context passed in.
            val style = carMap.getString(R.styleable.DGisMapView_dgis_styleAsset)

            style?.let { file ->
                mapOptions.styleFile = File.fromAsset(DGis.context(), file)
            }

            // -1 marks an absent value and keeps the current mode (SURFACE). Otherwise the integer
            // indexes MapRenderMode.values(), so 0 picks the first constant. Assignment goes
            // through the setter, so TEXTURE also sets maxFps to 60 because maxFps is still null
            // here.
            mapOptions.renderMode =
                carMap.getInt(R.styleable.DGisMapView_dgis_renderMode, -1).let { renderMode ->
                    when {
                        renderMode < 0 -> mapOptions.renderMode
                        else -> MapRenderMode.values()[renderMode]
                    }
                }

            if (carMap.hasValue(R.styleable.DGisMapView_dgis_theme)) {
                // Throws if the attribute holds something other than a string.
                val theme = carMap.getStringOrThrow(R.styleable.DGisMapView_dgis_theme)

                // A second TypedArray reads android:background from the same attribute set, and
                // that value becomes the loading background color.
                val loadingBackgroundAttrs = context.theme.obtainStyledAttributes(
                    attrs,
                    intArrayOf(android.R.attr.background),
                    0,
                    0
                )

                // Without a background attribute, the name "night" takes the default dark theme's
                // loading color, and any other name takes the default theme's color.
                val loadingColor = loadingBackgroundAttrs.getColor(
                    0,
                    if (theme == "night") MapTheme.defaultDarkTheme.loadingBackground.argb
                    else MapTheme.defaultTheme.loadingBackground.argb
                )

                val loadingBackground = Color(loadingColor)

                loadingBackgroundAttrs.recycle()

                mapOptions.mapTheme = MapTheme(name = theme, loadingBackground = loadingBackground)
            }

            carMap.recycle()
            return mapOptions
        }
    }

    /**
     * Устанавливает тему для карты.
     *
     * С помощью MapTheme можно изменить фон представления карты, когда она находится в
     * состоянии загрузки.
     * @see MapTheme
     */
    public fun setTheme(theme: MapTheme) {
        // Replaces any theme set by fromAttributes.
        this.mapTheme = theme
    }
}
