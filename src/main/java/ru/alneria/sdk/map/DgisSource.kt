/*
 * Kotlin face of a natively backed Source, where every member is an external call on the object
 * behind nativePtr. Properties keep no Kotlin-side state and call into native code on each read.
 * The companion's factories each build a Source from a Context.
 */
package ru.alneria.sdk.map

import ru.alneria.sdk.Context
import ru.alneria.sdk.DgisObjectId
import ru.alneria.sdk.StatefulChannel

/**
 * Источник данных.
 *
 * @property highlightedObjectsChannel Канал подсвеченных объектов.
 * @property highlightedObjects Подсвеченные объекты.
 */
class DgisSource(nativePtr: Long) : Source(nativePtr) {
    /**
     * Each read makes a fresh native call, and no value is cached here.
     */
    val highlightedObjectsChannel: StatefulChannel<List<DgisObjectId>>
        get() = _highlightedObjectsChannel()

    private external fun _highlightedObjectsChannel(): StatefulChannel<List<DgisObjectId>>

    val highlightedObjects: List<DgisObjectId> get() = _highlightedObjects()

    private external fun _highlightedObjects(): List<DgisObjectId>

    /**
     * Подсвечивает или убирает подсветку с заданной группы DirectoryObject.
     *
     * @param directoryObjectIds Список DirectoryObject.
     * @param highlighted Состояние: true — подсветить, false — убрать подсветку.
     */
    external fun setHighlighted(directoryObjectIds: List<DgisObjectId>, highlighted: Boolean)

    /**
     * These factories are declared to return the base Source type, not DgisSource.
     */
    companion object {
        @JvmStatic
        external fun `$createCommercialDgisSource`(context: Context): Source

        @JvmStatic
        external fun `$createReliefDgisSource`(context: Context): Source

        @JvmStatic
        external fun createDgisSource(context: Context): Source

        @JvmStatic
        external fun createImmersiveDgisSource(context: Context): Source
    }
}
