/*
 * Returns the two sources made by createDgisSource and createImmersiveDgisSource, in that order.
 */
package ru.alneria.sdk.map

import ru.alneria.sdk.Context

internal fun createDefaultSources(context: Context): List<Source> {
    return listOf(
        DgisSource.createDgisSource(context),
        DgisSource.createImmersiveDgisSource(context)
    )
}
