/*
 * Wraps a native directory object, whose pointer is held by NativeObject, and exposes its data as
 * read-only properties. Each property getter delegates to a matching private external function, so
 * every read crosses into native code again and nothing is cached on the Kotlin side. Only two
 * public external functions take arguments. One formats the address for a requested
 * FormattingType. The other takes a UTC departure time as a Long and returns a Future for schedule
 * data, so that result is obtained through the Future rather than returned directly.
 */
package ru.alneria.sdk.directory

import ru.alneria.sdk.DgisObjectId
import ru.alneria.sdk.Duration
import ru.alneria.sdk.Future
import ru.alneria.sdk.LevelId
import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.geometry.GeoPointWithElevation

/**
 * The constructor is internal, so only code in this module can wrap a native pointer; the pointer
 * goes straight to NativeObject, and every external call in this class relies on it.
 */
class DirectoryObject internal constructor(nativePtr: Long): NativeObject(nativePtr) {
    /**
     * Object types
     */
    val types: List<ObjectType>
        get() = _types()

    /**
     * Display name
     */
    val title: String
        get() = _title()

    /**
     * Additional information for display name
     */
    val titleAddition: String
        get() = _titleAddition()

    /**
     * Secondary information
     */
    val subtitle: String
        get() = _subtitle()

    /**
     * Description of the object
     */
    val description: String
        get() = _description()

    /**
     * Object ID
     */
    val id: DgisObjectId
        get() = _id()

    /**
     * Reference point
     */
    val markerPosition: GeoPointWithElevation
        get() = _markerPosition()

    /**
     * Address of the object
     */
    val address: Address
        get() = _address()

    /**
     * Attribute Items (Common)
     */
    val attributes: List<Attribute>
        get() = _attributes()

    /**
     * Context attributes list
     */
    val contextAttributes: List<Attribute>
        get() = _contextAttributes()

    /**
     * Time zone offset
     */
    val timeZoneOffset: Duration
        get() = _timeZoneOffset()

    /**
     * The schedule of the object's operation
     */
    val openingHours: OpeningHours
        get() = _openingHours()

    /**
     * Information about methods of contact
     */
    val contactInfos: List<ContactInfo>
        get() = _contactInfos()

    /**
     * Reviews
     */
    val reviews: Reviews
        get() = _reviews()

    /**
     * Parking information
     */
    val parkingInfo: ParkingInfo
        get() = _parkingInfo()

    /**
     * Work status
     */
    val workStatus: WorkStatus
        get() = _workStatus()

    /**
     * Level on which the object is located (internal id)
     */
    val levelId: LevelId
        get() = _levelId()

    /**
     * Entrances to the object
     */
    val entrances: List<EntranceInfo>
        get() = _entrances()

    /**
     * General trading information
     */
    val tradeLicense: TradeLicense
        get() = _tradeLicense()

    /**
     * Extended building information
     */
    val buildingInfo: BuildingInfo
        get() = _buildingInfo()

    /**
     * Branches information
     */
    val branchesInfo: BranchesInfo
        get() = _branchesInfo()

    /**
     * Data of a charging station for an electric car
     */
    val chargingStation: ChargingStation
        get() = _chargingStation()

    /**
     * Rubric IDs
     */
    val rubricIds: List<RubricId>
        get() = _rubricIds()

    /**
     * Organization Information
     */
    val orgInfo: OrgInfo
        get() = _orgInfo()

    /**
     * Group information
     */
    val group: List<GroupItem>
        get() = _group()

    /**
     * Routes serving platforms in the object
     */
    val routeInfos: List<PublicTransportDirectoryRouteInfo>
        get() = _routeInfos()

    /**
     * Platform objects
     */
    val platformIds: List<DgisObjectId>
        get() = _platformIds()

    /**
     * Returns the address of the object formatted as requested
     *
     * @param type The type of formatted address specified in the request
     */
    external fun formattedAddress(type: FormattingType): FormattedAddress

    /**
     * Object schedule data
     *
     * @param departureTimeUtc The time of departure or arrival at the service stop
     */
    external fun publicTransportScheduleInfo(departureTimeUtc: Long): Future<PublicTransportDirectoryScheduleInfo>

    /**
     * These private native accessors back the public properties one to one. External functions are
     * bound through JNI, so each needs a matching native symbol, or its first call fails with
     * UnsatisfiedLinkError.
     */
    private external fun _types(): List<ObjectType>

    private external fun _title(): String

    private external fun _titleAddition(): String

    private external fun _subtitle(): String

    private external fun _description(): String

    /**
     * Runs on every read of id, so store the result in a local when comparing or hashing it
     * repeatedly to avoid extra native calls.
     */
    private external fun _id(): DgisObjectId

    private external fun _markerPosition(): GeoPointWithElevation

    private external fun _address(): Address

    private external fun _attributes(): List<Attribute>

    private external fun _contextAttributes(): List<Attribute>

    private external fun _timeZoneOffset(): Duration

    private external fun _openingHours(): OpeningHours

    private external fun _contactInfos(): List<ContactInfo>

    private external fun _reviews(): Reviews

    private external fun _parkingInfo(): ParkingInfo

    private external fun _workStatus(): WorkStatus

    private external fun _levelId(): LevelId

    private external fun _entrances(): List<EntranceInfo>

    private external fun _tradeLicense(): TradeLicense

    /**
     * The returned BuildingInfo always carries a buildingId, while its name, purpose, levels and
     * floor data may each be null.
     */
    private external fun _buildingInfo(): BuildingInfo

    /**
     * BranchesInfo holds its count as a Short, so counts above 32767 cannot be represented.
     */
    private external fun _branchesInfo(): BranchesInfo

    private external fun _chargingStation(): ChargingStation

    private external fun _rubricIds(): List<RubricId>

    private external fun _orgInfo(): OrgInfo

    private external fun _group(): List<GroupItem>

    /**
     * Each route info has a non-null directions list that may be empty, and its color and station
     * names may be null.
     */
    private external fun _routeInfos(): List<PublicTransportDirectoryRouteInfo>

    private external fun _platformIds(): List<DgisObjectId>

    /**
     * The empty companion object lets other code declare extension functions on
     * DirectoryObject.Companion, which are then called as DirectoryObject.name().
     */
    companion object
}
