/*
 * Holds a delivery zone read from JSON: its name, cost, polygon coordinates and colour, plus a
 * selected flag. The one method pairs zones by the number at the end of their names, and decides
 * whether the receiver may be cut out as an inner hole of the given zone.
 */
package ru.dramerex.android.feature.restaurant.pick.service

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * polygon is a list of points, each a list of Doubles; selected has no Gson annotations and starts
 * false.
 */
data class DeliveryZone(
    @Expose
    @SerializedName("name")
    var name: String,

    @Expose
    @SerializedName("cost")
    var cost: Int,

    @Expose
    @SerializedName("coordinates")
    var polygon : List<List<Double>>,

    @Expose
    @SerializedName("rgb")
    val rgba : List<Double>,
    var selected : Boolean = false

) :
    Serializable {
        //allows only inner polygon
        fun isValidPunchHoleInnerPolygonForZone(zone: DeliveryZone) : Boolean {
                // Branches match the last number of the name together with its leading space, so "
                // 1" never matches "Zone 11"; zones ending in 5, 6, 7, 10, 11 or 12 reach else and
                // accept no hole.
                when{
                        // Example: given zone "Zone 9", receiver "Zone 8" gives true and receiver
                        // "Zone 4" gives false.
                        zone.name.endsWith(" 9") -> {
                                return name.endsWith(" 8")
                        }

                        zone.name.endsWith(" 8") -> {
                                return name.endsWith(" 4")
                        }

                        // Zone 2 is the only one with several allowed holes.
                        zone.name.endsWith(" 2") -> {
                                return name.endsWith(" 3")
                                        || name.endsWith(" 1")
                                        || name.endsWith(" 11")
                                        || name.endsWith(" 12")
                        }

                        zone.name.endsWith(" 3") -> {
                                return name.endsWith(" 5")
                                        || name.endsWith(" 6")
                                        || name.endsWith(" 10")
                        }

                        zone.name.endsWith(" 1") -> {
                                return name.endsWith(" 7")
                        }

                        zone.name.endsWith(" 4") -> {
                                return name.endsWith(" 2")
                        }
                        else -> return false
                }
        }
}
