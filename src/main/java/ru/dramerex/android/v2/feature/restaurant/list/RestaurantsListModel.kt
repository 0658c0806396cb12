/*
 * Carries the restaurant list screen's settings and packs them into an Android Parcel by hand,
 * field by field. writeToParcel and Creator.createFromParcel must agree on the exact order and
 * encoding: enum names as strings, a count before the list items, and 1/0 ints for booleans. Any
 * field added or reordered must change both sides the same way, or every later value is read from
 * the wrong position.
 */
package ru.dramerex.android.v2.feature.restaurant.list

import android.os.Parcel
import android.os.Parcelable
import ru.dramerex.android.core.storage.address.DeliveryType
import ru.dramerex.android.core.storage.cart.CartType

data class RestaurantsListModel(
    val toolbarTitle: String? = null,
    val cartType: CartType = CartType.REGULAR,
    val deliveryType: DeliveryType? = null,
    val filteredRestaurantIds: List<Int> = emptyList(),
    val shouldShowPickupButton: Boolean = true,
    val specialMenuCategoryId: Int? = null,
    val dishSkuForScroll: Int? = null,
    val needToFinishAffinity: Boolean = false,
) : Parcelable {
    /**
     * Rebuilds the model by reading values in the same order writeToParcel wrote them;
     * CartType.valueOf throws if the stored name matches no constant.
     */
    class Creator : Parcelable.Creator<RestaurantsListModel> {
        // Nullable values are preceded by a presence flag (0 = null, 1 = value follows)
        override fun createFromParcel(parcel: Parcel) = RestaurantsListModel(
            toolbarTitle = parcel.readString(),
            cartType = CartType.valueOf(parcel.readString()!!),
            deliveryType = if (parcel.readInt() == 0) null
            else DeliveryType.valueOf(parcel.readString()!!),
            filteredRestaurantIds = parcel.readInt().let { size ->
                (0 until size).map { parcel.readInt() }
            },
            shouldShowPickupButton = parcel.readInt() != 0,
            specialMenuCategoryId = if (parcel.readInt() == 0) null else parcel.readInt(),
            dishSkuForScroll = if (parcel.readInt() == 0) null else parcel.readInt(),
            needToFinishAffinity = parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<RestaurantsListModel?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android looks up by reflection when
         * unparceling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<RestaurantsListModel> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(toolbarTitle)
            // cartType is never null, so its name is written with no presence flag, unlike
            // deliveryType.
            writeString(cartType.name)
            if (deliveryType == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeString(deliveryType.name)
            }
            // The size goes first so the reader knows how many ints follow; ids [4, 7] are written
            // as 2, 4, 7, and an empty list as just 0.
            writeInt(filteredRestaurantIds.size)
            filteredRestaurantIds.forEach { writeInt(it) }
            writeInt(if (shouldShowPickupButton) 1 else 0)
            if (specialMenuCategoryId == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(specialMenuCategoryId)
            }
            if (dishSkuForScroll == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(dishSkuForScroll)
            }
            writeInt(if (needToFinishAffinity) 1 else 0)
        }
    }
}
