/*
 * Immutable pair of a screen point and a rendered object. As a data class it gets value-based
 * equals, hashCode, copy and component functions.
 */
package ru.alneria.sdk.map

import ru.alneria.sdk.ScreenPoint

/**
 * Данные о начале перетаскивания карты.
 *
 * @property point Координаты x, y на экране, в которых начинается перетаскивание.
 * @property item Объект карты, на котором начинается перетаскивание.
 */
data class DragBeginData(
    val point: ScreenPoint,
    val item: RenderedObject,
) {
    companion object {

    }
}
