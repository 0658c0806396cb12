/*
 * Immutable route record in which the color and the from-to station names may be null, while
 * directions is always a non-null list.
 */
package ru.alneria.sdk.directory

import ru.alneria.sdk.Color
import ru.alneria.sdk.DgisObjectId

data class PublicTransportDirectoryRouteInfo(
    val id: DgisObjectId,
    val name: String,
    val routeType: PublicTransportRouteType,
    val color: Color?,
    val fromToStationNames: PublicTransportDirectoryRouteDirectionNamesInfo?,
    val directions: List<PublicTransportRouteDirection>
)
{
    companion object
}
