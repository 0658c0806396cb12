@file:JvmName("MapGlobal")

package ru.alneria.sdk.map

import ru.alneria.sdk.ScreenSize
import ru.alneria.sdk.coordinates.Bearing
import ru.alneria.sdk.coordinates.Latitude
import ru.alneria.sdk.geometry.Geometry

/**
 * Вычисление позиции с заданным углом наклона и поворотом экрана, если таковые предпочтительны, для показа всех объектов.
 *
 * @param camera Экземпляр камеры.
 * @param objects Список map-объектов, которые должны поместиться на карте.
 * @param styleZoomToTiltRelation Ограничение наклона камеры на основе текущего
 * масштаба карты. По умолчанию - null.
 * @param screenArea Зона на экране для позиционирования. По умолчанию - null.
 * @param tilt Желаемый наклон. По умолчанию - null.
 * @param bearing Желаемый поворот. По умолчанию - null.
 * @param size Размер экрана для расчёта. По умолчанию - null.
 *
 * @return Экземпляр [CameraPosition].
 */
external fun calcPosition(
    camera: BaseCamera,
    objects: List<SimpleMapObject>,
    styleZoomToTiltRelation: StyleZoomToTiltRelation? = null,
    screenArea: Padding? = null,
    tilt: Tilt? = null,
    bearing: Bearing? = null,
    size: ScreenSize? = null
): CameraPosition

/**
 * Вычисление позиции с заданным углом наклона и поворотом экрана, если таковые предпочтительны, для заданной геометрии.
 *
 * @param camera Экземпляр камеры.
 * @param geometry Геометрия, которая должна поместиться на карте.
 * @param styleZoomToTiltRelation Ограничение наклона камеры на основе текущего
 * масштаба карты. По умолчанию - null.
 * @param screenArea Зона на экране для позиционирования. По умолчанию - null.
 * @param tilt Желаемый наклон. По умолчанию - null.
 * @param bearing Желаемый поворот. По умолчанию - null.
 * @param size Размер экрана для расчёта. По умолчанию - null.
 *
 * @return Экземпляр [CameraPosition].
 */
external fun calcPosition(
    camera: BaseCamera,
    geometry: Geometry,
    styleZoomToTiltRelation: StyleZoomToTiltRelation? = null,
    screenArea: Padding? = null,
    tilt: Tilt? = null,
    bearing: Bearing? = null,
    size: ScreenSize? = null
): CameraPosition

/**
 * Функция создания ограничений по умолчанию.
 */
external fun createDefaultMaxTiltRestriction(): StyleZoomToTiltRelation

/**
 * Функция создания зависимости наклона от StyleZoom по умолчанию.
 *
 * Примеры:
 *
 * Kotlin
 * ```
 * val relation = createDefaultStyleZoomToTiltRelation()
 * ```
 *
 * Java
 * ```
 * StyleZoomToTiltRelation relation = MapGlobal.createDefaultStyleZoomToTiltRelation();
 * ```
 */
external fun createDefaultStyleZoomToTiltRelation(): StyleZoomToTiltRelation

/**
 * Функция создания зависимости наклона от StyleZoom по заданным точкам.
 *
 * Пример:
 *
 * Kotlin
 * ```
 * val relation = createStyleZoomToTiltRelation(mapOf(StyleZoom(1.0.toFloat()) to Tilt(80.0.toFloat())))
 * ```
 */
external fun createStyleZoomToTiltRelation(points: java.util.Map<StyleZoom, Tilt>): StyleZoomToTiltRelation

/**
 *  Парсинг map-объектов из GeoJSON контейнера.
 *
 *  @param geoJsonData Содержимое в формате GeoJSON.
 *  @return Массив map-объектов.
 */
external fun parseGeoJson(geoJsonData: String): List<ru.alneria.sdk.map.GeometryMapObject>?

/**
 *  Парсинг map-объектов из GeoJSON файла.
 *
 *  @param fsPath Файл в формате GeoJSON.
 *  @return Массив map-объектов.
 */
external fun parseGeoJsonFile(fsPath: String): List<ru.alneria.sdk.map.GeometryMapObject>?

/**
 * Переводит [Zoom] в [StyleZoom]
 *
 * @param projectionZ [Zoom], который нужно перевести
 * @param latitude Широта
 *
 * @return Полученный [StyleZoom]
 */
external fun projectionZToStyleZ(projectionZ: Zoom, latitude: Latitude): StyleZoom

/**
 * Переводит [StyleZoom] в [Zoom]
 *
 * @param styleZ [StyleZoom], который нужно перевести
 * @param latitude Широта
 *
 * @return Полученный [Zoom]
 */
external fun styleZToProjectionZ(styleZ: StyleZoom, latitude: Latitude): Zoom

/**
 * Вычисление позиции камеры с отдалением, при котором указанные map-объекты помещаются на карте.
 *
 * @param camera Экземпляр камеры.
 * @param objects Список map-объектов, которые должны поместиться на карте.
 * @param styleZoomToTiltRelation Ограничение наклона камеры на основе текущего
 * масштаба карты. По умолчанию - null.
 * @param size Размер экрана для расчёта. По умолчанию - null.
 *
 * @return Экземпляр [CameraPosition].
 */
external fun zoomOutToFit(
    camera: BaseCamera,
    objects: List<SimpleMapObject>,
    styleZoomToTiltRelation: StyleZoomToTiltRelation? = null,
    size: ScreenSize? = null
): CameraPosition

/**
 * Вычисление позиции камеры с отдалением, при котором указанная геометрия помещается на карте.
 *
 * @param camera Экземпляр камеры.
 * @param geometry Геометрия, которая должна поместиться на карте.
 * @param styleZoomToTiltRelation Ограничение наклона камеры на основе текущего
 * масштаба карты. По умолчанию - null.
 * @param size Размер экрана для расчёта. По умолчанию - null.
 *
 * @return Экземпляр [CameraPosition].
 */
external fun zoomOutToFit(
    camera: BaseCamera,
    geometry: Geometry,
    styleZoomToTiltRelation: StyleZoomToTiltRelation? = null,
    size: ScreenSize? = null
): CameraPosition
