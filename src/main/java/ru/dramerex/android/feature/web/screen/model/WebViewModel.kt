/*
 * Describes one web screen: its title, URL, optional scale, button and image, and whether it is a
 * regular page or a game. It is Parcelable so it can be passed between components, and the parcel
 * constructor reads fields in exactly the order writeToParcel writes them.
 */
package ru.dramerex.android.feature.web.screen.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes

data class WebViewModel (
    val title: String,
    val url: String,
    val scale: Int?,
    val buttonModel: WebViewButtonModel? = null,
    @DrawableRes val imageId: Int? = null,
    val type: WebViewType = WebViewType.Regular
): Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt().takeUnless { it == -1 },
        parcel.readParcelable(WebViewButtonModel::class.java.classLoader),
        parcel.readInt().takeUnless { it == -1 },
        WebViewType.values()[parcel.readInt()]
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(url)
        // -1 marks a missing scale so the field layout stays fixed
        parcel.writeInt(scale ?: -1)
        parcel.writeParcelable(buttonModel, flags)
        parcel.writeInt(imageId ?: -1)
        parcel.writeInt(type.ordinal)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WebViewModel> {
        override fun createFromParcel(parcel: Parcel): WebViewModel {
            return WebViewModel(parcel)
        }

        override fun newArray(size: Int): Array<WebViewModel?> {
            return arrayOfNulls(size)
        }
    }
}
