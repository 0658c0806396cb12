// Stand-in for the map SDK's directory types (not served): the SDK's directory files name them as
// the types of what the native side answers; nothing here reads into them.
package ru.alneria.sdk.directory

class Address

class Attribute

class BuildingLevels

class ChargingStation

class ContactInfo

class EntranceInfo

class FormattedAddress

class FormattingType

class GroupItem

class ObjectType

class OpeningHours

class OrgInfo

class ParkingInfo

class PerformSearchHandler

class PublicTransportDirectoryRouteDirectionNamesInfo

class PublicTransportDirectoryScheduleInfo

class PublicTransportRouteDirection

class PublicTransportRouteType

class PurposeCode

class Reviews

class RubricId

class SearchQuery

class SuggestObjectHandler

class TradeLicense

class WorkStatus
