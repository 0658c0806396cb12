/*
 * Immutable building details in which only buildingId is required and every other field may be
 * null.
 */
package ru.alneria.sdk.directory

import ru.alneria.sdk.BuildingId

data class BuildingInfo(
    val buildingName: String?,
    val purposeName: String?,
    val purposeCode: PurposeCode?,
    val buildingLevels: BuildingLevels?,
    val floorsInfo: FloorsInfo?,
    val buildingId: BuildingId
)
{
    companion object
}
