/*
 * Describes an action button for the web screen, with its visibility, label and the Intent it
 * launches, and makes it Parcelable so it can travel inside WebViewModel. Fields are written and
 * read in the same fixed order: flag byte, text, intent.
 */
package ru.dramerex.android.feature.web.screen.model

import android.content.Intent
import android.os.Parcel
import android.os.Parcelable

data class WebViewButtonModel(
    val isVisible: Boolean,
    val text: String,
    val intent: Intent,
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readByte() != 0.toByte(),
        parcel.readString()!!,
        parcel.readParcelable(Intent::class.java.classLoader)!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByte(if (isVisible) 1 else 0)
        parcel.writeString(text)
        parcel.writeParcelable(intent, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WebViewButtonModel> {
        override fun createFromParcel(parcel: Parcel): WebViewButtonModel {
            return WebViewButtonModel(parcel)
        }

        override fun newArray(size: Int): Array<WebViewButtonModel?> {
            return arrayOfNulls(size)
        }
    }
}
